/*
 * Seven-parameter function type returning R; it declares no method of its own.
 */
package com.valdenix.hcesdk.dn;

import com.valdenix.hcesdk.pairs.FunctionBase;

public interface Function7<P1, P2, P3, P4, P5, P6, P7, R>
extends FunctionBase<R> {
}
