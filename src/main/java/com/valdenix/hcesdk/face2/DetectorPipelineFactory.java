/*
 * Builds a DetectorComponent from a DetectorHub and a ModelStateProvider, both resolved from the
 * component container, and exposes one shared factory instance through FACTORY.
 */
package com.valdenix.hcesdk.face2;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.valdenix.hcesdk.common.ModelStateProvider;

/**
 * Creates the {@link com.valdenix.hcesdk.face2.DetectorComponent} from the detector hub and the model state provider.
 */
public final class DetectorPipelineFactory implements ComponentFactory<DetectorComponent> {
  public static final DetectorPipelineFactory FACTORY = new DetectorPipelineFactory();

  @Override
  public final DetectorComponent create(ComponentContainer componentContainer) {
    // Both dependencies are looked up on every call, the hub first and then the model state
    // provider.
    return new DetectorComponent(componentContainer.get(DetectorHub.class), componentContainer.get(ModelStateProvider.class));
  }
}
