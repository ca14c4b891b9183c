/*
 * Reads the data extra as JSON and takes ResData.dataMap from it. If the extra or either object is
 * missing, it records the exception and closes the screen at once. Otherwise it builds a screen in
 * code showing merchantName, then originalCurrency and originalAmount joined by a space, and a
 * Confirm button. Confirm passes type and dataMap as a JSON string to UnionPaymentActivity and
 * finishes this screen.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONException;
import org.json.JSONObject;

import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

/**
 * Shows the merchant and amount of a scanned UnionPay code (ResData.dataMap of the check answer)
 * for the user to confirm; confirming goes on to the UnionPay payment with that order.
 */
public class UnionConfirmActivity extends AppCompatActivity {
    public String type;
    public JSONObject dataMap;

    public static void jumpUnionConfirmActivity(Context context, String data, String type) {
        Intent intent = new Intent(context, UnionConfirmActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        try {
            // getStringExtra can return null, which is why NullPointerException is caught with
            // JSONException; getJSONObject throws when ResData or dataMap is absent.
            dataMap = new JSONObject(getIntent().getStringExtra("data")).getJSONObject("ResData").getJSONObject("dataMap");
        } catch (JSONException | NullPointerException e) {
            CrashlyticsUtils.recordException(e);
            finish();
            // Returning stops onCreate from building views around a null dataMap.
            return;
        }
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView merchant = new TextView(this);
        merchant.setText(dataMap.optString("merchantName"));
        merchant.setTextSize(18);
        layout.addView(merchant);
        TextView amount = new TextView(this);
        // optString gives "" for missing keys. For example, currency MYR and amount 10.00 show
        // "MYR 10.00", and a missing currency shows " 10.00".
        amount.setText(dataMap.optString("originalCurrency") + " " + dataMap.optString("originalAmount"));
        amount.setTextSize(24);
        layout.addView(amount);
        Button confirm = new Button(this);
        confirm.setText("Confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the inner dataMap is re-serialised and passed on, not the whole reply;
                // finishing keeps this screen out of the back stack.
                UnionPaymentActivity.jumpUnionPaymentActivity(UnionConfirmActivity.this, type, dataMap.toString());
                finish();
            }
        });
        layout.addView(confirm);
        setContentView(layout);
    }
}
