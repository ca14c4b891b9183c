/*
 * Shows one lifestyle category's product list and hands that category's behaviour to an
 * AbstractLifestyleProduct chosen from the launch extra. initView reads the handler that
 * doGetExtra set, so doGetExtra must run first; initView then asks the presenter for the list. The
 * presenter answers through the ILifestyleProductView callbacks, which keep the list, let the
 * handler process it and bind it to the RecyclerView. Handlers fetch further data through getData,
 * which files each callback under a fresh index so the answer reaches the right one. Row taps come
 * back from the adapter by position and go to the handler.
 */
package my.gov.norlenix.paybills.lifestyle;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.gift.ActivityActionRunnable;
import com.valdenix.hcesdk.statusbar.StatusBarHelper;
import com.valdenix.hcesdk.paybill.PayBillLifestyleProduct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

public class LifestyleProductActivity extends BaseSuperActivity<ILifestyleProductView, LifestyleProductPresenter> implements ILifestyleProductView, LifestyleProductAdapter.LifestyleProductListener, View.OnClickListener {
    private static final String TAG = LifestyleProductActivity.class.getSimpleName();
    private List<LifestyleProductItemBean> mList;
    private RecyclerView mRvContent;
    private AbstractLifestyleProduct mLifestyleProducts;
    /**
     * Maps each getData index to its callback. The map is created on the first getData call, and
     * its entries stay after their callback has run.
     */
    private Map<Integer, AbstractLifestyleProduct.IGetDataCallback> mGetDataCallbackMap;
    public StatusBarHelper mImmersionBar;
    /**
     * getData raises this before each use, so the first call gets 3 and later calls get 4, 5 and
     * so on. None of these equals the 1 the model uses for the product list request.
     */
    public int mCallbackIndex = 2;
    public float safeInsetTop;
    private String mCategory;
    private static final String EXTRA_CATEGORY = "category";

