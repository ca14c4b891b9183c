/*
 * Camera frame processor for the liveness screen, running on the camera's callback thread. For
 * each frame it builds a FrameData and a bitmap, waits for the face analyser, and follows one of
 * three paths based on the result: reset and show a hint, steer the face toward the centre, or
 * record while the face is centred. All state lives on the liveness activity and is shared with
 * its UI-thread runnables and countdown. mProcessingImage and mFinishRecord decide whether a frame
 * is processed at all, and shouldProcessVideo stops collection after maxRecordFrames counted
 * frames.
 */
package com.valdenix.hcesdk.liveness;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.valdenix.hcesdk.capture.CapturedFrame;
import com.valdenix.hcesdk.task.TaskAwaiter;
import com.valdenix.hcesdk.util.BitFlags;
import com.valdenix.hcesdk.vision.FrameData;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingHMS;
import com.obrarel.ekyc110.faceliveness.SwitchMap;

import java.nio.ByteBuffer;

/**
 * Receives camera frames, drives the liveness screen's face-position prompts and recording, and
 * counts frames once the face is centred.
 */
public final class HmsFrameAnalyzer implements FrameProcessor {

    public final FaceLivenessMatchingHMS liveness;

    public HmsFrameAnalyzer(FaceLivenessMatchingHMS liveness) {

        this.liveness = liveness;
    }

