/*
 * Component factory that builds RecognizerComponents from the TextRecognizerFactory and
 * ModelStateProvider that the container supplies, exposed as the shared singleton INSTANCE.
 */
package com.valdenix.hcesdk.text;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.valdenix.hcesdk.sdkcore.ModelStateProvider;

public final class RecognizerComponentsFactory implements ComponentFactory {
    public static final RecognizerComponentsFactory INSTANCE = new RecognizerComponentsFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return new RecognizerComponents(componentContainer.get(TextRecognizerFactory.class), componentContainer.get(ModelStateProvider.class));
    }
}
