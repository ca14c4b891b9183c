/*
 * Keeps a thick/thin flag and a status and turns them into a log event on demand. The flag picks
 * TYPE_THICK or TYPE_THIN, and the status is placed in an error-info builder that is attached to
 * the event.
 */
package com.valdenix.hcesdk.face2;

import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzlm;
import com.google.android.gms.internal.mlkit_vision_face.zznr;
import com.google.android.gms.internal.mlkit_vision_face.zzoa;
import com.google.android.gms.internal.mlkit_vision_face.zzof;

/**
 * Log event that records the detector type and an error status.
 */
public final class FaceDetectorMetadata implements zzoa {
  public final boolean isThick;
  public final zzks status;

  public FaceDetectorMetadata(boolean isThick, zzks status) {
    this.isThick = isThick;
    this.status = status;

  }

  @Override
  public final zznr zza() {
    boolean thick = this.isThick;
    zzks errorStatus = this.status;

    // A fresh event is built on each call, so repeated calls give independent results from the
    // same two fields.
    zzku logEvent = new zzku();
    logEvent.zze(thick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
    zzlm errorInfo = new zzlm();
    errorInfo.zzb(errorStatus);
    logEvent.zzh(errorInfo.zzc());
    return zzof.zzf(logEvent);
  }

}
