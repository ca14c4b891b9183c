/*
 * Routes clicks by type code. Types 0 and 1 forward to the AddMemberCardActivity and
 * StoreListActivity handlers. Any other type uploads the picture chosen on an
 * UpBankStatementActivity. The upload runs only when okTv is enabled: it shows a loading
 * indicator, then sends the file at picPath with a small JSON body to the upload endpoint through
 * HttpCommon. The result goes to an UpCallback bound to the activity's presenter.
 */
package com.valdenix.hcesdk.listeners4;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvatia.xmarketing.activity.AddMemberCardActivity;
import com.lorvatia.xmarketing.activity.StoreListActivity;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;
import kotlin.jvm.internal.Intrinsics;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.wallet.BankStatementPresenter;
import com.valdenix.hcesdk.wallet.UpCallback;

import java.io.File;
import java.util.Objects;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.wallet.UpBankStatementActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public UploadClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AddMemberCardActivity.onBackClick((AddMemberCardActivity) this.target, view);
                return;
            case 1:
                StoreListActivity.handleClick((StoreListActivity) this.target, view);
                return;
            default:
            UpBankStatementActivity statementActivity = (UpBankStatementActivity) this.target;
            Intrinsics.checkNotNullParameter(statementActivity, "this$0");
            // When okTv is disabled the click does nothing, so the enabled state decides whether
            // an upload can start.
            if (((TextView) statementActivity.findViewById(R.id.okTv)).isEnabled()) {
                statementActivity.showLoading();
                BankStatementPresenter bankStatementPresenter = statementActivity.mPresenter;
                String path = statementActivity.picPath;
                // picPath, the presenter and its session must all be non-null. These checks throw
                // before any request is sent, but after showLoading has already been called.
                Intrinsics.checkNotNull(path);
                Objects.requireNonNull(bankStatementPresenter);
                PaymentHttpApi paymentHttpApi = bankStatementPresenter.session;
                Intrinsics.checkNotNull(paymentHttpApi);
                UpCallback iHttpCallBack = new UpCallback(bankStatementPresenter);
                JSONObject params = new JSONObject();
                // If put fails, the exception is only printed, and the request is still sent with
                // whatever params holds.
                try {
                    params.put("tempKey", "bank");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HttpCommon httpCommon = new HttpCommon(paymentHttpApi.context, iHttpCallBack);
                // The URL joins BASE_URL and UPLOAD_FILE_PATH with File.separator, which is a
                // forward slash on Android.
                String url = ApiUrls.BASE_URL + File.separator + ApiUrls.UPLOAD_FILE_PATH;
                String paramsJson = params.toString();
                httpCommon.uploadFile(1, url, paramsJson, path);
                return;
            }
            return;
        }
    }
}
