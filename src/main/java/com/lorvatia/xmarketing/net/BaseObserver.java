/*
 * Receives Retrofit responses wrapped in BaseBean and routes them to subclass callbacks. A loading
 * dialog is shown on subscribe and dismissed on the result or error. A status equal to SUCCESS
 * yields requestSuccess with the payload, while other statuses and failures yield requestFail with
 * a message. When a tag is given, the subscription is registered with DisposableManager on
 * subscribe and dropped from it on completion, so it can be cancelled by tag while in flight.
 */
package com.lorvatia.xmarketing.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorvatia.xmarketing.R;
import com.lorvatia.xmarketing.bean.BaseBean;
import com.lorvatia.xmarketing.dialog.LoadingDialog;
import com.lorvatia.xmarketing.utils.ResourcesUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

import om.rrtx.mobile.rrtxcommon.net.ApiException;

/**
 * 自定义Observer
 *
 */
@SuppressWarnings("unused")
public abstract class BaseObserver<T> implements Observer<Response<BaseBean<T>>> {
    private static final String SUCCESS = "0";
    /**
     * A body whose status equals this value triggers neither requestSuccess nor requestFail,
     * though the dialog is still dismissed.
     */
    private static final String LOGOUT = "-5";
    private static final String TAG = BaseObserver.class.getSimpleName();
    private Context mContext;
    private String mTag;
    private LoadingDialog mLoadingDialog;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    public BaseObserver(String tag, Context context) {
        this.mContext = context;
        this.mTag = tag;
    }

    @Override
    public void onComplete() {
        if (!TextUtils.isEmpty(mTag)) {
            DisposableManager.getInstance().removeDisposable(mTag);
        }
    }

    /**
     * 请求异常
     *
     * @param tr tr
     */
    @Override
    public void onError(Throwable tr) {
        dismissDialog();
        // ApiException messages are passed through unchanged; any other throwable, such as an IO
        // failure, is reported with the generic network error string.
        if (tr instanceof ApiException) {
            requestFail(tr.getMessage());
        } else {
            tr.toString();
            requestFail(ResourcesUtils.resToStr(mContext, R.string.network_err));
        }
    }

    /**
     * 订阅
     *
     * @param disposable d
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        if (!TextUtils.isEmpty(mTag)) {
            DisposableManager.getInstance().addDisposable(mTag, disposable);
        }
        showDialog(mContext);
    }

    /**
     * 返回成功
     *
     * @param bean 请求结果
     */
    @Override
    public void onNext(Response<BaseBean<T>> bean) {
        BaseBean<T> baseBean = bean.body();
        dismissDialog();
        if (baseBean != null) {
            String status = baseBean.getStatus();
            if (TextUtils.equals(status, SUCCESS)) {
                requestSuccess(baseBean.getData());
            } else if (!TextUtils.equals(status, LOGOUT)) {
                requestErrorBody(baseBean);
                requestFail(baseBean.getMessage());
            }
        } else {
            // A null body, as Retrofit gives for a non-2xx Response, is reported as a network
            // error.
            requestFail(ResourcesUtils.resToStr(mContext, R.string.network_err));
        }
    }

    private void showDialog(Context context) {
        // One dialog per observer, created lazily with the context given at construction and
        // reused if shown again.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        mLoadingDialog.show();
    }

    private void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog.cancel();
        }
    }

    /**
     * 请求失败的时候调用
     *
     * @param message 提示信息
     */
    public abstract void requestFail(String message);

    /***
     * 请求成功时调用
     * @param t 信息
     */
    public abstract void requestSuccess(T t);

    /**
     * 特殊错误处理
     *
     * @param body body
     */
    public void requestErrorBody(BaseBean<T> body) {

    }
}
