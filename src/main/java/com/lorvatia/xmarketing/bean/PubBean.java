/*
 * Pairs a key identifier with a public key held as Base64 text; nothing here decodes or checks
 * either value.
 */
package com.lorvatia.xmarketing.bean;

public class PubBean {

    private String keyId;

    private String pubKeyBase64;

    public String getKeyId() {
        return keyId;
    }

    public String getPubKeyBase64() {
        return pubKeyBase64;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setPubKeyBase64(String pubKeyBase64) {
        this.pubKeyBase64 = pubKeyBase64;
    }
}
