/*
 * Analyses camera frames for the face-liveness screen and moves it through its capture steps. Each
 * frame becomes FrameData, goes through the face analyzer, and is graded by checkFaceAlignmentHms;
 * the status decides which caption to post, whether to start or stop recording, and when enough
 * stable frames were seen. State lives on the shared FaceLiveness object: analyzing lets one frame
 * be worked on at a time, captured stops further analysis, and takingVideo keeps recording from
 * starting twice. View changes go through runOnUiThread because the camera library calls process
 * off the main thread.
 */
package com.valdenix.hcesdk.liveness;

import android.media.Image;

import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.valdenix.hcesdk.convert.FaceResultConverter;
import com.valdenix.hcesdk.util.BitFlags;
import com.valdenix.hcesdk.vision.FrameData;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import java.nio.ByteBuffer;

public final class FrameAnalyzer implements FrameProcessor {
    public final FaceLiveness liveness;

    @Override
    public final void process(Frame cameraFrame) {
        long delta;
        // Width and height are stored swapped, as imageHeight and imageWidth on the screen.
        this.liveness.imageHeight = cameraFrame.getSize().getWidth();
        this.liveness.imageWidth = cameraFrame.getSize().getHeight();
        // Frames arriving while one is being analysed, or after capture has finished, are dropped
        // without work.
        if (!this.liveness.analyzing && !this.liveness.captured) {
            this.liveness.analyzing = true;
            FrameData frameData = null;
            // Frames come as a byte array or an Image; any other data type leaves frameData null
            // for the analyzer.
            if (cameraFrame.getDataClass() == byte[].class) {
                ByteBuffer buffer = ByteBuffer.wrap((byte[]) cameraFrame.getData());
                int width = cameraFrame.getSize().getWidth();
                int height = cameraFrame.getSize().getHeight();
                int rotation = this.liveness.rotationToIndex(cameraFrame.getRotationToUser());
                // 17 is the NV21 image format
                frameData = new FrameData(buffer, new FrameData.FrameSize(width, height, rotation, 17, 0, 0L, null, null));
            } else if (cameraFrame.getDataClass() == Image.class) {
                Image image = (Image) cameraFrame.getData();
                frameData = FrameData.fromImage(image, this.liveness.rotationToIndex(cameraFrame.getRotationToUser()));
            }
            try {
                // Status 2 enters the recording path; any other status only picks a caption,
                // resets the overlay and stops recording.
                int status = this.liveness.checkFaceAlignmentHms(FaceResultConverter.convert(this.liveness.faceAnalyzer.analyze(frameData)));
                if (!this.liveness.captured) {
                    if (status == 2) {
                        // Without faceAligned the caption tells the user which way to turn, chosen
                        // from faceStatus; a map index other than 1 to 4 keeps the ready caption.
                        if (!this.liveness.faceAligned) {
                            String code = this.liveness.getString(R.string.instruction_liveness_mlkit_ready);
                            switch (FaceLiveness.FaceLivenessSwitchMap.resultIndexMap[BitFlags.ordinal(this.liveness.faceStatus)]) {
                                case 1:
                                    code = this.liveness.getString(R.string.instruction_liveness_mlkit_left);
                                    break;
                                case 2:
                                    code = this.liveness.getString(R.string.instruction_liveness_mlkit_right);
                                    break;
                                case 3:
                                    code = this.liveness.getString(R.string.instruction_liveness_mlkit_down);
                                    break;
                                case 4:
                                    code = this.liveness.getString(R.string.instruction_liveness_mlkit_up);
                                    break;
                            }
                            final String caption = code;
                            this.liveness.runOnUiThread(() -> this.liveness.tvCaption.setText(caption));
                            this.liveness.runOnUiThread(new CardSwitchTask(this.liveness, 0));
                            this.liveness.cameraView.stopVideo();
                        } else {
                            // takingVideo guards takeHWVideo so recording starts once per aligned
                            // run; in this class it is cleared only when the stable-frame target
                            // is reached.
                            if (!this.liveness.takingVideo) {
                                this.liveness.takeHWVideo();
                                // countingEnabled picks between a hold prompt with the active
                                // frame overlay and a smile prompt.
                                if (this.liveness.countingEnabled) {
                                    this.liveness.runOnUiThread(() -> this.liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_hold));
                                    this.liveness.runOnUiThread(new OverlayActionRunnable(this.liveness, 0));
                                } else {
                                    this.liveness.runOnUiThread(() -> this.liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_smile));
                                    this.liveness.runOnUiThread(new LivenessActionTask(this.liveness, 0));
                                }
                            }
                            int stableFrames = this.liveness.stableFrames;
                            // Once stableFrames reaches stableFrameTarget, e.g. 15 against a
                            // target of 15, ActionDispatchTask is posted, recording stops, and
                            // takingVideo is reset so a later aligned run can record again.
                            if (stableFrames >= this.liveness.stableFrameTarget) {
                                String hint = String.valueOf(stableFrames);
                                this.liveness.runOnUiThread(new ActionDispatchTask(this.liveness, 0));
                                this.liveness.cameraView.stopVideo();
                                this.liveness.takingVideo = false;
                            }
                        }
                    } else {
                        // stateIndexMap maps the status to one of four caption tasks; any other
                        // index shows no new caption but still resets the overlay and stops
                        // recording.
                        switch (FaceLiveness.FaceLivenessSwitchMap.stateIndexMap[BitFlags.ordinal(status)]) {
                            case 1:
                                this.liveness.runOnUiThread(new LivenessReadyCaptionTask(this.liveness));
                                break;
                            case 2:
                                this.liveness.runOnUiThread(new LivenessReadyCaptionAltTask(this.liveness));
                                break;
                            case 3:
                                this.liveness.runOnUiThread(new LivenessAwayCaptionTask(this.liveness));
                                break;
                            case 4:
                                this.liveness.runOnUiThread(new CloserHintRunnable(this.liveness));
                                break;
                        }
                        this.liveness.runOnUiThread(new DismissActionRunnable(this.liveness, 0));
                        this.liveness.cameraView.stopVideo();
                    }
                }
            } catch (Exception ex) {
            }
            // The catch above lets analysis errors pass without a message, and this bookkeeping
            // still runs so analyzing is cleared for the next frame; curr keeps this frame's time.
            delta = (System.nanoTime() - this.liveness.curr) / 1000000L;
            this.liveness.curr = System.nanoTime();
            this.liveness.analyzing = false;
        }
    }

    public FrameAnalyzer(FaceLiveness liveness2) {
        this.liveness = liveness2;
    }
}
