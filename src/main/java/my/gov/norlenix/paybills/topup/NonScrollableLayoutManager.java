package my.gov.norlenix.paybills.topup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollableLayoutManager extends LinearLayoutManager {

    /**
     * topUpActivity is unused; the list is always vertical and not reversed.
     */
    public NonScrollableLayoutManager(TopUpActivity topUpActivity, Context mContext) {
        super(mContext, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {//禁止滚动
        return false;
    }
}
