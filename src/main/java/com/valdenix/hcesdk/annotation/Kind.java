/*
 * Enum of three constants: SOURCE, BINARY and RUNTIME.
 */
package com.valdenix.hcesdk.annotation;

public enum Kind {
	SOURCE, BINARY, RUNTIME
}
