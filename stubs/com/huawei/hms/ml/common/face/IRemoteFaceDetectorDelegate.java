// Stand-in for HMS ML Kit face (com.huawei.hms.ml.common.face): the remote face module's interface; only HMS Core provides one.
package com.huawei.hms.ml.common.face;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;

import java.util.List;

public interface IRemoteFaceDetectorDelegate extends IInterface {
    /** Negative means failure. */
    int initialize(ObjectWrapper context, FaceDetectorOptionsParcel options) throws RemoteException;

    List<FaceParcel> detect(Bundle bundle, FaceFrameParcel frame, FaceDetectorOptionsParcel options) throws RemoteException;
}
