package com.alipay.alipaysecuritysdk.modules.engine;

/**
 * 引擎接口
 */
public interface Engine {

    /**
     * 初始化
     */
    int init();

    /**
     * 释放资源
     */
    void release();
}
