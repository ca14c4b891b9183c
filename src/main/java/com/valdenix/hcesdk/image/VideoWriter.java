package com.valdenix.hcesdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.valdenix.hcesdk.bitmap.FrameEncoder;
import com.valdenix.hcesdk.capture.CapturedFrame;
import com.valdenix.hcesdk.codec.CodecConstants;
import com.valdenix.hcesdk.codec.TrackConstants;
import com.valdenix.hcesdk.io.FileChannelSink;
import com.valdenix.hcesdk.logging.SdkLogger;
import com.valdenix.hcesdk.model.EncodedFrame;
import com.valdenix.hcesdk.model.EncoderConfig;
import com.valdenix.hcesdk.encoder.VideoMuxer;
import com.valdenix.hcesdk.transcode.VideoEncoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoWriter{
    public List<Bitmap> frames = new ArrayList<>();
    public void saveVideo(List<CapturedFrame> sourceImages, String outputVideoFile, ResultCallback callback) {

        int sourceCount = sourceImages.size();
        // number of frames taken around the middle of the captured images
        int frameCount = 3;
        int frameRate = 1;
        int totalDuration = frameCount * frameRate;
        int middle;
        if (sourceCount % 2 == 1) middle = (int) Math.ceil(sourceCount / 2.0f);
        else middle = sourceCount / 2;
        int offset = -((int) Math.floor(frameCount / 2.0f));
        String msg = "";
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
            if (aspectRatio > 1) {
                newWidth = resizeParam;
                newHeight = (int) (resizeParam / aspectRatio);
            } else {
                newHeight = resizeParam;
                newWidth = (int) (resizeParam * aspectRatio);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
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
            FileChannelSink outputStream =
                    new FileChannelSink(new FileOutputStream(outputVideoFileObject).getChannel());


            VideoMuxer muxer = new VideoMuxer(
                    outputStream,
                    new EncoderConfig(totalDuration, 1),
                    TrackConstants.VIDEO_TRACK,
                    CodecConstants.VIDEO_MIME,
                    CodecConstants.AUDIO_MIME
            );

            //------convert bitmaps into encoder frames

            List<EncodedFrame> oriFrames = new ArrayList<>();
            for (int i = 0; i < frames.size(); i++) {
                Bitmap bitmap = frames.get(i);
                EncodedFrame frame = FrameEncoder.encode(bitmap);
                oriFrames.add(frame);
                String debugInfo = String.valueOf(i)
                        + " " + frame.width
                        + " " + frame.height;
            }

            //draw & encode
            for (int i = 0; i < totalDuration; i++) {
                int duplicate = totalDuration / frames.size();
                int a = i / duplicate;
                String debugInfo = String.valueOf(a);
                EncodedFrame frame = oriFrames.get(a);
                muxer.writeFrame(frame);
            }

            VideoEncoder encoder = (VideoEncoder) muxer.encoder;
            if (encoder.framesWritten) {
                encoder.container.finish();
            } else {
                SdkLogger.warn("No frames output.");
            }
            FileChannelSink output = encoder.output;
            if (output != null) {
                try {
                    output.channel.close();
                } catch (IOException ignored) {
                }
            }


            msg = "success";

        } catch (Exception e) {
            e.printStackTrace();
            msg = e.getMessage();
        }
        callback.onResult(msg);
    }
}
