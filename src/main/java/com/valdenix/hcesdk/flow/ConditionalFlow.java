package com.valdenix.hcesdk.flow;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.valdenix.hcesdk.chain.ChainContext;
import com.valdenix.hcesdk.chain.ChainHandler;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public abstract class ConditionalFlow extends ChainHandler {

    @Override
    public final void handle(@NonNull ChainContext context){
        this.context=context;
        boolean begin = isAlreadyHandled(context);
        // Process here only if the condition holds and it was not handled yet, else pass it on
        if(canProcess(context) && !begin){
            process(context);
        } else {
            // Anything not processed here is passed on to the following handler in the chain.
            forward(Integer.MAX_VALUE);
        }
    }


    /**
     * Whether this flow has already handled the context
     * @param context context that this flow will be processing or handled
     * @return true if flow already handled the context
     */
    public abstract boolean isAlreadyHandled(@NonNull ChainContext context);

    /**
     * Whether this flow can process the context
     * @return true if the context matches the condition of this flow
     */
    public abstract boolean canProcess(@NonNull ChainContext context);
    /**
     * Process the context
     */
    public abstract void process(@NonNull ChainContext context);
}
