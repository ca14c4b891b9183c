package com.valdenix.hcesdk.network;

import com.valdenix.hcesdk.http.HttpClientHandle;
import com.valdenix.hcesdk.mp.v;

/**
 * Wraps one client; the final field cannot be reassigned after construction.
 */
public class ClientHolder implements HttpClientHandle {

  public final v client;
  public ClientHolder(v client) {
    this.client = client;
  }
}
