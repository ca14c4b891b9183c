/*
 * Lets the user pick one coupon for a scanned payment and shows the picked coupon's actual amount.
 * The list arrives as JSON under the "data" extra and is parsed with Gson into the CouponAdapter
 * built in initView. initDate restores an earlier choice from the session value "selCouponDic" by
 * matching its id. Item clicks reach itemClickListener through the adapter listener set in
 * initListener and update selectedCouponJson and the total. Confirm writes that selection back
 * under the same session key and closes the screen.
 */
package my.gov.norlenix.paybills.marketing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valdenix.hcesdk.coupon.CouponAdapter;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.MyCouponsBean;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 被扫支付 - 选择券
 */
public class CashierSelectCouponActivity extends BaseSuperActivity implements View.OnClickListener, OnItemClickListener<MyCouponsBean.ListBean> {

    public TextView tvConfirm;

    /**
     * 券列表
     */
    public String couponListJson;

    /**
     * Created in initView; initDate and initListener both use it, so it must exist before they
     * run.
     */
    public CouponAdapter couponAdapter;
    public static final String DATA = "data";
    public TextView tvTotalAmount;
    public ImageView ivBack;
    public List<MyCouponsBean.ListBean> couponList;
    /**
     * Gson serialisation of the chosen coupon, or null when none is chosen; confirm stores
     * whatever it holds.
     */
    public JSONObject selectedCouponJson;

    @Override
    public int createContentView() {
        return R.layout.activity_cashier_select_coupon;
    }

    @Override
    public com.valdenix.hcesdk.base.BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        couponListJson = getIntent().getStringExtra(DATA);
    }

    @Override
    public void initView() {

        com.valdenix.hcesdk.statusbar.StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ivBack = findViewById(R.id.iv_back);

        RecyclerView rvCoupon = findViewById(R.id.rv_content);
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        rvCoupon.setAdapter(couponAdapter = new CouponAdapter(this));

        tvConfirm = findViewById(R.id.tv_confirm);
        tvTotalAmount = findViewById(R.id.tv_money);
    }

    @Override
    public void initDate() {
        super.initDate();

        if (!TextUtils.isEmpty(couponListJson)) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<MyCouponsBean.ListBean>>() {
            }.getType();
            couponList = gson.fromJson(couponListJson, type);
            // An empty list leaves the adapter's data untouched.
            if (couponList.size() > 0) {
                couponAdapter.coupons=couponList;
                couponAdapter.notifyDataSetChanged();
            }

            // With no stored choice, nothing is preselected and the total keeps its layout text.
            String selCouponDicVal = SessionDataPlugin.getTempVal("selCouponDic");
            if (TextUtils.isEmpty(selCouponDicVal)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(selCouponDicVal);
                // getString throws JSONException if "id" is missing, which is caught, so no
                // selection is restored.
                String id = json.getString("id");
                // Stays -1 when no coupon id matches.
                int selIndex = -1;
                for (int i = 0; i < couponList.size(); i++) {
                    if (id.equals(couponList.get(i).getId())) {
                        selIndex = i;
                        break;
                    }
                }

                // If the adapter already points at the stored index, the selection is cleared.
                // With no match, both branches leave selectedPosition at -1.
                if (couponAdapter.selectedPosition == selIndex) {
                    couponAdapter.selectedPosition = -1;
                } else {
                    couponAdapter.selectedPosition = selIndex;
                }
                couponAdapter.notifyDataSetChanged();

                String totalAmount;
                if (selIndex != -1) {
                    Gson gsonn = new Gson();
                    json = new JSONObject(gsonn.toJson(couponList.get(selIndex)));
                    // Written as "RM" followed directly by the amount, with no space.
                    totalAmount = "RM" + BigDecimalUtils.getStandardAmount(couponList.get(selIndex).getActualAmount(),
                            2,
                            4);
                } else {
                    json = null;
                    totalAmount = "RM0.00";
                }
                tvTotalAmount.setText(totalAmount);
                // Holds the restored coupon's JSON, or null when no coupon matched.
                selectedCouponJson = json;

            } catch (JSONException e) {
                e.printStackTrace();


            }

        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Set here so adapter clicks reach itemClickListener.
        couponAdapter.listener=this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }

            case R.id.tv_confirm: {
                Objects.toString(selectedCouponJson);
                // Stores the current selection under the key initDate reads, so the next visit
                // reopens with this choice.
                SessionDataPlugin.setTempVal("selCouponDic",
                        selectedCouponJson);
                finish();
                break;
            }
        }
    }

    @Override
    public void itemClickListener(MyCouponsBean.ListBean data, int pos) {

        String totalAmount;
        // The adapter passes null when a coupon is deselected, which resets the total to RM0.00.
        if (data != null) {
            try {
                JSONObject json;
                json = new JSONObject(new Gson().toJson(data));
                selectedCouponJson = json;
                totalAmount = data.getActualAmount();
                // Rounds with BigDecimal rounding mode 4, ROUND_HALF_UP: "12.345" becomes
                // "RM12.35". A non-numeric actualAmount throws NumberFormatException, which this
                // catch does not cover.
                totalAmount = "RM" + new BigDecimal(totalAmount).setScale(2, 4).toString();
            } catch (JSONException e) {
                e.printStackTrace();
                // Only a failed conversion of the bean to JSON lands here, and it shows a zero
                // total.
                totalAmount = "RM0.00";
            }
            tvTotalAmount.setText(totalAmount);
        } else {
            selectedCouponJson = null;
            tvTotalAmount.setText("RM0.00");
        }
    }
}
