/*
 * Handles a tap on a donation merchant. It stores the merchant's logo, name, number and receipt
 * flag as the session value "donationInfo", then opens ConfirmDialogHelper with "24000000" and a
 * DonationResultCallback.
 */
package my.gov.norlenix.paybills.marketing;

import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.bean.MerchantBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantItemListener  implements OnItemClickListener {
    public final DonationListActivity activity;

    public MerchantItemListener(DonationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClickListener(Object item, int position) {
        // The item must be a MerchantBean.MerListBean, or the cast throws.
        MerchantBean.MerListBean bean = (MerchantBean.MerListBean) item;

        activity.showLoading();

        JSONObject donationInfo = new JSONObject();
        try {

            donationInfo.put("logo", bean.getLogoUrl());
            donationInfo.put("name", bean.getMerCstName());
            donationInfo.put("merno", bean.getMerCstNo());
            donationInfo.put("issueReceipt", bean.getIssueReceipt());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SessionDataPlugin.setTempVal("donationInfo", donationInfo);
        ConfirmDialogHelper helper = new ConfirmDialogHelper();
        // The loading view stays up until DonationResultCallback handles the result.
        helper.show(activity, "24000000", new DonationResultCallback(this));
    }

}
