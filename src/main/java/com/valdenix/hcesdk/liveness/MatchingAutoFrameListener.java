/*
 * Drives an automatic face liveness capture one camera frame at a time. Each frame becomes an ML
 * Kit InputImage plus a Bitmap copy, faces are detected synchronously, and evaluateFaces returns a
 * stage code. Stage 2 with a centred face starts the countdown and video and queues the frame,
 * until faceStableCount reaches frameLimit and the countdown is cancelled and recording stopped.
 * Other outcomes post instruction text, call cancelCapture and stop the video, and any exception
 * in detection also resets the activity. All state is on the activity, and mProcessingImage allows
 * only one frame in analysis at a time.
 */
package com.valdenix.hcesdk.liveness;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.valdenix.hcesdk.capture.CapturedFrame;
import com.valdenix.hcesdk.widget2.RecordDoneRunnable;
import com.valdenix.hcesdk.widget2.StopVideoRunnable;
import com.valdenix.hcesdk.widget2.TakeVideoRunnable;
import com.valdenix.hcesdk.util.BitFlags;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.faceliveness.SwitchMap;


public final class MatchingAutoFrameListener implements FrameProcessor {
    /**
     * The hosting screen. Every flag, counter, detector and buffer this listener reads or writes
     * is a field on it, so the listener shares all its state with the screen.
     */
    public final FaceLivenessMatchingAuto activity;

