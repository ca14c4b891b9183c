/*
 * Turns encoded image bytes into Android Bitmaps, choosing the decoder from the MIME type: JPEG
 * 2000 goes to JP2Decoder, WSQ goes through an inline pipeline built on WsqDecoder and WsqState,
 * and any other type goes to BitmapFactory. The WSQ path buffers the whole stream and reads tables
 * up to the frame header. It then lays out a 20-node wavelet tree and a 64-block quantization
 * layout from the image size and Huffman-decodes the coefficients into one int array. Those are
 * unquantized into their subband rectangles, the wavelet transform is inverted node by node, and
 * the result is scaled to 8-bit gray and packed as opaque ARGB. decodeImage wraps this for an
 * ImageInfo and adds a Base64 PNG copy.
 */
package com.valdenix.hcesdk.passport;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.gemalto.jp2.JP2Decoder;
import org.jmrtd.lds.ImageInfo;
import com.valdenix.hcesdk.raster.RasterImage;
import com.valdenix.hcesdk.text.StringUtil;
import com.valdenix.hcesdk.wsq.WsqDecoder;
import com.valdenix.hcesdk.wsq.data.FilterTable;
import com.valdenix.hcesdk.wsq.data.HuffmanCode;
import com.valdenix.hcesdk.wsq.data.HuffmanTable;
import com.valdenix.hcesdk.wsq.data.IntRef;
import com.valdenix.hcesdk.wsq.data.QuantNode;
import com.valdenix.hcesdk.wsq.data.QuantizationTable;
import com.valdenix.hcesdk.wsq.data.WaveletNode;
import com.valdenix.hcesdk.wsq.data.WsqState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps no fields, and each WSQ decode makes a new WsqDecoder and WsqState, so calls share no
 * state.
 */
