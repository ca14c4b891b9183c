/*
 * Wraps an OkHttp client so it can be handed around as an HttpClientHandle; the reference cannot
 * change after construction.
 */
package com.valdenix.hcesdk.network;

import com.valdenix.hcesdk.http.HttpClientHandle;
import okhttp3.OkHttpClient;

public class ClientHolder implements HttpClientHandle {

  public final OkHttpClient client;
  public ClientHolder(OkHttpClient client) {
    this.client = client;
  }
}
