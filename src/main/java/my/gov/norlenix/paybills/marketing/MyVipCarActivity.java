/*
 * Shows the signed-in customer's VIP cards as a paged list with pull-to-refresh and load-more, and
 * opens a card's details when it is tapped. initDate, onRestart and pull-to-refresh load the first
 * page through the presenter, and requestShipCarSuccess replaces the adapter's items. Load-more
 * asks for the next page, and requestShipMoreCarSuccess appends to those items. pageNum, pageSize
 * and customerNo are shared by the listeners and the callbacks. Each callback moves its work onto
 * the UI thread. initListener relies on initView having found the back button, adapter and refresh
 * layout.
 */
package my.gov.norlenix.paybills.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvatia.xmarketing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.coupon.ShipCarPresenter;
import com.valdenix.hcesdk.coupon.ShipCarView;
import com.valdenix.hcesdk.coupon.ShipMoreCarHttpCallback;
import com.valdenix.hcesdk.coupon.ShowShipCarDialogRunnable;
import com.valdenix.hcesdk.coupon.VipCarAdapter;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.ShipCarBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;

/**
 * Vip 卡
 */
public class MyVipCarActivity extends BaseSuperActivity<ShipCarView, ShipCarPresenter> implements ShipCarView, View.OnClickListener {

    public ImageView backButton;
    public VipCarAdapter carAdapter;
    public SmartRefreshLayout refreshLayout;

    /**
     * Starts this screen with a plain intent; the screen needs no extras.
     */
    public static void jumpMyVipCarActivity(Context context) {
        context.startActivity(new Intent(context, MyVipCarActivity.class));
    }

    @Override
    public int createContentView() {
        return R.layout.activity_my_vip_car;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(mContext, "#f5931e");

        ConstraintLayout titleLayout = findViewById(R.id.udi_layoutTitle);
        if (titleLayout != null)
            titleLayout.setBackgroundColor(getResources().getColor(R.color.color_f5931e));

        backButton = findViewById(R.id.udi_img_Back);
        if (backButton != null)
            backButton.setImageResource(R.drawable.back);

        TextView titleText = findViewById(R.id.udi_Title);
        if (titleText != null) {
            titleText.setText(getString(R.string.string_my_vip_car));
            titleText.setTextColor(getResources().getColor(R.color.white));
        }

        // The empty layout is handed to the list together with the adapter, so both are set only
        // when the recycler exists.
        EmptyRecycleView recycle = findViewById(R.id.udi_recycle);
        ConstraintLayout emptyView = findViewById(R.id.udi_empty);

        if (recycle != null) {
            recycle.setLayoutManager(new LinearLayoutManager(mContext));
            carAdapter = new VipCarAdapter(mContext);
            recycle.setAdapter(carAdapter);
            recycle.setEmptyView(emptyView);
        }


        // Both gestures start enabled; load-more is switched off later once the server's total row
        // count has been reached.
        refreshLayout = findViewById(R.id.udi_refreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }

    }


    @Override
    public ShipCarPresenter createPresenter() {
        return new ShipCarPresenter(mContext);
    }

    /**
     * customerNo is read once in initDate and reused by every later request.
     */
    public String customerNo;
    /**
     * pageNum is 1-based and is shared by the refresh, restart and load-more paths. The load-more
     * callbacks never let it drop below 1 when stepping back.
     */
    public int pageNum = 1;
    public int pageSize = 10;

    @Override
    public void initDate() {
        super.initDate();
        customerNo = SessionDataPlugin.getCustomerNo();
        mPresenter.loadShipCar(customerNo, pageNum, pageSize);

    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(this);
        // Items are cast to ShipCarBean.ListBean, and only the card's account number is passed on
        // to the details screen.
        carAdapter.listener = new OnItemClickListener() {
            @Override
            public void itemClickListener(Object item, int pos) {
                ShipCarBean.ListBean carListBean = (ShipCarBean.ListBean) item;
                VipCarDetailsActivity.jumpVipCarDetailsActivity(mContext, carListBean.getAccNo());
            }
        };

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page number is advanced before the request; a failed load-more steps it
                // back so the next attempt asks for the same page again.
                pageNum++;
                // The presenter's context is cast to Activity so its loading runnable can run on
                // the UI thread, so that context must be an Activity.
                ShipCarPresenter presenter = mPresenter;
                ((Activity) presenter.context).runOnUiThread(new ShowShipCarDialogRunnable(presenter));
                presenter.api.queryRecords(customerNo, pageNum, pageSize, new ShipMoreCarHttpCallback(presenter));
            }
        });
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from the first page and re-enables load-more.
                pageNum = 1;
                // Resets the page size to the field's starting value of 10.
                pageSize = 10;
                // Load-more must be turned back on here because requestShipMoreCarSuccess turns it
                // off at the end of the data.
                MyVipCarActivity.this.refreshLayout.setEnableLoadMore(true);
                mPresenter.loadShipCar(customerNo, pageNum, pageSize);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.udi_img_Back) {
            this.finish();
        }
    }


    /**
     * On returning to this screen, the list reloads from page 1 and keeps the current pageSize.
     * Load-more is not re-enabled on this path.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        pageNum = 1;
        mPresenter.loadShipCar(customerNo, pageNum, pageSize);
    }

    @Override
    public void requestShipCarSuccess(final ShipCarBean shipCarBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both spinners are stopped before any checks, so they also stop when the response
                // is empty.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (shipCarBean == null)
                    return;
                ShipCarBean.ResDataBean resDataBean = shipCarBean.getResData();
                if (resDataBean == null)
                    return;

                List<ShipCarBean.ListBean> listBean = resDataBean.getList();
                // A missing list becomes an empty ArrayList, so the adapter never holds null and a
                // later addAll has a list to append to.
                if (listBean == null)
                    listBean = new ArrayList<>();

                carAdapter.items = listBean;
                carAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A failed first-page load keeps the current items and pageNum and only stops the spinners.
     */
    @Override
    public void requestShipCarFail(String failMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void requestShipMoreCarSuccess(final ShipCarBean shipCarBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMore();
                // When the response or its data is missing, pageNum steps back so the next
                // load-more asks for the same page again.
                if (shipCarBean == null) {
                    if (pageNum > 1) pageNum--;
                    NewToastUtils.show(MyVipCarActivity.this, getString(R.string.no_data_order));
                    return;

                }
                ShipCarBean.ResDataBean resDataBean = shipCarBean.getResData();

                if (resDataBean == null) {
                    if (pageNum > 1) pageNum--;
                    NewToastUtils.show(MyVipCarActivity.this, getString(R.string.no_data_order));
                    return;
                }
                int totalRow = resDataBean.getTotalRow(); // 总条数

                // This tests whether the rows on earlier pages are still fewer than the total.
                // With pageSize 10 and totalRow 25, pages 2 and 3 give 10 < 25 and 20 < 25, so
                // both append. Page 4 gives 30 < 25, which is false, so load-more is disabled.
                if (pageSize * (pageNum - 1) < totalRow) {
                    List<ShipCarBean.ListBean> listBean = resDataBean.getList();
                    // An empty page returns without disabling load-more and without stepping
                    // pageNum back.
                    if (listBean == null || listBean.size() == 0) {
                        return;
                    }
                    // Appends to the list last set by requestShipCarSuccess, then redraws the
                    // whole list.
                    carAdapter.items.addAll(listBean);
                    carAdapter.notifyDataSetChanged();

                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public void requestShipMoreCarFail(String failMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageNum > 1) pageNum--;
                refreshLayout.finishLoadMore();
            }
        });
    }
}
