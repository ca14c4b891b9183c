/*
 * Looks up a customer's nickname: it serves a cached value from preferences, or else asks the
 * server, caches the answer and hands it to a listener.
 */
package my.gov.cn.rrtx.http;

import android.app.Activity;

import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;

public class HttpSimple {
    public Activity activity;

    public HttpSimple(Activity activity) {
        this.activity = activity;
    }

    /**
     * The cache key is the encoded customer number, and -1 marks a missing entry. A cached name is
     * delivered at once on the caller's thread; a fetched one is delivered later on the UI thread.
     */
    public void getNickName(final String coustomerNo, final OnGetNickName onGetNickName){
        String nickName = ChecksumRegistry.getString(activity, CommonUtils.encodeKey(coustomerNo), "-1");
        if (!"-1".equals(nickName)){
            onGetNickName.onGetNickName(nickName);
            return;
        }
        RequestParams rp = CustomerParamMaps.of("customerNo", coustomerNo);
        new HttpCommon(activity, new HttpEventCallBack() {
            @Override
            public void onHttpSuccess(int requestCode, final Object response) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String nickName = CommonUtils.getResDataField(response.toString(),  "nickName");
                        ChecksumRegistry.putString(activity, CommonUtils.encodeKey(coustomerNo),nickName);
                        onGetNickName.onGetNickName(nickName);
                    }
                });
            }

            @Override
            public void OnHttpReceived(int requestId, long writedBytes, long maxBytes) {

            }

            // A failed request calls nothing, so the listener is never called and nothing is
            // cached.
            @Override
            public void onHttpFail(int requestId, HttpRetId id, String errMsg) {

            }
        }).post(rp, ApiUrls.NICK_NAME, 1);
    }


    /**
     * Receives the nickname, whether it came from the cache or from the server reply.
     */
    public interface OnGetNickName{
        void onGetNickName(String nickName);
    }
}
