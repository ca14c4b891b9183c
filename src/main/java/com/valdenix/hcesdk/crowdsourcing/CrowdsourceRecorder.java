/*
 * Gathers a local crowdsourcing record file and turns it into one encrypted zip for upload when
 * Wi‑Fi connects. NetworkReceiver posts message 0 to UploadHandler, which runs upload() on the
 * looper given to the constructor, so uploads happen on that looper's thread. upload() checks a
 * throttle stored in the CrowdsourcingConfig singleton, cleans and flushes the Uploader's folder,
 * and then writes a zip that starts with an RSA‑wrapped AES key and an IV. The rest of the zip is
 * AES‑GCM ciphertext of a JSON header line and the decrypted record lines. On success the record
 * file is deleted and uploadAttempts is reset.
 */
package com.valdenix.hcesdk.crowdsourcing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.valdenix.hcesdk.app.AppContext;
import com.valdenix.hcesdk.codec.HexUtil;
import com.valdenix.hcesdk.crypto.AesGcm;
import com.valdenix.hcesdk.device.DeviceInfo;
import com.valdenix.hcesdk.device.PackageInfoCache;
import com.valdenix.hcesdk.format.BuilderAppender;
import com.valdenix.hcesdk.lifecycle.Stoppable;
import com.valdenix.hcesdk.log.Logger;
import com.valdenix.hcesdk.random.RandomUtil;
import com.valdenix.hcesdk.strings.StringBuilders;
import com.valdenix.hcesdk.text.StringConcat;
import com.valdenix.hcesdk.util.StringHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the record file location, the Uploader and the handler that serialises upload work on one
 * looper; stop() undoes the receiver registration.
 */
public final class CrowdsourceRecorder implements Stoppable {

    public static int uploadCount;

    public final UploadHandler handler;
    public final Uploader uploader;
    public final File recordFile;

    public byte[] buffer;
    /**
     * Reset to 0 only after a successful upload whose record file was also deleted.
     */
    public int uploadAttempts;

    /**
     * stop() unregisters this from the application context only when it is non-null.
     */
    @Nullable
    public NetworkReceiver networkReceiver;

    /**
     * The record file is sdkPath plus the separator plus "crowdsourcing_record"; the Uploader gets
     * the same sdkPath.
     */
    public CrowdsourceRecorder(Looper looper, String sdkPath) {
        handler = new UploadHandler(looper);
        uploader = new Uploader(sdkPath);

        String recordFilePath = StringConcat.appendAndBuild(StringHelper.newBuilder(sdkPath),
                File.separator, "crowdsourcing_record");
        recordFile = new File(recordFilePath);
    }

    @Override
    public void stop() {
        Logger.info("Recorder", "Stop");
        if (networkReceiver != null) {
            CrowdsourcingManager.appContext.unregisterReceiver(networkReceiver);
        }
        Logger.info("Uploader", "Stop");
    }

