/*
 * An empty interface with no methods, so it imposes nothing on its implementers.
 */
package com.lorvatia.xmarketing.net;

public interface MainService {
}
