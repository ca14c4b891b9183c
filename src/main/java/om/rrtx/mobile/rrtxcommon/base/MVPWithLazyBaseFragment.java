/*
 * Ties a presenter's lifetime to the fragment's. createPresenter is called in onCreate and the
 * result is attached with this fragment as its view; in onDestroy it is detached and dropped. The
 * view lifecycle is separate: the layout comes from createViewLayoutId, and after each
 * onViewCreated the hooks run in the order initView, initDate, initListener, so listeners can use
 * the views and data set up before them.
 */
package om.rrtx.mobile.rrtxcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base with a presenter: the presenter is attached in onCreate and detached in onDestroy;
 * initView, initDate and initListener run once the view exists.
 */
public abstract class MVPWithLazyBaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    public Context mContext;
    public T mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mPresenter = createPresenter();
        // createPresenter may return null; attach and detach are then both skipped.
        if (mPresenter != null) {
            // Subclasses must implement V. The cast is erased by generics, so nothing is checked
            // here.
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(createViewLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs again each time the view is recreated, for example when coming back from the back
        // stack, while the presenter stays attached.
        initView(view);
        initDate();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public abstract int createViewLayoutId();

    public abstract void initView(View rootView);

    public abstract T createPresenter();

    public void initDate() {
    }

    public void initListener() {
    }
}
