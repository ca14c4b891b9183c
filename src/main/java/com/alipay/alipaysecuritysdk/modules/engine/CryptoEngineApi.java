package com.alipay.alipaysecuritysdk.modules.engine;

/**
 * 加解密引擎接口
 *
 */
public interface CryptoEngineApi extends Engine{

    /**
     * 宿主机加密
     * @param data 数据
     * @return 加密数据
     */
     byte [] encrypt(byte [] data);

    /**
     * 宿主机解密
     * @param data 数据
     * @return 解密数据
     */
    byte [] decrypt(byte [] data);
}
