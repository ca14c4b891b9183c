/*
 * Builds its only view in code, a black full-screen ImageView, and then decodes a bitmap from the
 * JSON in the "imageJson" extra. If parsing or decoding fails, the error is logged and the screen
 * stays black. A tap still closes it.
 */
package my.gov.norlenix.paybills.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valdenix.hcesdk.fileio.AppStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen picture opened by PicPlugin: the "imageJson" extra holds either imageStrBase64 (the
 * picture itself) or src, whose file name PicPlugin has downloaded into the temp folder. A tap
 * closes it.
 */
public class ShowImageActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The tap closes the screen with no exit animation, because overridePendingTransition(0,
        // 0) runs right after finish.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        setContentView(imageView);
        Bitmap bitmap = null;
        try {
            // String.valueOf turns a missing extra into the text "null", which the JSONObject
            // constructor rejects with a JSONException that is caught below.
            JSONObject imageJson = new JSONObject(String.valueOf(getIntent().getStringExtra("imageJson")));
            // imageStrBase64 wins when both keys are present. isNull is also true for a key that
            // is absent.
            if (!imageJson.isNull("imageStrBase64")) {
                String base64 = imageJson.getString("imageStrBase64");
                // A data URL keeps its header before the comma.
                byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
                // decodeByteArray returns null for bytes that are not an image, and the view then
                // stays empty.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else if (!imageJson.isNull("src")) {
                String[] split = imageJson.optString("src").trim().split("\\?")[0].split("/");
                bitmap = BitmapFactory.decodeFile(AppStorage.getInstance().getTempDir() + split[split.length - 1]);
            }
        } catch (JSONException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
