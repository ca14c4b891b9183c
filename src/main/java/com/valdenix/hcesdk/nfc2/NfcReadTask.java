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
    public long startTime;
    public long endTime;
    public DG11File dg11Parser;

    public NfcReadTask(IsoDep isoDep, AccessKeySpec bacKey, NfcTracker reporter, NfcLogger callback) {
        this.isoDep = isoDep;
        this.bacKey = bacKey;
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {

        HashMap<String, String> jSONObject = new HashMap<>();
        PassportService passportService = new PassportService(CardService.getInstance(this.isoDep), 256, 224, false, false);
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
            passportService.sendSelectApplet(false);
            reporter.reportStep("preDoBAC");
        } catch (Exception e2) {
            e2.printStackTrace();
            handleException(passportService, e2, "preDoBAC");
            return null;
        }
        try {
            passportService.doBAC(this.bacKey);
            reporter.reportStep("doBAC");
        } catch (Exception e6) {
            e6.printStackTrace();
            handleException(passportService, e6, "doBAC");
            return null;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            DG1File dg1File = new DG1File(passportService.getInputStream((short) 257));
            MRZInfo data = dg1File.getMRZInfo();
            jSONObject.put("ISSUING_STATE", data.getIssuingState());
            jSONObject.put("DATE_OF_EXPIRY", data.getDateOfExpiry());
            jSONObject.put("DATE_OF_BIRTH", data.getDateOfBirth());
            jSONObject.put("DOCUMENT_NUMBER", data.getDocumentNumber());
            jSONObject.put("GENDER", String.valueOf(data.getGender().toString().charAt(0)));
            if (data.getPrimaryIdentifier() != null) {
                jSONObject.put("LAST_NAME", data.getPrimaryIdentifier());
            }
            if (data.getSecondaryIdentifier() != null) {
                jSONObject.put("FIRST_NAME", data.getSecondaryIdentifier().replace("<", " ").trim());
            }
            long currentTimeMillis2 = System.currentTimeMillis();
            reporter.reportError("readDG1", null, currentTimeMillis2 - currentTimeMillis);
        } catch (Exception e3) {
            e3.printStackTrace();
            handleException(passportService, e3, "readDG1");
            return null;
        }
        try {
            readFaceImage(passportService, jSONObject);
        } catch (Exception e2) {
            e2.printStackTrace();
            handleException(passportService, e2, "readDG2");
            return null;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            dg11Parser = new DG11File(passportService.getInputStream((short) 267));
            if (dg11Parser.getLength() > 0) {
                BioLog.d("ReadNFCTask", "dg11File.getNameOfHolder(): " + dg11Parser.getNameOfHolder());
                jSONObject.put("FULL_NAME", dg11Parser.getNameOfHolder());
                if (dg11Parser.getOtherNames().size() > 0 && jSONObject.get("FIRST_NAME") == null) {
                    String s = dg11Parser.getOtherNames().get(0);
                    int indexOf = s.indexOf("<<");
                    if (indexOf > 0) {
                        String uppercase = s.substring(0, indexOf).trim();
                        byte[] bytes = uppercase.getBytes();
                        for (int i = 0; i < bytes.length; i++) {
                            if (bytes[i] == 60) {
                                bytes[i] = 32;
                            }
                        }
                        String lastName = new String(bytes).trim();
                        String firstName = s.substring(indexOf + 2);
                        jSONObject.put("FIRST_NAME", firstName);
                        jSONObject.put("LAST_NAME", lastName);
                        jSONObject.put("NAME", MessageFormat.format("{0} {1}", lastName, firstName));
                    }
                }
                long currentTimeMillis2 = System.currentTimeMillis();
                if (reporter.service != null) {
                    HashMap params = new HashMap<>();
                    params.put("step", "recordDG11");
                    params.put("fullName", dg11Parser.getNameOfHolder());
                    params.put("timeCost", (currentTimeMillis2 - currentTimeMillis) + "ms");
                    params.put("ekycId", reporter.ekycId);
                    reporter.service.writeRecord("readingNFC", params);
                }
            }

        } catch (Exception e3) {
            e3.printStackTrace();
        }

        return jSONObject;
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
    public final void onProgressUpdate(Object[] objArr) {
        super.onProgressUpdate((Integer[]) objArr);
        this.callback.notifyState(2, null);
    }

    @Override
    public final void onPostExecute(Object obj) {
        HashMap hashMap = (HashMap) obj;
        super.onPostExecute(hashMap);
        endTime = System.currentTimeMillis();
        if (hashMap != null) {
            this.callback.notifyState(3, hashMap);

            reporter.reportEnd("SUCCESS", this.endTime - this.startTime);
        }
    }


    public final void handleException(PassportService passportService, Exception e, String str) {
        this.reporter.reportError(str, e.getMessage(), 0L);
        if (passportService.isConnectionLost(e)) {
            BioLog.d("ReadNFCTask", "checkException: isConnectionLost..");
            this.callback.notifyState(1, null);
        } else if (e instanceof CardServiceException) {
            this.callback.notifyState(2002, null);
        } else {
            this.callback.notifyState(2003, null);
        }
    }

    public final void readFaceImage(PassportService passportService, HashMap<String, String> jSONObject) throws CardServiceException, IOException {
        long currentTimeMillis = System.currentTimeMillis();
        List<FaceInfo> faceInfos = new DG2File(passportService.getInputStream((short) 258)).getFaceInfos();
        List<FaceImageInfo> arrayList = new ArrayList<>();
        for (FaceInfo faceInfo : faceInfos) {
            arrayList.addAll(faceInfo.getFaceImageInfos());
        }
        if (!arrayList.isEmpty()) {
            FaceImageInfo image = arrayList.get(0);
            InputStream openStream = image.getImageInputStream();
            byte[] bArr = new byte[image.getImageLength()];
            new DataInputStream(openStream).readFully(bArr);
            jSONObject.put("FACE_IMAGE", Base64.encodeToString(bArr, 2));
            long currentTimeMillis2 = System.currentTimeMillis();
            if (reporter.service != null) {
                HashMap params = MapBuilder.of("step", "recordDG2", "mimeType", image.getMimeType());
                params.put("timeCost", (currentTimeMillis2 - currentTimeMillis) + "ms");
                params.put("ekycId", reporter.ekycId);
                reporter.service.writeRecord("readingNFC", params);
            }
        }
    }

}
