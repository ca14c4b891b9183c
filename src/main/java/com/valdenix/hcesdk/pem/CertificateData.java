/*
 * Holds the bytes that PemWriter encodes as a certificate. The constructor sets entries to an
 * unmodifiable empty list, so no header lines are written.
 */
package com.valdenix.hcesdk.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CertificateData implements Encodable {
  public static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());
  public List entries;
  public byte[] data;

  public CertificateData(String type, byte[] bytes) {
    this.entries = Collections.unmodifiableList(EMPTY_LIST);
    this.data = bytes;
  }
}
