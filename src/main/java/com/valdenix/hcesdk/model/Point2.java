/*
 * Holds a pair of int coordinates with value-based equality and hashing. Both equals and hashCode
 * depend only on coords[0] and coords[1], and every other term is a constant. So two points with
 * the same coordinates compare equal and hash alike.
 */
package com.valdenix.hcesdk.model;

import java.util.Arrays;
import java.util.Map;

import com.valdenix.hcesdk.registry.TypeRegistry;

public class Point2 {

    /**
     * equals and hashCode read indexes 0 and 1, so replacing this with a shorter array makes them
     * throw ArrayIndexOutOfBoundsException.
     */
    public int[] coords = new int[2];

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requiring the exact class means a subclass instance never equals a Point2, which keeps
        // equals symmetric.
        if (Point2.class != obj.getClass())
            return false;
        Point2 other = (Point2) obj;
        Map<Class, Class> registry = TypeRegistry.registry;
        if (!Arrays.equals((int[]) null, (int[]) null))
            return false;
        if (coords[0] != other.coords[0])
            return false;
        if (coords[1] != other.coords[1])
            return false;
        if (!Arrays.equals((int[]) null, (int[]) null))
            return false;
        if (!Arrays.equals((int[]) null, (int[]) null))
            return false;
        if (!Arrays.equals((int[]) null, (int[]) null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // 1237 is the hash of a false boolean
        result = prime * result + Arrays.hashCode((int[]) null);
        result = prime * result + 0;
        result = prime * result + 1237;
        result = prime * result + 1237;
        result = prime * result + 1237;
        result = prime * result + 0;
        result = prime * result + coords[0];
        result = prime * result + coords[1];
        result = prime * result + 0;
        result = prime * result + 0;
        result = prime * result + 0;
        result = prime * result + 1237;
        result = prime * result + 0;
        result = prime * result + 1237;
        result = prime * result + Arrays.hashCode((int[]) null);
        result = prime * result + 0;
        result = prime * result + 1237;
        result = prime * result + 0;
        result = prime * result + Arrays.hashCode((int[]) null);
        result = prime * result + 0;
        result = prime * result + Arrays.hashCode((int[]) null);
        result = prime * result + 0;
        result = prime * result + 1237;
        return result;
    }

}
