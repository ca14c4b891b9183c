/*
 * compressVideoMedium starts a worker thread and returns it already running. The worker posts
 * onStart, opens a MediaExtractor on the source and a MediaMuxer on the destination, mirrors every
 * track, then copies samples one by one, posting progress per sample and onSuccess after the muxer
 * stops; extractor and muxer are released in finally on every path.
 */
package my.gov.norlenix.paybills.utils.video;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

/**
 * Prepares a recorded video for upload on a background thread, reporting to a CompressListener.
 * The tracks are copied into a new MP4 container without re-encoding, so the picture is kept as
 * recorded. Start, progress and success are reported on the main thread; on any failure onFail is
 * called from the worker thread and the caller keeps the original file.
 */
public class VideoCompress {

    public static Thread compressVideoMedium(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts to the main looper keep their order, so onStart runs before any posted
                // progress or success callback.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
                MediaExtractor extractor = new MediaExtractor();
                MediaMuxer muxer = null;
                try {
                    extractor.setDataSource(srcPath);
                    muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    int trackCount = extractor.getTrackCount();
                    // Maps extractor track index to muxer track index, since getSampleTrackIndex
                    // reports the extractor's index.
                    int[] muxerTracks = new int[trackCount];
                    for (int i = 0; i < trackCount; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        // The orientation hint must be set before muxer.start, so it is taken from
                        // the track formats here.
                        if (format.containsKey(MediaFormat.KEY_ROTATION)) {
                            muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                        }
                        muxerTracks[i] = muxer.addTrack(format);
                        // With every track selected, readSampleData returns the samples of all
                        // tracks in turn.
                        extractor.selectTrack(i);
                    }
                    muxer.start();
                    // Must hold the largest single sample.
                    ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    // Track 0's duration in microseconds, at least 1 so the division below is
                    // never by zero; without the key it is 1, and any sample after time 0 shows
                    // 100.
                    long duration = Math.max(1, extractor.getTrackFormat(0).containsKey(MediaFormat.KEY_DURATION)
                            ? extractor.getTrackFormat(0).getLong(MediaFormat.KEY_DURATION) : 1);
                    while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                        info.offset = 0;
                        info.presentationTimeUs = extractor.getSampleTime();
                        info.flags = extractor.getSampleFlags();
                        muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                        // Example: a duration of 10,000,000 µs and a sample at 2,500,000 µs give
                        // 25.0; the cap covers samples of other tracks that run past track 0's
                        // end.
                        final float percent = Math.min(100f, info.presentationTimeUs * 100f / duration);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                        extractor.advance();
                    }
                    // Stop writes out the container, so success is posted only after it returns.
                    muxer.stop();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                } catch (Exception e) {
                    listener.onFail();
                } finally {
                    extractor.release();
                    if (muxer != null) {
                        try {
                            // A release error is dropped so it never escapes the worker.
                            muxer.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
        thread.start();
        return thread;
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }
}
