/*
 * Runs the capture in a fixed order by enabling buttons one at a time. Scan ID opens an engine
 * session and then starts the ID reader, the reader's reply enables Face verification, and the
 * face reply enables Next. Both engine screens return their data through ResultHolder, and
 * onActivityResult keeps the raw JSON in idResult and faceResult while copying images into the
 * shared EkycBean. submit() wraps both answers with the session id and hands the bean and video
 * path to EkycCallback. Back only asks the callback to step back.
 */
package my.gov.norlenix.paybills.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrarel.ekyc110.faceliveness.FaceLivenessMatching;
import com.obrarel.ekyc110.ocr.OcrCaptureImage;
import com.valdenix.hcesdk.ekyc2.EkycRequestFactory;
import com.valdenix.hcesdk.ekyc2.EkycSession;
import com.valdenix.hcesdk.http.ApiRequest;
import com.valdenix.hcesdk.http.ResultCallback;
import com.valdenix.hcesdk.image.SdkUtils;
import com.valdenix.hcesdk.result.ResultHolder;

import java.util.HashMap;

import my.gov.norlenix.paybills.bean.EkycBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;

/**
 * Step 2 of the eKYC screen: opens a session on the eKYC engine with the address and token the
 * server gave (EkycActivity.mEndpoint, mToken), reads the ID card (OcrCaptureImage), runs the face
 * check (FaceLivenessMatching) and hands both results to the activity.
 */
public class EkycFragment extends Fragment {
    /**
     * Request codes that tell the ID reader's reply apart from the face check's in
     * onActivityResult.
     */
    public static final int REQUEST_ID = 1;
    public static final int REQUEST_FACE = 2;

