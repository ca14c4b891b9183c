/*
 * Clickable text span that opens the phone dialer with a fixed number filled in, drawn in the
 * app's link colour without an underline.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

import org.jetbrains.annotations.NotNull;

public final class DialSpan extends ClickableSpan {
    public final DownWalletActivity activity;

    public DialSpan(DownWalletActivity activity) {
        this.activity = activity;
    }

    public void onClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // ACTION_DIAL only fills in the dialer, and the user must still place the call, so no call
        // permission is involved.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:000-000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }

    public void updateDrawState(@NotNull TextPaint paint) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        paint.setColor(this.activity.getResources().getColor(R.color.link_text));
        // Turns off the underline that ClickableSpan draws by default.
        paint.setUnderlineText(false);
    }
}
