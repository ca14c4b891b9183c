/*
 * Generic callback taking no arguments and returning a value of type R.
 */
package com.valdenix.hcesdk.dn;

import com.valdenix.hcesdk.pairs.FunctionBase;

public interface Function0<R>
extends FunctionBase<R> {
    public R invoke();
}
