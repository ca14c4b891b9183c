/*
 * Applies theme resources to the scan message view held by BaseRender. renderBg sets the
 * backgrounds of btn_X and btn_ok from HotReloadLiteDrawable. renderColor sets the colors of two
 * text views. renderLabel sets text and color on the capture, confirm, submit, retake and branding
 * views found in the view.
 */
package com.drabelio.android.phone.zdoc.render;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.R;
import com.drabelio.android.phone.zdoc.R2;
import com.drabelio.android.phone.zdoc.utils.HotReloadLiteDrawable;

public class ScanMessageViewRender extends BaseRender {

    public ScanMessageViewRender(View view){
        super(view);
    }

    @Override
    public void renderBg() {
        // There is no null check here or in renderColor, so the view must contain btn_X, btn_ok,
        // remind_text and tv_main_message.
        view.findViewById(R.id.btn_X).setBackground(HotReloadLiteDrawable.zdoc_scan_x_bg(this.view.getContext()));
        view.findViewById(R.id.btn_ok).setBackground(HotReloadLiteDrawable.zdoc_scan_confirm_bg(this.view.getContext()));
    }

    @Override
    public void renderColor() {

        ((TextView)view.findViewById(R.id.remind_text)).setTextColor(R2.color.zdoc_frame_tips_color());
        ((TextView)view.findViewById(R.id.tv_main_message)).setTextColor(R2.color.zdoc_message_tips_color());

    }

    @Override
    public void renderLabel() {

        // Each lookup in this method is null-checked, so a view lacking one of these children
        // simply skips it.
        TextView captureLabel = (TextView)this.view.findViewById(R.id.zdoc_capture);
        if(captureLabel!=null){

            captureLabel.setText(R2.string.zdoc_capture());
            captureLabel.setTextColor(R2.color.zdoc_message_tips_color());
        }

        TextView confirmMsg = (TextView)this.view.findViewById(R.id.tv_confirm_msg);
        if(confirmMsg!=null){

            confirmMsg.setText(R2.string.zdoc_confirm());
            confirmMsg.setTextColor(R2.color.zdoc_message_tips_color());
        }

        Button submitTextBtn = (Button)this.view.findViewById(R.id.zdoc_submit_text);
        Button btnXLabel = (Button)this.view.findViewById(R.id.btn_X_label);
        if(submitTextBtn!=null){

            submitTextBtn.setText(R2.string.zdoc_submit());
            // The submit and retake button colors come from the zdoc.scan R2 class. The texts and
            // the other label colors come from zdoc's own R2, and the branding color comes from
            // the toolkit R2.
            submitTextBtn.setTextColor(com.drabelio.android.phone.zdoc.scan.R2.color.zdoc_scan_submit_text_color());
        }

        if(btnXLabel!=null){

            btnXLabel.setText(R2.string.zdoc_retry());
            btnXLabel.setTextColor(com.drabelio.android.phone.zdoc.scan.R2.color.zdoc_scan_retake_text_color());
        }

        TextView textView = (TextView)this.view.findViewById(R.id.tv_branding);
        if(textView!=null){

            textView.setText(R2.string.drabelio_brand());
            textView.setTextColor(drabelio.ap.com.toolkit.R2.color.brand_text_color());
        }
    }
}
