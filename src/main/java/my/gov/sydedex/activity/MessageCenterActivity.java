/*
 * Hosts a two-page ViewPager of message and bill list fragments under a tab bar, and keeps its two
 * radio buttons and the pager in step both ways. Tab clicks set the page in onClick, and swipes
 * check the matching button in pageChangeListener. Two other tab-bar items leave the screen: one
 * reorders MainActivity to the front, and the other runs flow "15000000" through
 * ConfirmDialogHelper before opening MyAccountActivity. A "flag" extra of "AA" opens the second
 * page. onDestroy clears a stored notifyType that matches NewJpushReceiver.MC.
 */
package my.gov.sydedex.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valdenix.hcesdk.adapter.FragmentListAdapter;
import com.valdenix.hcesdk.listing.BillListFragment;
import com.valdenix.hcesdk.listing.MessageListFragment;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;
import com.valdenix.hcesdk.download.FlowCallback;

import java.util.ArrayList;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.activity.MainActivity;
import my.gov.norlenix.paybills.activity.MyAccountActivity;
import my.gov.norlenix.paybills.activity.MyBaseActivity;
import my.gov.norlenix.paybills.jpush.NewJpushReceiver;

public class MessageCenterActivity extends MyBaseActivity implements View.OnClickListener {

    public RelativeLayout accountButton;
    public RadioButton firstTabButton, secondTabButton;
    public RelativeLayout homeButton;
    public ViewPager viewPager;
    public RelativeLayout backButton;
    /**
     * Raw "flag" intent extra, null when absent; only the value "AA" changes behaviour, in
     * onCreate.
     */
    public String flag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_message_center);
        flag = getIntent().getStringExtra("flag");
        CommonUtils.initImageLoader(this);

        RadioGroup radioGroup = findViewById(R.id.tab_group);
        viewPager = findViewById(R.id.viewpaper);
        secondTabButton = findViewById(R.id.tab_second);
        firstTabButton = findViewById(R.id.tab_first);
        homeButton = findViewById(R.id.tab_three);
        accountButton = findViewById(R.id.tab_four);
        backButton = findViewById(R.id.back_layout);
        secondTabButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        firstTabButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);

        // Page order matters: index 0 is MessageListFragment and index 1 BillListFragment,
        // matching the 0/1 indexes used by onClick, onPageSelected and the "AA" branch.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new MessageListFragment());
        fragments.add(new BillListFragment());
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // For flag "AA" both the pager and the radio group move to index 1, so the opening page
        // and the checked tab agree; any other value, including null, keeps page 0.
        if (!TextUtils.isEmpty(flag) && TextUtils.equals("AA",flag)){
            viewPager.setCurrentItem(1);
            radioGroup.check(R.id.tab_second);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("openWebView");
    }

    /**
     * Created as a field initializer, so it already exists when onCreate attaches it. Only
     * onPageSelected acts: swiping to a page checks the radio button of the same index, mirroring
     * onClick, and positions beyond 1 are ignored.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    firstTabButton.setChecked(true);
                    break;
                case 1:
                    secondTabButton.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Back closes only this activity, the same as the back_layout button.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_first:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_second:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_three:
                // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
                // stacking a new one, and the zero transition resources suppress the switch
                // animation.
                Intent jumpIntent = new Intent(MessageCenterActivity.this, MainActivity.class);
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(jumpIntent);
                overridePendingTransition(0, 0);
                break;
            case R.id.tab_four:
                // The progress dialog stays up until loadFlow reports back; both onFail and
                // onSuccess dismiss it, and onFail shows nothing else.
                showProgressDialog();
                ConfirmDialogHelper dialog = new ConfirmDialogHelper();
                dialog.loadFlow(this,"15000000", new FlowCallback() {
                    @Override
                    public void onFail(String message) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess() {
                        dismissProgressDialog();
                        Intent jumpIntent01 = new Intent(MessageCenterActivity.this, MyAccountActivity.class);
                        jumpIntent01.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // The page path handed to MyAccountActivity lies under the same "15000000"
                        // flow loaded just above.
                        jumpIntent01.putExtra("url", "15000000/15000000.html");
                        MessageCenterActivity.this.startActivity(jumpIntent01);
                        overridePendingTransition(0, 0);
                    }
                });
                break;
            case R.id.back_layout:
                finish();
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses a dialog that may still be showing if the user leaves while loadFlow is
        // pending.
        dismissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored notifyType to empty only when it holds NewJpushReceiver.MC; other
        // values are left as they are.
        String notifyType = ChecksumRegistry.getString(this,"notifyType","");
        if (TextUtils.equals(NewJpushReceiver.MC,notifyType)){
            ChecksumRegistry.putString(this,"notifyType", "");
        }
    }
}
