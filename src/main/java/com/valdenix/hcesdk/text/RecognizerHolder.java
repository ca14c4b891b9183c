/*
 * Wraps a single text recognizer instance in a final field.
 */
package com.valdenix.hcesdk.text;

public final class RecognizerHolder {
    public final TextRecognizerImpl recognizer;

    public RecognizerHolder(TextRecognizerImpl recognizer) {
        this.recognizer = recognizer;
    }
}
