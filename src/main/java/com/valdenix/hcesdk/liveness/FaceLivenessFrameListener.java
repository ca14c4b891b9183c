/*
 * Runs face detection on each camera frame for a liveness screen and drives that screen from the
 * result. Each frame becomes an ML Kit InputImage, is detected synchronously on the frame thread,
 * and checkFaceAlignmentMlkit reduces the faces to a status code. An aligned face starts a timed
 * video snapshot and shows a prompt, and reaching stableFrameTarget posts the capture-done
 * runnable and stops the video. A misaligned or missing face posts a hint and stops the video. All
 * state lives on the FaceLiveness screen, and its analyzing flag keeps frames from overlapping.
 */
package com.valdenix.hcesdk.liveness;

import android.graphics.ImageFormat;
import android.media.Image;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.valdenix.hcesdk.ui.CaptionUpdateTask;
import com.valdenix.hcesdk.util.BitFlags;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLiveness;

import java.io.File;

public final class FaceLivenessFrameListener implements FrameProcessor {
    public final FaceLiveness liveness;

    public FaceLivenessFrameListener(FaceLiveness liveness) {
        this.liveness = liveness;
    }

    @Override
    public final void process(Frame frame) {
        FaceLiveness liveness = this.liveness;
        // Stored with the axes swapped (frame width into imageHeight) before the busy check, so
        // the sizes refresh even on frames that are skipped.
        liveness.imageHeight = frame.getSize().getWidth();
        liveness.imageWidth = frame.getSize().getHeight();
        // Drops the frame while an earlier one is still being analysed or once capture is done.
        if (liveness.analyzing || liveness.captured) {
            return;
        }
        // Cleared at the end of process after the try block, whether detection succeeded or threw
        // inside it.
        liveness.analyzing = true;
        InputImage image = null;
        // NV21 byte buffers and media Image frames are converted. For any other data class, or a
        // null Image, image stays null and is still passed to the detector inside the try, where
        // exceptions are swallowed.
        if(frame.getDataClass() == byte[].class){
            byte[] data = (byte[]) frame.getData();
            int width = frame.getSize().getWidth();
            int height = frame.getSize().getHeight();
            image = InputImage.fromByteArray(data, width, height, frame.getRotationToUser(), ImageFormat.NV21);
        }
        else if(frame.getDataClass() == Image.class){
            Image img = (Image)frame.getData();
            if(img != null) {
                image = InputImage.fromMediaImage(img, frame.getRotationToUser());
            }
        }

        try{
            // Tasks.await blocks the frame thread until ML Kit finishes. Status 2 leads to the
            // alignment check, and other codes go through stateIndexMap to a caption.
            int count = this.liveness.checkFaceAlignmentMlkit(Tasks.await(this.liveness.faceDetector.process(image)), image);
            boolean captured = liveness.captured;

            // captured is read again after detection, so a capture flagged during detection skips
            // every UI update for this frame.
            if (!captured) {
                if (count == 2) {
                    if (liveness.faceAligned) {
                        boolean takingVideo = liveness.takingVideo;
                        // Only a frame arriving while no recording runs starts the snapshot and
                        // sets the caption. takingVideo then stays true until the stable-frame
                        // target below is met.
                        if(!takingVideo){
                            if(!takingVideo && !captured){
                                liveness.takingVideo = true;
                                if(!liveness.cameraView.isTakingVideo()){
                                    // Records video.mp4 in the app's external files directory for
                                    // maxCount*1000 milliseconds (maxCount 5 gives 5000 ms),
                                    // unless the camera is already recording.
                                    liveness.cameraView.takeVideoSnapshot(new File(liveness.getExternalFilesDir(null), "video.mp4"), liveness.maxCount*1000);
                                }
                            }
                            // countingEnabled chooses between the hold prompt followed by
                            // UiUpdateTask and the smile/blink prompt followed by
                            // CaptionUpdateTask. Both are posted because views may only change on
                            // the UI thread.
                            if(liveness.countingEnabled){
                                liveness.runOnUiThread(() -> liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_hold));
                                liveness.runOnUiThread(new UiUpdateTask(liveness, 0));
                            }
                            else{
                                liveness.runOnUiThread(() -> liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_smile_blink));
                                liveness.runOnUiThread(new CaptionUpdateTask(liveness, 1));
                            }
                        }
                        int stableFrames = liveness.stableFrames;
                        // stableFrames is not changed in this method. Once it reaches
                        // stableFrameTarget, the capture-done runnable is posted, the video
                        // stopped and takingVideo cleared.
                        if(stableFrames>=liveness.stableFrameTarget){
                            String.valueOf(stableFrames);
                            liveness.runOnUiThread(new CaptureDoneRunnable(liveness, 0));
                            liveness.stopVideo();
                            liveness.takingVideo = false;
                        }
                    }
                    else {
                        // For a face that is found but not aligned, the ready prompt is the
                        // default. A faceStatus mapped through resultIndexMap to 1, 2, 3 or 4
                        // replaces it with the left, right, down or up hint.
                        String prompt = liveness.getString(R.string.instruction_liveness_mlkit_ready);
                        switch (FaceLiveness.FaceLivenessSwitchMap.resultIndexMap[BitFlags.ordinal(this.liveness.faceStatus)]) {
                            case 1:
                                prompt = this.liveness.getString(R.string.instruction_liveness_mlkit_left);
                                break;
                            case 2:
                                prompt = this.liveness.getString(R.string.instruction_liveness_mlkit_right);
                                break;
                            case 3:
                                prompt = this.liveness.getString(R.string.instruction_liveness_mlkit_down);
                                break;
                            case 4:
                                prompt = this.liveness.getString(R.string.instruction_liveness_mlkit_up);
                                break;
                            default:
                                break;
                        }

                        // Copied into a final local so the lambda can capture it.
                        final String caption = prompt;
                        liveness.runOnUiThread(() -> liveness.tvCaption.setText(caption));
                        // After the hint, LivenessRecordTask is posted and any recording is
                        // stopped, so a misaligned face interrupts the capture attempt.
                        liveness.runOnUiThread(new LivenessRecordTask(liveness, 0));
                        liveness.stopVideo();
                    }
                }
                else {
                    // For any status other than 2, stateIndexMap picks the caption: 1 and 2 give
                    // ready, 3 away, 4 closer. Unmapped values leave the caption unchanged.
                    switch (FaceLiveness.FaceLivenessSwitchMap.stateIndexMap[BitFlags.ordinal(count)]) {
                        case 1:
                            liveness.runOnUiThread(() -> liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_ready));
                            break;
                        case 2:
                            liveness.runOnUiThread(() -> liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_ready));
                            break;
                        case 3:
                            liveness.runOnUiThread(() -> liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_away));
                            break;
                        case 4:
                            liveness.runOnUiThread(() -> liveness.tvCaption.setText(R.string.instruction_liveness_mlkit_closer));
                            break;
                        default:
                            break;
                    }

                    // The reset runnable is posted and the video stopped, as in the misaligned
                    // case.
                    liveness.runOnUiThread(new FaceLivenessResetRunnable(this.liveness));
                    liveness.stopVideo();
                }
            }
        }
        catch(Exception e){
        }
        long currTime = System.nanoTime();
        long time = (currTime - liveness.curr) / 1000000;
        // curr holds this frame's time so the next frame can measure the interval.
        liveness.curr = System.nanoTime();
        liveness.analyzing = false;
    }
}
