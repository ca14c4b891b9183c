/*
 * Matches any type and value, because matches always returns true. As a result, every two Markers
 * compare equal, and all share hash code 32.
 */
package com.valdenix.hcesdk.pem;

public class Marker {

  @Override
  public int hashCode() {
    return 1 + 31 * 1;
  }

  public final boolean matches(String type, String value) {
    return true;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Marker)) return false;

    Marker attr = (Marker) obj;
    return (this == attr || (matches(null, null) && matches(null, null)));
  }
}
