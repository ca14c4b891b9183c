package om.rrtx.mobile.rrtxcommon.base;

import com.valdenix.hcesdk.base.BasePresenter2;

/**
 * Presenter base of the common and membership modules: the view is held weakly, as in the app's
 * own presenters.
 */
public class BasePresenter<V> extends BasePresenter2<V> {
}
