/*
 * Gesture-password settings screen driven by two stored preferences. The first is the gesture
 * state: "0" shows the feature as on and reveals the change-pattern controls. The second is the
 * show-path flag: "1" turns the track switch off. Both are read again in onResume, so whatever
 * GestureSetActivity stores is shown on return. Taps on the toggle and on the change text open
 * GestureSetActivity with a "type" extra that selects its flow, and changes to the path switch go
 * to GestureTrackSwitchListener.
 */
package my.gov.norlenix.paybills.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.util.FingerprintPrefs;
import com.valdenix.hcesdk.listeners.GestureBackClickListener;
import com.valdenix.hcesdk.listeners.GestureTrackSwitchListener;

/**
 * Gesture password settings.
 */

public class GestureActivity extends MyBaseActivity {

    public TextView changeGestureText;
    public ImageView gestureIconLeft;
    public ImageView gestureIconRight;
    public RelativeLayout gestureContainer;
    public ToggleButton gestureSwitch;
    public ToggleButton gestureToggle;
    /**
     * Shared by the change text and the toggle, which it tells apart by view id.
     */
    public View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The "update" type asks GestureSetActivity to change the existing pattern.
                case R.id.change_gesture:

                    Intent intent = new Intent(GestureActivity.this, GestureSetActivity.class);
                    intent.putExtra("type", "update");
                    GestureActivity.this.startActivity(intent);
                    break;

                case R.id.finger_toggle:

                    // With a pattern active ("0") the tap opens the "cancel" flow; otherwise it
                    // opens the screen with no type extra. The ToggleButton flips itself on the
                    // tap, but onResume sets it again from the stored state, so it only stays
                    // changed if the opened screen saved a new state.
                    if ("0".equals(FingerprintPrefs.getGestureState(GestureActivity.this))) {

                        Intent intent_test = new Intent(GestureActivity.this, GestureSetActivity.class);
                        intent_test.putExtra("type", "cancel");
                        GestureActivity.this.startActivity(intent_test);

                    }else {

                        Intent intent_test = new Intent(GestureActivity.this, GestureSetActivity.class);
                        GestureActivity.this.startActivity(intent_test);
                    }
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_gesture);

        this.gestureToggle = findViewById(R.id.finger_toggle);
        this.gestureSwitch = findViewById(R.id.gesture_switch);
        this.changeGestureText = findViewById(R.id.change_gesture);
        this.gestureIconLeft = findViewById(R.id.gesture_icon_left);
        this.gestureIconRight = findViewById(R.id.gesture_icon_right);
        this.gestureContainer = findViewById(R.id.gesture_container);
        ((ImageView) findViewById(R.id.back_img)).setOnClickListener(new GestureBackClickListener(this));

        // Set before the listener is attached at the end of onCreate, so this first state never
        // reaches GestureTrackSwitchListener.
        if ("1".equals(FingerprintPrefs.getShowGesturePath(this))) {

            this.gestureSwitch.setChecked(false);

        } else {

            this.gestureSwitch.setChecked(true);
        }

        this.changeGestureText.setOnClickListener(listener);
        this.gestureToggle.setOnClickListener(listener);
        this.gestureSwitch.setOnCheckedChangeListener(new GestureTrackSwitchListener(this));
    }

    @Override
    public void onResume() {

        super.onResume();

        // Any value other than "0", including an empty one, counts as off and hides the change
        // text, both icons and the container.
        if (!"0".equals(FingerprintPrefs.getGestureState(this))) {

            this.gestureToggle.setChecked(false);
            this.changeGestureText.setVisibility(View.GONE);
            this.gestureIconLeft.setVisibility(View.GONE);
            this.gestureIconRight.setVisibility(View.GONE);
            this.gestureContainer.setVisibility(View.GONE);

        } else {
            this.gestureToggle.setChecked(true);
            this.changeGestureText.setVisibility(View.VISIBLE);
            this.gestureIconLeft.setVisibility(View.VISIBLE);
            this.gestureIconRight.setVisibility(View.VISIBLE);
            this.gestureContainer.setVisibility(View.VISIBLE);
        }

        // Setting the switch to the state it already has fires no change event, but a different
        // state does reach GestureTrackSwitchListener.
        if ("1".equals(FingerprintPrefs.getShowGesturePath(this))) {

            this.gestureSwitch.setChecked(false);
        } else {
            this.gestureSwitch.setChecked(true);
        }

    }

}