    /**
     * @param frame this is the current frame from the callback
     */
    @Override
    public final void process(Frame frame) {
        FaceLivenessMatchingAuto activity = this.activity;
        if (activity.mDebug) {
            int frameHeight = frame.getSize().getHeight();
            int frameWidth = frame.getSize().getWidth();
        }

        // Stored with the axes swapped (frame width into frameHeight) before the busy check, so
        // the sizes refresh even on skipped frames.
        activity.frameHeight = frame.getSize().getWidth();
        activity.frameWidth = frame.getSize().getHeight();

        // Process the image only if it is not still processing a previous media item
        if(activity.mProcessingImage || activity.mFinishRecord) return;
        //lock analyzing
        InputImage inputImage = null;
        Bitmap frameBuffer = null;
        // Set before conversion and cleared at the very end of process, after both the success
        // path and the catch path.
        activity.mProcessingImage = true;


        if(frame.getDataClass() == byte[].class){
            //NV21 bytes arrived
            byte[] data = (byte[]) frame.getData();
            int width = frame.getSize().getWidth();
            int height = frame.getSize().getHeight();
            inputImage = InputImage.fromByteArray(data, width, height, frame.getRotationToUser(), ImageFormat.NV21);
            // A Bitmap copy of the same frame is kept so it can be queued if this frame qualifies.
            // faceBuffer does the conversion for both data kinds.
            frameBuffer = activity.faceBuffer.frameToBitmap(frame);
        }
        else if(frame.getDataClass() == Image.class){
            Image img = (Image)frame.getData();
            // Unlike the NV21 branch, this branch builds both the InputImage and the Bitmap from
            // the media Image directly.
            inputImage = InputImage.fromMediaImage(img, frame.getRotationToUser());
            frameBuffer = activity.faceBuffer.imageToBitmap(img);
        }
        try {
            // Blocks the frame thread on ML Kit detection. Stage 2 leads to the centring check,
            // and other stages pick a prompt through stateSwitchMap.
            int stage = activity.evaluateFaces(Tasks.await(activity.faceDetector.process(inputImage)), inputImage);
            // mFinishRecord is read again after detection, so a recording that finished meanwhile
            // makes this frame do nothing more.
            if (!activity.mFinishRecord) {
                if (stage == 2) {
                    if (activity.faceCentered) {

                        // countingDown ensures the countdown starts once per attempt rather than
                        // on every centred frame.
                        if (!activity.countingDown) {
                            //start our countdown timer
                            activity.countingDown = true;
                            activity.myCountDown.start();
                        }

                        // takeVideo runs here on the frame thread. The UI follow-up then depends
                        // on activeLivenessDone: StopVideoRunnable if it is set, TakeVideoRunnable
                        // otherwise, both with type 1.
                        if (!activity.mRecordingVideo) {
                            activity.takeVideo();

                            if (activity.activeLivenessDone) {
                                activity.runOnUiThread(new StopVideoRunnable(activity, 1));
                            } else {
                                activity.runOnUiThread(new TakeVideoRunnable(activity, 1));
                            }
                        }
                        //save frame
                        if (frameBuffer != null) {
                            // Each qualifying frame is queued together with its rotation, so
                            // pendingFrames grows by one per centred frame.
                            activity.pendingFrames.add(new CapturedFrame(frameBuffer, frame.getRotationToUser()));
                        }

                        // faceStableCount is not incremented here. Once it reaches frameLimit (for
                        // example 30 of 30), the timer is cancelled, faceList cleared,
                        // RecordDoneRunnable posted and the recording stopped with
                        // stopRecordingRequested set.
                        if (activity.faceStableCount >= activity.frameLimit) {
                            activity.timerExpired = true;
                            activity.myCountDown.cancel();
                            activity.faceList.clear();

                            String.valueOf(activity.faceStableCount);
                            activity.runOnUiThread(new RecordDoneRunnable(activity, 1));
                            activity.mRecordingVideo = false;
                            activity.stopRecordingRequested = true;
                            activity.stopVideo();
                        }
                    } else { // not centered
                        // Same direction hints as for the ready state: the default ready prompt is
                        // replaced by left, right, down or up when faceSwitchMap maps the
                        // faceStatus ordinal to 1 to 4.
                        String instruction = activity.getString(R.string.instruction_liveness_mlkit_ready);
                        switch (SwitchMap.faceSwitchMap[BitFlags.ordinal(activity.faceStatus)]) {
                            case 1:
                                instruction = activity.getString(R.string.instruction_liveness_mlkit_left);
                                break;
                            case 2:
                                instruction = activity.getString(R.string.instruction_liveness_mlkit_right);
                                break;
                            case 3:
                                instruction = activity.getString(R.string.instruction_liveness_mlkit_down);
                                break;
                            case 4:
                                instruction = activity.getString(R.string.instruction_liveness_mlkit_up);
                                break;
                        }
                        final String inst = instruction;
                        // The text reaches the view through a posted runnable because this runs on
                        // the frame thread. Then cancelCapture and stopVideo are called.
                        activity.runOnUiThread(new InstructionResetRunnable(activity, inst));

                        activity.cancelCapture();
                        activity.stopVideo();
                    } // faceCentered
                } else { // stage != 2
                    // Any stage other than 2 zeroes faceStableCount and clears faceList, so the
                    // stable count starts over after such a frame.
                    activity.faceStableCount = 0;
                    activity.faceList.clear();

                    // Values 1 to 4 select one of four instruction tasks to post, and other values
                    // post none.
                    switch (SwitchMap.stateSwitchMap[BitFlags.ordinal(stage)]) {
                        case 1:
                            activity.runOnUiThread(new AutoReadyInstructionTask(activity));
                            break;
                        case 2:
                            activity.runOnUiThread(new AutoReadyInstructionAltTask(activity));
                            break;
                        case 3:
                            activity.runOnUiThread(new AutoAwayInstructionTask(activity));
                            break;
                        case 4:
                            activity.runOnUiThread(new AutoCloserInstructionTask(activity));
                            break;
                        default:
                            break;
                    }

                    // ViewUpdateRunnable type 0 hides the record layout and restores the face
                    // frame overlay image.
                    activity.runOnUiThread(new ViewUpdateRunnable(activity, 0));

                    activity.cancelCapture();
                    activity.stopVideo();
                }
            }
        } catch(Exception e){
            // Reached for any exception thrown in the try, including a failed or interrupted
            // Tasks.await. It posts the error action, cancels, stops the video and resets the
            // activity, and the processing flag is still cleared below.
            activity.runOnUiThread(new ErrorActionRunnable(activity, 0));
            activity.cancelCapture();
            activity.stopVideo();
            activity.reset();
        }
        long currTime = System.nanoTime();
        long time = (currTime - activity.curr) / 1000000;
        // curr holds this frame's time so the next frame can measure the interval.
        activity.curr = System.nanoTime();
        // Set analyzing to false to process the next frame
        activity.mProcessingImage = false;
    }

    /**
     * The listener keeps nothing besides this activity reference.
     */
    public MatchingAutoFrameListener(FaceLivenessMatchingAuto activity) {
        this.activity = activity;
    }
}
