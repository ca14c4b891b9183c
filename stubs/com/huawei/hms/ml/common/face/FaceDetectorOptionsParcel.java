// Stand-in for HMS ML Kit face (com.huawei.hms.ml.common.face): detector options as sent to the remote face module.
package com.huawei.hms.ml.common.face;

/**
 * Holds no options here, unlike the HMS parcel.
 */
public class FaceDetectorOptionsParcel {
}
