/*
 * Generic callback taking one argument and returning a value of type R.
 */
package com.valdenix.hcesdk.dn;

import com.valdenix.hcesdk.pairs.FunctionBase;

public interface Function1<P1, R>
extends FunctionBase<R> {
    public R invoke(P1 param1);
}
