package com.obrarel.ekyc110.root;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationServices;
import com.otaliastudios.cameraview.controls.Facing;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.listeners3.LocationSuccessListener;
import com.valdenix.hcesdk.listeners3.ShowProgressRunnable;
import com.valdenix.hcesdk.result.ResultHolder;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the eKYC capture screens. A screen ends with finishWithSuccess (its JSON result left in
 * ResultHolder), finishWithError (ResultHolder gets {"status":"error","code","message"}) or
 * finishWithCancel (STATUS extra "CANCELLED").
 */
public class EkycBaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public Activity mActivity;
    public View mView;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, new LocationSuccessListener(this));
    }

    public void ShowProgressDialog(String title, String message) {
        runOnUiThread(new ShowProgressRunnable(this, title, message));
    }

    public void DismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /** Sends the eKYC engine request that build makes; the screen ends with its answer or its error. */
    public void sendAndFinish(String message, Callable<ApiRequest> build) {
        ShowProgressDialog("", message);
        try {
            ApiRequest request = build.call();
            request.callback = new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    finishWithSuccess(String.valueOf(result));
                }

                @Override
                public void onFailure(Exception e) {
                    finishWithError(e.getMessage());
                }
            };
            request.execute2();
        } catch (Exception e) {
            finishWithError(e.getMessage());
        }
    }

    public void finishWithSuccess(String result) {
        DismissProgressDialog();
        ResultHolder.result = result;
        setResult(RESULT_OK);
        finish();
    }

    public void finishWithError(String message) {
        DismissProgressDialog();
        JSONObject error = new JSONObject();
        try {
            error.put("status", "error");
            error.put("code", "ERROR");
            error.put("message", message);
        } catch (JSONException ignored) {
        }
        ResultHolder.result = error.toString();
        setResult(RESULT_OK);
        finish();
    }

    public void finishWithCancel() {
        DismissProgressDialog();
        setResult(RESULT_CANCELED, new Intent().putExtra("STATUS", "CANCELLED"));
        finish();
    }

    /**
     * Device facts sent with every eKYC request, with the last known position as "lat,lng".
     */
    public String getSdkExtraInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceModel", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("location", SdkUtils.defaultOffset);
        } catch (JSONException ignored) {
        }
        return info.toString();
    }

    /**
     * "BACK" selects the rear camera; anything else, including null, the front one.
     */
    public Facing decideCameraFacing(String cameraFacing) {
        return "BACK".equalsIgnoreCase(cameraFacing) ? Facing.BACK : Facing.FRONT;
    }
}
