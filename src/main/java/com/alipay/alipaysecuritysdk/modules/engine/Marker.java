/*
 * Declares no methods, so implementing it requires no code.
 */
package com.alipay.alipaysecuritysdk.modules.engine;

public interface Marker {

}
