/*
 * Empty class with no fields or methods.
 */
package com.valdenix.hcesdk.stubs;

public class Sentinel {
}
