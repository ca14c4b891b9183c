/*
 * Enumerates the five layout modes a caller can pick from.
 */
package com.valdenix.hcesdk.layout;

public enum LayoutMode {
    Translate,

    Scale,

    FixedBehind,

    FixedFront,

    MatchLayout
}
