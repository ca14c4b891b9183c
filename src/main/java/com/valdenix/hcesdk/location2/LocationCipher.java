package com.valdenix.hcesdk.location2;

/**
 * LocationCipher
 */
public interface LocationCipher {
    /**
     * 加密
     *
     * @param target 目标数据
     * @return 加密后的数据
     */
    String encrypt(String target, String transFlag);

    /**
     * 解密
     *
     * @param target 目标数据
     * @return 解密后的数据
     */
    String decrypt(String target, String transFlag);
}
