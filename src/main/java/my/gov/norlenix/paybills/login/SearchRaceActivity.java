/*
 * Lets the user pick a race from a list of strings fetched from the server, and hands the chosen
 * string back under "race". jumpSearchRaceActivity passes a string "type" extra, which doGetExtra
 * parses into the static raceType. initDate creates the adapter and lists and posts the request,
 * so it must run before initListener, which attaches to that adapter. raceSuccess appends the
 * reply to raceList and filteredList. Searching and the side bar work as in the country picker,
 * except that double quotes are stripped from each entry first.
 */
package my.gov.norlenix.paybills.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.ekyc.IdentityRequest;
import com.valdenix.hcesdk.perinfo.RaceHttpCallback;
import com.valdenix.hcesdk.perinfo.RacePresenter;
import com.valdenix.hcesdk.perinfo.RaceView;
import com.valdenix.hcesdk.perinfo.StringListAdapter;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.SoftKeyBoardListener;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;
import my.gov.norlenix.paybills.widget.SideBar;

public class SearchRaceActivity extends BaseSuperActivity<RaceView, RacePresenter> implements TextWatcher,
    RaceView {

  public ImageView backIcon;
  public EmptyRecycleView recyclerView;
  public SideBar sideBar;
  public TextView letterHint;
  public EditText searchInput;
  /**
   * Static and shared by every instance; it is set only from the "type" extra.
   */
  public static int raceType;
  public LinearLayoutManager layoutManager;

  public StringListAdapter adapter;
  /**
   * The full list in server order, unsorted. Entries may still contain double quotes.
   */
  public List<String> raceList;
  public List<String> filteredList;

  /**
   * Passes "type" 1, as the eKYC address step does, since doGetExtra parses it. The context must
   * be an Activity.
   */
  public static void jumpSearchRaceActivity(Context context, int requestCode) {
    Intent intent = new Intent(context, SearchRaceActivity.class);
    intent.putExtra("type", "1");
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  @Override
  public int createContentView() {
    return R.layout.activity_search_race;
  }

  @Override
  public void doGetExtra() {
    super.doGetExtra();
    Intent intent = getIntent();
    // A missing or non-numeric "type" extra makes Integer.valueOf throw NumberFormatException.
    raceType = Integer.valueOf(intent.getStringExtra("type"));
  }

  @Override
  public void initView() {
    ConstraintLayout defaultToolbar = findViewById(R.id.layout_default_toolbar);
    defaultToolbar.setBackgroundResource(R.color.color_f5931e);
    backIcon = findViewById(R.id.icon_back);
    backIcon.setImageResource(R.mipmap.back_icon_white);
    TextView title = findViewById(R.id.txt_title);
    // The title is fixed here, unlike the country picker's.
    title.setText(R.string.find_race);
    title.setTextColor(getResources().getColor(R.color.white));
    recyclerView = findViewById(R.id.country_recycler_view);
    sideBar = findViewById(R.id.sidebar);
    letterHint = findViewById(R.id.txt_letter_hint);
    searchInput = findViewById(R.id.edt_search);
  }

  @Override
  public void initDate() {
    super.initDate();
    layoutManager = new LinearLayoutManager(mContext);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new StringListAdapter(mContext);
    recyclerView.setAdapter(adapter);
    sideBar.setTextView(letterHint);
    filteredList = new ArrayList<>();
    raceList = new ArrayList<>();
    // The spinner is dismissed in raceSuccess or raceFail.
    showLoading();
    RacePresenter presenter = this.mPresenter;
    IdentityRequest identityRequest = presenter.identityRequest;
    RaceHttpCallback callback = new RaceHttpCallback(presenter);
    RequestParams params = new RequestParams<>();
    // Same request pattern as the country picker, but it goes through the presenter's
    // identityRequest context to the race list URL.
    new HttpCommon(identityRequest.context, callback).post(params, ApiUrls.RACE_LIST_URL, 0);
  }

  @Override
  public void initListener() {
    super.initListener();
    backIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Whatever raceType holds, the chosen string is returned as "race" with RESULT_OK and the
    // screen closes.
    adapter.clickListener = new OnItemClickListener() {
      @Override
      public void itemClickListener(Object item, int pos) {
        String bean = (String) item;
        if (bean != null) {
          if (raceType == 1) {
            Intent intent = new Intent();
            intent.putExtra("race", bean);
            setResult(RESULT_OK, intent);
            finish();
          } else {
            Intent intent = new Intent();
            intent.putExtra("race", bean);
            setResult(RESULT_OK, intent);
            finish();
          }
        }
      }
    };

    // The side bar is hidden while the soft keyboard is up and shown again when it closes.
    SoftKeyBoardListener.setListener(mContext,
        new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
          @Override
          public void keyBoardShow(int height) {
            sideBar.setVisibility(View.GONE);
          }

          @Override
          public void keyBoardHide(int height) {
            sideBar.setVisibility(View.VISIBLE);
          }
        });

    sideBar.setOnTouchingLetterChangedListener(new SideBar.SideBarListener() {
      @Override
      public void onTouchingLetterChanged(String s) {
        // Searches filteredList, so a letter jumps within the current search results. A result of
        // -1 leaves the scroll unchanged.
        int position = reasonIndexNum(s, filteredList);
        if (-1 != position) {
          layoutManager.scrollToPositionWithOffset(position, 0);
        }
      }
    });

    searchInput.addTextChangedListener(this);
  }

  /**
   * The same lookup as the country picker, but over plain strings with double quotes removed
   * before the first character is read. So a quoted "Malay" counts under M. For example, "c" over
   * Bumiputera, Chinese, India gives 1. Each entry must be non-empty once its quotes are removed.
   */
  public int reasonIndexNum(String surface, List<String> data) {
    if (data == null || data.size() == 0) {
      return -1;
    }
    if (TextUtils.equals(surface, "#")) {
      for (int i = 0; i < data.size(); i++) {
        String pinyin = data
            .get(i)
            .replaceAll("\"", "")
            .toUpperCase();
        char first = pinyin.charAt(0);
        if (!Character.isUpperCase(first)) {
          return i;
        }
      }
    } else {
      for (int i = 0; i < data.size(); i++) {
        String pinyin = data
            .get(i)
            .replaceAll("\"", "")
            .toUpperCase();
        String first = String.valueOf(pinyin.charAt(0));
        if (TextUtils.equals(surface.toUpperCase(), first)) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (!TextUtils.isEmpty(editable.toString())) {
      String keyword = editable.toString();
      filteredList.clear();
      for (int j = 0; j < raceList.size(); j++) {
        // Quotes are removed before matching, and filteredList stores the stripped form. The
        // empty-text branch below restores raceList entries as received.
        String item = raceList.get(j).replaceAll("\"", "");
        String desc = item.toUpperCase();
        if (desc.contains(keyword.toUpperCase())) {
          filteredList.add(item);
        }
      }
      adapter.setData(filteredList);
    } else {
      filteredList.clear();
      filteredList.addAll(raceList);
      adapter.setData(filteredList);
    }
  }

  @Override
  public RacePresenter createPresenter() {
    return new RacePresenter(mContext);
  }

  @Override
  public void raceSuccess(String[] result) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        // A null or empty reply leaves the lists untouched. Items are appended in server order
        // without sorting, so a side-bar letter finds the first entry in that order. The adapter
        // gets its own Arrays.asList view, not filteredList.
        if (result != null && result.length > 0) {
          SearchRaceActivity.this.raceList.addAll(Arrays.asList(result));
          SearchRaceActivity.this.filteredList.addAll(Arrays.asList(result));
          SearchRaceActivity.this.adapter.setData(Arrays.asList(result));
        }
      }
    });
  }

  @Override
  public void raceFail(String err) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // On failure only the spinner is dismissed.
        dismissLoading();
      }
    });
  }

  /**
   * Shows the message as a toast, then closes the screen without setting a result.
   */
  public void submitSuccess(String res) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        NewToastUtils.show(mContext, res);
        finish();
      }
    });
  }

  public void submitFail(String err) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
      }
    });
  }
}
