/*
 * Reads an electronic passport chip over IsoDep in the background and hands the fields to a logger
 * callback as a string map. doInBackground runs a fixed order: open the session, select the
 * applet, do BAC with the given key, then read DG1 (MRZ), DG2 (face image) and DG11 (names). Each
 * step reports to the NfcTracker. A failure up to DG2 goes through handleException and ends the
 * task with null, while a DG11 failure is only printed. The lifecycle methods send notifyState
 * codes 1, 2 and 3.
 */
package com.valdenix.hcesdk.nfc2;

import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.util.Base64;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.valdenix.hcesdk.callback.NfcLogger;
import com.valdenix.hcesdk.nfc.NfcTracker;
import com.valdenix.hcesdk.collections.MapBuilder;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.AccessKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NfcReadTask extends AsyncTask {
    public IsoDep isoDep;
    public AccessKeySpec bacKey;
    public NfcTracker reporter;
    public NfcLogger callback;
    /**
     * Set in onPreExecute and onPostExecute. Their difference is the duration reported on success.
     */
    public long startTime;
    public long endTime;
    /**
     * Kept as a field so the parsed DG11 stays reachable. It is null if the DG11 read throws
     * before assignment.
     */
    public DG11File dg11Parser;

    public NfcReadTask(IsoDep isoDep, AccessKeySpec bacKey, NfcTracker reporter, NfcLogger callback) {
        this.isoDep = isoDep;
        this.bacKey = bacKey;
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] args) {

        HashMap<String, String> passportData = new HashMap<>();
        // Nothing is sent to the card before open(). The progress values 5 and 20 only trigger
        // notifyState(2), because onProgressUpdate ignores the number.
        PassportService passportService = new PassportService(CardService.getInstance(this.isoDep), PassportService.NORMAL_MAX_TRANCEIVE_LENGTH, PassportService.DEFAULT_MAX_BLOCKSIZE, false, false);
        publishProgress(new Integer[]{5});
        try {
            passportService.open();
            reporter.reportStep("openSession");
        } catch (Exception e) {
            e.printStackTrace();
            handleException(passportService, e, "openSession");
            return null;
        }
        publishProgress(new Integer[]{20});
        try {
            // The applet must be selected before BAC, and BAC must succeed before any data group
            // is read over the secure channel it sets up.
            passportService.sendSelectApplet(false);
            reporter.reportStep("preDoBAC");
        } catch (Exception e) {
            e.printStackTrace();
            handleException(passportService, e, "preDoBAC");
            return null;
        }
        try {
            passportService.doBAC(this.bacKey);
            reporter.reportStep("doBAC");
        } catch (Exception e) {
            e.printStackTrace();
            handleException(passportService, e, "doBAC");
            return null;
        }
        try {
            long startMillis = System.currentTimeMillis();
            DG1File dg1File = new DG1File(passportService.getInputStream(PassportService.EF_DG1));
            MRZInfo data = dg1File.getMRZInfo();
            passportData.put("ISSUING_STATE", data.getIssuingState());
            passportData.put("DATE_OF_EXPIRY", data.getDateOfExpiry());
            passportData.put("DATE_OF_BIRTH", data.getDateOfBirth());
            passportData.put("DOCUMENT_NUMBER", data.getDocumentNumber());
            // Only the first character of the gender enum's name is stored.
            passportData.put("GENDER", String.valueOf(data.getGender().toString().charAt(0)));
            if (data.getPrimaryIdentifier() != null) {
                passportData.put("LAST_NAME", data.getPrimaryIdentifier());
            }
            if (data.getSecondaryIdentifier() != null) {
                // The MRZ uses < as filler, so it becomes spaces and the ends are trimmed.
                passportData.put("FIRST_NAME", data.getSecondaryIdentifier().replace("<", " ").trim());
            }
            long endMillis = System.currentTimeMillis();
            // The DG1 read time is reported through reportError with a null message.
            reporter.reportError("readDG1", null, endMillis - startMillis);
        } catch (Exception e) {
            e.printStackTrace();
            handleException(passportService, e, "readDG1");
            return null;
        }
        try {
            readFaceImage(passportService, passportData);
        } catch (Exception e) {
            e.printStackTrace();
            handleException(passportService, e, "readDG2");
            return null;
        }
        try {
            long startMillis = System.currentTimeMillis();
            dg11Parser = new DG11File(passportService.getInputStream(PassportService.EF_DG11));
            if (dg11Parser.getLength() > 0) {
                BioLog.d("ReadNFCTask", "dg11File.getNameOfHolder(): " + dg11Parser.getNameOfHolder());
                passportData.put("FULL_NAME", dg11Parser.getNameOfHolder());
                // The other-names fallback runs only when DG1 gave no first name.
                if (dg11Parser.getOtherNames().size() > 0 && passportData.get("FIRST_NAME") == null) {
                    String otherName = dg11Parser.getOtherNames().get(0);
                    // Example: for AAA<BBB<<CCC, indexOf is 7. The part before becomes last name
                    // "AAA BBB" once the byte loop turns < into spaces, and "CCC" becomes the
                    // first name. An index of 0 or -1 skips the split.
                    int indexOf = otherName.indexOf("<<");
                    if (indexOf > 0) {
                        String uppercase = otherName.substring(0, indexOf).trim();
                        byte[] bytes = uppercase.getBytes();
                        for (int i = 0; i < bytes.length; i++) {
                            if (bytes[i] == 60) {
                                bytes[i] = 32;
                            }
                        }
                        String lastName = new String(bytes).trim();
                        String firstName = otherName.substring(indexOf + 2);
                        passportData.put("FIRST_NAME", firstName);
                        passportData.put("LAST_NAME", lastName);
                        passportData.put("NAME", MessageFormat.format("{0} {1}", lastName, firstName));
                    }
                }
                long endMillis = System.currentTimeMillis();
                // The record is written only when the tracker has a service. Timing is sent as
                // text with an ms suffix.
                if (reporter.service != null) {
                    HashMap params = new HashMap<>();
                    params.put("step", "recordDG11");
                    params.put("fullName", dg11Parser.getNameOfHolder());
                    params.put("timeCost", (endMillis - startMillis) + "ms");
                    params.put("ekycId", reporter.ekycId);
                    reporter.service.writeRecord("readingNFC", params);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return passportData;
    }




    @Override
    public final void onCancelled() {
        super.onCancelled();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.callback.notifyState(1, null);
        startTime = System.currentTimeMillis();
    }


    @Override
    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate((Integer[]) values);
        this.callback.notifyState(2, null);
    }

    @Override
    public final void onPostExecute(Object result) {
        // A null result sends no state here, because handleException already sent an error state
        // from the background thread.
        HashMap hashMap = (HashMap) result;
        super.onPostExecute(hashMap);
        endTime = System.currentTimeMillis();
        if (hashMap != null) {
            this.callback.notifyState(3, hashMap);

            reporter.reportEnd("SUCCESS", this.endTime - this.startTime);
        }
    }


    public final void handleException(PassportService passportService, Exception e, String step) {
        this.reporter.reportError(step, e.getMessage(), 0L);
        // The connection-lost check comes first, so a lost link maps to state 1 even for a
        // CardServiceException. Other card errors give 2002, and everything else gives 2003.
        if (passportService.isConnectionLost(e)) {
            BioLog.d("ReadNFCTask", "checkException: isConnectionLost..");
            this.callback.notifyState(1, null);
        } else if (e instanceof CardServiceException) {
            this.callback.notifyState(2002, null);
        } else {
            this.callback.notifyState(2003, null);
        }
    }

    public final void readFaceImage(PassportService passportService, HashMap<String, String> passportData) throws CardServiceException, IOException {
        long startMillis = System.currentTimeMillis();
        List<FaceInfo> faceInfos = new DG2File(passportService.getInputStream(PassportService.EF_DG2)).getFaceInfos();
        List<FaceImageInfo> faceImageInfos = new ArrayList<>();
        for (FaceInfo faceInfo : faceInfos) {
            faceImageInfos.addAll(faceInfo.getFaceImageInfos());
        }
        // Only the first face image across all face infos is kept, Base64-encoded without line
        // breaks. With no images there is no FACE_IMAGE entry and no record.
        if (!faceImageInfos.isEmpty()) {
            FaceImageInfo image = faceImageInfos.get(0);
            InputStream imageStream = image.getImageInputStream();
            byte[] imageBytes = new byte[image.getImageLength()];
            // readFully throws if the stream ends before getImageLength bytes, and the caller
            // reports that as a readDG2 failure.
            new DataInputStream(imageStream).readFully(imageBytes);
            passportData.put("FACE_IMAGE", Base64.encodeToString(imageBytes, Base64.NO_WRAP));
            long endMillis = System.currentTimeMillis();
            if (reporter.service != null) {
                HashMap params = MapBuilder.of("step", "recordDG2", "mimeType", image.getMimeType());
                params.put("timeCost", (endMillis - startMillis) + "ms");
                params.put("ekycId", reporter.ekycId);
                reporter.service.writeRecord("readingNFC", params);
            }
        }
    }

}
