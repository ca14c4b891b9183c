/*
 * Loads the wallet and requester settings once from ConfigService and builds the server RSA public
 * key from its hex modulus and exponent. It also computes a 3DES MAC over hex data with the
 * requester key. The shared instance comes from getMppService, and the constructor does all the
 * loading, so the configuration must be ready before the first call, and later changes to it are
 * not seen. Any failure while loading is logged and leaves the remaining fields null.
 */
package com.valdenix.hcesdk.mpp;

import com.valdenix.hcesdk.api.service.ConfigService;
import com.valdenix.hcesdk.keys.CryptoHelper;
import com.valdenix.hcesdk.apdu2.HexUtil;
import com.valdenix.hcesdk.apdu2.Logger;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MppService {
    public static String LOGTAG = "com.valdenix.hcesdk.mpp.MppService";
    public static MppService mppService = null;
    private SecureRandom random;
    private Integer mppPubKeyId;
    private PublicKey mppPublicKey;
    private String walletID;
    public String requesterID;
    public String requesterKey;
    private static String wbVersion = "44";
    public static MppService getMppService(){
        if(mppService == null){
            mppService = new MppService();
        }
        return mppService;
    }

    /**
     * Fields are set in order, so an exception part way through leaves the earlier ones filled and
     * the later ones null; a key factory failure leaves only mppPublicKey null.
     */
    public MppService(){

        random = new SecureRandom();
        random.setSeed(System.currentTimeMillis());
        try {

            walletID = ConfigService.getInstance().getWalletID();
            requesterID = ConfigService.getInstance().getRequesterID();
            requesterKey  = ConfigService.getInstance().getRequesterKey();
            setMppPubKeyId(new Integer(ConfigService.getInstance().getPublicKeyID()));
            // Both parts are parsed as hex, so for example an exponent of "010001" gives 65537.
            BigInteger modulus = new BigInteger(ConfigService.getInstance().getPublicKeyModulus(), 16);
            BigInteger exponent = new BigInteger(ConfigService.getInstance().getPublicKeyExponent(), 16);
            RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, exponent);
            try {
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                mppPublicKey = keyFactory.generatePublic(keySpec);
            } catch (Exception e) {
                e.getMessage();
            }
        }catch (Exception e){
            Logger.log(LOGTAG, "Error in setting the configuratio paramaters");
        }

    }

    public static String getWbVersion(){
        return wbVersion;
    }

    public String getBangBangWBVersion(){
        return getWbVersion();
    }

    // MAC is the last cipher block of a 3DES-CBC encryption with zero IV under the requester key
    public String getMACbyRequesterKey(String data){
        String datatoencrypt = requesterKey;
        SecureRandom random = CryptoHelper.random;

        // Odd-length hex is only logged and is still processed.
        if (data.length() % 2 == 1) {
            Logger.log("com.valdenix.hcesdk.c.c", "Data hex to encrypt is not even length");
        }
        // Pads to a whole number of 8-byte blocks (16 hex characters): "0102" becomes "010280" and
        // then "0102800000000000". An input of exactly 16 characters grows to 32, so the 80 byte
        // is always added.
        StringBuffer paddedData = new StringBuffer(data);
        //add 80
        paddedData.append("80");
        // Padd with zero now
        while (paddedData.length() % 16 != 0) {
            paddedData.append("00");
        }

        data = paddedData.toString();
        byte[] reqkeybytes24 = new byte[24];
        // requesterKey must decode to at least 16 bytes; bytes 0-15 and then bytes 0-7 again form
        // the 24-byte key K1|K2|K1.
        byte[] reqkey16byte = HexUtil.fromHex(datatoencrypt);
        System.arraycopy(reqkey16byte, 0, reqkeybytes24, 0, 16);
        System.arraycopy(reqkey16byte, 0,
                reqkeybytes24, 16, 8);

        byte[] bData = HexUtil.fromHex(data);

        String encData = null;
        try {
            SecretKeySpec key = new SecretKeySpec(reqkeybytes24, "DESede");
            // A zero IV makes the result depend only on the key and the data, so equal inputs
            // always give the same MAC.
            IvParameterSpec ips = new IvParameterSpec(new byte[8]);

            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, ips);

            byte[] encBytes = cipher.doFinal(bData);
            encData = HexUtil.toHex(encBytes);

        } catch (Exception e) {
            e.printStackTrace();
            encData = null;
        }


        String k = encData;
        encData = k.substring(k.length() - 16, k.length());

        return encData;
    }

    public Integer getMppPubKeyId() {
        return mppPubKeyId;
    }

    public PublicKey getMppPublicKey() {
        return mppPublicKey;
    }

    public String getRequesterID() {
        return requesterID;
    }

    public String getWalletID() {
        return walletID;
    }

    public void setMppPubKeyId(Integer mppPubKeyId) {
        this.mppPubKeyId = mppPubKeyId;
    }

    public void setWalletID(String walletID) {
        this.walletID = walletID;
    }
}
