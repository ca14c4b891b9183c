/*
 * Three-parameter function type returning R; it declares no method of its own.
 */
package com.valdenix.hcesdk.dn;

import com.valdenix.hcesdk.pairs.FunctionBase;

public interface Function3<P1, P2, P3, R>
extends FunctionBase<R> {
}