    /**
     * Runs the whole pipeline synchronously: throttle check, folder cleanup, first flush, zip
     * build, second flush, then deletion of the record. Any failure returns or falls through to
     * the "not upload file" log without throwing.
     */
    public final void upload() {
        String errorMsg;

        if (!recordFile.exists()) {
            errorMsg = "file not exists, not upload";
            Logger.debug("Recorder", errorMsg);
            return;
        }
        String path;
        try {
            // The canonical path is resolved up front so a bad path aborts before the throttle
            // timestamp is touched.
            path = recordFile.getCanonicalPath();
        } catch (IOException e) {
            Logger.error("Recorder", "get path failed");
            return;
        }

        Logger.debug("Uploader", "packageName is " + CrowdsourcingManager.appContext.getPackageName());
        CrowdsourcingConfig config = CrowdsourcingConfig.Holder.INSTANCE;
        long now = System.currentTimeMillis();
        // Uploads are throttled; the minimum interval grows with the backoff shift
        long minInterval = config.uploadInterval << config.backoffShift;
        boolean uploadDue = Math.abs(now - config.uploadTimestamp) >= minInterval;
        // The timestamp is saved as soon as the slot is due, before any upload work, so a later
        // failure in this call still waits a full interval before the next try.
        if (uploadDue) {
            config.uploadTimestamp = now;
            config.editor.putLong("UPLOAD_TIMESTAMP", now).apply();
        }

        boolean uploadResult = false;
        if (uploadDue) {
            Logger.debug("Uploader", "start upload");
            if (!uploader.uploadFolder.isDirectory()) {
                Logger.error("Uploader", "not folder");
            } else {
                File[] files = uploader.uploadFolder.listFiles();
                if (files == null) {
                    Logger.error("Uploader", "upload folder not valid");
                } else {
                    for (File file : files) {
                        // Anything in the upload folder that is not a regular file, such as a
                        // subdirectory, is deleted rather than uploaded.
                        if (!file.isFile()) {
                            Logger.error("Uploader",
                                    file.delete() ? "delete invalid success" : "delete invalid failed");
                        } else if (Math.abs(System.currentTimeMillis() - file.lastModified()) >= 2592000000L) {
                            // files older than 30 days are dropped
                            if (file.delete()) {
                                Logger.debug("Uploader", "delete expired success");
                            } else {
                                Logger.error("Uploader", "delete expired failed");
                            }
                        }
                    }
                }
                // This first flush sends whatever earlier zips are still waiting. A new zip is
                // only built when the folder is empty afterwards, so the folder never holds more
                // than the one being created.
                uploader.uploadFiles();
                Logger.debug("Uploader", "first upload end");

                String[] pending = uploader.uploadFolder.list();
                if (pending == null) {
                    Logger.error("Uploader", "upload folder not valid");
                } else if (pending.length != 0) {
                    Logger.error("Uploader", "upload folder not empty, can not compress");
                } else {
                    String folderPath = null;
                    try {
                        folderPath = uploader.uploadFolder.getCanonicalPath();
                    } catch (IOException e) {
                        Logger.error("Uploader", "get path failed");
                    }
                    if (folderPath != null) {
                        String uuid = UUID.randomUUID().toString();
                        String product = Build.PRODUCT;
                        // The zip is named product_version_uuid_timestamp.zip, with millisecond
                        // precision and the same UUID that goes into the header's S1 field.
                        String zipPath = StringHelper.newBuilder(folderPath).append(File.separator)
                                .append(String.format(Locale.ENGLISH, "%s_%s_%s_%s.zip",
                                        Uploader.sanitize(product),
                                        Uploader.sanitize(DeviceInfo.getProductVersion()),
                                        uuid,
                                        new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US)
                                                .format(new Date(System.currentTimeMillis()))))
                                .toString();

                        // Every character outside letters, digits, parentheses and dots becomes a
                        // hyphen; for example "AB C_1" becomes "AB-C-1".
                        String productName = product.replaceAll("[^a-zA-Z0-9().]", "-");
                        String productVersion = Uploader.sanitize(DeviceInfo.getProductVersion());
                        String packageName = CrowdsourcingManager.appContext.getPackageName();
                        String osVersion = DeviceInfo.getOsVersion();
                        // An empty OS version from DeviceInfo falls back to Build.VERSION.RELEASE,
                        // and a null result becomes an empty string so the header never contains
                        // "null".
                        if (TextUtils.isEmpty(osVersion)) {
                            osVersion = Build.VERSION.RELEASE;
                        }
                        if (osVersion == null) {
                            osVersion = "";
                        }
                        String productInfo = Build.BRAND + " " + Build.MODEL;
                        // Builds a one-line JSON header ending in CRLF; it is written as the first
                        // bytes of the zip entry, ahead of the record lines.
                        StringBuilder header = StringBuilders.concat(
                                "{\"LogVersion\":\"002\",\"LogSubversion\":\"101\",\"ProductName\":\"",
                                productName, "\",\"ProductVersion\":\"", productVersion,
                                "\",\"hms\":\"true\",\"S1\":\"");
                        header.append(uuid);
                        header.append("\",\"VERSION\":\"");
                        BuilderAppender.appendAll(header,
                                PackageInfoCache.get(AppContext.get().getPackageName(), 16384).versionName,
                                "\",\"PVer\":\"\",\"package_name\":\"", packageName, "\",\"Os_version\":\"");
                        BuilderAppender.appendAll(header, osVersion, "\",\"Product_info\":\"", productInfo, "\"}");
                        byte[] headerBytes = StringConcat.appendAndBuild(header, "\r", "\n")
                                .getBytes(StandardCharsets.UTF_8);

                        File sourceFile = new File(path);
                        File zipFile = new File(zipPath);
                        // A fresh random IV is made for each zip, so two zips built with the same
                        // AES key do not share an IV.
                        byte[] iv = RandomUtil.generateBytes(16);
                        byte[] aesKey = HexUtil.hexStr2ByteArray(CrowdsourcingConfig.getAesKeyHex());
                        byte[] plainKey = HexUtil.hexStr2ByteArray(CrowdsourcingConfig.getAesKeyHex());
                        String publicKeyText = CrowdsourcingConfig.keyStore
                                .read(CrowdsourcingConfig.Holder.INSTANCE.publicKeyName);

                        // Public key text from the key store is Base64‑decoded and then parsed as
                        // an X.509 SubjectPublicKeyInfo; any failure leaves publicKey null, and
                        // the key length check below then fails.
                        byte[] publicKeyBytes = null;
                        try {
                            publicKeyBytes = Base64.decode(publicKeyText, Base64.DEFAULT);
                        } catch (Exception e) {
                            // an unreadable key leaves the public key unset
                        }
                        RSAPublicKey publicKey = null;
                        if (publicKeyBytes != null) {
                            try {
                                publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA")
                                        .generatePublic(new X509EncodedKeySpec(publicKeyBytes));
                            } catch (GeneralSecurityException e) {
                                publicKey = null;
                            }
                        }

                        byte[] encryptedKey = new byte[0];
                        // Keys with a modulus under 2048 bits are skipped and leave encryptedKey
                        // empty.
                        if (publicKey != null && publicKey.getModulus().bitLength() >= 2048) {
                            try {
                                Cipher rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                                encryptedKey = rsaCipher.doFinal(plainKey);
                            } catch (GeneralSecurityException e) {
                                // the empty key is rejected below
                            }
                        }

                        boolean compressed = false;
                        // RSA‑OAEP output is as long as the modulus in bytes, so 384 bytes is only
                        // reached with a 3072‑bit key; every other key size, or an empty result,
                        // stops the zip here.
                        if (encryptedKey.length != 384) {
                            Logger.error("Uploader", "encrypt key get error");
                        } else if (aesKey.length == 0) {
                            Logger.error("Uploader", "store get aes key error");
                        } else {
                            Cipher aesCipher = null;
                            // The key must be at least 16 bytes and the IV at least 12; otherwise
                            // the cipher stays null and the zip is not built.
                            if (aesKey.length >= 16 && iv.length >= 12) {
                                try {
                                    SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
                                    aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
                                    aesCipher.init(Cipher.ENCRYPT_MODE, keySpec, AesGcm.getParameterSpec(iv));
                                } catch (GeneralSecurityException e) {
                                    aesCipher = null;
                                }
                            }
                            if (aesCipher == null) {
                                Logger.error("Uploader", "get cipher failed");
                            } else {
                                Logger.debug("Uploader", "get cipher success. file");
                                boolean corrupted = false;
                                // The streams are closed in reverse order, so the ZipOutputStream
                                // closes first and, through the CipherOutputStream, completes the
                                // GCM encryption before the file is closed.
                                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                                             new FileInputStream(sourceFile), StandardCharsets.UTF_8));
                                     FileOutputStream out = new FileOutputStream(zipFile);
                                     ZipOutputStream zip = new ZipOutputStream(new CipherOutputStream(out, aesCipher))) {
                                    // the wrapped key and the IV precede the encrypted zip in plain form
                                    out.write(encryptedKey);
                                    // These two raw writes must come before putNextEntry, because
                                    // that is the first call that pushes encrypted bytes into the
                                    // same FileOutputStream; a reader expects the 384‑byte wrapped
                                    // key and then the 16‑byte IV.
                                    out.write(iv);
                                    zip.putNextEntry(new ZipEntry(sourceFile.getName()));
                                    zip.write(headerBytes);
                                    boolean allDecrypted = true;
                                    String line;
                                    // Each record line is hex text of one AES‑GCM ciphertext under
                                    // the same AES key. Its plaintext goes into the zip, where the
                                    // stream re‑encrypts it as part of the whole file.
                                    while ((line = reader.readLine()) != null) {
                                        byte[] encryptedLine = HexUtil.hexStr2ByteArray(line);
                                        String lineError;
                                        // A line that decodes to no bytes counts as damaged, just
                                        // like a failed or empty decryption, and the loop stops at
                                        // the first such line.
                                        if (encryptedLine.length <= 0) {
                                            lineError = "HexUtil.hexStr2ByteArray Exception";
                                        } else {
                                            byte[] plainLine = AesGcm.decrypt(encryptedLine, aesKey);
                                            if (plainLine != null && plainLine.length != 0) {
                                                zip.write(plainLine, 0, plainLine.length);
                                                continue;
                                            }
                                            lineError = "AesGcm.decrypt Exception";
                                        }
                                        Logger.error("Uploader", lineError);
                                        allDecrypted = false;
                                        break;
                                    }
                                    // zip.finish() runs even for a damaged record, so the zip is
                                    // well formed, but compressed stays false and the zip is
                                    // deleted further down.
                                    corrupted = !allDecrypted;
                                    zip.finish();
                                    if (corrupted) {
                                        Logger.error("Uploader",
                                                "compress error, key or file has been illegal changed!");
                                    } else {
                                        compressed = true;
                                        Logger.debug("Uploader", "compress success");
                                    }
                                } catch (FileNotFoundException e) {
                                    Logger.error("Uploader", "compress FileNotFoundException");
                                    // I/O failures leave corrupted false, so the record file is
                                    // kept for a later attempt; only a decryption or hex failure
                                    // deletes it.
                                    corrupted = false;
                                } catch (IOException e) {
                                    Logger.error("Uploader", "compress IOException");
                                    corrupted = false;
                                }
                                // A record with a line that cannot be decoded or decrypted can
                                // never be packed, so it is removed to stop every later attempt
                                // from failing on it.
                                if (corrupted) {
                                    sourceFile.delete();
                                }
                            }
                        }

                        // uploadFiles returns nothing, so success here means that the zip was
                        // built and handed to a second flush, not that the server accepted it.
                        if (compressed) {
                            uploader.uploadFiles();
                            uploadResult = true;
                        } else {
                            Logger.error("Uploader", "compress file failed");
                            // A partly written zip is removed so that the next call finds the
                            // upload folder empty and can build a new zip.
                            if (new File(zipPath).delete()) {
                                Logger.debug("Uploader", "delete failed file success");
                            }
                        }
                    }
                }
            }
        }

        if (uploadResult) {
            // If this delete fails, the record stays in place, and the next due upload packs it
            // again.
            if (recordFile.delete()) {
                Logger.debug("Recorder", "upload file success and delete file success");
                uploadAttempts = 0;
            } else {
                Logger.error("Recorder", "upload file success but delete file failed");
            }
        } else {
            Logger.debug("Recorder", "not upload file");
        }
    }

    /**
     * Ignores every broadcast except a connectivity change that reports a connected Wi‑Fi network.
     * That one case posts message 0, which moves the work off the broadcast thread.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SafeIntent safeIntent = new SafeIntent(intent);
            String action = safeIntent.getAction();
            if (action == null) {
                Logger.error("Recorder", "get null action");
                return;
            }
            if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Logger.error("Recorder", "receive unknown action,action:" + action);
                return;
            }

            Logger.debug("Recorder", "onReceive action=" + action);

            // The network state is read from the broadcast's EXTRA_NETWORK_INFO; a missing extra
            // is logged and ignored.
            NetworkInfo netInfo = safeIntent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (netInfo == null) {
                Logger.error("Recorder", "no EXTRA_NETWORK_INFO");
                return;
            }
            if (netInfo.isConnected()) {
                if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // message 0: wifi connected
                    handler.obtainMessage(0).sendToTarget();
                }
            }
        }
    }

    /**
     * Runs on the looper passed to the recorder, so each upload() runs there, one at a time and in
     * the order the messages arrive.
     */
    public class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 0 is the only code handled; any other code is only logged.
            if (msg.what == 0) {
                Logger.debug("Recorder", "wifi connected, try upload");
                upload();
            } else {
                Logger.error("Recorder", StringHelper.newBuilder("unknown msg:").append(msg.what).toString());
            }
        }
    }
}
