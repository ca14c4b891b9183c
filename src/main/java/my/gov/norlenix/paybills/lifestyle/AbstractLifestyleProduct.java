package my.gov.norlenix.paybills.lifestyle;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.List;
import java.util.Map;

/**
 * Base for one category of lifestyle products: it gets the loaded item list and handles item taps
 * for the activity it belongs to.
 */
public abstract class AbstractLifestyleProduct {

    public LifestyleProductActivity mActivity;
    private String mTitle;

    public AbstractLifestyleProduct(LifestyleProductActivity activity, String title) {
        this.mActivity = activity;
        this.mTitle = title;
    }

    public abstract void handleData(List<LifestyleProductItemBean> beanList);

    public abstract void handleClickAction(LifestyleProductItemBean bean);

    public String getTitle() {
        return mTitle;
    }

    /**
     * Opens an app's store page. A device with no store app leaves it unopened; the caller's toast
     * still tells the user.
     */
    protected void openStorePage(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store handler on the device.
        }
    }

    /**
     * Answers a single getData request made through the activity.
     */
    public interface IGetDataCallback {
        void onSuccess(Map<String, String> response);

        void onFailure(String errorMsg);
    }
}
