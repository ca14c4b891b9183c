/*
 * Shows a merchant's name and number beside the signed-in user as applicant, with a hotline the
 * user can dial. jumpMerchantHint passes the merchant as a JSON string under "MerInfo", and
 * doGetExtra reads it back. initView fills the merchant views from its "cstname" and "cstno" keys
 * and the applicant from "userId" in the session value "customerInfo". initListener wires the back
 * and hotline views that initView stored in fields, so initView must run first. No presenter is
 * used.
 */
package my.gov.norlenix.paybills.marketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.text.StringHelper;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantHintActivity extends BaseSuperActivity{

    public String merInfo;
    public TextView hotlineView;
    public ImageView backButton;

    public static void jumpMerchantHint(Context context, String merInfo){
        Intent intent = new Intent(context, MerchantHintActivity.class);
        intent.putExtra("MerInfo", merInfo);
        context.startActivity(intent);
    }

    @Override
    public void doGetExtra() {
        super.doGetExtra();
        merInfo = getIntent().getStringExtra("MerInfo");
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.img_back);
        backButton.setImageResource(R.mipmap.nav_back_6_2x);
        ConstraintLayout cl = findViewById(R.id.toolbar);
        cl.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
        TextView textTitle = findViewById(R.id.text_title);
        textTitle.setText(getString(R.string.title_marketing_hint));
        textTitle.setTextColor(getResources().getColor(R.color.white));

        TextView textMerchant = findViewById(R.id.textview_merchant);
        TextView textMerhantCstid = findViewById(R.id.textview_merhant_cstid);
        TextView applicant = findViewById(R.id.textview_applicant);
        hotlineView = findViewById(R.id.textview_hotline);

        // If customerInfo is not valid JSON or lacks "userId", the exception is printed and the
        // applicant view shows an empty string.
        String customerInfo = SessionDataPlugin.getTempVal("customerInfo");
        String userId = "";
        try {
            JSONObject customer = new JSONObject(customerInfo);
            userId = customer.getString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        applicant.setText(userId);

        // A null or empty merInfo skips parsing, so the merchant views keep their layout text. A
        // missing key gives an empty string through optString.
        if(!TextUtils.isEmpty(merInfo)){
            try {
                JSONObject info = new JSONObject(merInfo);
                textMerchant.setText(info.optString("cstname"));
                textMerhantCstid.setText(info.optString("cstno"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a "tel:" URI from the hotline string resource. ACTION_DIAL opens the
                // dialer with that number filled in but does not place the call.
                StringBuilder sb = StringHelper.newBuilder("tel:");
                sb.append(getResources().getString(R.string.home_hotline));
                Intent call = new Intent(Intent.ACTION_DIAL,Uri.parse(sb.toString()));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
            }
        });
    }

    @Override
    public int createContentView() {
        return R.layout.activity_marketing_hint;
    }

    @Override
    public BasePresenter2 createPresenter() {
        // Returns null because this screen sends no requests and needs no presenter.
        return null;
    }
}
