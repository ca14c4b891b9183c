package com.valdenix.hcesdk.api;

/**
 * Class holds LUK verification results.
 */
public class ChekcLUKResult {

    /**
     * LUK secret
     */
    private String lukSecret = "lukSecret";
    /**
     * Indicates if the token LUK needs to be replenished
     */
    private boolean needReplenishTokenLUK = false;

    /**
     * Getter for LUK secret
     *
     * @return
     */
    public String getLukSecret() {
        return lukSecret;
    }

    /**
     * Getter for needReplenishTokenLUK
     *
     * @return
     */
    public boolean getNeedReplenishTokenLUK() {
        return needReplenishTokenLUK;
    }


    /**
     * Setter for LUK secret
     *
     * @param lukSecret
     */
    public void setLukSecret(String lukSecret) {
        this.lukSecret = lukSecret;
    }

    /**
     * Setter for needReplenishTokenLUK.
     * @param needReplenishTokenLUK
     */
    public void setNeedReplenishTokenLUK(boolean needReplenishTokenLUK) {
        this.needReplenishTokenLUK = needReplenishTokenLUK;
    }

}
