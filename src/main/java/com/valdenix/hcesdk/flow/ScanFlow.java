/*
 * Builds a fixed chain of three scan-flow handlers once, in the constructor, and returns it as
 * this processor's handler, so every getHandler call yields the same linked chain.
 */
package com.valdenix.hcesdk.flow;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.valdenix.hcesdk.chain.ChainHandler;
import com.valdenix.hcesdk.chain.ChainHandlers;
import com.valdenix.hcesdk.chain.ChainProcessor;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ScanFlow extends ChainProcessor {

    public final ChainHandler flow;

    public ScanFlow() {
        super();

        flow = ChainHandlers.link(
                new LeadingScanFlow(),
                new MiddleScanFlow(),
                new TrailingScanFlow()
        );

    }

    @Override
    public @NonNull
    ChainHandler getHandler() {
        return flow;
    }

}
