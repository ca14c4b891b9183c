package my.gov.norlenix.paybills.ekyc;

import static my.gov.norlenix.paybills.Page.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Looper;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.obrarel.ekyc110.R;
import com.obrarel.ekyc110.ekyc.PassportNFCEkyc;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatchingAuto;
import com.obrarel.ekyc110.ocr.PassportOcr;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameManager;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.valdenix.hcesdk.ekyc2.EkycRequestFactory;
import com.valdenix.hcesdk.ekyc2.EkycSession;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.result.ResultHolder;
import com.valdenix.hcesdk.util.ApiUrls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import my.gov.norlenix.paybills.Device;

import net.sf.scuba.data.Gender;

import org.jmrtd.BACKey;
import org.jmrtd.Util;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.icao.COMFile;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.DG2File;
import org.jmrtd.lds.icao.MRZInfo;
import org.jmrtd.lds.iso19794.FaceImageInfo;
import org.jmrtd.lds.iso19794.FaceInfo;
import org.jmrtd.protocol.BACProtocol;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Passport eKYC: the data page photographed, the chip read by NFC, a face matched, against the stand-in's eKYC engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PassportNfcTest.Chip.class)
public class PassportNfcTest {
    static final MRZInfo MRZ = new MRZInfo("P", "MYS", "DEMO", "USER", "A12345678", "MYS", "900101", Gender.MALE, "300101", "");

    @After
    public void tearDown() {
        Device.stop();
    }

    @Test
    public void passportPageChipAndFace() throws Exception {
        Device.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MlKitContext.initializeIfNeeded(app); // as its init provider does when a real app starts
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // The engine session that the SDK's caller opens before it starts the screen.
        EkycSession session = new EkycSession();
        session.config = new EkycRequestFactory("token", ApiUrls.BASE_URL);
        session.sessionId = new JSONObject(post("ekyc/session", "")).getJSONObject("data").getString("sessionId");
        session.sessionTime = System.currentTimeMillis();
        SdkUtils.currentImage = session;
        ActivityController<PassportNFCEkyc> controller = Robolectric.buildActivity(PassportNFCEkyc.class,
                new Intent(app, PassportNFCEkyc.class).putExtra("CAMERA_FACING", "FRONT")).setup();
        PassportNFCEkyc passport = controller.get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btNextButton).performClick();

        // The data page: the back camera hands the screen a picture whose MRZ the engine reads.
        Intent ocrIntent = Device.nextScreen(passport);
        PassportOcr ocr = Robolectric.buildActivity(PassportOcr.class, ocrIntent).setup().get();
        PictureResult.Stub picture = EkycTest.stub(PictureResult.Stub.class);
        picture.data = dataPage(MRZ.toString().replace("\n", ""));
        picture.size = new Size(352, 16);
        picture.format = PictureFormat.JPEG;
        EkycTest.camera(ocr.cameraView, "dispatchOnPictureTaken", picture);
        waitFor(ocr::isFinishing);
        shadowOf(passport).receiveResult(ocrIntent, Activity.RESULT_OK, null);

