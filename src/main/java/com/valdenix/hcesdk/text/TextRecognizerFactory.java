/*
 * Creates a TextRecognizerImpl for each options key passed to the InstanceCache create hook. It
 * pairs a logger chosen from the options with a detector picked by the Play services APK version.
 */
package com.valdenix.hcesdk.text;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrd;
import com.google.android.gms.internal.mlkit_vision_text_common.zzro;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.valdenix.hcesdk.sdkcore.InstanceCache;
import com.valdenix.hcesdk.sdkcore.SdkContext;

public final class TextRecognizerFactory extends InstanceCache {
    public final SdkContext contextProvider;

    public TextRecognizerFactory(SdkContext contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // com.valdenix.hcesdk.sdkcore.InstanceCache
    public final Object create(Object key) {
        TextRecognizerOptionsInterface options = (TextRecognizerOptionsInterface) key;
        zzrd logger = zzro.zzb(options.b());
        boolean enabled = TextRecognizerImpl.enabled;
        // The context comes from the SDK context provider and feeds both the version check and the
        // chosen detector.
        Context context = contextProvider.getApplicationContext();
        // Older Play services without the thick client use the legacy detector
        TextDetector detector = GoogleApiAvailabilityLight.getInstance().getApkVersion(context) < 204700000 && !options.f()
                ? new LegacyTextDetector(context)
                : new ModuleTextDetector(context, options, logger);
        // Example: APK version 204600000 with options.f() false gives LegacyTextDetector, while
        // version 204700000 or higher, or f() true, gives ModuleTextDetector.
        return new TextRecognizerImpl(logger, detector, options);
    }
}