    /**
     * category is the string code that doGetExtra matches to a handler.
     */
    public static void jumpLifestyleProductActivity(String category, Context context) {
        Intent intent = new Intent(context, LifestyleProductActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        Intent intent = getIntent();
        mCategory = intent.getStringExtra(EXTRA_CATEGORY);
        // Codes "2" and "3", and any unknown code, leave no handler. The title then shows empty
        // and taps are ignored, but the list is still requested and shown.
        switch (mCategory) {
            case "2":
            case "3":
                mLifestyleProducts = null;
                break;
            case "4":
                CrashlyticsUtils.log("Launching Marketplace page");
                mLifestyleProducts = new LifestyleShopping(this, getString(R.string.txt_marketplace));
                break;
            case "5":
                CrashlyticsUtils.log("Launching Property page");
                mLifestyleProducts = new LifestyleProperty(this, getString(R.string.txt_marketplace));
                break;
            case "6":
                CrashlyticsUtils.log("Launching Food page");
                mLifestyleProducts = new LifestyleFood(this, getString(R.string.txt_dining));
                break;
            case "7":
                CrashlyticsUtils.log("Launching Parking page");
                mLifestyleProducts = new LifestyleParking(this, getString(R.string.txt_parking));
                break;
            case "14":
                CrashlyticsUtils.log("Launching Transport page");
                mLifestyleProducts = new LifestyleTransport(this, getString(R.string.txt_transportation));
                break;
            case "20":
                CrashlyticsUtils.log("Launching Pay Bill page");
                mLifestyleProducts = new PayBillLifestyleProduct(this, getString(R.string.pay_bills));
                break;
            default:
                mLifestyleProducts = null;
                break;
        }
    }

    /**
     * Handlers call this for their own requests. Example: with mCallbackIndex at 2, the first call
     * stores its callback under 3 and sends 3 to the presenter, and a later getDataSuccess(3, ...)
     * or getDataFailed(3, ...) finds that callback there.
     */
    public void getData(Map<String, Object> param, String url, AbstractLifestyleProduct.IGetDataCallback callback) {
        if (mGetDataCallbackMap == null) {
            mGetDataCallbackMap = new HashMap<>();
        }
        mCallbackIndex += 1;
        mGetDataCallbackMap.put(mCallbackIndex, callback);
        mPresenter.getData(param, url, mCallbackIndex);
    }

    @Override
    public void getDataFailed(int callbackIndex, String errorMsg) {
        // The runnable is queued on the UI thread, then the callback runs straight away on
        // whatever thread called this method. An index with no stored callback is ignored.
        runOnUiThread(new ActivityActionRunnable(this, 1));
        if (mGetDataCallbackMap.get(callbackIndex) != null) {
            mGetDataCallbackMap.get(callbackIndex).onFailure(errorMsg);
        }
    }

    @Override
    public void getDataSuccess(int callbackIndex, Map<String, String> response) {
        runOnUiThread(new ActivityActionRunnable(this, 1));
        if (mGetDataCallbackMap.get(callbackIndex) != null) {
            mGetDataCallbackMap.get(callbackIndex).onSuccess(response);
        }
    }

    @Override
    public void getLifestyleProductsFail(String msg) {
        // On failure the message is shown as a toast, and mList and the list on screen stay as
        // they were.
        runOnUiThread(new ActivityActionRunnable(this, 1));
        NewToastUtils.show(this, msg);
    }

    @Override
    public void getLifestyleProductsSuccess(List<LifestyleProductItemBean> list) {
        // The list is kept so onProductClicked can map a tapped position back to its bean.
        // handleData runs on the calling thread before the UI-thread block, so the handler sees
        // the beans before the adapter binds them.
        this.mList = list;
        if (mLifestyleProducts != null) {
            mLifestyleProducts.handleData(list);
        }
        runOnUiThread(() -> {
            dismissLoading();
            // Each successful load builds a new adapter and layout manager, replacing any previous
            // ones.
            LifestyleProductAdapter adapter = new LifestyleProductAdapter(list, this, LifestyleProductActivity.this);
            mRvContent.setAdapter(adapter);
            mRvContent.setLayoutManager(new LinearLayoutManager(LifestyleProductActivity.this, LinearLayoutManager.VERTICAL, false));
        });
    }

    @Override
    public int createContentView() {
        return R.layout.layout_lifestyle_product;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(mLifestyleProducts != null ? mLifestyleProducts.getTitle() : "");
        findViewById(R.id.iv_close).setOnClickListener(this);
        mRvContent = findViewById(R.id.recycler_view);
        // The request is started before the loading indicator appears. The success path then
        // clears it through dismissLoading.
        mPresenter.getProductList(mCategory);
        showLoading();
    }

    @Override
    public LifestyleProductPresenter createPresenter() {
        return new LifestyleProductPresenter(this);
    }

    @Override
    public void onProductClicked(int clickViewIndex) {
        // The position comes from the tapped row's holder, and it indexes mList because the
        // adapter was built from this same list.
        LifestyleProductItemBean itemBean = mList.get(clickViewIndex);
        if (mLifestyleProducts == null) {
            return;
        }
        mLifestyleProducts.handleClickAction(itemBean);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        }
    }

    /**
     * The cutout can only be read from window insets once the decor view is attached, which is why
     * this runs here. With a cutout, the top bar's height is set to the cutout's safe top inset,
     * so 87.6 px rounds to 88. Without a cutout, or before Android P, the helper is given the top
     * bar as its status bar view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mImmersionBar = StatusBarHelper.with(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if(null != displayCutout){
                mImmersionBar.init();
                safeInsetTop = displayCutout.getSafeInsetTop();
                if (safeInsetTop > 0) {
                    // 如果是刘海屏机型设置topbar的高度为刘海高度
                    View viewById = findViewById(R.id.top_bar);
                    ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
                    layoutParams.height = Math.round(safeInsetTop);
                    viewById.setLayoutParams(layoutParams);
                }
            }else{
                mImmersionBar.statusBarView(findViewById(R.id.top_bar));
                mImmersionBar.init();
            }

        }else{
            mImmersionBar.statusBarView(findViewById(R.id.top_bar));
            mImmersionBar.init();
        }

    }

    @Override
    public void onDestroy() {
        // The status bar helper is released and the reference dropped, so it does not outlive the
        // screen.
        super.onDestroy();
        if (this.mImmersionBar != null) {
            this.mImmersionBar.destroy();
            this.mImmersionBar = null;
        }
    }
}
