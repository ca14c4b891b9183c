/*
 * Mutable holder of a chip read's parsed fields, keyed by field name.
 */
package com.valdenix.hcesdk.result;

import java.util.HashMap;

/**
 * The fields a chip read yielded (FACE_IMAGE, DOCUMENT_NUMBER, ...), kept for the upload and its
 * retry.
 */
public class NfcScanResult {
    /**
     * Null until a read fills it.
     */
    public HashMap<String, String> parsingResult;
}
