/*
 * Asks for a yes-or-no confirmation in a dialog that is centered, full width and not cancellable.
 * Either button closes it, and only the confirm button then calls the listener.
 */
package my.gov.norlenix.paybills.marketing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import om.rrtx.mobile.rrtxcommon.R;

public class VipCarConfirmDialog extends Dialog implements View.OnClickListener {

    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * Read only at click time, so it can be set after show(). When it is null, confirming just
     * closes the dialog.
     */
    public VipCarDialogListener listener;

    public VipCarConfirmDialog(@NonNull Context context) {
        super(context, R.style.transparentDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_vip_car_confirm);
        // Back presses and taps outside cannot close the dialog, so only the two buttons end it.
        setCancelable(false);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp;
            dialogWindow.setGravity(Gravity.CENTER);  //设置弹窗在页面中显示的位置为 居中
            lp = dialogWindow.getAttributes();  //获取窗体参数
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置高度
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置宽度
            dialogWindow.setAttributes(lp);  //设置生效
        }

        cancelButton = findViewById(R.id.btn_cancel);
        // The same id as the case value in onClick.
        confirmButton = findViewById(R.id.tv_ok);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    public interface VipCarDialogListener {
        void onConfirmClick();
    }

    @Override
    public void onClick(View v) {
        // Because the dialog is dismissed before the switch, cancel needs no case of its own and
        // only closes.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_ok:
                if (listener!=null){
                    listener.onConfirmClick();
                }
                break;
        }

    }
}
