/*
 * Callback with one method for a result object and one for an error text.
 */
package com.valdenix.hcesdk.callback3;

public interface ErrorListener {
	void onResult(Object result);
	void onError(String error);
}
