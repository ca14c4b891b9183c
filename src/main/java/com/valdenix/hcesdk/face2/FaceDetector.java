/*
 * Runs a backend over an input image, takes the two result lists it returns and gives back one
 * combined list. An entry from the second list is dropped when its rectangle overlaps an entry of
 * the first list with IoU above 0.6. Each detect call is timed and reported through reportEvent,
 * whether it succeeds or throws MlKitException, and the exception is then rethrown. reportEvent
 * logs an event, queues aggregated stats on the shared TaskExecutor and records a timing entry.
 * The static sessionFresh flag is shared by every instance: close sets it, a successful detect
 * clears it, and reportEvent records it. isThick stays false, so close and reportEvent log the
 * thin type, until updateThickState has loaded the backend.
 */
package com.valdenix.hcesdk.face2;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_face.zzdl;
import com.google.android.gms.internal.mlkit_vision_face.zzdn;
import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;
import com.google.android.gms.internal.mlkit_vision_face.zzkt;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzny;
import com.google.android.gms.internal.mlkit_vision_face.zzoc;
import com.google.android.gms.internal.mlkit_vision_face.zzoe;
import com.google.android.gms.internal.mlkit_vision_face.zzof;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.mlkit.vision.face.a;
import com.valdenix.hcesdk.common.BaseDetector;
import com.valdenix.hcesdk.common.DetectionInput;
import com.valdenix.hcesdk.common.ExecutorTags;
import com.valdenix.hcesdk.common.SdkContext;
import com.valdenix.hcesdk.common.TaskExecutor;
import com.valdenix.hcesdk.imaging.DetectionMode;
import com.valdenix.hcesdk.imaging.FrameTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Detects faces in an image with up to two backend detectors and merges their results.
 */
public final class FaceDetector extends BaseDetector {

  /**
   * Starts true, is set to true again by close on any instance, and is cleared only after a
   * successful detect, so the stats mark every run up to the first success of a session.
   */
  @VisibleForTesting
  public static final AtomicBoolean sessionFresh = new AtomicBoolean(true);
  public static final DetectionMode defaultMode = DetectionMode.closeButton;
  public final FaceDetectorOptions options;
  public final FrameTracker imageTracker = new FrameTracker();

  public final zzoc eventLogger;
  public final DetectorBackend backend;
  public final zzoe statsRecorder;
  /**
   * Holds the value from the last backend.load() and picks the thick or thin type in close and
   * reportEvent.
   */
  public boolean isThick;

  @VisibleForTesting
  public FaceDetector(@NonNull zzoc eventLogger,
          @NonNull FaceDetectorOptions options,
          @NonNull DetectorBackend backend) {
    Preconditions.checkNotNull(options, "FaceDetectorOptions can not be null");
    this.options = options;
    this.eventLogger = eventLogger;
    this.backend = backend;
    this.statsRecorder = zzoe.zza(SdkContext.getInstance().getApplicationContext());
  }

  /**
   * Clears the tracking id of every face in the list.
   */
  public static void resetFaceIds(@NonNull List<a> faceList) {
    for (a face : faceList) {
      // Changes the caller's entries in place; an empty list is left untouched.
      face.b_3 = -1;
    }
  }

  @Override
  @WorkerThread
  public final synchronized void updateThickState() throws MlKitException {
    // If load throws MlKitException, the assignment is skipped and isThick keeps its previous
    // value.
    isThick = backend.load();
  }

