/*
 * Offers card opening. It shows the opening fee from a JSON argument and allows submission only
 * while the agreement is ticked. On submit it runs an eKYC check before routing to the next step.
 * Submit reads the saved customerInfo JSON, derives customerType from its acclevel, and posts user
 * and device details to the eKYC check endpoint. On status "0" it opens either the eKYC document
 * flow or the supplement form, passing the fee and eKYC fields along. Failures are shown as a
 * toast or recorded with the crash reporter.
 */
package com.valdenix.hcesdk.card;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.gift.UiUpdateTask;
import com.valdenix.hcesdk.liveness.ExecutorTaskRunnable;
import com.valdenix.hcesdk.liveness.ResultRunnable;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;

import java.util.HashMap;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.norlenix.paybills.ekyc.EkycActivity;
import my.gov.norlenix.paybills.login.SupplementActivity;
import om.rrtx.mobile.rrtxcommon.utils.BigDecimalUtils;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayOpenCardFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener
{
    public CheckBox agreeCheckBox;
    public TextView submitButton;
    public TextView termsLink;
    public TextView feeText;
    public TextView agreeText;
    
    /**
     * Tracks taps on agreeText, which toggles the checkbox.
     */
    public boolean agreed;
    
    /**
     * Starts as the "flag" argument but is overwritten on every submit from the stored acclevel.
     */
    public String customerType;
    
    /**
     * Raw JSON passed as "data". openCardFee is read from it both when the fee is shown and again
     * on submit.
     */
    public String dataJson;
    
    @Override
    public int createViewLayoutId()
    {
        return R.layout.fragment_unionpay_card_info;
    }
    
    @Override
    public void initDate()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            dataJson = bundle.getString("data");
            customerType = bundle.getString("flag");
            
            if (!TextUtils.isEmpty(dataJson))
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(dataJson);
                    String fee = jsonObject.optString("openCardFee");
                    // optString returns an empty string when openCardFee is absent, which leaves
                    // feeText unchanged.
                    if (!TextUtils.isEmpty(fee))
                    {
                        String money = BigDecimalUtils.getStandardAmount(fee, 2, 4);
                        // The check is on the formatted text: only exactly "0.00" shows the no-fee
                        // label. Any other result becomes the argument of card_process_fee.
                        if (TextUtils.equals(money, "0.00"))
                        {
                            feeText.setText(getResources().getString(R.string.card_no_fee));
                        }
                        else
                        {
                            String hint = String.format(getResources().getString(R.string.card_process_fee), money);
                            feeText.setText(hint);
                        }
                    }
                }
                catch (JSONException e)
                {
                    // A malformed data string is only printed here, and the fee text stays as laid
                    // out. On submit the same string fails to parse again and goes to that
                    // branch's catch.
                    e.printStackTrace();
                }
            }
        }
    }
    
    @Override
    public void initListener()
    {
        // Both the checkbox and agreeText drive the submit button; its starting state comes from
        // the layout.
        agreeCheckBox.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(this);
        termsLink.setOnClickListener(this);
        agreeText.setOnClickListener(this);
    }
    
    @Override
    public void initView(View view)
    {
        agreeCheckBox = view.findViewById(R.id.agreeCheckBox);
        submitButton = view.findViewById(R.id.submitButton);
        termsLink = view.findViewById(R.id.termsLink);
        feeText = view.findViewById(R.id.feeText);
        agreeText = view.findViewById(R.id.agreeText);
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Enabled state and background are switched together, so the look matches whether taps are
        // accepted.
        if (isChecked)
        {
            submitButton.setBackgroundResource(R.drawable.bg_app);
            submitButton.setEnabled(true);
        }
        else
        {
            submitButton.setBackgroundResource(R.drawable.rounded_button_grey_gradient);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public BasePresenter2 createPresenter()
    {
        return null;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.submitButton:
            {
                try
                {
                    // The fee stays an empty string when data is absent or has no openCardFee, and
                    // that empty value is what gets forwarded to the next screen.
                    String fee = "";
                    if (!TextUtils.isEmpty(dataJson))
                    {
                        JSONObject jsonObject = new JSONObject(dataJson);
                        fee = jsonObject.optString("openCardFee");
                        if (TextUtils.isEmpty(fee))
                        {
                            fee = "";
                        }
                    }
                    
                    showLoading();

                    // An empty or missing customerInfo makes the JSONObject constructor throw, and
                    // so does a profile without customerNo at getString. Either way control goes
                    // to the outer catch.
                    String customerInfo = ChecksumRegistry.getString(context, "customerInfo", "");
                    JSONObject object = new JSONObject(customerInfo);
                    
                    // acclevel "1" or "2" maps to "Malaysian". Anything else, including a missing
                    // acclevel (empty string), maps to "Others", replacing whatever the "flag"
                    // argument held.
                    if (object.optString("acclevel").equals("1") || object.optString("acclevel").equals("2")){

                        customerType = "Malaysian";

                    } else {

                        customerType = "Others";

                    }

                    String userId = object.getString("customerNo");
                    
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("userId", userId);
                    // Brand and model are joined with no separator; for example, brand "Acme" and
                    // model "X1" give "AcmeX1".
                    paramMap.put("deviceName", Build.BRAND + Build.MODEL);
                    paramMap.put("deviceVersion", Build.VERSION.RELEASE);
                    paramMap.put("spgVersion", CommonUtils.getPackageInfo2(context).versionName);
                    
                    // Effectively-final copy so the anonymous callback can capture the fee.
                    String finalFee = fee;
                    HttpCommon common = new HttpCommon(context, new HttpEventCallBack()
                    {
                        @Override
                        public void onHttpFail(int errCode, HttpRetId errId, String failDes)
                        {
                            // UI work is posted through getActivity so it runs on the main thread,
                            // and it is skipped once the fragment is detached.
                            if (getActivity() != null)
                            {
                                getActivity().runOnUiThread(new UiUpdateTask(UnionPayOpenCardFragment.this, failDes, 1));
                            }
                        }

                        @Override
                        public void onHttpSuccess(int flag, Object response)
                        {
                            try
                            {
                                if (getActivity() != null)
                                {
                                    // Posted before the body is parsed, so this task runs for
                                    // every successful response, whatever its status or content.
                                    getActivity().runOnUiThread(new ExecutorTaskRunnable(UnionPayOpenCardFragment.this, 2));
                                }
                                
                                JSONObject responseJson = new JSONObject((String) response);
                                String resStatus = responseJson.optString("ResStatus");
                                // optJSONObject returns null for a missing or non-object ResData,
                                // and the check below treats that like a failed status.
                                JSONObject resData = responseJson.optJSONObject("ResData");
                                String resMsg = responseJson.optString("ResMsg");
                                
                                if (resData != null && TextUtils.equals(resStatus, "0"))
                                {
                                    String ekycId = resData.optString("ekycId");
                                    String ekycStatus = resData.optString("ekycStatus");
                                    
                                    // For example, ekycId "A1" with ekycStatus "1" gives true and
                                    // opens the eKYC flow. An empty ekycId, or any status other
                                    // than "1", gives false and opens the supplement form.
                                    Boolean goToDoc = !TextUtils.isEmpty(ekycId) && TextUtils.equals(ekycStatus, "1");
                                    
                                    // verifyInfo is only passed on in the eKYC branch; the
                                    // supplement branch sends the customer profile instead.
                                    JSONObject verifyInfo = new JSONObject();
                                    verifyInfo.put("ekycFrom", "unionpay");
                                    verifyInfo.put("ekycId", resData.optString("ekycId"));
                                    verifyInfo.put("ekycStatus", resData.optString("ekycStatus"));
                                    verifyInfo.put("openCardFee", finalFee);
                                    verifyInfo.put("goToDoc", goToDoc);
                                    
                                    if (goToDoc)
                                    {
                                        EkycActivity.jumpEKYCActivity(context, "unionpay", customerType, verifyInfo.toString());
                                    }
                                    else
                                    {
                                        // Adds the fee and eKYC fields onto the parsed profile
                                        // object, so SupplementActivity receives the whole profile
                                        // plus these keys. The stored customerInfo string itself
                                        // is not changed.
                                        object.put("openCardFee", finalFee);
                                        object.put("ekycId", resData.optString("ekycId"));
                                        object.put("ekycStatus", resData.optString("ekycStatus"));
                                        object.put("ekycFrom", "unionpay");

                                        SupplementActivity.jumpSupplementActivity(context, object.toString(), customerType);
                                    }
                                }
                                else
                                {
                                    // The server message is shown as a toast, the failure is
                                    // logged along with the user id, and then it is recorded as an
                                    // exception.
                                    NewToastUtils.show(context, resMsg);

                                    CrashlyticsUtils.log("[UP] eKYC check failed. " + resMsg);
                                    CrashlyticsUtils.log("[UP] Inputs: cstNo = " + userId);
                                    CrashlyticsUtils.recordException(new Error("eKYC check failed"));
                                }
                            }
                            catch (JSONException e)
                            {
                                // Reached when the response is not valid JSON or verifyInfo cannot
                                // be built. The error is recorded and a ResultRunnable is posted.
                                CrashlyticsUtils.recordException(e);

                                if (getActivity() != null)
                                {
                                    getActivity().runOnUiThread(new ResultRunnable(UnionPayOpenCardFragment.this, 2));
                                }
                            }
                        }
                        
                        @Override
                        public void OnHttpReceived(int requestId, long receivedBytes, long totalBytes)
                        {

                        }
                    });
                    // Posts paramMap to the eKYC check URL; results come back through the callback
                    // above.
                    common.post(paramMap, ApiUrls.ekycCheck, 0);
                }
                catch (JSONException e)
                {
                    // Covers parse failures of data or customerInfo and a missing customerNo. It
                    // records the error and posts a MainThreadTask.
                    CrashlyticsUtils.recordException(e);

                    if (getActivity() != null)
                    {
                        getActivity().runOnUiThread(new MainThreadTask(this, 0));
                    }
                }
                break;
            }
            case R.id.termsLink:
            {
                // Opens the terms page in whichever app handles ACTION_VIEW for web links.
                Uri uri = Uri.parse("https://wallet.example/page-0-0-61-Union-Pay-Terms-Conditions.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            }
            case R.id.agreeText:
            {
                // Flips agreed and mirrors it into the checkbox. setChecked also fires
                // onCheckedChanged when the state actually changes, and that sets the same button
                // state as the lines below.
                agreed = !agreed;
                agreeCheckBox.setChecked(agreed);
                if (agreed)
                {
                    submitButton.setBackgroundResource(R.drawable.bg_app);
                    submitButton.setEnabled(true);
                }
                else
                {
                    submitButton.setBackgroundResource(R.drawable.rounded_button_grey_gradient);
                    submitButton.setEnabled(false);
                }
                break;
            }
        }
    }

    /**
     * Packs the JSON data and the customer flag under the keys that initDate reads.
     */
    public static UnionPayOpenCardFragment newInstance(String data, String flag) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("flag", flag);
        UnionPayOpenCardFragment fragment = new UnionPayOpenCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
