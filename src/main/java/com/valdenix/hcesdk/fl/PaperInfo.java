package com.valdenix.hcesdk.fl;

/**
 * The paper info an UploadChannel sends.
 */
public class PaperInfo {
}
