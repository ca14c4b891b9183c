/*
 * Shows a completion page whose title, subtitle, detail and button behaviour depend on the "type"
 * extra, which is one of the three constants. For the card-application case the button queries the
 * user's cards through the presenter, and cardInfoSuccess then opens the card state screen with
 * the returned card info. The other two cases just close the page, and back closes it only for
 * those two.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.authcode.CardInfoCallback;
import com.valdenix.hcesdk.authcode.CardInfoPresenter;
import com.valdenix.hcesdk.authcode.CardInfoView;
import com.valdenix.hcesdk.sftp.IntentUtils;

import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionSuccessActivity extends BaseSuperActivity<CardInfoView, CardInfoPresenter>
    implements CardInfoView {
  /**
   * Values accepted for the "type" extra; any other value leaves the layout's own texts and makes
   * both the button and back do nothing.
   */
  public static final String APPLYFINISH = "applyFinish";
  public static final String CANCELCARDFINISH = "cancelCardFinish";
  public static final String SENDEMAIL = "sendEmail";
  public TextView titleView;
  public TextView subtitleView;
  public TextView detailView;
  public TextView actionButton;

  public String type, message;

  public static void jumpUnionSuccessActivity(Context context, String type) {
    Intent intent = new Intent(context, UnionSuccessActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  public void doGetExtra() {
    super.doGetExtra();
    type = getIntent().getStringExtra("type");
    // message is set only by the three-argument jumpUnionSuccessActivity and is read only for
    // SENDEMAIL.
    message = getIntent().getStringExtra("message");
  }

  @Override
  public int createContentView() {
    return R.layout.activity_forgot_password_finish;
  }

  @Override
  public CardInfoPresenter createPresenter() {
    return new CardInfoPresenter(mContext);
  }

  @Override
  public void initView() {
    ConstraintLayout root_panel = findViewById(R.id.root_panel);

    // The colour is applied only if the layout has a root_panel view.
    if (root_panel != null) {
      root_panel.setBackgroundColor(getResources().getColor(R.color.color_f5931e));
    }

    ImageView backButton = findViewById(R.id.back);
    backButton.setVisibility(View.GONE);
    titleView = findViewById(R.id.title);
    titleView.setTextColor(getResources().getColor(R.color.white));
    subtitleView = findViewById(R.id.subtitle);
    detailView = findViewById(R.id.detail);
    actionButton = findViewById(R.id.forgot_password_finish);
  }

  @Override
  public void initDate() {
    super.initDate();
    if (TextUtils.equals(type, APPLYFINISH)) {
      titleView.setText(R.string.title_unioncard_activity);
      subtitleView.setText(R.string.already_apply);
      detailView.setText(R.string.your_card_status_active);
    } else if (TextUtils.equals(type, CANCELCARDFINISH)) {
      titleView.setText(R.string.forgot_password);
      subtitleView.setText(R.string.after_reset_guide);
      detailView.setVisibility(View.GONE);
    } else if (TextUtils.equals(type, SENDEMAIL)) {
      titleView.setText(R.string.doc_upload_complete);
      // The address is formatted into the emailResend string and shown as the detail line, while
      // the subtitle gets a fixed prompt.
      String subtitle = String.format(getResources().getString(R.string.emailResend), message);
      subtitleView.setText(R.string.check_your_email_immediately);
      detailView.setText(subtitle);
    }
  }

  @Override
  public void initListener() {
    super.initListener();

    actionButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (TextUtils.equals(type, APPLYFINISH)) {
          showLoading();
          CardInfoPresenter presenter = mPresenter;
          // The loading indicator shown here is dismissed in cardInfoSuccess or requestFail.
          presenter.cardApi.queryCards(new CardInfoCallback(presenter));
        } else if (TextUtils.equals(type, CANCELCARDFINISH)
            || TextUtils.equals(type, SENDEMAIL)) {
          finish();
        }
      }
    });
  }

  /**
   * super is not called, so back does nothing for APPLYFINISH or an unknown type, and the user
   * stays here until the button is used.
   */
  @Override public void onBackPressed() {
    if (TextUtils.equals(type, CANCELCARDFINISH) || TextUtils.equals(type, SENDEMAIL)) {
      finish();
    }
  }

  @Override
  public void cardInfoSuccess(final String res) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        try {
          JSONObject object = new JSONObject(res);
          // getJSONObject throws if ResData or cardInfo is missing; the exception is only logged
          // and the page stays open.
          JSONObject resData = object.getJSONObject("ResData");
          JSONObject dataObj = resData.getJSONObject("cardInfo");
          Intent intent =
              new Intent(mContext, UnionPayCarStateActivity.class);
          intent.putExtra("type", "0");
          intent.putExtra("jsonData", dataObj.toString());
          // NEW_TASK with CLEAR_TOP opens the card state screen with type "0", clearing any
          // activities above an existing instance of it.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
          startActivity(intent);
          finish();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public void requestFail(final String errMsg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        NewToastUtils.show(mContext, errMsg);
      }
    });
  }

  /**
   * Variant for the email case that also passes the address as "message".
   */
  public static void jumpUnionSuccessActivity(
      Context context, String type, String emailAdd) {
    Intent intent = IntentUtils.createIntent(context, UnionSuccessActivity.class, "type", type);
    intent.putExtra("message", emailAdd);
    context.startActivity(intent);
  }
}
