/*
 * Checked exception that carries a numeric error code in a public field.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

public final class SteeException extends Exception {
        /**
         * 错误码
         */
    public int errorCode;
}
