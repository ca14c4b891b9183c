/*
 * Supplies one shared factory instance that builds a DetectorHub from the SdkContext looked up in
 * the component container.
 */
package com.valdenix.hcesdk.face2;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.valdenix.hcesdk.common.SdkContext;

/**
 * Creates the {@link com.valdenix.hcesdk.face2.DetectorHub} component from the SDK context.
 */
public final class DetectorFactory implements ComponentFactory<DetectorHub> {
  public static final DetectorFactory FACTORY = new DetectorFactory();

  @Override
  public final DetectorHub create(ComponentContainer container) {
    // The SdkContext is fetched again on every create call.
    return new DetectorHub(container.get(SdkContext.class));
  }

}
