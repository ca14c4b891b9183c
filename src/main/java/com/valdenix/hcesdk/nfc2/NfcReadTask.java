package com.valdenix.hcesdk.nfc2;

import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.util.Base64;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.valdenix.hcesdk.nfcevent.NfcLogger;
import com.valdenix.hcesdk.apdu.ApduException;
import com.valdenix.hcesdk.apdu.IsoDepChannel;
import com.valdenix.hcesdk.nfc.NfcTracker;
import com.valdenix.hcesdk.passport.CardConfig;
import com.valdenix.hcesdk.passport.CardException;
import com.valdenix.hcesdk.passport.PassportReader;
import com.valdenix.hcesdk.datagroup.Dg11Parser;
import com.valdenix.hcesdk.datagroup.Dg1Parser;
import com.valdenix.hcesdk.datagroup.Dg2Parser;
import com.valdenix.hcesdk.datagroup.MrzData;
import com.valdenix.hcesdk.util.MapBuilder;
import com.valdenix.hcesdk.imageinfo.ImageSource;
import com.valdenix.hcesdk.biometric.FaceImage;
import com.valdenix.hcesdk.biometric.FaceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NfcReadTask extends AsyncTask {
    public IsoDep isoDep;
    public CardConfig bacKey;
    public NfcTracker reporter;
    public NfcLogger callback;
    public long startTime;
    public long endTime;
    public Dg11Parser dg11Parser;

    public NfcReadTask(IsoDep isoDep, CardConfig bacKey, NfcTracker reporter, NfcLogger callback) {
        this.isoDep = isoDep;
        this.bacKey = bacKey;
        this.reporter = reporter;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {

        HashMap<String, String> jSONObject = new HashMap<>();
        IsoDepChannel cardChannel = new IsoDepChannel(this.isoDep);
        PassportReader passportService = new PassportReader(cardChannel);
        publishProgress(new Integer[]{5});
        try {
            passportService.openSession();
            reporter.reportStep("openSession");
        } catch (Exception e) {
            e.printStackTrace();
            handleException(passportService, e, "openSession");
            return null;
        }
        publishProgress(new Integer[]{20});
        try {
            passportService.preDoBac();
            reporter.reportStep("preDoBAC");
        } catch (Exception e2) {
            e2.printStackTrace();
            handleException(passportService, e2, "preDoBAC");
            return null;
        }
        try {
            passportService.doBac(this.bacKey);
            reporter.reportStep("doBAC");
        } catch (Exception e6) {
            e6.printStackTrace();
            handleException(passportService, e6, "doBAC");
            return null;
        }
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Dg1Parser dg1File = new Dg1Parser(passportService.readFile((short) 257));
            MrzData data = dg1File.mrzData;
            jSONObject.put("ISSUING_STATE", data.issuingState);
            jSONObject.put("DATE_OF_EXPIRY", data.dateOfExpiry);
            jSONObject.put("DATE_OF_BIRTH", data.dateOfBirth);
            jSONObject.put("DOCUMENT_NUMBER", data.documentNumber);
            jSONObject.put("GENDER", String.valueOf(data.gender.toString().charAt(0)));
            if (data.lastName != null) {
                jSONObject.put("LAST_NAME", data.lastName);
            }
            if (data.firstName != null) {
                jSONObject.put("FIRST_NAME", data.firstName.replace("<", " ").trim());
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
            dg11Parser = new Dg11Parser(passportService.readFile((short) 267));
            if (dg11Parser.getDataLength() > 0) {
                BioLog.d("ReadNFCTask", "dg11File.getNameOfHolder(): " + dg11Parser.nameOfHolder);
                jSONObject.put("FULL_NAME", dg11Parser.nameOfHolder);
                if (dg11Parser.getNameParts().size() > 0 && jSONObject.get("FIRST_NAME") == null) {
                    String s = dg11Parser.getNameParts().get(0);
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
                if (reporter.eventListener != null) {
                    HashMap params = new HashMap<>();
                    params.put("step", "recordDG11");
                    params.put("fullName", dg11Parser.nameOfHolder);
                    params.put("timeCost", (currentTimeMillis2 - currentTimeMillis) + "ms");
                    params.put("ekycId", reporter.ekycId);
                    reporter.eventListener.onEvent("readingNFC", params);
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


    public final void handleException(PassportReader passportService, Exception e, String str) {
        this.reporter.reportError(str, e.getMessage(), 0L);
        if (passportService.connectionChecker.isConnectionLost(e)) {
            BioLog.d("ReadNFCTask", "checkException: isConnectionLost..");
            this.callback.notifyState(1, null);
        } else if (e instanceof CardException) {
            this.callback.notifyState(2002, null);
        } else {
            this.callback.notifyState(2003, null);
        }
    }

    public final void readFaceImage(PassportReader passportService, HashMap<String, String> jSONObject) throws ApduException, IOException {
        long currentTimeMillis = System.currentTimeMillis();
        List<FaceInfo> faceInfos = new Dg2Parser(passportService.readFile((short) 258)).getFaceInfos();
        List<FaceImage> arrayList = new ArrayList<>();
        for (FaceInfo faceInfo : faceInfos) {
            arrayList.addAll(faceInfo.getImages());
        }
        if (!arrayList.isEmpty()) {
            ImageSource image = arrayList.get(0);
            InputStream openStream = image.open();
            byte[] bArr = new byte[openStream.available()];
            openStream.read(bArr);
            jSONObject.put("FACE_IMAGE", Base64.encodeToString(bArr, 2));
            long currentTimeMillis2 = System.currentTimeMillis();
            if (reporter.eventListener != null) {
                HashMap params = MapBuilder.mapOf("step", "recordDG2", "mimeType", image.mimeType);
                params.put("timeCost", (currentTimeMillis2 - currentTimeMillis) + "ms");
                params.put("ekycId", reporter.ekycId);
                reporter.eventListener.onEvent("readingNFC", params);
            }
        }
    }

}
