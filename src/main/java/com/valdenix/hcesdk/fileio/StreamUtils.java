/*
 * Reads a buffered stream to its end into one byte array.
 */
package com.valdenix.hcesdk.fileio;

import java.io.BufferedInputStream;

/**
 * StreamUtils - Stream utilities.
 */
public class StreamUtils {

    /**
     * Reads all data from stream.
     *
     * @param inStream        stream
     * @return read bytes
     * @throws Exception in case of I/O errors
     */
    public static byte[] readFully(BufferedInputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        byte[] result = new byte[0];
        int read;
        // Each chunk grows the result by copying it into a new, larger array. A 2500-byte stream
        // arrives as 1024, 1024 and 452 bytes and ends as one 2500-byte array. An empty stream
        // returns a zero-length array.
        while((read=inStream.read(buffer)) > 0) {
            int added_length = read;
            byte[] temp = new byte[result.length+added_length];
            System.arraycopy(result, 0,temp, 0, result.length);
            System.arraycopy(buffer,0,temp, result.length, added_length);
            result = temp;
        }
        return result;
    }
}
