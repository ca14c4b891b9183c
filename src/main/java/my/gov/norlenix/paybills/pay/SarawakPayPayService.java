/*
 * Exposes an AIDL binder that tells another app which activity of this app to open, based on
 * initialization and login state.
 */
package my.gov.norlenix.paybills.pay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.InitManager;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.IPayAidlInterface;

public class SarawakPayPayService extends Service {


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public IPayAidlInterface.Stub binder = new IPayAidlInterface.Stub(){
        @Override
        public String getTargetPackName() throws RemoteException {

            //로그인 여부 판별
            String login = ChecksumRegistry.getString(SarawakPayPayService.this,"loginToken","");
            String customerId ="";
            try {
                customerId= SessionDataPlugin.getCustomerNo();
            }catch (Exception e){

            }
            // Logged in means both a non-empty stored loginToken and a customer number. If reading
            // the customer number throws, it stays empty and the user counts as logged out.
            boolean  isLogin = !TextUtils.isEmpty(login) && !TextUtils.isEmpty(customerId);
            // State 0 sends the caller to InitActivity before login is even considered.
            if(InitManager.getInstance().getState()==0){//초기화하지 않음
                return "my.gov.norlenix.paybills.login.InitActivity";
            }else {
                if(isLogin){
                    return "my.gov.norlenix.paybills.pay.AuthActivity";
                }else {
                    return "my.gov.norlenix.paybills.activity.MainActivity";
                }
            }
        }
    };
}