    @Override
    public final void process(Frame cameraFrame) {

        if (liveness.mDebug) {
            int debugHeight = cameraFrame.getSize().getHeight();
            int debugWidth = cameraFrame.getSize().getWidth();
        }
        // Width and height are stored swapped, so a 640x480 frame gives frameWidth 480 and
        // frameHeight 640.
        liveness.frameHeight = cameraFrame.getSize().getWidth();
        liveness.frameWidth = cameraFrame.getSize().getHeight();
        // Drops the frame if an earlier frame is still being analysed or recording has finished,
        // so at most one frame is in flight.
        if (liveness.mProcessingImage || liveness.mFinishRecord) {
            return;
        }
        // Set before analysis and cleared at the end, after both success and caught failure.
        liveness.mProcessingImage = true;
        Class<?> dataClass = cameraFrame.getDataClass();
        Bitmap frameBitmap = null;
        // Both stay null when the frame data is neither a byte array nor an Image.
        FrameData frameData = null;
        // NV21 byte-array frames are wrapped as-is; the rotation is turned into an index before
        // use.
        if (dataClass == byte[].class) {
            // wrap uses the frame's own array without copying it.
            ByteBuffer buffer = ByteBuffer.wrap((byte[]) cameraFrame.getData());
            int frameWidth = cameraFrame.getSize().getWidth();
            int frameHeight = cameraFrame.getSize().getHeight();
            // rotationToIndex turns the frame's rotation into the index that FrameSize takes.
            int rotationIndex = liveness.rotationToIndex(cameraFrame.getRotationToUser());
            FrameData.FrameSize frameSize = new FrameData.FrameSize(
                    frameWidth,
                    frameHeight,
                    rotationIndex,
                    ImageFormat.NV21,
                    0,
                    0L,
                    null,
                    null
            );
            frameData = new FrameData(buffer, frameSize);
            // The bitmap comes from the same frame, so a kept CapturedFrame matches what was
            // analysed.
            frameBitmap = liveness.frameHelper.frameToBitmap(cameraFrame);
        } else if (dataClass == Image.class) {
            Image image = (Image) cameraFrame.getData();
            int rotationIndex = liveness.rotationToIndex(cameraFrame.getRotationToUser());
            frameData = FrameData.fromImage(image, rotationIndex);
            frameBitmap = liveness.frameHelper.imageToBitmap(image);
        }
        try {
            // Blocks this camera callback thread until the analyzer task finishes.
            int faceResult = liveness.evaluateFacePosition(TaskAwaiter.await(liveness.analyzer.analyze(frameData)));
            // A result that arrives after recording finished is dropped without touching the UI.
            if (!liveness.mFinishRecord) {
                // Any state other than 2 resets the frame count and collected faces, shows a hint,
                // and stops recording and the countdown.
                if (faceResult != 2) {
                    liveness.frameCount = 0;
                    liveness.faceMlList.clear();
                    // The result is looked up through SwitchMap.stateSwitchMap. Values that map to
                    // 1 to 4 each post their own hint runnable; any other value posts none, but
                    // the reset around it still runs.
                    switch (SwitchMap.stateSwitchMap[BitFlags.ordinal(faceResult)]) {
                        case 1:
                            liveness.runOnUiThread(new AwayInstructionRunnable(liveness));
                            break;
                        case 2:
                            liveness.runOnUiThread(new HmsCloserInstructionTask(liveness));
                            break;
                        case 3:
                            liveness.runOnUiThread(new ReadyInstructionRunnable(liveness));
                            break;
                        case 4:
                            liveness.runOnUiThread(new ReadyInstructionUpdater(liveness));
                            break;
                        default:
                            break;
                    }
                    // Runs for every result other than 2, after any hint, so the overlay, video
                    // and countdown are cleared whichever hint was shown.
                    liveness.runOnUiThread(new OverlayRunnable(liveness, 0));
                    liveness.stopVideo();
                    liveness.cancelCountDownAndClear();
                } else if (!liveness.faceCentered) {
                    // The ready text is the fallback when faceState maps to no direction.
                    String instruction = liveness.getString(R.string.instruction_liveness_mlkit_ready);
                    switch (SwitchMap.faceSwitchMap[BitFlags.ordinal(liveness.faceState)]) {
                        case 1:
                            instruction = liveness.getString(R.string.instruction_liveness_mlkit_left);
                            break;
                        case 2:
                            instruction = liveness.getString(R.string.instruction_liveness_mlkit_right);
                            break;
                        case 3:
                            instruction = liveness.getString(R.string.instruction_liveness_mlkit_down);
                            break;
                        case 4:
                            instruction = liveness.getString(R.string.instruction_liveness_mlkit_up);
                            break;
                        default:
                            break;
                    }
                    liveness.runOnUiThread(new UiUpdateTask2(liveness, instruction, 0));
                    // The countdown and the video are both stopped, so an off-centre face never
                    // keeps recording.
                    liveness.cancelCountDownAndClear();
                    liveness.stopVideo();
                } else {
                    // Starts the countdown only once per centred run; the flag stops repeated
                    // restarts on later frames.
                    if (!liveness.timerRunning) {
                        liveness.timerRunning = true;
                        liveness.myCountDown.start();
                    }
                    // Frames count toward maxRecordFrames only after livenessDone is set.
                    if (liveness.livenessDone) {
                        liveness.frameCount++;
                    }
                    // Once shouldProcessVideo is set, further centred frames are ignored.
                    if (!liveness.shouldProcessVideo) {
                        // Starts recording once, with "hold" or "smile" text depending on
                        // livenessDone.
                        if (!liveness.mRecordingVideo) {
                            liveness.takeVideo();
                            String.valueOf(liveness.livenessDone);
                            Runnable runnable = null;
                            if (liveness.livenessDone) {
                                // Both runnables get the same argument 0; which one runs depends
                                // only on livenessDone.
                                runnable = new ExecutorTaskRunnable(liveness, 0);
                            } else {
                                runnable = new ResultRunnable(liveness, 0);
                            }
                            liveness.runOnUiThread(runnable);
                        }
                        // Only frames that produced a bitmap are kept.
                        if (frameBitmap != null) {
                            // The frame's rotation is stored together with its bitmap.
                            CapturedFrame capturedFrame = new CapturedFrame(frameBitmap, cameraFrame.getRotationToUser());
                            liveness.detectedFaces.add(capturedFrame);
                        }
                        // Enough frames were gathered, so recording stops and later frames are
                        // skipped via shouldProcessVideo.
                        if (liveness.frameCount >= liveness.maxRecordFrames) {
                            // Example: with maxRecordFrames 30, the 30th frame counted after
                            // livenessDone was set enters this branch. The countdown is cancelled,
                            // the recording flags change, and later frames skip collection through
                            // shouldProcessVideo.
                            liveness.myCountDown.cancel();
                            liveness.faceMlList.clear();
                            String.valueOf(liveness.frameCount);
                            liveness.runOnUiThread(new HistoryUpdateRunnable(liveness, 0));
                            liveness.mRecordingVideo = false;
                            liveness.shouldProcessVideo = true;
                            liveness.stopVideo();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any analysis failure hides the record UI and resets the session.
            liveness.runOnUiThread(new HideRecordRunnable(liveness));
            liveness.cancelCountDownAndClear();
            liveness.stopVideo();
            // reset comes last, after the countdown and the video have been stopped.
            liveness.reset();
        }
        // Time since the previous frame in ms, for example 33,000,000 ns gives 33.
        long elapsedMs = (System.nanoTime() - liveness.curr) / 1000000L;
        // curr is refreshed after the measurement, so the next frame measures from this point.
        liveness.curr = System.nanoTime();
        // Cleared at the very end, after both the success path and a caught failure, so the next
        // frame can enter.
        liveness.mProcessingImage = false;
    }
}
