/*
 * Hub screen of the card package. It tints the status bar and title bar and sets the back icon and
 * title. It has three entries that open the coupon list, the screen for receiving a VIP card and
 * the user's own VIP cards. The screen makes no server calls, so createPresenter returns null and
 * every action is plain navigation from onClick.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;

import my.gov.norlenix.paybills.base.BaseSuperActivity;

public class CardPackageActivity extends BaseSuperActivity implements View.OnClickListener {
    public TextView tvMyVipCar;

    public ImageView ivBack;

    public ImageView ivReceiveVipCar;

    public TextView tvCouponsList;

    public static final String DISCOUNTDETAILS="discountDetails";
    public static final String ACCNO="accNo";
    public static final String FLAG="flag";

    /**
     * Opens the hub with no extras.
     */
    public static void jumpCardPackageActivity(Context context){
        Intent intent =new Intent(context,CardPackageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int createContentView() {
        return R.layout.activity_card_package;
    }

    /**
     * 创建presenter
     */
    @Override
    public com.valdenix.hcesdk.base.BasePresenter2 createPresenter() {
        // No presenter, because nothing here talks to a model.
        return null;
    }

    @Override
    public void initView() {
        com.valdenix.hcesdk.statusbar.StatusBarUtils.setStatusBarColor(mContext, "#f5931e");
        ConstraintLayout viewById = findViewById(R.id.include_title);
        // The included title layout may be absent, so it is tinted only when found; the title text
        // gets the same check.
        if (viewById != null) {
            viewById.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        }

        ivBack = findViewById(R.id.iv_close);
        if (ivBack != null) {
            ivBack.setImageResource(R.drawable.back);
        }

        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.string_card_package));
            titleView.setTextColor(getResources().getColor(R.color.white));
        }

        tvMyVipCar = findViewById(R.id.tv_my_vip_car);
        ivReceiveVipCar = findViewById(R.id.iv_receive_vip_car);
        tvCouponsList = findViewById(R.id.tv_coupons_list);



    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(this);
        tvMyVipCar.setOnClickListener(this);
        ivReceiveVipCar.setOnClickListener(this);
        tvCouponsList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each entry starts its screen on top of this one, and only the close icon finishes the
        // hub.
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_receive_vip_car:
                ReceiveVipCarActivity.jumpReceiveVipCar(mContext);
                break;
            case R.id.tv_coupons_list:
                MyCouponsListActivity.jumpCouponsListActivity(mContext);
                break;
            case R.id.tv_my_vip_car:
                MyVipCarActivity.jumpMyVipCarActivity(mContext);
                break;
            default:
                break;
        }

    }
}