public class ImageDecoder {
    /**
     * The MIME type is compared case-insensitively and must be non-null, or equalsIgnoreCase
     * throws. The stream is consumed by the chosen decoder and is not closed here.
     */
    public static Bitmap decodeBitmap(Context context, String mimeType, InputStream inputStream) throws IOException {
        if (mimeType.equalsIgnoreCase("image/jp2") || mimeType.equalsIgnoreCase("image/jpeg2000")) {
            return new JP2Decoder(inputStream).decode();
        }
        if (mimeType.equalsIgnoreCase("image/x-wsq")) {
            // WSQ data is buffered whole, in 16 KB reads until end of stream, because WsqState
            // works over a byte array.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer, 0, 16384);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            WsqDecoder decoder = new WsqDecoder();
            // The state holds the bytes and the read position that every readMarker, readTable,
            // readByte and readShort call below advances, so these reads must stay in this order.
            WsqState state = new WsqState(byteArray);
            state.filterTable = new FilterTable();
            state.quantTable = new QuantizationTable();
            // All eight Huffman slots start undefined; a block that names a slot readTable never
            // filled is rejected later.
            state.huffmanTables = new HuffmanTable[8];
            for (int i = 0; i < 8; i++) {
                state.huffmanTables[i] = new HuffmanTable();
                state.huffmanTables[i].defined = 0;
            }
            // The first marker's value is discarded. Tables are then read one after another until
            // marker 65442, and the frame header fields follow it.
            decoder.readMarker(state, 65440);
            int marker = decoder.readMarker(state, 2);
            while (marker != 65442) {
                decoder.readTable(state, marker);
                marker = decoder.readMarker(state, 2);
            }
            // frame header
            state.readShort();
            // These two bytes, like the short before them, are read only to move past them.
            state.readByte();
            state.readByte();
            // Height is stored before width; swapping these reads would transpose every size
            // derived below.
            int height = state.readShort();
            int width = state.readShort();
            // Rejects sizes whose product overflows int, because pixelCount = width * height sizes
            // the coefficient, pixel and work arrays.
            if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
                throw new IOException("Invalid WSQ image dimensions");
            }
            // Shift and scale are each stored as a byte exponent and a short mantissa, divided by
            // 10 once per exponent step: exponent 2 with mantissa 12345 gives 123.45. An exponent
            // of zero or less leaves the mantissa unchanged.
            int shiftExponent = state.readByte();
            float shift = (float) state.readShort();
            while (shiftExponent > 0) {
                shift = (float) ((double) shift / 10.0d);
                shiftExponent--;
            }
            int scaleExponent = state.readByte();
            float scale = (float) state.readShort();
            for (int i = scaleExponent; i > 0; i--) {
                scale = (float) ((double) scale / 10.0d);
            }
            // Two more header fields are read only to move past them.
            state.readByte();
            state.readShort();
            // Twenty nodes with fixed flags, which joinSubbands receives during reconstruction;
            // nodes 9, 13 and 18 set both rowInverted and columnInverted.
            state.waveletTree = new WaveletNode[20];
            for (int i = 0; i < 20; i++) {
                state.waveletTree[i] = new WaveletNode();
                state.waveletTree[i].rowInverted = 0;
                state.waveletTree[i].columnInverted = 0;
            }
            state.waveletTree[2].rowInverted = 1;
            state.waveletTree[4].rowInverted = 1;
            state.waveletTree[7].rowInverted = 1;
            state.waveletTree[9].rowInverted = 1;
            state.waveletTree[11].rowInverted = 1;
            state.waveletTree[13].rowInverted = 1;
            state.waveletTree[16].rowInverted = 1;
            state.waveletTree[18].rowInverted = 1;
            state.waveletTree[3].columnInverted = 1;
            state.waveletTree[5].columnInverted = 1;
            state.waveletTree[8].columnInverted = 1;
            state.waveletTree[9].columnInverted = 1;
            state.waveletTree[12].columnInverted = 1;
            state.waveletTree[13].columnInverted = 1;
            state.waveletTree[17].columnInverted = 1;
            state.waveletTree[18].columnInverted = 1;
            // Lays out the tree over the full image starting at node 0; node 1's size, filled by
            // this call, drives the splits below.
            decoder.buildWaveletNodes(state, 0, 1, width, height, 0, 0, 1);
            int widthFloor;
            int widthCeil;
            // Node 1 is halved with the extra column on the left: width 375 gives widthCeil 188
            // and widthFloor 187, while width 376 gives 188 for both. Height is split the same
            // way, with the extra row on top.
            if (state.waveletTree[1].width % 2 == 0) {
                widthFloor = state.waveletTree[1].width / 2;
                widthCeil = widthFloor;
            } else {
                widthCeil = (state.waveletTree[1].width + 1) / 2;
                widthFloor = widthCeil - 1;
            }
            int heightCeil;
            int heightFloor;
            if (state.waveletTree[1].height % 2 == 0) {
                heightCeil = state.waveletTree[1].height / 2;
                heightFloor = heightCeil;
            } else {
                heightCeil = (state.waveletTree[1].height + 1) / 2;
                heightFloor = heightCeil - 1;
            }
            // From the sizes and offsets passed, subtree 4 gets node 1's right part (widthFloor by
            // heightCeil at x = widthCeil). Subtree 5 gets its lower part (widthCeil by
            // heightFloor at y = heightCeil), and subtree 14 its top-left part (widthCeil by
            // heightCeil at the origin).
            decoder.buildWaveletNodes(state, 4, 6, widthFloor, heightCeil, widthCeil, 0, 0);
            decoder.buildWaveletNodes(state, 5, 10, widthCeil, heightFloor, 0, heightCeil, 0);
            decoder.buildWaveletNodes(state, 14, 15, widthCeil, heightCeil, 0, 0, 0);
            // Node 19 is the top-left half of node 15, rounded up: a width of 47 gives 24.
            state.waveletTree[19].x = 0;
            state.waveletTree[19].y = 0;
            if (state.waveletTree[15].width % 2 == 0) {
                state.waveletTree[19].width = state.waveletTree[15].width / 2;
            } else {
                state.waveletTree[19].width = (state.waveletTree[15].width + 1) / 2;
            }
            if (state.waveletTree[15].height % 2 == 0) {
                state.waveletTree[19].height = state.waveletTree[15].height / 2;
            } else {
                state.waveletTree[19].height = (state.waveletTree[15].height + 1) / 2;
            }
            // Sixty-four blocks are allocated, but the unquantize loop reads only the first 60.
            state.quantTree = new QuantNode[64];
            int nodeIndex = 0;
            while (true) {
                QuantNode[] quantNodes = state.quantTree;
                if (nodeIndex >= quantNodes.length) {
                    break;
                }
                quantNodes[nodeIndex] = new QuantNode();
                nodeIndex++;
            }
            // Each call passes a starting block index and one wavelet node's rectangle; blocks 0
            // to 3 are then set from node 19 just below.
            decoder.buildQuantNodes(state, 3, state.waveletTree[14].width, state.waveletTree[14].height, state.waveletTree[14].x, state.waveletTree[14].y, 0, 0);
            decoder.buildQuantNodes(state, 19, state.waveletTree[4].width, state.waveletTree[4].height, state.waveletTree[4].x, state.waveletTree[4].y, 0, 1);
            decoder.buildQuantNodes(state, 48, state.waveletTree[0].width, state.waveletTree[0].height, state.waveletTree[0].x, state.waveletTree[0].y, 0, 0);
            decoder.buildQuantNodes(state, 35, state.waveletTree[5].width, state.waveletTree[5].height, state.waveletTree[5].x, state.waveletTree[5].y, 1, 0);
            // split the lowest subband into the first four quantization blocks
            int lowWidth = state.waveletTree[19].width;
            int lowHeight = state.waveletTree[19].height;
            int lowX = state.waveletTree[19].x;
            int lowY = state.waveletTree[19].y;
            // An odd width gives the extra column to blocks 0 and 2, and an odd height gives the
            // extra row to blocks 0 and 1. A 5 by 3 region yields block 0 as 3x2 at the origin,
            // block 1 as 2x2 at x 3, block 2 as 3x1 at y 2 and block 3 as 2x1 at (3, 2).
            int widthOdd = lowWidth % 2;
            int heightOdd = lowHeight % 2;
            QuantNode[] quantTree = state.quantTree;
            quantTree[0].x = lowX;
            quantTree[2].x = lowX;
            quantTree[0].y = lowY;
            quantTree[1].y = lowY;
            if (widthOdd == 0) {
                quantTree[0].width = lowWidth / 2;
                quantTree[1].width = quantTree[0].width;
                quantTree[2].width = quantTree[0].width;
                quantTree[3].width = quantTree[0].width;
            } else {
                quantTree[0].width = (lowWidth + 1) / 2;
                quantTree[1].width = quantTree[0].width - 1;
                quantTree[2].width = quantTree[0].width;
                quantTree[3].width = quantTree[1].width;
            }
            quantTree[1].x = lowX + quantTree[0].width;
            quantTree[3].x = quantTree[1].x;
            if (heightOdd == 0) {
                quantTree[0].height = lowHeight / 2;
                quantTree[1].height = quantTree[0].height;
                quantTree[2].height = quantTree[0].height;
                quantTree[3].height = quantTree[0].height;
            } else {
                quantTree[0].height = (lowHeight + 1) / 2;
                quantTree[1].height = quantTree[0].height;
                quantTree[2].height = quantTree[0].height - 1;
                quantTree[3].height = quantTree[2].height;
            }
            quantTree[2].y = lowY + quantTree[0].height;
            quantTree[3].y = quantTree[2].y;
            int pixelCount = width * height;
            // Coefficients are stored one int each in stream order, block after block; pixelCount
            // caps the total, and checkCoefficientRange enforces that cap before each group of
            // writes.
            int[] coefficients = new int[pixelCount];
            // Indexed by code length 1 to 16; index 0 is unused.
            int[] maxCode = new int[17];
            int[] minCode = new int[17];
            int[] valuePointer = new int[17];
            // The three refs go to every nextBits call and persist across blocks; a nonzero
            // markerRef means a marker interrupted the bit stream.
            IntRef markerRef = new IntRef(decoder.readMarker(state, 4));
            IntRef bitCountRef = new IntRef(0);
            IntRef nextByteRef = new IntRef(0);
            int tableId = 0;
            int outIndex = 0;
            // huffman decoding of the quantized coefficients
            decodeLoop:
            while (true) {
                // Marker 65441 ends decoding. Any other nonzero marker, including the one read
                // before the loop, starts a new block with its own table.
                if (markerRef.value == 65441) {
                    break;
                }
                if (markerRef.value != 0) {
                    // Tables may appear between blocks. They are read until marker 65443, and then
                    // the block header names the Huffman table to use.
                    while (markerRef.value != 65443) {
                        decoder.readTable(state, markerRef.value);
                        markerRef.value = decoder.readMarker(state, 4);
                    }
                    // The first header short is skipped; the byte after it is the table id.
                    state.readShort();
                    tableId = state.readByte();
                    if (tableId < 0 || tableId >= state.huffmanTables.length) {
                        throw new IOException("Invalid WSQ huffman table id");
                    }
                    if (state.huffmanTables[tableId].defined != 1) {
                        throw new RuntimeException("ERROR : huffmanDecodeDataMem : huffman table undefined.");
                    }
                    int[] bits = state.huffmanTables[tableId].bits;
                    // One slot past the last code holds a size-0 entry that stops code assignment.
                    HuffmanCode[] codes = new HuffmanCode[257];
                    int codeCount = 0;
                    // bits[k] counts the codes of length k+1, so this makes one entry per code,
                    // ordered by length.
                    for (int size = 1; size <= 16; size++) {
                        for (int n = 1; n <= bits[size - 1]; n++) {
                            codes[codeCount] = new HuffmanCode();
                            codes[codeCount].size = size;
                            codeCount++;
                        }
                    }
                    codes[codeCount] = new HuffmanCode();
                    codes[codeCount].size = 0;
                    int codeSize = codes[0].size;
                    // Canonical assignment: codes of one length are consecutive, and each step to
                    // a longer length shifts the next code left once per added bit. With two codes
                    // of length 2 and one of length 3, the codes are 00, 01 and 100.
                    if (codes[0].size != 0) {
                        int index = 0;
                        short code = 0;
                        while (true) {
                            codes[index].code = code;
                            code++;
                            index++;
                            if (codes[index].size != codeSize) {
                                if (codes[index].size == 0) {
                                    break;
                                }
                                do {
                                    code <<= 1;
                                    codeSize++;
                                } while (codes[index].size != codeSize);
                                if (codes[index].size != codeSize) {
                                    break;
                                }
                            }
                        }
                    }
                    // Reset for each block's table. A length with no codes then gets maxCode -1,
                    // so no code ever matches at that length.
                    for (int n = 0; n <= 16; n++) {
                        maxCode[n] = 0;
                        minCode[n] = 0;
                        valuePointer[n] = 0;
                    }
                    int codeIndex = 0;
                    for (int length = 1; length <= 16; length++) {
                        if (bits[length - 1] == 0) {
                            maxCode[length] = -1;
                        } else {
                            // For each length, valuePointer is the index of its first value, and
                            // minCode and maxCode are its first and last codes, so a code c of
                            // that length maps to values[valuePointer + c - minCode].
                            valuePointer[length] = codeIndex;
                            minCode[length] = codes[codeIndex].code;
                            codeIndex += bits[length - 1] - 1;
                            maxCode[length] = codes[codeIndex].code;
                            codeIndex++;
                        }
                    }
                    // Clearing both refs restarts bit reading for the block and records that no
                    // marker is pending.
                    bitCountRef.value = 0;
                    markerRef.value = 0;
                }
                int[] values = state.huffmanTables[tableId].values;
                // The code grows one bit at a time until it is no greater than maxCode for its
                // length. With the example table, length 1 has maxCode -1, so a second bit is
                // always read, and codes 0 and 1 of length 2 map to values 0 and 1.
                short code = (short) decoder.nextBits(state, markerRef, bitCountRef, 1, nextByteRef);
                int symbol;
                lookup:
                {
                    if (markerRef.value == 0) {
                        int length = 1;
                        while (true) {
                            if (code <= maxCode[length]) {
                                symbol = values[(valuePointer[length] + code) - minCode[length]];
                                break lookup;
                            }
                            code = (short) ((code << 1) + decoder.nextBits(state, markerRef, bitCountRef, 1, nextByteRef));
                            if (markerRef.value != 0) {
                                break;
                            }
                            length++;
                        }
                    }
                    // Reached when a marker interrupts the code. Symbol -1 writes nothing, and the
                    // loop top then handles the marker.
                    symbol = -1;
                }
                if (symbol != -1) {
                    // A symbol from 1 to 100 is a run of that many zero coefficients.
                    if (symbol > 0 && symbol <= 100) {
                        checkCoefficientRange(outIndex, symbol, pixelCount);
                        for (int n = 0; n < symbol; n++) {
                            coefficients[outIndex] = 0;
                            outIndex++;
                        }
                    } else if (symbol <= 106 || symbol >= 255) {
                        if (symbol >= 101 && symbol <= 104) {
                            checkCoefficientRange(outIndex, 1, pixelCount);
                        }
                        if (symbol == 101) {
                            coefficients[outIndex] = decoder.nextBits(state, markerRef, bitCountRef, 8, nextByteRef);
                            outIndex++;
                        } else if (symbol == 102) {
                            coefficients[outIndex] = -decoder.nextBits(state, markerRef, bitCountRef, 8, nextByteRef);
                            outIndex++;
                        } else if (symbol == 103) {
                            coefficients[outIndex] = decoder.nextBits(state, markerRef, bitCountRef, 16, nextByteRef);
                            outIndex++;
                        } else if (symbol == 104) {
                            coefficients[outIndex] = -decoder.nextBits(state, markerRef, bitCountRef, 16, nextByteRef);
                            outIndex++;
                        } else if (symbol == 105) {
                            int count = decoder.nextBits(state, markerRef, bitCountRef, 8, nextByteRef);
                            // Math.max keeps a negative count out of the range check; the loop
                            // then writes nothing for it.
                            checkCoefficientRange(outIndex, Math.max(count, 0), pixelCount);
                            while (count > 0) {
                                coefficients[outIndex] = 0;
                                count--;
                                outIndex++;
                            }
                        } else if (symbol == 106) {
                            int count = decoder.nextBits(state, markerRef, bitCountRef, 16, nextByteRef);
                            checkCoefficientRange(outIndex, Math.max(count, 0), pixelCount);
                            while (count > 0) {
                                coefficients[outIndex] = 0;
                                count--;
                                outIndex++;
                            }
                        } else {
                            throw new RuntimeException(StringUtil.concat("ERROR: huffman_decode_data_mem : Invalid code (", symbol, ")"));
                        }
                    } else {
                        // Symbols 107 to 254 hold the coefficient directly as symbol - 180: 183
                        // gives 3 and 150 gives -30.
                        checkCoefficientRange(outIndex, 1, pixelCount);
                        symbol -= 180;
                        coefficients[outIndex] = symbol;
                        outIndex++;
                    }
                }
            }
            // unquantize the coefficients
            float[] imageData = new float[pixelCount];
            QuantizationTable quantTable = state.quantTable;
            if (quantTable.defined != 1) {
                throw new RuntimeException("ERROR: unquantize : quantization table parameters not defined!");
            }
            float binCenter = quantTable.binCenter;
            int coefficientIndex = 0;
            // Blocks 0 to 59 consume coefficients in order. A block with bin width 0 takes none
            // and leaves its pixels at 0.
            for (int band = 0; band < 60; band++) {
                if (state.quantTable.binWidths[band] != 0.0f) {
                    // A block fills its rectangle row by row from (x, y) in the full-width image.
                    // After each row, pixelIndex advances by width minus the block width to reach
                    // the next row's start.
                    int pixelIndex = (state.quantTree[band].y * width) + state.quantTree[band].x;
                    int row = 0;
                    while (row < state.quantTree[band].height) {
                        int col = 0;
                        while (col < state.quantTree[band].width) {
                            if (coefficients[coefficientIndex] == 0) {
                                imageData[pixelIndex] = 0.0f;
                            } else if (coefficients[coefficientIndex] > 0) {
                                imageData[pixelIndex] = (state.quantTable.binWidths[band] * (((float) coefficients[coefficientIndex]) - binCenter)) + (state.quantTable.zeroBins[band] / 2.0f);
                            } else if (coefficients[coefficientIndex] < 0) {
                                imageData[pixelIndex] = (state.quantTable.binWidths[band] * (((float) coefficients[coefficientIndex]) + binCenter)) - (state.quantTable.zeroBins[band] / 2.0f);
                            } else {
                                throw new RuntimeException("ERROR : unquantize : invalid quantization pixel value");
                            }
                            pixelIndex++;
                            coefficientIndex++;
                            col++;
                        }
                        row++;
                        pixelIndex += width - state.quantTree[band].width;
                    }
                }
            }
            // inverse wavelet transform
            FilterTable filterTable = state.filterTable;
            // Both filters must be defined before reconstruction; a missing low-pass filter is
            // reported first.
            if (filterTable.lowPassDefined != 1) {
                throw new RuntimeException("ERROR: wsq_reconstruct : Lopass filter coefficients not defined");
            } else if (filterTable.highPassDefined == 1) {
                float[] workData = new float[pixelCount];
                // Runs in reverse of the layout order, so node 19, the smallest region derived
                // above, is rebuilt first and node 0 last.
                for (int node = 19; node >= 0; node--) {
                    int start = (state.waveletTree[node].y * width) + state.waveletTree[node].x;
                    // The two calls swap the roles of imageData and workData, of the two offsets
                    // and of the strides 1 and width. Each node's rectangle thus gets one pass per
                    // axis, using columnInverted and then rowInverted, and ends back in imageData
                    // at its own position.
                    decoder.joinSubbands(workData, imageData, 0, start, state.waveletTree[node].width, state.waveletTree[node].height, 1, width, state.filterTable.highPassFilter, state.filterTable.highPassSize, state.filterTable.lowPassFilter, state.filterTable.lowPassSize, state.waveletTree[node].columnInverted);
                    decoder.joinSubbands(imageData, workData, start, 0, state.waveletTree[node].height, state.waveletTree[node].width, width, 1, state.filterTable.highPassFilter, state.filterTable.highPassSize, state.filterTable.lowPassFilter, state.filterTable.lowPassSize, state.waveletTree[node].rowInverted);
                }
                byte[] grayBytes = new byte[pixelCount];
                int index = 0;
                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        // Adding 0.5 makes the truncating int cast round in-range values, and
                        // results are clamped to 0..255. Scale 2, shift 100 and data 10.3 give
                        // 121.1, stored as 121; the byte -1 stores 255.
                        float value = (float) (imageData[index] * scale + shift + 0.5);
                        double rounded = value;
                        if (rounded < 0.0d) {
                            grayBytes[index] = 0;
                        } else if (rounded > 255.0d) {
                            grayBytes[index] = -1;
                        } else {
                            grayBytes[index] = (byte) ((int) value);
                        }
                        index++;
                    }
                }
                RasterImage image = new RasterImage(grayBytes, width, height, -1, 8, 1);
                byte[] pixels = image.getPixels();
                int[] argb = new int[pixels.length];
                int length = pixels.length;
                for (int i = 0; i < length; i++) {
                    // The mask turns the signed byte into 0..255, and the gray value goes to red,
                    // green and blue with full alpha, so 0x80 becomes 0xFF808080.
                    int gray = pixels[i] & 255;
                    argb[i] = (gray << 8) | 0xff000000 | (gray << 16) | gray;
                }
                // Offset 0 and a stride equal to the width match the tightly packed argb array.
                return Bitmap.createBitmap(argb, 0, image.getWidth(), image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                throw new RuntimeException("ERROR: wsq_reconstruct : Hipass filter coefficients not defined");
            }
        } else {
            // BitmapFactory returns null when it cannot decode the data.
            return BitmapFactory.decodeStream(inputStream);
        }
    }

    /**
     * Checks that count values fit from index within length. Writing the test as index > length -
     * count avoids overflow in index + count: length 10, index 8 and count 3 fail because 8 > 7.
     */
    private static void checkCoefficientRange(int index, int count, int length) throws IOException {
        if (index < 0 || count < 0 || index > length - count) {
            throw new IOException("Invalid WSQ coefficient data");
        }
    }

    /**
     * Reads exactly getImageLength bytes, and readFully throws if the stream ends early. Only
     * IOExceptions are caught and printed, leaving both fields null; runtime errors from WSQ
     * decoding reach the caller.
     */
    public static EncodedImage decodeImage(Context context, ImageInfo imageInfo) {
        EncodedImage encodedImage = new EncodedImage();
        int imageLength = imageInfo.getImageLength();
        DataInputStream dataInputStream = new DataInputStream(imageInfo.getImageInputStream());
        byte[] imageBytes = new byte[imageLength];
        try {
            dataInputStream.readFully(imageBytes, 0, imageLength);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(imageBytes, 0, imageLength);
            Bitmap decodeBitmap = decodeBitmap(context, imageInfo.getMimeType(), byteArrayInputStream);
            encodedImage.bitmap = decodeBitmap;
            // Returns at once with base64 left null.
            if (decodeBitmap == null) {
                return encodedImage;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value is ignored, and Base64.DEFAULT inserts line
            // breaks into the text.
            decodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            encodedImage.base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return encodedImage;
    }
}
