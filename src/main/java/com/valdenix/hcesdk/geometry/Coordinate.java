/*
 * Mutable pair of public double coordinates, both zero until assigned.
 */
package com.valdenix.hcesdk.geometry;

public class Coordinate {
    public double coordX;
    public double coordY;
}
