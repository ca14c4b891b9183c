/*
 * Unchecked exception that carries only a detail message to its caller.
 */
package om.rrtx.mobile.rrtxcommon.net;

public class ApiException extends RuntimeException {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
