package com.alipay.alipaysecuritysdk.modules.engine;

/**
 * OTP引擎Engine
 */
public interface OtpEngine extends Engine {

}
