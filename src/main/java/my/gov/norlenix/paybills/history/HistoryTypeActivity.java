/*
 * Lists the history categories and opens HistoryTypeDetailsActivity for the one tapped. It makes
 * no requests of its own, since the rows come from HistoryTypeAdapter, and initView restyles the
 * shared menu header with its background color, white title text and back icon.
 */
package my.gov.norlenix.paybills.history;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.history.HistoryTypeAdapter;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.HistoryTypeBean;

public class HistoryTypeActivity extends BaseSuperActivity {
    public ImageView backButton;
    public RecyclerView typeList;
    public HistoryTypeAdapter typeAdapter;

    public static void jumpHistoryTypeActivity(Context context) {
        context.startActivity(new Intent(context, HistoryTypeActivity.class));
    }

    @Override
    public int createContentView() {
        return R.layout.activity_history_type;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // No presenter is created, because this screen only navigates.
        return null;
    }

    @Override
    public void initDate() {
        super.initDate();
        typeList.setLayoutManager(new LinearLayoutManager(mContext));
        typeAdapter = new HistoryTypeAdapter(mContext);
        // initListener sets typeAdapter.itemClickListener, so the adapter must be created here
        // first.
        typeList.setAdapter(typeAdapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        typeAdapter.itemClickListener = new OnItemClickListener() {
            @Override
            public void itemClickListener(Object item, int position) {
                HistoryTypeBean historyTypeBean = (HistoryTypeBean) item;
                // The category's name is passed as the orderType extra; the details screen matches
                // it against strings such as "Top Up" to pick its title and load-more query.
                HistoryTypeDetailsActivity.jumpHistoryTypeDetailsActivity(mContext, historyTypeBean.getName());
            }
        };
    }

    @Override
    public void initView() {
        ConstraintLayout menu = findViewById(R.id.menu);
        menu.setBackgroundResource(R.color.color_f5931e);
        TextView title = findViewById(R.id.menu_title);
        title.setTextColor(getResources().getColor(R.color.white));
        title.setText(getString(R.string.string_history));
        backButton = findViewById(R.id.back_button);
        backButton.setImageResource(R.drawable.back);
        typeList = findViewById(R.id.rv_type);
    }
}
