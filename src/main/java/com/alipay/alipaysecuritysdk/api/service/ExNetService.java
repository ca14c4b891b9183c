package com.alipay.alipaysecuritysdk.api.service;

/**
 * 数据上报SDK使用的外部网络服务，由宿主提供。
 * 发生错误则抛出异常。
 *
 */
public interface ExNetService extends com.alipay.alipaysecuritysdk.api.service.ThirdPartyService {

    /**
     * 数据上报SDK能力网络上报接口
     * 发生错误则抛出异常。
     *
     * @param content 待上传的数据
     * @return 服务器端下发数据
     */
    public String transferData(String content);
}
