/*
 * Pairs a mutable integer index with a name; the constructor sets both.
 */
package com.valdenix.hcesdk.privacy;

public class IndexedName {
    public int index;
    public String name;

    public IndexedName(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
