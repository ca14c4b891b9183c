/*
 * Writes a CertificateData as a PEM certificate block. The block is a BEGIN line, then header
 * lines plus a blank line when entries is non-empty, then the base64 of the data in lines of up to
 * 64 characters, then an END line. Output passes through BufferedWriter, so the caller must flush
 * or close the writer before it reaches the underlying Writer.
 */
package com.valdenix.hcesdk.pem;

import com.valdenix.hcesdk.encoders.Base64Encoding;
import com.valdenix.hcesdk.encoders.Base64StreamEncoder;
import com.valdenix.hcesdk.encoders.EncodingException;
import com.valdenix.hcesdk.errors.ExceptionUtils;
import com.valdenix.hcesdk.text.StringHelper;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

public class PemWriter extends BufferedWriter {
  /**
   * Reused for every output line; its length sets the 64-character line width.
   */
  public char[] buffer = new char[64];

  public PemWriter(Writer out) {
    super(out);
  }

  public void writeCertificate(Encodable o) throws IOException {
    // Any Encodable other than a CertificateData throws ClassCastException here.
    CertificateData cert = (CertificateData) o;

    write("-----BEGIN CERTIFICATE-----");
    newLine();

    // Write attributes
    if (!cert.entries.isEmpty()) {
      for (Marker attribute : (List<Marker>) cert.entries) {
        write((String) null);
        write(": ");
        write((String) null);
        newLine();
      }
      newLine();
    }
    byte[] encoding = cert.data;
    int length = encoding.length;
    // Presized to the base64 length: 10 bytes give (12 / 3) × 4 = 16 characters.
    ByteArrayOutputStream stream = new ByteArrayOutputStream((length + 2) / 3 * 4);
    try {
      ((Base64StreamEncoder) Base64Encoding.ENCODER).encode(encoding, 0, length, stream);
    } catch (Exception e) {
      // Any failure is rethrown as EncodingException with the original as its cause.
      throw new EncodingException(
          ExceptionUtils.appendMessage(e, StringHelper.newBuilder("exception encoding base64 string: ")), e);
    }
    byte[] allEncodings = stream.toByteArray();

    // Emit the base64 text in lines of at most buffer.length characters
    for (int i = 0; i < allEncodings.length; i += buffer.length) {
      int j = 0;
      // Copies up to 64 ASCII base64 bytes as chars, so 100 characters become a line of 64 and a
      // line of 36.
      while (j != buffer.length) {
        if (i + j >= allEncodings.length) {
          break;
        }
        buffer[j] = (char) allEncodings[i + j];
        j++;
      }
      write(buffer, 0, j);
      newLine();
    }

    write("-----END CERTIFICATE-----");
    newLine();
  }
}
