package com.valdenix.hcesdk.naming;

/**
 * Names cached image files after the hash code of their URI.
 */
public class HashCodeFileNameGenerator {

    public String generate(String imageUri) {
        return String.valueOf(imageUri.hashCode());
    }
}