        // The chip on the reader: BAC with the page's MRZ, then DG1 and DG2 go to the engine.
        Chip.files.put(0x011E, new COMFile("1.7", "4.0.0", new int[]{LDSFile.EF_DG1_TAG, LDSFile.EF_DG2_TAG}).getEncoded());
        Chip.files.put(0x0101, new DG1File(MRZ).getEncoded());
        byte[] photo = EkycTest.jpeg();
        Chip.files.put(0x0102, new DG2File(Collections.singletonList(new FaceInfo(Collections.singletonList(new FaceImageInfo(Gender.MALE,
                FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0, new int[3], new int[3], FaceImageInfo.FACE_IMAGE_TYPE_FULL_FRONTAL, FaceImageInfo.IMAGE_COLOR_SPACE_RGB24, 0, 0, 0,
                new FaceImageInfo.FeaturePoint[0], 64, 40, new ByteArrayInputStream(photo), photo.length, FaceImageInfo.IMAGE_DATA_TYPE_JPEG))))).getEncoded());
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{3}, new Bundle[]{new Bundle()}, 0);
        controller.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));

        // The face: frames with a face in the middle, then the clip the front camera recorded.
        Intent faceIntent = Device.nextScreen(passport);
        FaceLivenessMatchingAuto face = Robolectric.buildActivity(FaceLivenessMatchingAuto.class, faceIntent).setup().get();
        List<FrameProcessor> processors = processors(face.mCameraView);
        Frame frame = frame();
        Thread camera = new Thread(() -> { // the camera hands its frames over off the main thread
            for (int i = 0; i < 5; i++) processors.forEach(processor -> processor.process(frame));
        });
        camera.start();
        camera.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        VideoResult.Stub video = EkycTest.stub(VideoResult.Stub.class);
        video.file = new File(face.getExternalFilesDir(null), "video.mp4");
        Files.write(video.file.toPath(), photo);
        EkycTest.camera(face.mCameraView, "dispatchOnVideoTaken", video);
        waitFor(face::isFinishing);
        shadowOf(passport).receiveResult(faceIntent, Activity.RESULT_OK, null);

        waitFor(passport::isFinishing);
        assertTrue(ResultHolder.getResult(), new JSONObject(ResultHolder.getResult()).getBoolean("ekycSuccess"));
        assertEquals("A12345678", new JSONObject(ResultHolder.getResult()).getJSONObject("passport_nfc").getString("documentNumber")); // the chip's data
        JSONObject verify = new JSONObject(post("M2.do", "nric=" + MRZ.getDocumentNumber()));
        assertEquals("1", verify.getJSONObject("ResData").getString("ekycVerify"));
    }

    /** The MRZ as the engine stand-in reads a page: 44 characters a row, each a grey 8-pixel block. */
    static byte[] dataPage(String mrz) {
        Bitmap page = Bitmap.createBitmap(352, 16, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < mrz.length(); i++) {
            int grey = 20 + 6 * "<0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(mrz.charAt(i));
            for (int p = 0; p < 64; p++) page.setPixel(i % 44 * 8 + p % 8, i / 44 * 8 + p / 8, 0xFF000000 | grey * 0x010101);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** A 100x100 NV21 preview frame: a bright face in the middle of a dark room. */
    static Frame frame() throws Exception {
        byte[] nv21 = new byte[15000];
        Arrays.fill(nv21, (byte) 30);
        for (int y = 20; y < 80; y++) Arrays.fill(nv21, y * 100 + 20, y * 100 + 80, (byte) 200);
        Arrays.fill(nv21, 10000, 15000, (byte) 128);
        Constructor<Frame> constructor = Frame.class.getDeclaredConstructor(FrameManager.class);
        constructor.setAccessible(true);
        Frame frame = constructor.newInstance(new ByteBufferFrameManager(1, null));
        Method content = Frame.class.getDeclaredMethod("setContent", Object.class, long.class, int.class, int.class, Size.class, int.class);
        content.setAccessible(true);
        content.invoke(frame, nv21, System.currentTimeMillis(), 0, 0, new Size(100, 100), ImageFormat.NV21);
        return frame;
    }

    @SuppressWarnings("unchecked")
    static List<FrameProcessor> processors(CameraView view) throws Exception {
        Field field = CameraView.class.getDeclaredField("mFrameProcessors");
        field.setAccessible(true);
        return (List<FrameProcessor>) field.get(view);
    }

    static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.BASE_URL + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes());
        return new String(connection.getInputStream().readAllBytes());
    }

    /** The passport's chip on the reader: BAC with the key from its MRZ, then its files under secure messaging. */
    @Implements(IsoDep.class)
    public static class Chip extends ShadowIsoDep {
        static final Map<Integer, byte[]> files = new HashMap<>();
        byte[] rndIcc = new byte[8], file;
        SecretKey ksEnc, ksMac;
        long ssc;

        @Implementation
        protected byte[] transceive(byte[] c) throws IOException {
            try {
                return ksEnc == null ? plain(c) : secure(c);
            } catch (Exception e) {
                throw new IOException(e);
            }
        }

        byte[] plain(byte[] c) throws Exception {
            if (c[1] == (byte) 0xA4) return sw(c[2] == 4 ? 0x9000 : 0x6982);
            if (c[1] == (byte) 0x84) {
                new SecureRandom().nextBytes(rndIcc);
                return concat(rndIcc, sw(0x9000));
            }
            byte[] seed = BACProtocol.computeKeySeedForBAC(new BACKey(MRZ.getDocumentNumber(), MRZ.getDateOfBirth(), MRZ.getDateOfExpiry()));
            SecretKey kEnc = Util.deriveKey(seed, Util.ENC_MODE), kMac = Util.deriveKey(seed, Util.MAC_MODE);
            byte[] s = crypt(Cipher.DECRYPT_MODE, kEnc, Arrays.copyOfRange(c, 5, 37));
            if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIcc)) return sw(0x6300);
            byte[] kIcc = new byte[16];
            new SecureRandom().nextBytes(kIcc);
            byte[] eIcc = crypt(Cipher.ENCRYPT_MODE, kEnc, concat(rndIcc, Arrays.copyOfRange(s, 0, 8), kIcc));
            byte[] sessionSeed = new byte[16];
            for (int i = 0; i < 16; i++) sessionSeed[i] = (byte) (s[16 + i] ^ kIcc[i]);
            ksEnc = Util.deriveKey(sessionSeed, Util.ENC_MODE);
            ksMac = Util.deriveKey(sessionSeed, Util.MAC_MODE);
            ssc = BACProtocol.computeSendSequenceCounter(rndIcc, Arrays.copyOfRange(s, 0, 8));
            return concat(eIcc, mac(kMac, eIcc), sw(0x9000));
        }

        byte[] secure(byte[] c) throws Exception {
            ssc++;
            byte[] data = new byte[0];
            int le = 256;
            for (int i = 5; i < 5 + (c[4] & 0xFF); i += 2 + (c[i + 1] & 0xFF)) {
                if (c[i] == (byte) 0x87) data = Util.unpad(crypt(Cipher.DECRYPT_MODE, ksEnc, Arrays.copyOfRange(c, i + 3, i + 2 + (c[i + 1] & 0xFF))));
                if (c[i] == (byte) 0x97 && c[i + 2] != 0) le = c[i + 2] & 0xFF;
            }
            if (c[1] == (byte) 0xA4 && c[2] != 4) file = files.get((data[0] & 0xFF) << 8 | data[1] & 0xFF);
            if (c[1] == (byte) 0xB0 && file != null) {
                int offset = (c[2] & 0x7F) << 8 | c[3] & 0xFF;
                return reply(Arrays.copyOfRange(file, offset, Math.min(file.length, offset + le)), 0x9000);
            }
            return reply(new byte[0], c[1] == (byte) 0xA4 && (c[2] == 4 || file != null) ? 0x9000 : 0x6A82);
        }

        /** A secure messaging response: the data encrypted (DO87), the status word (DO99) and their MAC (DO8E). */
        byte[] reply(byte[] data, int sw) throws Exception {
            ssc++;
            byte[] enc = data.length == 0 ? new byte[0] : crypt(Cipher.ENCRYPT_MODE, ksEnc, Util.pad(data, 8));
            byte[] do87 = enc.length == 0 ? enc : concat(enc.length + 1 < 128 ? new byte[]{(byte) 0x87, (byte) (enc.length + 1), 1}
                    : new byte[]{(byte) 0x87, (byte) 0x81, (byte) (enc.length + 1), 1}, enc);
            byte[] do99 = concat(new byte[]{(byte) 0x99, 2}, sw(sw));
            byte[] mac = mac(ksMac, concat(ByteBuffer.allocate(8).putLong(ssc).array(), do87, do99));
            return concat(do87, do99, new byte[]{(byte) 0x8E, 8}, mac, sw(sw));
        }

        static byte[] crypt(int mode, SecretKey key, byte[] in) throws Exception {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            cipher.init(mode, key, new IvParameterSpec(new byte[8]));
            return cipher.doFinal(in);
        }

        static byte[] mac(SecretKey key, byte[] in) throws Exception {
            Mac mac = Mac.getInstance("ISO9797Alg3Mac", Util.getBouncyCastleProvider());
            mac.init(key);
            return mac.doFinal(Util.pad(in, 8));
        }

        static byte[] sw(int sw) {
            return new byte[]{(byte) (sw >> 8), (byte) sw};
        }

        static byte[] concat(byte[]... parts) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] part : parts) out.write(part);
            return out.toByteArray();
        }
    }
}
