/*
 * Builds a short H.264 video from three captured frames taken around the middle of a capture list.
 * saveVideo rotates each chosen frame by its stored rotation and scales its longer side to 1000
 * pixels. It round-trips the frame through PNG and collects it in frames. Each bitmap then becomes
 * an encoder picture written by a jcodec SequenceEncoder. The outcome reaches the callback as one
 * string.
 */
package com.valdenix.hcesdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.valdenix.hcesdk.bitmap.FrameEncoder;
import com.valdenix.hcesdk.capture.CapturedFrame;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.Codec;
import org.jcodec.common.Format;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoWriter{
    /**
     * Never cleared. The loop only adds while fewer than three are held, so a later call on the
     * same instance adds no new bitmaps.
     */
    public List<Bitmap> frames = new ArrayList<>();
    public void saveVideo(List<CapturedFrame> sourceImages, String outputVideoFile, ResultCallback callback) {

        int sourceCount = sourceImages.size();
        // number of frames taken around the middle of the captured images
        int frameCount = 3;
        int frameRate = 1;
        int totalDuration = frameCount * frameRate;
        int middle;
        // Example: with 7 frames, middle is ceil(3.5)=4 and offset starts at -1, so indices 2, 3
        // and 4 are used. With 6 frames, middle is 3, giving indices 1, 2 and 3.
        if (sourceCount % 2 == 1) middle = (int) Math.ceil(sourceCount / 2.0f);
        else middle = sourceCount / 2;
        int offset = -((int) Math.floor(frameCount / 2.0f));
        String msg = "";
        // Fewer than three frames cannot fill the window, so the callback gets an error message
        // and nothing is written.
        if (sourceCount < 3) {
            msg = "Not enough face image frame captured";
            callback.onResult(msg);
            return;
        }


        while (frames.size() < frameCount) {
            int sourceIndex = middle + offset - 1;
            CapturedFrame frame = sourceImages.get(sourceIndex);
            Bitmap bitmap = frame.bitmap;

            //rotate
            Matrix matrix = new Matrix();
            matrix.postRotate(frame.rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            //resize
            int resizeParam = 1000;
            float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
            int newWidth, newHeight;
            // Example: 1600x1200 has ratio 1.333 and becomes 1000x750. Portrait 1200x1600 becomes
            // 750x1000, and a square image becomes 1000x1000.
            if (aspectRatio > 1) {
                newWidth = resizeParam;
                newHeight = (int) (resizeParam / aspectRatio);
            } else {
                newHeight = resizeParam;
                newWidth = (int) (resizeParam * aspectRatio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG ignores the quality value. The round trip yields a freshly decoded bitmap.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
            ByteArrayInputStream in = new ByteArrayInputStream(bos.toByteArray());
            bitmap = BitmapFactory.decodeStream(in);

            frames.add(bitmap);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            offset++;
        }

        int totalFrame = frames.size();
        int imgWidth = frames.get(0).getWidth();
        int imgHeight = frames.get(0).getHeight();
        try {
            File outputVideoFileObject = new File(outputVideoFile);
            FileChannelWrapper outputStream =
                    new FileChannelWrapper(new FileOutputStream(outputVideoFileObject).getChannel());


            // H.264 video in an MP4/MOV container, no audio track.
            SequenceEncoder muxer = new SequenceEncoder(
                    outputStream,
                    new Rational(totalDuration, 1),
                    Format.MOV,
                    Codec.H264,
                    null
            );

            //------convert bitmaps into encoder frames

            List<Picture> oriFrames = new ArrayList<>();
            for (int i = 0; i < frames.size(); i++) {
                Bitmap bitmap = frames.get(i);
                Picture frame = FrameEncoder.encode(bitmap);
                oriFrames.add(frame);
                String debugInfo = String.valueOf(i)
                        + " " + frame.getWidth()
                        + " " + frame.getHeight();
            }

            //draw & encode
            for (int i = 0; i < totalDuration; i++) {
                // With totalDuration 3 and three frames, duplicate is 1, so each picture is
                // encoded once in order. The encoder rate is totalDuration/1, so three pictures
                // run at 3 fps.
                int duplicate = totalDuration / frames.size();
                int a = i / duplicate;
                String debugInfo = String.valueOf(a);
                Picture frame = oriFrames.get(a);
                muxer.encodeNativeFrame(frame);
            }

            // finish completes the container before the channel is closed. A failure on close is
            // ignored.
            muxer.finish();
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }


            msg = "success";

        } catch (Exception e) {
            e.printStackTrace();
            msg = e.getMessage();
        }
        callback.onResult(msg);
    }
}
