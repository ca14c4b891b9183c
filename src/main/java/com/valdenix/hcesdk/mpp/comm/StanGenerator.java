/*
 * Builds sequence numbers from the current time and a counter held in memory; the counter restarts
 * at zero with each new instance.
 */
package com.valdenix.hcesdk.mpp.comm;

import om.rrtx.mobile.rrtxcommon.utils.StringUtils;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Creates STAN which comprises of YYMMDDHHmmSS concatenated by running instance number of six digits
 * with padded zeros
 */
public class StanGenerator {
    public static StanGenerator stanGenerator = null;
    public BigInteger stan;
    public SimpleDateFormat sdf;

    public StanGenerator() {
        sdf  = new SimpleDateFormat("yyMMddHHmmss");
        stan = new BigInteger("00", 16);
    }

    public static StanGenerator getStanGenerator() {
        if (stanGenerator == null) {
            stanGenerator = new StanGenerator();
        }
        return stanGenerator;
    }

    /**
     * Prepends zeros up to length; a longer value is returned as it is.
     */
    private String pad (String p, int length) {
        String value = p;
        while (value.length() < length) {
            value = StringUtils.concat("0", value);
        }
        return value;
    }

    /**
     * Synchronized so that one caller at a time uses the counter and the shared SimpleDateFormat.
     * The first call appends 000001, and after 999999 the suffix grows to seven digits because pad
     * never truncates.
     */
    public synchronized String getNextStan() {
        stan = stan.add(BigInteger.ONE);
        return sdf.format(new Date()) + pad(stan.toString(), 6);
    }
}
