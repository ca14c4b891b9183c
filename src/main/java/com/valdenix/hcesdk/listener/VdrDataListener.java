/*
 * Callback interface delivering a VdrData object through onVdrDataReceived.
 */
package com.valdenix.hcesdk.listener;

import com.valdenix.hcesdk.vdr.VdrData;

public interface VdrDataListener {
    void onVdrDataReceived(VdrData data);
}
