// Stand-in for the Zoloz bio SDK (com.alipay.biometrics): the marker of classes kept by name.
package com.alipay.biometrics.common.proguard;

public interface INotProguard {
}
