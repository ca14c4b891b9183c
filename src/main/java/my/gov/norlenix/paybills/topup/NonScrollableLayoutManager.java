package my.gov.norlenix.paybills.topup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NonScrollableLayoutManager extends LinearLayoutManager {

    /**
     * Parameters are unused; the list is always vertical and not reversed.
     */
    public NonScrollableLayoutManager(TopUpActivity topUpActivity, Context mContext) {
        super(VERTICAL, false);
    }

    @Override
    public boolean f() {//禁止滚动
        return false;
    }
}
