/*
 * Shows the user's coupons in three swipeable tabs named by titles. initView binds the tab strip
 * and pager. initDate builds one MyCouponsFragment per title, hands fragments and titles to a
 * pager adapter in the same order, and links the tabs to the pager. The back arrow only closes the
 * screen.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.base.TabPagerAdapter;
import com.valdenix.hcesdk.coupon.MyCouponsFragment;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import java.util.ArrayList;

import my.gov.norlenix.paybills.base.BaseSuperActivity;

public class MyCouponsListActivity extends BaseSuperActivity {

    /**
     * The index of each title is its tab position. Each string is also passed to the fragment and
     * used as that tab's label.
     */
    public static final String[] titles = new String[]{
            "Available", "Claimed", "Expired"
    };

    public ImageView backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static void jumpCouponsListActivity(Context context) {
        Intent intent = new Intent(context, MyCouponsListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_my_coupons_list_view;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initDate() {
        // viewPager and tabLayout come from initView, so it must have run first.
        super.initDate();

        ArrayList<Fragment> fragments = new ArrayList();
        // Fragment i is built from titles[i], so the fragment list and title array stay in the
        // same order.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(MyCouponsFragment.newInstance(titles[i]));
        }

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps tab
        // selection and swiping in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initListener() {
        super.initListener();

        // The back arrow closes the screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // top toolbar
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout toolBars = findViewById(R.id.title);
        if (toolBars != null) {
            toolBars.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        backButton = findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setImageResource(R.drawable.ico_back);
        }
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(getString(R.string.header_coupons));
            title.setTextColor(getResources().getColor(R.color.white));
        }

        tabLayout = findViewById(R.id.coupons_tab);
        viewPager = findViewById(R.id.coupons_vp);
    }
}
