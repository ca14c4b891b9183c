/*
 * Builds its screen in code: a vertical layout with a title and one full-width button per entry of
 * ACCOUNT_TYPES. Tapping a button starts UserRegistrationDetailsActivity with that entry as the
 * account type and finishes this screen, so Back from the details form does not return here.
 * jumpUserRegistrationActivity is the entry point and logs the step to Crashlytics.
 */
package my.gov.norlenix.paybills.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

/**
 * First step of registration: the user says whether they are Malaysian or not, and the details form
 * opens for that kind of account.
 */
public class UserRegistrationActivity extends AppCompatActivity {
    /**
     * Each string is both the button label and the type value handed to the details form, so
     * renaming a label changes the value passed on.
     */
    public static final String[] ACCOUNT_TYPES = {"Malaysian", "Others"};

    public static void jumpUserRegistrationActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserRegistrationActivity.class));
        CrashlyticsUtils.log("[User Registration] Choosing account type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this;
        // Converts 24 dp to pixels. For example, density 2.0 gives 48 px of padding on every side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("Register as");
        title.setTextSize(20);
        layout.addView(title);
        for (final String type : ACCOUNT_TYPES) {
            Button button = new Button(context);
            button.setText(type);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type is this button's own loop value, so each button passes the type it
                    // shows.
                    UserRegistrationDetailsActivity.jumpUserRegistrationDetailsActivity(UserRegistrationActivity.this, type);
                    finish();
                }
            });
            layout.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setContentView(layout);
    }
}
