/*
 * Component factory that builds a TextRecognizerFactory from the container's SdkContext. INSTANCE
 * is a shared singleton, and each create call returns a new factory.
 */
package com.valdenix.hcesdk.text;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.valdenix.hcesdk.sdkcore.SdkContext;

public final class TextRecognizerFactoryComponent implements ComponentFactory {
    public static final TextRecognizerFactoryComponent INSTANCE = new TextRecognizerFactoryComponent();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer componentContainer) {
        return new TextRecognizerFactory(componentContainer.get(SdkContext.class));
    }
}
