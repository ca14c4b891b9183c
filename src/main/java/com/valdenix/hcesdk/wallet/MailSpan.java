/*
 * Clickable text span that opens an email composer addressed to an address from string resources.
 * Like DialSpan, it is styled with the link colour and no underline.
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

public final class MailSpan extends ClickableSpan {
    public final DownWalletActivity activity;

    public MailSpan(DownWalletActivity activity) {
        this.activity = activity;
    }

    public void onClick(@NotNull View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");

        try {
            // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the subject and
            // body are passed empty.
            Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("mailto:" + this.activity.getString(R.string.string_sains_com)));
            intent.putExtra("android.intent.extra.SUBJECT", "");
            intent.putExtra("android.intent.extra.TEXT", "");
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateDrawState(@NotNull TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(this.activity.getResources().getColor(R.color.link_text));
        ds.setUnderlineText(false);
    }
}
