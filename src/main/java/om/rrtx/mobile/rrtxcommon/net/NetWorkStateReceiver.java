/*
 * Turns connectivity-change broadcasts into callbacks. Each matching intent refreshes the stored
 * network type from NetUtils. It then calls onConnect with that type when NetUtils reports the
 * network usable, or onDisConnect otherwise. The listener is set through setListener and may be
 * null, in which case events are dropped.
 */
package om.rrtx.mobile.rrtxcommon.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import my.gov.norlenix.paybills.utils.NetUtils;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private NetType mNetType = NetType.NONE;

    private NetWorkListener mNetWorkListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // The action is compared ignoring case; any other action does nothing.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            mNetType = NetUtils.getNetType(context);
            if (NetUtils.isNetSystemUsable(context)) {
                if (mNetWorkListener != null) {
                    mNetWorkListener.onConnect(mNetType);
                }
            } else {
                if (mNetWorkListener != null) {
                    mNetWorkListener.onDisConnect();
                }
            }
        }

    }

    public void setListener(NetWorkListener listener) {
        this.mNetWorkListener = listener;
    }
}
