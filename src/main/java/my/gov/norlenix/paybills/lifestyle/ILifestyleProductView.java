/*
 * Presenter-to-screen callbacks: a product list result or error, and generic request results
 * tagged with their caller's index.
 */
package my.gov.norlenix.paybills.lifestyle;

import java.util.List;
import java.util.Map;

public interface ILifestyleProductView {

    void getLifestyleProductsSuccess(List<LifestyleProductItemBean> list);

    void getLifestyleProductsFail(String msg);

    void getDataSuccess(int callbackIndex, Map<String, String> response);

    void getDataFailed(int callbackIndex, String errorMsg);
}
