package com.alipay.alipaysecuritysdk.modules.engine;

/**
 * 保护引擎Engine
 */
public interface ProtectedEngine extends Engine{
}
