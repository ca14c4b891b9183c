/*
 * Lets the user pick a country or nationality from a list fetched from the server, and hands the
 * choice back to the caller through setResult. initDate creates the adapter and both lists, shows
 * a spinner and posts the list request; countrySuccess then sorts the reply and fills the lists.
 * initListener attaches to the adapter that initDate creates, so initDate must run first.
 * countryList keeps the full list, and filteredList is what the adapter shows; typing rebuilds
 * filteredList, and the side bar scrolls within it. The static countryType chooses the title and
 * whether Malaysia is dropped.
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
import com.valdenix.hcesdk.perinfo.CountryAdapter;
import com.valdenix.hcesdk.perinfo.CountryHttpCallback;
import com.valdenix.hcesdk.perinfo.CountryPresenter;
import com.valdenix.hcesdk.perinfo.CountryView;
import com.valdenix.hcesdk.perinfo.UserApi;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.CountryBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.utils.SoftKeyBoardListener;
import om.rrtx.mobile.rrtxcommon.widget.EmptyRecycleView;
import my.gov.norlenix.paybills.widget.SideBar;

public class SearchCountryActivity extends BaseSuperActivity<CountryView, CountryPresenter> implements TextWatcher,
    CountryView {

  /**
   * nationality, excluding Malaysia
   */
  public static final int TYPE_NATIONALITY_NO_MY = 1;
  /**
   * nationality
   */
  public static final int TYPE_NATIONALITY = 2;
  /**
   * country
   */
  public static final int TYPE_COUNTRY = 3;
  /**
   * country, excluding Malaysia
   */
  public static final int TYPE_COUNTRY_NO_MY = 4;

  public ImageView backIcon;
  public EmptyRecycleView recyclerView;
  public SideBar sideBar;
  public TextView letterHint;
  public EditText searchInput;
  /**
   * Static, so every instance shares it and it outlives one screen. Both the launcher and
   * doGetExtra write it, and initView and countrySuccess read it.
   */
  public static int countryType;
  public LinearLayoutManager layoutManager;

  public CountryAdapter adapter;
  /**
   * The list the adapter currently shows and the side bar searches. It is rebuilt in place on each
   * text change.
   */
  public List<CountryBean.CountryListBean> filteredList;
  /**
   * The full list as received, after the Malaysia check and the sort. Each search filters from
   * this list.
   */
  public List<CountryBean.CountryListBean> countryList;

  /**
   * Sets countryType and also passes it as the "type" extra, so doGetExtra keeps the same value.
   * The context must be an Activity or the cast throws.
   */
  public static void jumpSearchCountyActivity(Context context, int requestCode, int type) {
    Intent intent = new Intent(context, SearchCountryActivity.class);
    intent.putExtra("type", type);
    SearchCountryActivity.countryType = type;
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  @Override
  public int createContentView() {
    return R.layout.activity_search_country;
  }

  @Override
  public void doGetExtra() {
    super.doGetExtra();
    Intent intent = getIntent();
    // With no "type" extra this falls back to TYPE_COUNTRY.
    SearchCountryActivity.countryType = intent.getIntExtra("type", TYPE_COUNTRY);
  }

  @Override
  public void initView() {
    ConstraintLayout defaultToolbar = findViewById(R.id.layout_default_toolbar);
    defaultToolbar.setBackgroundResource(R.color.color_f5931e);

    backIcon = findViewById(R.id.icon_back);
    backIcon.setImageResource(R.mipmap.back_icon_white);
    TextView title = findViewById(R.id.txt_title);
    // Types 3 and 4 get the country title. Types 1 and 2, and any other value, get the nationality
    // title.
    if (countryType == TYPE_COUNTRY || countryType == TYPE_COUNTRY_NO_MY) {
      title.setText(R.string.find_country);
    } else {
      title.setText(R.string.find_nationality);
    }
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
    adapter = new CountryAdapter(mContext);
    recyclerView.setAdapter(adapter);
    sideBar.setTextView(letterHint);

    filteredList = new ArrayList<>();
    countryList = new ArrayList<>();

    // The spinner shown here is dismissed in countrySuccess or countryFail.
    showLoading();
    CountryPresenter presenter = this.mPresenter;
    UserApi userApi = presenter.userApi;
    CountryHttpCallback callback = new CountryHttpCallback(presenter);
    RequestParams params = new RequestParams<>();
    // The request is built here from the presenter's userApi context and a callback that wraps the
    // presenter. It posts empty RequestParams to the country list URL.
    new HttpCommon(userApi.context, callback).post(params, ApiUrls.COUNTRY_LIST_URL, 5);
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
    // Needs the adapter that initDate creates. The chosen bean returns its description as
    // "country" and its id as "countryCodeStr", with RESULT_OK.
    adapter.itemClickListener = new OnItemClickListener() {
      @Override
      public void itemClickListener(Object item, int pos) {
        CountryBean.CountryListBean bean = (CountryBean.CountryListBean) item;
        if (bean != null) {
          Intent intent = new Intent();
          intent.putExtra("country", bean.getCountryDesc());
          intent.putExtra("countryCodeStr", bean.getCountryId());
          setResult(RESULT_OK, intent);
          bean.getCountryDesc();
          finish();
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
        // The lookup runs on filteredList, so positions match what the adapter shows after a
        // search. A result of -1 leaves the scroll unchanged; a match is scrolled to the top with
        // offset 0.
        int position = reasonIndexNum(s, filteredList);
        if (-1 != position) {
          layoutManager.scrollToPositionWithOffset(position, 0);
        }
      }
    });

    searchInput.addTextChangedListener(this);
  }

  /**
   * Returns the index of the first entry whose description starts with the given letter, ignoring
   * case. It returns -1 for a null or empty list or when nothing matches. "#" instead matches the
   * first description whose upper-cased first character is not an upper-case letter, such as a
   * digit. For example, "b" over Albania, Brazil, Bulgaria gives 1. Each description must be
   * non-empty, since its first character is read.
   */
  public int reasonIndexNum(String surface, List<CountryBean.CountryListBean> data) {
    if (data == null || data.size() == 0) {
      return -1;
    }
    if (TextUtils.equals(surface, "#")) {
      for (int i = 0; i < data.size(); i++) {
        String pinyin = data
            .get(i)
            .getCountryDesc()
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
            .getCountryDesc()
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
    // Matching is a case-insensitive substring test: typing "an" keeps Japan and Andorra but drops
    // Brazil. The matches replace filteredList in place and go to the adapter. Clearing the text
    // restores the full countryList.
    if (!TextUtils.isEmpty(editable.toString())) {
      String keyword = editable.toString();
      filteredList.clear();
      for (int j = 0; j < countryList.size(); j++) {
        CountryBean.CountryListBean item = countryList.get(j);
        String desc = item.getCountryDesc().toUpperCase();
        if (desc.contains(keyword.toUpperCase())) {
          filteredList.add(item);
        }
      }
      adapter.setData(filteredList);
    } else {
      filteredList.clear();
      filteredList.addAll(countryList);
      adapter.setData(filteredList);
    }
  }

  @Override
  public CountryPresenter createPresenter() {
    return new CountryPresenter(mContext);
  }

  @Override
  public void countrySuccess(CountryBean result) {
    // runOnUiThread posts this work to the UI thread, because it touches views and the lists.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dismissLoading();
        // This local hides the countryList field, which is why the lines below qualify the fields
        // with SearchCountryActivity.this.
        List<CountryBean.CountryListBean> countryList = result.getCountryList();
        if (countryList != null && countryList.size() > 0) {
          // the *_NO_MY types leave Malaysia out of the list
          if (countryType == TYPE_NATIONALITY_NO_MY || countryType == TYPE_COUNTRY_NO_MY) {
            // The check is an exact, case-sensitive equals on the description.
            for (int i = 0; i < countryList.size(); i++) {
              CountryBean.CountryListBean item = countryList.get(i);
              if (item
                  .getCountryDesc()
                  .equals("Malaysia")) {
                countryList.remove(i);
              }
            }
          }

          // The sort uses the bean's own natural order, and the side-bar lookup returns the first
          // match in that order.
          Collections.sort(countryList);
          // Items are appended to what the lists already hold, and both lists receive the same
          // sorted items.
          SearchCountryActivity.this.countryList.addAll(countryList);
          SearchCountryActivity.this.filteredList.addAll(countryList);
          adapter.setData(countryList);
        }
      }
    });
  }

  @Override
  public void countryFail(String err) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // On failure only the spinner is dismissed, and the lists stay as they were.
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