  @Override
  @WorkerThread
  public final synchronized void close() {
    // The backend is released before the shared flag is reset, so the next detect by any instance
    // is reported as fresh.
    backend.release();
    sessionFresh.set(true);
    zzku closeEvent = new zzku();
    closeEvent.zze(isThick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
    eventLogger.zzd(zzof.zzf(closeEvent), zzkt.ON_DEVICE_FACE_CLOSE);
  }

  /**
   * Runs both detectors on the given image and merges faces that both of them found.
   */
  @Override
  @WorkerThread
  public final Object detect(@NonNull DetectionInput input) throws MlKitException {
    InputImage img = (InputImage) input;
    // One lock covers tracking, backend processing, merging and reporting, so detect calls on one
    // instance run one at a time; reportEvent re-enters the same monitor.
    synchronized (this) {
      long startMs = SystemClock.elapsedRealtime();
      imageTracker.track(img);

      try {
        Pair<List<a>, List<a>> outputs = backend.process(img);

        List<a> detectedFaces = outputs.first;
        List<a> ssdFaces = outputs.second;

        if (detectedFaces == null && ssdFaces == null) {
          // This exception is caught by the catch below, reported as UNKNOWN_ERROR with zero
          // counts, and rethrown.
          throw new MlKitException("No detector is enabled", 13);
        }

        List<a> filteredList;
        // When only one list is present it is returned as is, with no overlap filtering.
        if (detectedFaces == null) {
          filteredList = Preconditions.checkNotNull(ssdFaces);
        } else if (ssdFaces == null) {
          filteredList = Preconditions.checkNotNull(detectedFaces);
        } else {
          // The set collapses the first-list entries that are added again on every outer pass. Its
          // iteration order is unspecified, so the returned list does not keep input order.
          HashSet<a> hashSet = new HashSet<>();
          // filter out faces found by both detectors.
          for (a ssdFace : ssdFaces) {
            boolean areOverlapping = false;

            for (a detectedFace : detectedFaces) {
              if (ssdFace.a_4 != null &&
                      detectedFace.a_4 != null &&
                      Rect.intersects(ssdFace.a_4, detectedFace.a_4)) {
                // Width times height of the intersection; Rect.intersects has already confirmed
                // the overlap, so both factors are positive.
                int interArea = (Math.min(ssdFace.a_4.right, detectedFace.a_4.right)
                        - Math.max(ssdFace.a_4.left, detectedFace.a_4.left))
                        * (Math.min(ssdFace.a_4.bottom, detectedFace.a_4.bottom)
                        - Math.max(ssdFace.a_4.top, detectedFace.a_4.top));

                int ssdArea = (ssdFace.a_4.right - ssdFace.a_4.left)
                        * (ssdFace.a_4.bottom - ssdFace.a_4.top);

                int detectedFaceArea = (detectedFace.a_4.right - detectedFace.a_4.left)
                        * (detectedFace.a_4.bottom - detectedFace.a_4.top);

                // Example: rectangles (0,0,10,10) and (2,0,12,10) each have area 100 and intersect
                // in 8×10=80, so IoU = 80/(100+100−80) ≈ 0.67, which passes the 0.6 threshold.
                double IoU = ((double) interArea) / ((double) ssdArea + detectedFaceArea - interArea);
                if (IoU > 0.6) {
                  areOverlapping = true;
                  // Hands the overlapping second-list entry's j to d on the first-list entry
                  // before that second-list entry is dropped.
                  detectedFace.d(ssdFace.j);
                }
              }
              hashSet.add(detectedFace);
            }

            // A second-list entry is kept only when no first-list entry overlapped it above the
            // threshold.
            if (!areOverlapping) {
              hashSet.add(ssdFace);
            }
          }

          filteredList = new ArrayList<>(hashSet);
        }

        // The counts come from the raw backend lists, not from the merged result, and a null list
        // counts as zero.
        this.reportEvent(zzks.NO_ERROR,
                startMs,
                img,
                ssdFaces == null ? 0 : ssdFaces.size(),
                detectedFaces == null ? 0 : detectedFaces.size());

        // Cleared only after the success has been reported, so that report still carries the fresh
        // value.
        sessionFresh.set(false);
        return filteredList;
      } catch (MlKitException exception) {
        // Error code 14 maps to MODEL_NOT_DOWNLOADED and every other code to UNKNOWN_ERROR; the
        // exception is rethrown unchanged.
        this.reportEvent(exception.getErrorCode() == 14 ? zzks.MODEL_NOT_DOWNLOADED : zzks.UNKNOWN_ERROR,
                startMs,
                img,
                0,
                0);
        throw exception;
      }
    }
  }

  /**
   * Logs the outcome and duration of one detection run.
   */
  @WorkerThread
  public final synchronized void reportEvent(zzks status, long startMs, InputImage img, int ssdFaceCount, int detectedFaceCount) {
    // Despite its name, endMs is the elapsed duration in milliseconds, not an end time.
    long endMs = SystemClock.elapsedRealtime() - startMs;
    DetectionEvent event = new DetectionEvent(this, endMs, status, ssdFaceCount, detectedFaceCount, img);
    eventLogger.zzf(event, zzkt.ON_DEVICE_FACE_DETECT);

    zzdl statsBuilder = new zzdl();
    statsBuilder.zzc(status);
    statsBuilder.zzd(sessionFresh.get());
    statsBuilder.zza(ssdFaceCount);
    statsBuilder.zze(detectedFaceCount);
    statsBuilder.zzb(FaceOptionsConverter.toLogOptions(options));
    zzdn stats = statsBuilder.zzf();

    DetectionCallback callback = new DetectionCallback(this);
    Object executorTag = ExecutorTags.defaultTag;
    // The aggregated stats go to the shared executor and are not logged inline; the callback is
    // built around this detector.
    TaskExecutor.INSTANCE.execute(new zzny(eventLogger, zzkt.AGGREGATED_ON_DEVICE_FACE_DETECTION, stats, endMs, callback, null));
    long endUns = System.currentTimeMillis();
    // Subtracting the duration from the current wall-clock time gives the approximate start time,
    // passed along with the end time; only the first argument depends on isThick.
    statsRecorder.zzc(isThick ? 24304 : 24303, status.zza(), endUns - endMs, endUns);
  }


}
