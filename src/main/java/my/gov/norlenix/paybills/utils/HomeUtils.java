/*
 * Reports presses of the Home key through HomeKeyCallBack. It listens for the system's
 * close-system-dialogs broadcast and checks the reason extra that comes with it.
 */
package my.gov.norlenix.paybills.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeUtils {

    private Context mContext;
    private HomeKeyCallBack mHomeKeyCallBack;
    private final InnerReceiver mInnerReceiver;

    public HomeUtils(Context ctx,HomeKeyCallBack mHomeKeyCallBack) {
        super();
        this.mContext = ctx;
        this.mHomeKeyCallBack = mHomeKeyCallBack;
        mInnerReceiver = new InnerReceiver();
        // The receiver is registered as soon as the object is built. The owner must call onDestroy
        // later so the registration does not outlive the context.
        ctx.registerReceiver(mInnerReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Call this once only. A second unregisterReceiver for a receiver that is already unregistered
     * throws IllegalArgumentException.
     */
    public void onDestroy(){
        if (mInnerReceiver!=null){
            mContext.unregisterReceiver(mInnerReceiver);
        }
    }

    /**
     * 监听广播
     */
    public class InnerReceiver extends BroadcastReceiver {
        public final String SYSTEM_DIALOG_REASON_KEY = "reason";
        public final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        public InnerReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)){
                // The same broadcast is sent for other reasons too. Only the "homekey" reason
                // reaches the callback, and a missing extra is ignored.
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                if (reason != null) {
                    if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)){
                        if (mHomeKeyCallBack!=null){
                            mHomeKeyCallBack.onHomeKeyBack();
                        }
                    }
                }
            }
        }
    }
    public interface HomeKeyCallBack{
        public void onHomeKeyBack();
    }
}
