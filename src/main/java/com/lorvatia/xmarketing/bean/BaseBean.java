package com.lorvatia.xmarketing.bean;

/**
 * Envelope of the marketing server's answers: status "0" means success, message explains a
 * failure and data holds the result.
 */
public class BaseBean<T> {
    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
