/*
 * Forwards broadcasts whose action exactly matches one fixed string to the callback given in the
 * constructor; null intents, other actions and a null callback are ignored.
 */
package om.rrtx.mobile.rrtxcommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class RefreshPagerReceive extends BroadcastReceiver {

    public RefreshPagerCallback mCallback;

    public RefreshPagerReceive(RefreshPagerCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // TextUtils.equals also accepts a null action, which simply fails to match; the match is
        // case-sensitive.
        if (TextUtils.equals(intent.getAction(), "om.rrtx.mobile.functioncommon.refresh.pager.action") && mCallback != null) {
            mCallback.refreshPager(intent);
        }
    }

    public interface RefreshPagerCallback {
        /**
         * 刷新界面
         *
         * @param intent 数据
         */
        void refreshPager(Intent intent);
    }
}
