/*
 * Pairs the text recognizer factory with a model state provider so both travel as one component,
 * with fields fixed at construction.
 */
package com.valdenix.hcesdk.text;

import androidx.annotation.NonNull;

import com.valdenix.hcesdk.sdkcore.ModelStateProvider;

public final class RecognizerComponents {
    public final TextRecognizerFactory factory;
    public final ModelStateProvider settings;

    public RecognizerComponents(@NonNull TextRecognizerFactory textRecognizerFactory, @NonNull ModelStateProvider modelStateProvider) {
        this.factory = textRecognizerFactory;
        this.settings = modelStateProvider;
    }
}
