/*
 * Subclasses implement asyncAnalyseFrame, and analyze only forwards to it, so both names give the
 * same pending list of results.
 */
package com.valdenix.hcesdk.vision;

import com.valdenix.hcesdk.async.PendingResult;

import java.util.List;

/**
 * Base of the frame analyzers: analyze is the asynchronous analysis of one frame.
 */
public abstract class BaseAnalyzer<T> {

    public abstract PendingResult<List<T>> asyncAnalyseFrame(FrameData frame);

    public PendingResult<List<T>> analyze(FrameData frame) {
        return asyncAnalyseFrame(frame);
    }
}
