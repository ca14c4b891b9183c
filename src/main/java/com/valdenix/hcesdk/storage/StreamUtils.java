/*
 * Reads a whole byte stream into a String, decoding it with the named charset in 4096-character
 * chunks. Closing the reader also closes the given stream.
 */
package com.valdenix.hcesdk.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class StreamUtils {
    public static String readStream(InputStream inputStream, String charsetName) throws IOException {
        String result;
        // An unknown charset name throws UnsupportedEncodingException, which is an IOException,
        // before anything is read.
        try (InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charsetName);
             StringWriter stringWriter = new StringWriter()) {
            char[] buffer = new char[4096];
            int read;
            while (-1 != (read = inputStreamReader.read(buffer))) {
                stringWriter.write(buffer, 0, read);
            }
            result = stringWriter.toString();
        }
        return result;
    }
}
