// Stand-in for JP2ForAndroid (com.gemalto.jp2): the OpenJPEG engine is absent, so the stream goes to BitmapFactory, which gives null for JPEG 2000 data it cannot read.
package com.gemalto.jp2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class JP2Decoder {
    private final InputStream in;

    public JP2Decoder(InputStream in) {
        this.in = in;
    }

    /** The decoded image, or null. */
    public Bitmap decode() {
        return BitmapFactory.decodeStream(in);
    }
}
