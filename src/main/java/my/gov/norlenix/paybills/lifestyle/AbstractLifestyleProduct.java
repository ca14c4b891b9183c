package my.gov.norlenix.paybills.lifestyle;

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
     * Answers a single getData request made through the activity.
     */
    public interface IGetDataCallback {
        void onSuccess(Map<String, String> response);

        void onFailure(String errorMsg);
    }
}
