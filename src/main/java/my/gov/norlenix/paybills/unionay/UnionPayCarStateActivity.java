/*
 * Shows a card's current state, picked by a status code and a JSON payload passed in the launch
 * intent, and swaps the matching fragment into one container. The jump methods start the screen,
 * doGetExtra reads the extras into cardType, jsonText and cardSource, and initView paints the
 * header, picks the fragment and asks the presenter for the NFC status through queryCardStatus.
 * For codes 4, 5, 7 and 8 the detail fragment is added only after the password dialog's value
 * passes the presenter's checkPwd. Presenter results come back through the NfcVerifyView callbacks
 * and are moved to the main thread, while EventBus string events and child-fragment callbacks
 * repaint the header and replace the fragment in place.
 */
package my.gov.norlenix.paybills.unionay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.card.CardDetailFragment;
import com.valdenix.hcesdk.card.CardRenewFragment;
import com.valdenix.hcesdk.card.CardStatusFragment;
import com.valdenix.hcesdk.card.CardSuspendFragment;
import com.valdenix.hcesdk.card.CardTerminateFragment;
import com.valdenix.hcesdk.card.NfcVerifyView;
import com.valdenix.hcesdk.card.PasswordDialogFragment;
import com.valdenix.hcesdk.card.RejectReasonFragment;
import com.valdenix.hcesdk.card.UnionPayOpenCardFragment;
import com.valdenix.hcesdk.card.VerificationPresenter;
import com.valdenix.hcesdk.sftp.IntentUtils;
import com.valdenix.hcesdk.statusbar.StatusBarUtils;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.SpUtils;
import com.valdenix.hcesdk.view.ViewColorUtils;

import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.login.ForgotCodeActivity;
import my.gov.norlenix.paybills.nfc.NfcPaySettingActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.NfcUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银联卡 申请建卡成功，查看卡状态
 * type :
 * 0：建卡成功
 * 1：正常（建卡申请已提交等其他状态）
 * 2：银联建卡失败
 * 4：暂停
 * 5：挂失
 * 7：注销
 * 8：有效期满可续期 （银联云闪付）
 */

