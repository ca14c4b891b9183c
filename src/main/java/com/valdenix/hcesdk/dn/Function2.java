/*
 * Generic callback taking two arguments and returning a value of type R.
 */
package com.valdenix.hcesdk.dn;

import com.valdenix.hcesdk.pairs.FunctionBase;

public interface Function2<P1, P2, R>
extends FunctionBase<R> {
    public R invoke(P1 param1, P2 param2);
}
