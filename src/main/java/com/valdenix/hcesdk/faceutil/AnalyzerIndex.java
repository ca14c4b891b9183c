package com.valdenix.hcesdk.faceutil;

/**
 * Marker index shared by the face analyzer creators.
 */
public class AnalyzerIndex {
}
