/*
 * Callback contract for HTTP requests: success with the response, progress as bytes written out of
 * a total, and failure with an HttpRetId reason and a message.
 */
package my.gov.cn.rrtx.http;

public interface HttpEventCallBack
{
    void onHttpSuccess(int requestCode, Object response);

    void OnHttpReceived(int requestId, long writedBytes, long maxBytes);

    void onHttpFail(int requestId, HttpRetId id, String errMsg);

    enum HttpRetId
    {
        EHttpRecvHeader,
        EHttpResSucceeded,
        EHttpResCanceled,
        EHttpResFailed,
        EHttpResTimerOut,
        EHttpResException,
        EHttpBadGATE
    }
}
