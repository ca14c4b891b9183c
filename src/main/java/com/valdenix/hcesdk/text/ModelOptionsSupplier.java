/*
 * Supplies, on demand through zza, a payload built from a zzmx builder that records the thick or
 * thin model type together with the stored zzmv options.
 */
package com.valdenix.hcesdk.text;

import com.google.android.gms.internal.mlkit_vision_text_common.zzmu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmv;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmx;
import com.google.android.gms.internal.mlkit_vision_text_common.zzpb;
import com.google.android.gms.internal.mlkit_vision_text_common.zzqs;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrc;
import com.google.android.gms.internal.mlkit_vision_text_common.zzrg;

public final class ModelOptionsSupplier implements zzrc {
    public final zzmv options;
    public final boolean thick;

    public ModelOptionsSupplier(boolean thick, zzmv options) {
        this.thick = thick;
        this.options = options;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_common.zzrc
    public final zzqs zza() {
        boolean thick = this.thick;
        zzmv options = this.options;
        zzmx builder = new zzmx();
        // The constructor flag alone chooses TYPE_THICK over TYPE_THIN.
        builder.zze(thick ? zzmu.TYPE_THICK : zzmu.TYPE_THIN);
        zzpb optionsBuilder = new zzpb();
        // The options are first wrapped by a zzpb builder, and that result is what goes onto the
        // outer builder.
        optionsBuilder.zzb(options);
        builder.zzg(optionsBuilder.zzc());
        return zzrg.zzf(builder);
    }
}
