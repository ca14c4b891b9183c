/*
 * Contract with load, detect and close, where load and detect may throw MlKitException.
 */
package com.valdenix.hcesdk.text;

import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.valdenix.hcesdk.textmodel.RecognizedText;

public interface TextDetector {
    void close();

    RecognizedText detect(InputImage inputImage) throws MlKitException;

    void load() throws MlKitException;
}
