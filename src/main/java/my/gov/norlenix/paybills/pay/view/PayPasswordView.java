/*
 * A PIN entry panel that inflates a layout holding a keypad container, a PasswordEditText and a
 * forgot-password text. The edit text is disabled, so the keypad is the only way its text changes:
 * a tap on a TextView key appends the key's text, and a tap on an ImageView deletes one character.
 * When the edit text reports a full password, it is passed on to the registered
 * PayPasswordCallback.
 */
package my.gov.norlenix.paybills.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import my.gov.norlenix.paybills.R;

public class PayPasswordView extends LinearLayout implements View.OnClickListener, PasswordEditText.PasswordFullListener {

    /**
     * Filled from the inflated layout in the constructor, so it is non-null after construction.
     */
    public PasswordEditText passwordEditText;
    /**
     * Null until setPassword is called; every use checks for null, so taps and full passwords are
     * ignored before then.
     */
    public PayPasswordCallback callback;

    public interface PayPasswordCallback {
        /**
         * 输入完成的回调
         */
        void onPasswordEntered(String password);

        /**
         * 忘记密码
         */
        void forgotCallBack();
    }

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //inflate布局
        View view = LinearLayout.inflate(context, R.layout.linearlayout_pay_password, this);
        //1.获取各个视图内容
        ConstraintLayout numberContainer = view.findViewById(R.id.number_container);
        passwordEditText = view.findViewById(R.id.password_edit_text);
        TextView forgotText = view.findViewById(R.id.forgot_text);
        // Registers this view so that onDraw in the edit text reaches passwordFull and
        // passwordClear here.
        passwordEditText.setPasswordFullListener(this);

        //禁用输入框
        passwordEditText.setEnabled(false);

        forgotText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.forgotCallBack();
                }
            }
        });


        // Wiring is done once, at construction, so keys added to the container later get no click
        // listener.
        setItemClickListener(numberContainer);

    }


    /**
     * Walks the container recursively and attaches this view as click listener to each leaf,
     * meaning each view that is not a ViewGroup.
     */
    private void setItemClickListener(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                setItemClickListener(v);
            }
        } else if (((View) view.getParent()).getId() != R.id.delete_button) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 取消输入密码
     */
    public void cancelPassword() {
        passwordEditText.cancelPassword();
    }

    /**
     * 点击事件回调
     */
    @Override
    public void onClick(View v) {
        // The key's text is trimmed before it is appended; a blank key trims to "" and addPassword
        // ignores it.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            String password = textView.getText().toString().trim();
            passwordEditText.addPassword(password);
        }

        // The checks are separate ifs, not if/else.
        if (v instanceof ImageView) {
            passwordEditText.deletePassword();
        }
    }

    /**
     * Called from PasswordEditText.onDraw when the text reaches its full length.
     */
    @Override
    public void passwordFull(String password) {
        if (callback != null) {
            callback.onPasswordEntered(password);
        }
    }

    /**
     * Despite its name, this only stores the callback.
     */
    public void setPassword(PayPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void passwordClear() {
        // Only clear when there is text, so an empty field is not redrawn again and again.
        if (passwordEditText.length() > 0) {
            cancelPassword();
        }
    }
}
