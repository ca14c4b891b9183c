/*
 * Gives MVP screens a shared lifecycle. The presenter is created and attached before the layout is
 * set, so initView and the later hooks can use both, and it is detached in onDestroy. Subclasses
 * supply the layout id and override only the hooks they need. showLoading and dismissLoading share
 * one dialog that is built on first use.
 */
package my.gov.norlenix.paybills.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.util.DialogUtils;

/**
 * Base of the native MVP screens. onCreate runs createPresenter, setContentView(createContentView()),
 * then doGetExtra, initView, initDate and initListener in that order.
 */
public abstract class BaseSuperActivity<V, P extends BasePresenter2<V>> extends AppCompatActivity {
    public Activity mContext;
    public P mPresenter;
    public Dialog mLoadingDialog;

    /**
     * The cast to V is unchecked because V is erased at run time, so the subclass is expected to
     * implement V itself.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        setContentView(createContentView());
        doGetExtra();
        initView();
        initDate();
        initListener();
    }

    /**
     * Layout resource id handed to setContentView before any view lookups in initView.
     */
    public abstract int createContentView();

    /**
     * Screens without a presenter keep this default; mPresenter then stays null.
     */
    public P createPresenter() {
        return null;
    }

    public void doGetExtra() {
    }

    public void initView() {
    }

    public void initDate() {
    }

    public void initListener() {
    }

    /**
     * Posted to the UI thread so presenter callbacks on network threads may call it.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is built once and reused, so repeated calls do not stack dialogs.
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogUtils.createLoadingDialog(BaseSuperActivity.this);
                }
                // Checked again because the factory's result is stored as given. A dialog that is
                // already visible is not shown a second time.
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            }
        });
    }

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Runs directly, not through runOnUiThread, because onDestroy is already on the UI thread.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