public class UnionPayCarStateActivity extends BaseSuperActivity<NfcVerifyView, VerificationPresenter>
    implements PasswordDialogFragment.PasswordCallback, NfcVerifyView, CardStatusFragment.CardStatusListener, CardRenewFragment.RenewCallback  {

  public ConstraintLayout rootLayout;
  public View statusBarView;
  public ImageView closeButton;
  public TextView titleText;
  public ImageView statusIcon;
  public TextView carNoText;
  public ImageView nfcStatusIcon;
  /**
   * The fragment that replaceCardInfoFragment removes before adding a new one. It is set for codes
   * 1, 3 and 6 and after a renewal, and each time this activity becomes its listener.
   */
  public CardStatusFragment cardInfoFragment;
  /**
   * Kept so that renewCardSuccess can remove this exact instance once the renewal finishes.
   */
  public CardRenewFragment renewFragment;

  /**
   * Created once on the first showVerifyDialog and reused afterwards. fail and forgotCallBack do
   * nothing to it while it is still null.
   */
  public PasswordDialogFragment verifyDialog;
  /**
   * Status code read from the TYPE extra. initView uses it to build the screen, and
   * virficationSuccess uses it again to pick the fragment that the password unlocks.
   */
  public String cardType;
  public LinearLayout nfcSettingLayout;

  public String jsonText;
  public static final String TYPE = "type";
  public static final String JSONDATA = "jsonData";
  public static final String FLAG = "flag";

  public static final String SOURCE = "source";
  /**
   * Passed to each CardStatusFragment this screen builds. It stays null when the three-argument
   * jump method was used.
   */
  public String cardSource;

  /**
   * type
   * 0：建卡成功
   * 1：正常（建卡申请已提交等其他状态）
   * 2：银联建卡失败
   * 4：暂停
   * 5：挂失
   * 7：注销
   * 8：有效期满可续期 （银联云闪付）
   */
  public static void jumpUnionPayCarStateActivity(Context context, String type, String jsonData) {
    // doGetExtra reads the TYPE, JSONDATA and SOURCE keys back. This overload never sets SOURCE,
    // so cardSource ends up null.
    Intent intent = IntentUtils.newIntent(context, UnionPayCarStateActivity.class, TYPE, type);
    intent.putExtra(JSONDATA, jsonData);
    context.startActivity(intent);
  }

  public static void jumpUnionPayCarStateActivity(Context context, String type, String jsonData,String source) {
    Intent intent = IntentUtils.newIntent(context, UnionPayCarStateActivity.class, TYPE, type);
    intent.putExtra(JSONDATA, jsonData);
    intent.putExtra(SOURCE, source);
    context.startActivity(intent);
  }

  @Override
  public int createContentView() {
    return R.layout.activity_union_pay_car_state;
  }

  @Override
  public void doGetExtra() {
    super.doGetExtra();
    Bundle bundle = getIntent().getExtras();
    // With no extras at all, the three fields stay null, and initView takes the empty-type branch.
    if (bundle != null) {
      cardType = bundle.getString(TYPE);
      jsonText = bundle.getString(JSONDATA);
      cardSource = bundle.getString(SOURCE);
    }
  }

  @Override
  public void initView() {
    rootLayout = findViewById(R.id.root_layout);
    rootLayout.setBackgroundResource(R.color.color_f5931e);
    closeButton = findViewById(R.id.btn_close);
    closeButton.setImageResource(R.drawable.ic_close_white);
    titleText = findViewById(R.id.tv_title);
    titleText.setTextColor(Color.WHITE);
    statusBarView = findViewById(R.id.status_bar_view);
    statusIcon = findViewById(R.id.img_status);
    carNoText = findViewById(R.id.tv_card_no);
    nfcSettingLayout = findViewById(R.id.layout_nfc_setting);

    // TextUtils.isEmpty treats both null and "" as empty, so a missing code shows the open-card
    // fragment.
    if (TextUtils.isEmpty(cardType)) {
      //初始状态(开户状态)
      queryCardStatus();
      replaceFragment(UnionPayOpenCardFragment.newInstance(jsonText,null));
      statusIcon.setImageResource(R.drawable.ic_status_processing);
      titleText.setText(R.string.card_open_state);
      ViewColorUtils.setBackgroundColor(UnionPayCarStateActivity.this,R.color.color_top_bar_processing,statusBarView);
      carNoText.setVisibility(View.GONE);
    } else {
      queryCardStatus();
      // A code that matches no case, such as "9", leaves the header as set above and adds no
      // fragment to the container.
      switch (cardType) {
        case "0":
          //开卡成功
          ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
          statusIcon.setImageResource(R.drawable.ic_status_processing);
          rootLayout.setBackgroundResource(R.color.white);
          titleText.setText(R.string.create_card_success_title);
          StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
          carNoText.setVisibility(View.GONE);
          replaceFragment(CardDetailFragment.newInstance(jsonText));
          break;
        case "1":
        case "3":
        case "6":
          //待审核
          ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
          statusIcon.setImageResource(R.drawable.ic_status_processing);
          rootLayout.setBackgroundResource(R.color.white);
          titleText.setText(R.string.card_open_state);
          StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
          // dealCarNo keeps only the last four digits. For example, {"cardNo":"6212345678901234"}
          // is shown as "**** 1234".
          String cardNo = dealCarNo(jsonText);
          carNoText.setText(cardNo);
          carNoText.setTextColor(Color.WHITE);
          carNoText.setVisibility(View.VISIBLE);
          cardInfoFragment = CardStatusFragment.newInstance(jsonText, cardSource);
          cardInfoFragment.listener = this;
          replaceFragment(cardInfoFragment);
          break;
        case "2":
          //失败
          ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
          statusIcon.setImageResource(R.drawable.ic_status_processing);
          rootLayout.setBackgroundResource(R.color.white);
          titleText.setText(R.string.card_issue_failure);
          StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
          carNoText.setVisibility(View.GONE);
          replaceFragment(RejectReasonFragment.newInstance(jsonText));
          break;
        case "4":
        case "5":
          //挂失
          ViewColorUtils.setBackgroundColor(this,R.color.color_top_bar_has_suspend,statusBarView);
          statusIcon.setImageResource(R.drawable.ic_status_has_suspend);
          rootLayout.setBackgroundResource(R.color.color_top_bar_has_suspend);
          titleText.setText(R.string.card_suspend);
          StatusBarUtils.setStatusBarColor(mContext, "#bcc7dd");
          String carNo = dealCarNo(jsonText);
          carNoText.setText(carNo);
          carNoText.setTextColor(getResources().getColor(R.color.color_334155));
          carNoText.setVisibility(View.VISIBLE);
          // No fragment is added here. It waits until virficationSuccess, which runs only after
          // the password entered in the dialog is checked.
          showVerifyDialog();
          break;
        case "7"://注销
          ViewColorUtils.setBackgroundColor(this,R.color.color_top_bar_has_suspend,statusBarView);
          statusIcon.setImageResource(R.drawable.ic_status_has_suspend);
          rootLayout.setBackgroundResource(R.color.color_top_bar_has_suspend);
          titleText.setText(R.string.card_terminate);
          StatusBarUtils.setStatusBarColor(mContext, "#bcc7dd");
          String cardNo3 = dealCarNo(jsonText);
          carNoText.setText(cardNo3);
          carNoText.setTextColor(getResources().getColor(R.color.color_334155));
          carNoText.setVisibility(View.VISIBLE);
          showVerifyDialog();
          break;
        case "8"://银联云闪付有效期满
          ViewColorUtils.setBackgroundColor(this,R.color.color_top_bar_has_suspend,statusBarView);
          statusIcon.setImageResource(R.drawable.ic_status_has_suspend);
          rootLayout.setBackgroundResource(R.color.color_top_bar_has_suspend);
          titleText.setText(R.string.card_expire);
          StatusBarUtils.setStatusBarColor(mContext, "#bcc7dd");
          String cardNo4 = dealCarNo(jsonText);
          carNoText.setText(cardNo4);
          carNoText.setTextColor(getResources().getColor(R.color.color_334155));
          carNoText.setVisibility(View.VISIBLE);
          showVerifyDialog();
          break;
      }
    }

    // 接收 onMessage 推送的 NFC 状态
    EventBus.getDefault().register(this);
  }

  @Override
  public VerificationPresenter createPresenter() {
    return new VerificationPresenter(mContext);
  }

  @Override
  public void initListener() {
    super.initListener();
    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    nfcSettingLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(UnionPayCarStateActivity.this, NfcPaySettingActivity.class));
      }
    });
  }

  /**
   * The loading state shown here is cleared by showResult, or by requestFail through dealError.
   */
  public final void queryCardStatus() {
    showLoading();
    mPresenter.queryCardStatus();
  }

  //显示验证对话框
  public final void showVerifyDialog() {
    // The dialog cannot be cancelled, so back or an outside tap does not close it. The user leaves
    // it through a password result, fail or forgotCallBack.
    if (verifyDialog == null) {
      verifyDialog = PasswordDialogFragment.withTitle(getString(R.string.card_verify_ic_card));
      verifyDialog.setCancelable(false);
      verifyDialog.callback = this;
    }
    verifyDialog.show(getSupportFragmentManager(), "carInfo");
  }

  @Override
  public void success(String password) {
    showLoading();
    mPresenter.checkPwd(password);
  }

  @Override
  public void fail() {
    // Closes the whole screen as well as the dialog, because the content for these codes is only
    // shown after verification.
    if (verifyDialog != null) {
      verifyDialog.dismiss();
      finish();
    }
  }

  @Override
  public void forgotCallBack() {
    if (verifyDialog != null) {
      verifyDialog.dismiss();
    }
    // The forgot-code screen opens even when the dialog was never created.
    ForgotCodeActivity.jumpForgotCodeActivity(mContext,"cardStatusForget");
  }

  @Override
  public void requestFail(final String code) {
    // Moved to the main thread so that dealError can touch views whatever thread the presenter
    // calls from.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dealError(code);
      }
    });
  }

  @Override
  public void virficationSuccess() {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        if (verifyDialog != null) {
          verifyDialog.dismiss();
        }
        // Codes 4 and 5 share the suspend fragment. For any other code the dialog closes and the
        // container stays as it was.
        switch (cardType) {
          case "4":
          case "5":
            replaceFragment(CardSuspendFragment.newInstance(jsonText));
            break;
          case "7"://注销
            replaceFragment(CardTerminateFragment.newInstance(jsonText));
            break;
          case "8"://银联云闪付有效期满
            renewFragment = CardRenewFragment.newInstance(jsonText);
            // Without this callback, renewCardSuccess would never run and the screen would not
            // switch to the status view after a renewal.
            renewFragment.renewCallback = UnionPayCarStateActivity.this;
            replaceFragment(renewFragment);
            break;
        }
      }
    });
  }

  @Override
  public void renewCardSuccess(String json) {
    // The renew fragment is removed on its own before the status fragment is added. The same
    // container is then filled by replaceFragment below.
    androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    ft.remove(renewFragment);
    ft.commit();


    ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
    statusIcon.setImageResource(R.drawable.ic_status_processing);
    rootLayout.setBackgroundResource(R.color.white);
    titleText.setText(R.string.card_status);
    StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
    String cardNo = dealCarNo(json);
    carNoText.setText(cardNo);
    carNoText.setTextColor(Color.WHITE);
    carNoText.setVisibility(View.VISIBLE);
    cardInfoFragment = CardStatusFragment.newInstance(json, cardSource);
    cardInfoFragment.listener = this;
    replaceFragment(cardInfoFragment);
    try {
      JSONObject jsonObject = new JSONObject(json);
      // optString returns "" when validDate is absent, so the toast still shows, just without a
      // date.
      String validDate = jsonObject.optString("validDate");
      NewToastUtils.show(mContext, "Your EXAMPLE WALLET UnionPay card renewal is successful. " +
          "Next expiry date is " + validDate);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void replaceFragment(Fragment fragment) {
    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Every screen state shares the single layout_card_detail container. commit() schedules the
    // change and does not apply it at once.
    transaction.replace(R.id.layout_card_detail, fragment);
    transaction.commit();
  }

  public void replaceCardInfoFragment(Fragment fragment){
    androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // Removes the previous status fragment explicitly before the replace puts the new one into the
    // shared container.
    transaction.remove(cardInfoFragment);
    transaction.replace(R.id.layout_card_detail, fragment);
    transaction.commit();
  }

  @Override
  public void showResult(final String code) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        // The code from the presenter goes through the same path as codes posted to onMessage.
        handleNfcState(code);
      }
    });
  }

  @Override
  public void chkNfcFail(final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        nfcStatusIcon.setImageResource(R.drawable.ic_nfc_unbound);
        NewToastUtils.show(mContext, msg);
      }
    });
  }

  public final void handleNfcState(String code) {
    // Only the exact string "false" shows the NFC setting row, and only when NfcUtil reports NFC
    // as available. Any other code hides the row.
    if ("false".equals(code)) {
      if (NfcUtil.getInstance().isNfcAvailable()) {
        nfcSettingLayout.setVisibility(View.VISIBLE);
        // nfcStatusIcon is looked up only here. chkNfcSuc and chkNfcFail set its image and rely on
        // this assignment; dealError skips it while it is null.
        nfcStatusIcon = findViewById(R.id.tv_nfc_bind_status);
        String data = SpUtils.getString(UnionPayCarStateActivity.this, ApiUrls.NFC_CUSTOMER_NO, "");
        // The NFC account is verified only when the customer number saved in preferences matches
        // the current session's number. An empty or different value shows the unbound icon without
        // a request.
        if (!TextUtils.isEmpty(data) && data.equals(SessionDataPlugin.getCustomerNo())) {
          showLoading();
          mPresenter.onVerifyNFCAccount();
        } else {
          nfcStatusIcon.setImageResource(R.drawable.ic_nfc_unbound);
        }
      }
    } else {
      nfcSettingLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void chkNfcSuc(final String code) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        // Codes "1" and "4" show the available icon. Any other code, including null, shows the
        // unbound one.
        if ("1".equals(code) || "4".equals(code)) {
          nfcStatusIcon.setImageResource(R.drawable.ic_nfc_available);
        } else {
          nfcStatusIcon.setImageResource(R.drawable.ic_nfc_unbound);
        }
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessage(String code) {
      // Reuses handleNfcState, so an event string of "false" behaves like the same value returned
      // by the presenter.
      handleNfcState(code);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Masks the card number from the JSON. A number of 4 or more characters keeps its last four, so
   * "1234" becomes "**** 1234". A shorter number becomes "**** ". A missing cardNo key gives
   * "N/A", and text that is not valid JSON also gives "N/A" after the stack trace is printed.
   */
  public String dealCarNo(String backJson) {
    try {
      String cardNo;
      JSONObject jsonObject = new JSONObject(backJson);
      if (jsonObject.has("cardNo")) {
        cardNo = jsonObject.optString("cardNo");
        // Checking length > 3 makes sure the length is at least 4, so substring(length - 4) never
        // gets a negative index.
        if (cardNo.length() > 3) {
          cardNo = "**** " + cardNo.substring(cardNo.length() - 4);
        } else {
          cardNo = "**** ";
        }
      } else {
        cardNo = "N/A";
      }

      return cardNo;
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return "N/A";
  }

  private void dealError(String code) {
    dismissLoading();
    // The icon is only looked up in handleNfcState, so it may still be null here.
    if (nfcStatusIcon != null) {
      nfcStatusIcon.setImageResource(R.drawable.ic_nfc_unbound);
    }
  }

  @Override
  public void cardStatsExcept(String flag, String backJson) {
    if (TextUtils.isEmpty(flag)) {
      //初始状态(开户状态)
      queryCardStatus();
      replaceCardInfoFragment(UnionPayOpenCardFragment.newInstance(backJson,null));
      statusIcon.setImageResource(R.drawable.ic_status_processing);
      titleText.setText(R.string.card_status);
      ViewColorUtils.setBackgroundColor(UnionPayCarStateActivity.this,R.color.color_top_bar_processing,statusBarView);
      carNoText.setVisibility(View.GONE);
      return;
    }
    switch (flag) {
      case "0":
        //开卡成功
        ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
        statusIcon.setImageResource(R.drawable.ic_status_processing);
        rootLayout.setBackgroundResource(R.color.white);
        titleText.setText(R.string.create_card_success_title);
        StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
        carNoText.setVisibility(View.GONE);
        replaceCardInfoFragment(CardDetailFragment.newInstance(backJson));
        break;
      case "1":
      case "3":
      case "6":
        //待审核
        ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
        statusIcon.setImageResource(R.drawable.ic_status_processing);
        rootLayout.setBackgroundResource(R.color.white);
        titleText.setText(R.string.card_status);
        StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
        String cardNo = dealCarNo(backJson);
        carNoText.setText(cardNo);
        carNoText.setTextColor(Color.WHITE);
        carNoText.setVisibility(View.VISIBLE);
        cardInfoFragment = CardStatusFragment.newInstance(backJson, cardSource);
        cardInfoFragment.listener = this;
        replaceCardInfoFragment(cardInfoFragment);
        break;
      case "2":
        //失败
        ViewColorUtils.setBackgroundColor(this,R.color.white,statusBarView);
        statusIcon.setImageResource(R.drawable.ic_status_processing);
        rootLayout.setBackgroundResource(R.color.white);
        titleText.setText(R.string.card_issue_failure);
        StatusBarUtils.setStatusBarColor(mContext, "#fe7a03");
        carNoText.setVisibility(View.GONE);
        replaceCardInfoFragment(RejectReasonFragment.newInstance(backJson));
        break;
      // Unlike initView, codes 4, 5, 7 and 8 put the fragment in directly here, without asking for
      // the password again.
      case "4":
      case "5":
        //挂失
        ViewColorUtils.setBackgroundColor(this,R.color.color_top_bar_has_suspend,statusBarView);
        statusIcon.setImageResource(R.drawable.ic_status_has_suspend);
        rootLayout.setBackgroundResource(R.color.color_top_bar_has_suspend);
        titleText.setText(R.string.card_suspend);
        StatusBarUtils.setStatusBarColor(mContext, "#bcc7dd");
        String carNo = dealCarNo(backJson);
        carNoText.setText(carNo);
        carNoText.setTextColor(getResources().getColor(R.color.color_334155));
        carNoText.setVisibility(View.VISIBLE);
        replaceCardInfoFragment(CardSuspendFragment.newInstance(backJson));
        break;
      case "7"://注销
        ViewColorUtils.setBackgroundColor(this,R.color.color_top_bar_has_suspend,statusBarView);
        statusIcon.setImageResource(R.drawable.ic_status_has_suspend);
        rootLayout.setBackgroundResource(R.color.color_top_bar_has_suspend);
        titleText.setText(R.string.card_terminate);
        StatusBarUtils.setStatusBarColor(mContext, "#bcc7dd");
        String cardNo3 = dealCarNo(backJson);
        carNoText.setText(cardNo3);
        carNoText.setTextColor(getResources().getColor(R.color.color_334155));
        carNoText.setVisibility(View.VISIBLE);
        replaceCardInfoFragment(CardTerminateFragment.newInstance(backJson));
        break;
      case "8"://银联云闪付有效期满
        ViewColorUtils.setBackgroundColor(this,R.color.color_top_bar_has_suspend,statusBarView);
        statusIcon.setImageResource(R.drawable.ic_status_has_suspend);
        rootLayout.setBackgroundResource(R.color.color_top_bar_has_suspend);
        titleText.setText(R.string.card_expire);
        StatusBarUtils.setStatusBarColor(mContext, "#bcc7dd");
        String cardNo4 = dealCarNo(backJson);
        carNoText.setText(cardNo4);
        carNoText.setTextColor(getResources().getColor(R.color.color_334155));
        carNoText.setVisibility(View.VISIBLE);
        renewFragment = CardRenewFragment.newInstance(backJson);
        // Registers this activity for the renewal result, the same way virficationSuccess does, so
        // that renewCardSuccess can later swap this fragment out.
        renewFragment.renewCallback = this;
        replaceCardInfoFragment(renewFragment);
        break;
    }
  }
}
