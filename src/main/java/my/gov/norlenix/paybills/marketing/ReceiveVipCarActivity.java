/*
 * Lists the VIP cards that can be claimed, and opens the merchant VIP screen once a claim check
 * succeeds. initDate posts the list request directly through the presenter's HTTP helper.
 * requestAllVipListSuccess then fills the adapter. requestCheckSuccess reads the check result and
 * pairs the account number it returns with the card stored in receiverVipDes. Both callbacks hand
 * their work to the UI thread.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.coupon.VipCarDialogShowRunnable;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import com.valdenix.hcesdk.coupon.VipCarCallBack;
import com.valdenix.hcesdk.coupon.VipCarPresenter;
import com.valdenix.hcesdk.coupon.VipListView;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.CheckBean;
import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.ToastUtil;

public class ReceiveVipCarActivity extends BaseSuperActivity<VipListView, VipCarPresenter> implements VipListView {

    public ImageView backButton;
    public ReceiverVipCarAdapter receiverAdapter;
    /**
     * This is the card being claimed. requestCheckSuccess reads it, so it must be set before a
     * check result arrives.
     */
    public ReceiverVipCarBean.ReceiverVipDesBean receiverVipDes;

    /**
     * Set on the card list; a tapped card is stored in receiverVipDes and claimed by
     * VipReceiverClickListener, and requestCheckSuccess then opens the merchant VIP screen.
     */
    public static class VipCarItemListener implements ReceiverVipCarAdapter.ReceiverVipCarItemListener {
        public final ReceiveVipCarActivity activity;

        public VipCarItemListener(ReceiveVipCarActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Starts this screen with no extras.
     */
    public static void jumpReceiveVipCar(Context context){
        context.startActivity(new Intent(context,ReceiveVipCarActivity.class));
    }
    @Override
    public int createContentView() {
        return R.layout.activity_receive_vip_car;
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
            titleText.setText(getString(R.string.string_vip_card));
            titleText.setTextColor(getResources().getColor(R.color.white));
        }

        // Hides the divider under the title bar on this screen.
        View line = findViewById(R.id.line);
        if (line != null)
            line.setVisibility(View.GONE);



        RecyclerView rcyView = findViewById(R.id.udi_recycle);
        if (rcyView != null){
            rcyView.setLayoutManager(new LinearLayoutManager(mContext));
            receiverAdapter = new ReceiverVipCarAdapter(mContext);
            // The item listener is attached before the adapter is set on the list, so it is ready
            // from the first bind.
            receiverAdapter.itemListener = new VipCarItemListener(this);
            rcyView.setAdapter(receiverAdapter);

        }
    }

    @Override
    public void initDate() {
        super.initDate();
        // The list request is issued directly through the presenter's HTTP API, with
        // VipCarDialogShowRunnable shown first on the UI thread and results delivered through
        // VipCarCallBack.
        VipCarPresenter presenter = mPresenter;
        ((Activity) presenter.context).runOnUiThread(new VipCarDialogShowRunnable(presenter));
        // The presenter's HTTP helper supplies the context for the request, and the presenter's
        // own context must be an Activity for the cast above.
        PaymentHttpApi httpApi = presenter.couponHelper;
        VipCarCallBack callBack = new VipCarCallBack(presenter);
        // The request carries no parameters. The trailing 4 is passed to HttpCommon as it stands.
        RequestParams params = new RequestParams<>();
        new HttpCommon(httpApi.context, callBack).post(params, ApiUrls.ALL_VIP_LIST, 4);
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
    }


    @Override
    public VipCarPresenter createPresenter() {
        return new VipCarPresenter(mContext);
    }

    @Override
    public void requestAllVipListSuccess(final List<ReceiverVipCarBean> beans) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result returns early, so the list keeps whatever it showed
                // before instead of clearing.
                if(beans == null || beans.size() ==0)
                    return;
                receiverAdapter.items = beans;
                receiverAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void requestCheckSuccess(final CheckBean checkBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing response shows a generic failure message and does not open the next
                // screen.
                if(checkBean == null){
                    ToastUtil.show(mContext,getString(R.string.string_fail_to_receive));
                    return;
                }

                // A resStatus of "1" only shows the server message. Any other status needs resData
                // to supply the account number.
                if("1".equals(checkBean.getResStatus())){
                    ToastUtil.show(mContext, checkBean.getResMsg());
                }else{
                   if(checkBean.getResData() == null){
                       ToastUtil.show(mContext, checkBean.getResMsg());
                       return;
                   }
                   String accNo = checkBean.getResData().getAccNo();
                   // Passes the stored card together with the account number from the check
                   // response.
                   MerchantVipActivity.jumpMerchantVipActivity(mContext,receiverVipDes,accNo);
                }
            }
        });
    }
}
