/*
 * Builds a detector from app assets: reads the label file line by line, memory-maps the model file
 * for the tfLite object, and sizes the input and output buffers. create is the only code shown
 * that fills the fields, and every buffer is allocated once, before the detector is returned.
 */
package com.valdenix.hcesdk.detection;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Vector;

public class TfliteDetector implements Classifier{
    /**
     * Each output array holds up to 10 detections: four box values per detection for locations,
     * one class and one score.
     */
    private static final int NUM_DETECTIONS = 10;

    public Vector<String> labels = new Vector<String>();
    public int[] intValues;

    public float[][][] outputLocations;
    public float[][] outputClasses;
    public float[][] outputScores;
    public float[] numDetections;

    public ByteBuffer imgData;

    public org.tensorflow.lite.a tfLite;

    public boolean quantized;
    public int inputSize;

    public static Classifier create(AssetManager assetManager,String modelFilename, String labelFilename,
                                    int inputSize,
                                    boolean quantized) throws IOException {
        final TfliteDetector d = new TfliteDetector();

        String actualFilename = labelFilename.split("file:///android_asset/")[1];
        InputStream labelsInput = assetManager.open(actualFilename);
        BufferedReader br = new BufferedReader(new InputStreamReader(labelsInput));
        String line;
        while ((line = br.readLine()) != null) {
            d.labels.add(line);
        }
        br.close();

        d.inputSize = inputSize;

        try {
            // The model name is used as given, unlike the label name; openFd works only for assets
            // stored uncompressed.
            AssetFileDescriptor fileDescriptor = assetManager.openFd(modelFilename);
            FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // Maps just the asset's byte range, from startOffset for declaredLength bytes.
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            d.tfLite = new org.tensorflow.lite.a(buffer);
        } catch (Exception e) {
            // Any failure reaches the caller as an unchecked RuntimeException rather than an
            // IOException.
            throw new RuntimeException(e);
        }

        d.quantized = quantized;

        int numBytesPerChannel;
        if (quantized) {
            numBytesPerChannel = 1; // Quantized
        } else {
            numBytesPerChannel = 4; // Floating point
        }
        // One image of inputSize by inputSize pixels with three channels, e.g. inputSize 300 gives
        // 270,000 bytes when quantized and 1,080,000 as floats.
        d.imgData = ByteBuffer.allocateDirect(1 * d.inputSize * d.inputSize * 3 * numBytesPerChannel);
        d.imgData.order(ByteOrder.nativeOrder());
        // One packed int per pixel of the input image.
        d.intValues = new int[d.inputSize * d.inputSize];

        d.tfLite.g(4);

        // Pre-allocate buffers.
        d.outputLocations = new float[1][NUM_DETECTIONS][4];
        d.outputClasses = new float[1][NUM_DETECTIONS];
        d.outputScores = new float[1][NUM_DETECTIONS];
        d.numDetections = new float[1];

        return d;
    }
}
