/*
 * Serializable wrapper around one CaptchaConfig, created with a default instance so getColl
 * returns non-null until setColl stores null.
 */
package com.valdenix.hcesdk.dl;

import java.io.Serializable;

public class ConfigHolder
implements Serializable {
    private CaptchaConfig coll = new CaptchaConfig();

    public CaptchaConfig getColl() {
        return this.coll;
    }

    public void setColl(CaptchaConfig captchaConfig) {
        this.coll = captchaConfig;
    }
}