    public EkycCallback ekycCallback;
    /**
     * One bean per fragment, filled across both captures and submit and then passed on as it is.
     */
    public EkycBean bean = new EkycBean();
    public JsonObject idResult;
    public JsonObject faceResult;
    public String videoPath;
    public Button scanButton;
    public Button faceButton;
    public Button nextButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        scanButton = addButton(layout, "Scan ID");
        faceButton = addButton(layout, "Face verification");
        nextButton = addButton(layout, "Next");
        Button backButton = addButton(layout, "Back");
        // Face and Next start disabled so the steps run in order: ID first, face second, submit
        // last.
        faceButton.setEnabled(false);
        nextButton.setEnabled(false);
        scanButton.setOnClickListener(v -> startSession());
        faceButton.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FaceLivenessMatching.class);
            intent.putExtra("EXPORT_FACE", true);
            intent.putExtra("CAMERA_FACING", "front");
            startActivityForResult(intent, REQUEST_FACE);
        });
        nextButton.setOnClickListener(v -> submit());
        backButton.setOnClickListener(v -> {
            if (ekycCallback != null) {
                ekycCallback.additionalBack();
            }
        });
        return layout;
    }

    public Button addButton(LinearLayout layout, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        layout.addView(button);
        return button;
    }

    /**
     * A new session is asked for each capture; the engine answers {"status":"success","data":{"sessionId":...}}.
     */
    public void startSession() {
        final EkycSession session = new EkycSession();
        session.config = new EkycRequestFactory(EkycActivity.mToken, EkycActivity.mEndpoint);
        // The session is stored in SdkUtils.currentImage before the request is sent, and submit
        // later reads its sessionId from there. A second Scan replaces it.
        SdkUtils.currentImage = session;
        ApiRequest request = new ApiRequest();
        request.headers.put("Authorization", "Bearer " + EkycActivity.mToken);
        request.url = EkycActivity.mEndpoint + "ekyc/session";
        request.requestFlags = 3;
        request.responseFlags = 2;
        HashMap<String, String> fields = new HashMap<>();
        fields.put("startTime", EkycActivity.mStartTime);
        request.formFields = fields;
        request.callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                JsonObject response = (JsonObject) result;
                // A null reply, a missing data block, or any status other than "success" goes to
                // onFailure. The error carries the server's message, or "No reply" when there was
                // no reply.
                if (response == null || !response.has("data") || !"success".equals(optString(response, "status"))) {
                    onFailure(new Exception(response == null ? "No reply" : optString(response, "message")));
                    return;
                }
                // A missing sessionId becomes "" through optString instead of throwing.
                session.sessionId = optString(response.getAsJsonObject("data"), "sessionId");
                session.sessionTime = System.currentTimeMillis();
                Intent intent = new Intent(getContext(), OcrCaptureImage.class);
                intent.putExtra("EXPORT_FACE", true);
                // Only an mFlag of exactly "Malaysian" scans a MyKad. Every other value, null
                // included, scans a passport.
                intent.putExtra("ID_TYPE", TextUtils.equals(EkycActivity.mFlag, "Malaysian") ? "mykad" : "passport");
                startActivityForResult(intent, REQUEST_ID);
            }

            @Override
            public void onFailure(Exception e) {
                // Errors are only shown as a toast. The ID reader is not started, so the user can
                // tap Scan again.
                NewToastUtils.show(getContext(), e.getMessage());
            }
        };
        request.execute2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or an empty ResultHolder leaves every field and button as it was.
        if (resultCode != Activity.RESULT_OK || ResultHolder.getResult() == null) {
            return;
        }
        // The result comes from ResultHolder, not from the reply Intent. Text that is not a JSON
        // object makes this line throw.
        JsonObject result = JsonParser.parseString(ResultHolder.getResult()).getAsJsonObject();
        if (requestCode == REQUEST_ID) {
            // Some replies wrap the document in data and some do not. Either way the full reply is
            // kept as idResult.
            JsonObject document = result.has("data") ? result.getAsJsonObject("data") : result;
            idResult = result;
            bean.setFrontNricBase64(optString(document, "documentImageBase64"));
            faceButton.setEnabled(true);
        } else if (requestCode == REQUEST_FACE) {
            faceResult = result;
            // A missing or non-object block becomes an empty object, so the has checks below
            // simply fail instead of throwing.
            JsonObject matching = result.has("matchingResult") && result.get("matchingResult").isJsonObject()
                    ? result.getAsJsonObject("matchingResult") : new JsonObject();
            JsonObject liveness = result.has("livenessResult") && result.get("livenessResult").isJsonObject()
                    ? result.getAsJsonObject("livenessResult") : new JsonObject();
            if (matching.has("data") && matching.get("data").isJsonObject()) {
                bean.setFaceBase64(optString(matching.getAsJsonObject("data"), "faceImageBase64"));
            }
            // videoPath is set back to null when the new face result has none, so a path from an
            // earlier try is not sent.
            videoPath = liveness.has("videoPath") ? optString(liveness, "videoPath") : null;
            nextButton.setEnabled(true);
        }
    }

    /**
     * The engine's answers travel to the server together as mainJson, under the session id.
     */
    public void submit() {
        JsonObject main = new JsonObject();
        // Needs the session that startSession put in SdkUtils.currentImage. Next is enabled only
        // after a face result, and that needs an ID scan that opened a session.
        main.addProperty("sessionId", SdkUtils.currentImage.sessionId);
        main.add("document", idResult);
        main.add("face", faceResult);
        bean.setMainJson(main.toString());
        // The session id also serves as the business id.
        bean.setBusinessId(SdkUtils.currentImage.sessionId);
        bean.setStartTime(EkycActivity.mStartTime);
        bean.setVideoPath(videoPath);
        if (ekycCallback != null) {
            ekycCallback.additionalNextCallBack(bean, videoPath);
        }
    }

    public static String optString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // An absent key or a JSON null gives "", and a number gives its text, so 42 becomes "42".
        // An object or array makes getAsString throw.
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    public interface EkycCallback {
        void additionalBack();

        /**
         * videoPath is passed both inside the bean and as its own argument.
         */
        void additionalNextCallBack(EkycBean bean, String videoPath);
    }
}
