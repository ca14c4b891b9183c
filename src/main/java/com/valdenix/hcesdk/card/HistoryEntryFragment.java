/*
 * Shows a history icon that opens UnionHistoryActivity when tapped. initView must find the icon
 * before initListener attaches the click handler, since initListener uses that field directly.
 */
package com.valdenix.hcesdk.card;

import android.view.View;
import android.widget.ImageView;

import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.history.UnionHistoryActivity;

public class HistoryEntryFragment extends BaseFragment implements View.OnClickListener {

    public ImageView historyButton;

    @Override
    public BasePresenter2 createPresenter() {
        // No presenter; the fragment only routes one click.
        return null;
    }

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_union_history_entry;

    }

    @Override
    public void initListener() {
        historyButton.setOnClickListener(this);
    }

    @Override
    public void initView(View view) {
        historyButton = view.findViewById(R.id.history_icon);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.history_icon:
                // context is the field supplied by BaseFragment.
                UnionHistoryActivity.jumpUnionHistoryActivity(context);
                break;

            // Other ids are ignored because only the history icon registers this listener.
            default:
                break;
        }
    }

}
