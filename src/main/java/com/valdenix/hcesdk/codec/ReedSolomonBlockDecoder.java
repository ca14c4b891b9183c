/*
 * Runs Reed–Solomon correction in place on a block of data bytes followed by error-correction
 * bytes, over every byte or over one interleaved half, and copies the corrected data bytes back
 * into the array.
 */
package com.valdenix.hcesdk.codec;

import com.valdenix.hcesdk.barcode.ChecksumException;
import com.valdenix.hcesdk.reedsolomon.GaloisField;
import com.valdenix.hcesdk.reedsolomon.ReedSolomonDecoder;
import com.valdenix.hcesdk.reedsolomon.ReedSolomonException;

public final class ReedSolomonBlockDecoder {
    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(GaloisField.CODEWORD_FIELD);

    // mode 0 corrects every codeword, modes 1 and 2 only every other one
    public final void decode(byte[] data, int offset, int dataTotal, int numECBytes, int mode) throws ChecksumException {
        int eccOffset = dataTotal + numECBytes;
        int step = mode == 0 ? 1 : 2;
        // Example in half mode: dataTotal 4 and numECBytes 6 give 10 bytes, and mode 2 picks odd
        // indices 1, 3, 5, 7 and 9 into five slots and passes 3 error-correction symbols.
        int[] dataInt = new int[eccOffset / step];
        for (int i = 0; i < eccOffset; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                dataInt[i / step] = data[i + offset] & 255;
            }
        }
        try {
            this.decoder.decode(dataInt, numECBytes / step);
            for (int i2 = 0; i2 < dataTotal; i2++) {
                if (mode == 0 || i2 % 2 == mode - 1) {
                    data[i2 + offset] = (byte) dataInt[i2 / step];
                }
            }
        } catch (ReedSolomonException ignored) {
            // A decoding failure becomes the shared checksum exception, and the data array stays
            // unchanged because the copy-back loop has not run.
            throw ChecksumException.getChecksumInstance();
        }
    }
}
