package my.gov.norlenix.paybills.marketing;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import my.gov.norlenix.paybills.base.BaseSuperActivity;

/**
 * Screen with the orange toolbar and the marketing list layout, but with no presenter and no data
 * loading of its own.
 */
public class MerchantCouponsActivity extends BaseSuperActivity {
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout cl = findViewById(R.id.toolbar);
        if (cl != null) {
            cl.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        ImageView back = findViewById(R.id.img_back);
        if (back != null) {
            back.setImageResource(R.mipmap.topbackicon_2x);
        }
        // The title view is looked up by its resource name, so a regenerated R still finds it;
        // the null check skips the title where the layout has none.
        TextView title = findViewById(R.id.tv_title);
        if (title != null) {
            title.setText(getString(R.string.title_lottery_marketing));
            title.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public int createContentView() {
        return R.layout.activity_marketing_list;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }
}
