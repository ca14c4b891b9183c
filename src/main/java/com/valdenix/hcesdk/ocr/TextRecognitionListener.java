/*
 * Reacts to each OCR result for a camera frame by checking whether a card number lies inside the
 * on-screen scan band, and drives the auto-capture countdown on the OCR screen. Two latches on
 * that screen carry state between frames: icCounter counts consecutive matching frames and is
 * recreated at icCounterMax whenever a frame misses, while isCaptured stops matching once it
 * reaches zero. Every path also sets the overlay image and caption for the current side and for
 * whether the ID type is MyKad.
 */
package com.valdenix.hcesdk.ocr;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.valdenix.hcesdk.util.CardNumberGrouper;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ocr.MyKadOcr;

import java.util.concurrent.CountDownLatch;

public final class TextRecognitionListener implements OnSuccessListener {
    public final MyKadOcr ocr;
    public final FirebaseVisionImage image;

    @Override
    public final void onSuccess(Object obj) {
        int i;
        MyKadOcr myKadOcr = this.ocr;
        this.ocr.getClass();
        final FirebaseVisionImage firebaseVisionImage = this.image;
        final FirebaseVisionText firebaseVisionText = (FirebaseVisionText) obj;
        // No text at all: restart the streak and show the idle prompt for the current side.
        if (firebaseVisionText.getTextBlocks().size() <= 0) {
            myKadOcr.icCounter = new CountDownLatch(myKadOcr.icCounterMax);
            if (myKadOcr.isFront) {
                if (myKadOcr.idType.equalsIgnoreCase("mykad")) {
                    myKadOcr.tvCaption.setText(R.string.instruction_mykad_front);
                    myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.front_frame);
                } else {

                    // Non-MyKad prompts append the first two underscore-separated parts of idType
                    // in upper case, e.g. "abc_def" gives "... ABC DEF"; idType must contain an
                    // underscore because part [1] is read.
                    String instruction =  myKadOcr.getString(R.string.instruction_front) + " " + myKadOcr.idType.split("_")[0].toUpperCase() + " " + myKadOcr.idType.split("_")[1].toUpperCase();
                    myKadOcr.tvCaption.setText(instruction);
                    myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
                }
            } else if (myKadOcr.idType.equalsIgnoreCase("mykad")) {
                myKadOcr.tvCaption.setText(R.string.instruction_mykad_back);
                myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.back_frame);
            } else {
                String instruction = myKadOcr.getString(R.string.instruction_back) + " " + myKadOcr.idType.split("_")[0].toUpperCase() + " " + myKadOcr.idType.split("_")[1].toUpperCase();
                myKadOcr.tvCaption.setText(instruction);
                myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
            }
            return;
        } else if (myKadOcr.isCaptured.getCount() <= 0) {
            // After a capture, frames are no longer checked; i stays 0, so the code below resets
            // the streak and the idle prompt.
            i = 0;
        } else {
            i = 0;
            for (FirebaseVisionText.TextBlock textBlock : firebaseVisionText.getTextBlocks()) {
                Object obj2;
                Bitmap bitmap = firebaseVisionImage.getBitmap();
                boolean z = myKadOcr.isFront;
                String text = textBlock.getText();
                bitmap.getHeight();
                // Sides are ordered so the band is laid out with the short side as width, whatever
                // the view's orientation.
                int max = Math.max(myKadOcr.cameraView.getHeight(), myKadOcr.cameraView.getWidth());
                int min = Math.min(myKadOcr.cameraView.getHeight(), myKadOcr.cameraView.getWidth());
                int i2 = max;
                int i3 = min;
                Point point = new Point((min / 2), (max / 2));
                // Scan area: 95% of the short side by 45% of the long side, centred
                int i4 = (i3 * 95) / 100;
                int i5 = (i2 * 45) / 100;
                Bitmap bitmap2 = bitmap;
                // For a 1080x1920 view the centre is (540, 960) and the band is 1026 by 864,
                // giving Rect(27, 528, 1053, 1392); only the top and bottom of a text block are
                // compared with it.
                Rect rect = new Rect(point.x - (i4 / 2), point.y - (i5 / 2), point.x + (i4 / 2), point.y + (i5 / 2));
                if (z) {
                    int length = text.length();
                    String regex1 = "\\d{6}-\\d{2}-\\d{2,4}";
                    // Front side: a block of 12 to 14 characters matching six digits, two digits,
                    // then two to four digits, lying strictly between the band's top and bottom.
                    if (length < 12 || text.length() > 14 || !CardNumberGrouper.matches(regex1, text) || textBlock.getBoundingBox().top <= rect.top || textBlock.getBoundingBox().bottom >= rect.bottom) {
                        obj2 = null;
                    } else {
                        int left = textBlock.getBoundingBox().left;
                        int top = textBlock.getBoundingBox().top;
                        bitmap2.getHeight();
                        obj2 = 1;
                    }
                } else {
                    String regex2 = "(\\d{6}-\\d{2}-\\d{4}-.*)";
                    // Back side: more than 14 characters, starting with the full 6-2-4 digit
                    // number followed by a dash and anything, with the same vertical band check.
                    if (text.length() <= 14 || !CardNumberGrouper.matches(regex2, text) || textBlock.getBoundingBox().top <= rect.top || textBlock.getBoundingBox().bottom >= rect.bottom) {
                        obj2 = null;
                    } else {
                        int left2 = textBlock.getBoundingBox().left;
                        int top2 = textBlock.getBoundingBox().top;
                        obj2 = 1;
                    }
                }
                if (obj2 != null) {
                    i = 1;
                    // One matching block is enough for the whole frame.
                    break;
                }
            }
            if (i != 0) {
                // Capture once the counter has run out
                if (myKadOcr.icCounter.getCount() <= 0) {
                    // Counting isCaptured down stops further matching, so takeImage runs once per
                    // capture. With icCounterMax 3, matching frames one to three take icCounter
                    // from 3 to 0, and the fourth consecutive matching frame captures.
                    myKadOcr.isCaptured.countDown();
                    myKadOcr.takeImage();
                }
                // At zero countDown has no effect, so the latch stays exhausted until a miss
                // replaces it.
                myKadOcr.icCounter.countDown();
                if (myKadOcr.isFront) {
                    if (myKadOcr.idType.equalsIgnoreCase("mykad")) {
                        myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.front_frame_active);
                    } else {
                        myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.empty_frame_id_active);
                    }
                } else if (myKadOcr.idType.equalsIgnoreCase("mykad")) {
                    myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.back_frame_active);
                } else {
                    myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.empty_frame_id_active);
                }
                myKadOcr.tvCaption.setText(R.string.instruction_hold_on);
            }
        }
        // A frame with text but no match falls through to reset the streak; a match keeps the
        // current count.
        if (i != 0) {
            return;
        }
        // Replacing the latch instead of counting back up means any miss restarts the whole
        // streak.
        myKadOcr.icCounter = new CountDownLatch(myKadOcr.icCounterMax);
        if (myKadOcr.isFront) {
            if (myKadOcr.idType.equalsIgnoreCase("mykad")) {
                myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.front_frame);
                myKadOcr.tvCaption.setText(R.string.instruction_mykad_front);
                return;
            }
            myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
            String temp = myKadOcr.getString(R.string.instruction_front) + " " + myKadOcr.idType.split("_")[0].toUpperCase() + " " + myKadOcr.idType.split("_")[1].toUpperCase();
            myKadOcr.tvCaption.setText(temp);
        } else if (myKadOcr.idType.equalsIgnoreCase("mykad")) {
            myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.back_frame);
            myKadOcr.tvCaption.setText(R.string.instruction_mykad_back);
            return;
        } else {
            myKadOcr.ivIdScanOverlay.setImageResource(R.mipmap.empty_id_frame);
            String temp = (myKadOcr.getString(R.string.instruction_back) + " " + myKadOcr.idType.split("_")[0].toUpperCase()) + " " + myKadOcr.idType.split("_")[1].toUpperCase();
            myKadOcr.tvCaption.setText(temp);
        }
    }

    public TextRecognitionListener(final MyKadOcr myKadOcr, final FirebaseVisionImage firebaseVisionImage) {
        this.ocr = myKadOcr;
        this.image = firebaseVisionImage;
    }
}
