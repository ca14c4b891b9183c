/*
 * Holds two values as an immutable, Serializable pair printed "(first, second)".
 */
package com.valdenix.hcesdk.pairs

import java.io.Serializable

data class Pair2<A, B>(val first : A,val second : B): Serializable{
    override fun toString(): String {
        return "($first, $second)"
    }
}
