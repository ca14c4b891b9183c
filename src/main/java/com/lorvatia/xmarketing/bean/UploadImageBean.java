package com.lorvatia.xmarketing.bean;

/**
 * Answer of imgController/uploadImage: where the uploaded picture is.
 */
public class UploadImageBean {
    private String src;

    public String getSrc() {
        return src;
    }
}
