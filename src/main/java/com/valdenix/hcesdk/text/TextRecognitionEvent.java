/*
 * Builds, when zza is called, a logging payload for one text recognition. It gathers the
 * timestamp, the model type and the static enabled flag, the input image's format and rotation,
 * and the recognizer's logging options into a zzpe event. It then wraps that event in a zzmx
 * builder marked thick or thin. All inputs are captured at construction, so the payload reflects
 * the call that created the event.
 */
package com.valdenix.hcesdk.text;

import com.google.android.gms.internal.mlkit_vision_text_common.zzmf;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmg;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmm;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmv;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpe;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpg;
import com.google.android.gms.internal.mlkit_vision_text_common.zzph;
import com.google.android.gms.internal.mlkit_vision_text_common.zzqs;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrg;
import com.google.mlkit.vision.common.InputImage;
import com.valdenix.hcesdk.visioncommon.DetectionMode;

import java.util.Objects;

public final class TextRecognitionEvent implements zzrc {
    public final TextRecognizerImpl recognizer;
    public final long timestampMicros;

    public TextRecognitionEvent(TextRecognizerImpl recognizer, long timestampMicros, zzmv modelType, InputImage image) {
        this.recognizer = recognizer;
        this.timestampMicros = timestampMicros;
        this.modelType = modelType;
        this.image = image;
    }
    public final zzmv modelType;
    public final InputImage image;

    @Override // com.google.android.gms.internal.mlkit_vision_text_common.zzrc
    public final zzqs zza() {
        TextRecognizerImpl recognizer = this.recognizer;
        long timestampMicros = this.timestampMicros;
        zzmv modelType = this.modelType;
        InputImage image = this.image;
        Objects.requireNonNull(recognizer);
        zzpe eventBuilder = new zzpe();
        zzmm matchInfoBuilder = new zzmm();
        matchInfoBuilder.zzc(timestampMicros);
        matchInfoBuilder.zzd(modelType);
        matchInfoBuilder.zze(TextRecognizerImpl.enabled);
        // These two flags are set to true on every event, whatever the input.
        matchInfoBuilder.zza(true);
        matchInfoBuilder.zzb(true);
        eventBuilder.zzd(matchInfoBuilder.zzf());
        DetectionMode detectionMode = TextRecognizerImpl.detectionMode;
        Objects.requireNonNull(detectionMode);
        int format = image.g;
        // Rotation comes from the shared static detection mode, which is checked for null just
        // above.
        int rotation = detectionMode.getRotation(image);
        zzmf imageInfoBuilder = new zzmf();
        // Maps the image format code: -1 to BITMAP, 35 to YUV_420_888, 16 to NV16, 17 to NV21, the
        // remaining listed code to YV12, and any other value to UNKNOWN_FORMAT.
        imageInfoBuilder.zza(format != -1 ? format != 35 ? format != 842094169 ? format != 16 ? format != 17 ? zzmg.UNKNOWN_FORMAT : zzmg.NV21 : zzmg.NV16 : zzmg.YV12 : zzmg.YUV_420_888 : zzmg.BITMAP);
        imageInfoBuilder.zzb(rotation);
        eventBuilder.zzc(imageInfoBuilder.zzd());
        zzph optionsBuilder = new zzph();
        optionsBuilder.zza(LoggingOptions.fromOption(recognizer.detectorOptions.c()));
        eventBuilder.zze(optionsBuilder.zzc());
        zzpg textEvent = eventBuilder.zzf();
        zzmx builder = new zzmx();
        // Thick or thin here follows the recognizer's options rather than the model type recorded
        // above.
        builder.zze(this.recognizer.detectorOptions.f() ? zzmu.TYPE_THICK : zzmu.TYPE_THIN);
        builder.zzh(textEvent);
        return zzrg.zzf(builder);
    }
}
