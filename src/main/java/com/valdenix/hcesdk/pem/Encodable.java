/*
 * Empty marker interface. PemWriter casts any Encodable it receives to CertificateData.
 */
package com.valdenix.hcesdk.pem;

public interface Encodable {}
