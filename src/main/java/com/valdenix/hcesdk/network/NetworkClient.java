/*
 * Builds the OkHttp client for this SDK and chooses which interceptors it uses. initClient
 * attaches one static connection pool shared by every instance and turns off automatic retry after
 * a connection failure. It offers HTTP/2 and then HTTP/1.1, and applies the inherited read, write
 * and connect timeouts only when they are positive. addInterceptors adds the base interceptor
 * first, then the optional and extended ones according to inherited flags.
 */
package com.valdenix.hcesdk.network;

import android.annotation.SuppressLint;
import android.content.Context;

import com.valdenix.hcesdk.http.AbstractNetworkClient;
import com.valdenix.hcesdk.http.NetworkConfig;
import com.valdenix.hcesdk.interceptor.BaseInterceptor;
import com.valdenix.hcesdk.interceptor.ExtendedInterceptor;
import com.valdenix.hcesdk.interceptor.OptionalInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

@SuppressLint("CheckResult")
public class NetworkClient extends AbstractNetworkClient {

  /**
   * Static, so every NetworkClient reuses the same idle connections; idle ones are evicted after
   * 30000 ms, and MAX_IDLE_CONNECTIONS_COUNT is an inherited constant.
   */
  public static final ConnectionPool connectionPool = new ConnectionPool(MAX_IDLE_CONNECTIONS_COUNT, 30000, TimeUnit.MILLISECONDS);
  /**
   * Null until initClient runs; each call replaces it with a newly built client that still uses
   * the shared pool.
   */
  public OkHttpClient client;

  public void initClient() {

    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    Objects.requireNonNull(connectionPool, "connectionPool == null");
    httpClientBuilder.connectionPool(connectionPool);
    httpClientBuilder.retryOnConnectionFailure(false);


    List<Protocol> protocolsList = new ArrayList<>();
    protocolsList.add(Protocol.HTTP_2);
    protocolsList.add(Protocol.HTTP_1_1);

    List<Protocol> protocols =
        Collections.unmodifiableList(protocolsList);

    // The checks run on a mutable copy: with the fixed list [HTTP_2, HTTP_1_1], HTTP_1_1 satisfies
    // the first check and none of the later conditions match, so the else branch is taken and the
    // client is built.
    ArrayList<Protocol> protocolsCopy = new ArrayList<>(protocols);
    Protocol h2_PRIOR_KNOWLEDGE = Protocol.H2_PRIOR_KNOWLEDGE;
    Protocol http11 = Protocol.HTTP_1_1;
    if (!protocolsCopy.contains(h2_PRIOR_KNOWLEDGE) && !protocolsCopy.contains(http11)) {
      throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocolsCopy);
    } else if (protocolsCopy.contains(h2_PRIOR_KNOWLEDGE) && protocolsCopy.size() > 1) {
      throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + protocolsCopy);
    } else if (protocolsCopy.contains(Protocol.HTTP_1_0)) {
      throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocolsCopy);
    } else if (protocolsCopy.contains((Object)null)) {
      throw new IllegalArgumentException("protocols must not contain null");
    } else {
      protocolsCopy.remove(Protocol.SPDY_3);
      httpClientBuilder.protocols(Collections.unmodifiableList(protocolsCopy));

      // A zero or negative value skips the setter and keeps OkHttp's default; passing 0 to OkHttp
      // would instead mean no timeout at all.
      if (this.readTimeout > 0) {
        httpClientBuilder.readTimeout((long)this.readTimeout, TimeUnit.MILLISECONDS);
      }

      if (this.writeTimeout > 0) {
        httpClientBuilder.writeTimeout((long)this.writeTimeout, TimeUnit.MILLISECONDS);
      }

      if (this.connectTimeout > 0) {
        httpClientBuilder.connectTimeout(this.connectTimeout, TimeUnit.MILLISECONDS);
      }

      this.client = httpClientBuilder.build();
    }
  }

  public NetworkClient(NetworkConfig configurators, Context context) {
    super(configurators, context);
  }

  /**
   * Order matters for OkHttp: BaseInterceptor is added first, then OptionalInterceptor and
   * ExtendedInterceptor only when their inherited flags are set.
   */
  public void addInterceptors() {

    interceptors.add(new BaseInterceptor());
    if (this.optionalInterceptorEnabled) {
      interceptors.add(new OptionalInterceptor());
    }

    if (this.extendedInterceptorEnabled) {
      interceptors.add(new ExtendedInterceptor());
    }

  }

}
