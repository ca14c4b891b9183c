/*
 * Runs a payment-history screen with three parts: a dashboard grid of per-category totals for
 * inflow or outflow, a period selector (today, last week, one of three months, or a custom range)
 * and a HistoryListFragment listing transactions. initView binds the views, initDate sets the
 * defaults and placeholder tiles, and every click goes through onClick. A period choice rewrites
 * the shared startDate/endDate and, when the range changed or forceReload is set, calls
 * loadTransactions to post a totals query through the presenter and refreshFragment to update the
 * list. totalPaymentQuerySuccess rebuilds the tile lists and totalPaymentQueryFail reports the
 * error. startDate, endDate, flowType and merchantSearchName survive recreation through the saved
 * instance state.
 */
package my.gov.norlenix.paybills.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.valdenix.hcesdk.common.RequestParamsUtils;
import com.valdenix.hcesdk.dashboard.DashboardAdapter;
import com.valdenix.hcesdk.date.DateFormatUtils;
import com.valdenix.hcesdk.liveness.HistoryUpdateRunnable;
import com.valdenix.hcesdk.liveness.ResultRunnable;
import com.valdenix.hcesdk.liveness.ExecutorTaskRunnable;
import com.valdenix.hcesdk.model.DashboardItem;
import com.valdenix.hcesdk.location.RequestCacheManager;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.history.ActivityCallbacks;
import com.valdenix.hcesdk.history.FragmentListAdapter;
import com.valdenix.hcesdk.history.HistoryListFragment;
import com.valdenix.hcesdk.history.TotalPaymentCallback;
import com.valdenix.hcesdk.history.TotalPaymentView;
import com.valdenix.hcesdk.history.TotalPaymentPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.base.BaseSuperActivity;
import my.gov.norlenix.paybills.bean.TotalPaymentBean;
import my.gov.norlenix.paybills.history.widget.DashboardGridLayoutManager;
import my.gov.norlenix.paybills.utils.NewToastUtils;
import my.gov.norlenix.paybills.wallet.AutoDownWalletSettingActivity;
import my.gov.norlenix.paybills.wallet.DownWalletActivity;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HistoryFilterDialog.SelectionListener so the filter dialog opened from onClick can
 * report category, merchant and date choices back here. It implements
 * DashboardAdapter.OnItemClickListener so a tap on a grid tile opens that category's list.
 */
public class HistoryActivityNew extends BaseSuperActivity<TotalPaymentView, TotalPaymentPresenter>
        implements TotalPaymentView, HistoryFilterDialog.SelectionListener, DashboardAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * One adapter serves both tabs: switchFlow swaps its items between inflowItems and
     * outflowItems instead of building a new adapter. It is null until initDate creates it, which
     * is why switchFlow and onDashboardItemClick check for null first.
     */
    public DashboardAdapter adapter;
    /**
     * Tiles for the inflow tab. initDate fills it with six placeholders and
     * totalPaymentQuerySuccess replaces it with seven category tiles.
     */
    public List<DashboardItem> inflowItems;
    /**
     * Tiles for the outflow tab, filled the same way as inflowItems.
     */
    public List<DashboardItem> outflowItems;
    /**
     * Start of the range that loadTransactions queries and that is copied into each new list
     * fragment's arguments. It is written by the period selectors, onDateSelected and
     * onRestoreInstanceState.
     */
    public Date startDate;
    /**
     * End of the same range; every write in this class sets it together with startDate.
     */
    public Date endDate;
    /**
     * Fragment currently placed in fl_content. showFragment, initDate and the category handlers
     * reassign it, and refreshFragment and onMerchantNameSelected act on it.
     */
    public HistoryListFragment currentFragment;
    /**
     * Merchant filter text last chosen in the filter dialog. It is reset to an empty string
     * whenever a category opens a fresh list.
     */
    public String merchantSearchName;
    /**
     * Tab currently shown. It is saved in instance state and applied again by onResume.
     */
    public FlowType flowType;

    public ImageView closeButton;
    public TextView inflowTab;
    public ImageView inflowIcon;
    public TextView outflowTab;
    public ImageView outflowIcon;
    public RecyclerView recyclerView;
    public RadioButton todayRadio;
    public RadioButton weekRadio;
    public RadioButton monthRadio;
    /**
     * Today, week and month buttons, in that order, built in initView. selectPeriodRadio checks
     * one and unchecks the others by hand, so they behave as a group.
     */
    public RadioButton[] periodRadios;
    public TextView filterToggle;
    public ImageView toolbarIcon;
    public TextView periodLabel;
    public TextView customDateText;
    public RadioButton twoMonthsAgoRadio;
    public RadioButton lastMonthRadio;
    public RadioButton currentMonthRadio;
    /**
     * Two-months-ago, last-month and current-month buttons, built in initView. selectMonthRadio
     * marks the chosen one only by text colour.
     */
    public RadioButton[] monthRadios;
    /**
     * The 1st of the current month, keeping the time of day at which initDate ran. lastMonthDate
     * and twoMonthsAgoDate are derived from it by subtracting months.
     */
    public Date currentMonthDate;
    public Date lastMonthDate;
    public Date twoMonthsAgoDate;
    public TextView filterTextView;
    public ImageView filterIcon;
    public ConstraintLayout filterPanel;
    public TextView downWalletLink;
    public TextView autoDownWalletLink;
    public TextView dismissFilterButton;
    /**
     * Adapter position of the first visible tile on each tab. switchFlow captures it when a tab is
     * left and scrolls back to it when that tab returns; both start at the top.
     */
    public int inflowScrollPosition = 0;
    public int outflowScrollPosition = 0;
    // Makes the next period selection reload even when the date range is unchanged
    public boolean forceReload = false;

    /**
     * Replaces whatever is in fl_content without adding to the back stack, so the previous list is
     * discarded. Because of the cast, only HistoryListFragment instances may be passed; any other
     * type throws ClassCastException before the transaction starts.
     */
    public final void showFragment(Fragment fragment, String fragmentTag) {
        currentFragment = (HistoryListFragment) fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, fragment, fragmentTag);
        // commit is asynchronous, so the new fragment may not be attached yet when this returns,
        // even though currentFragment already points at it.
        transaction.commit();
    }

    /**
     * Restyles both tabs and, once the adapter exists, swaps the grid's data. The adapter position
     * of the first child on screen is stored for the tab being left, then the new tab's stored
     * position is restored. For example, leaving outflow while position 4 is at the top stores 4
     * in outflowScrollPosition, and coming back to outflow scrolls to 4. onResume also calls this,
     * so it runs even when the tab does not change.
     */
    public final void switchFlow(FlowType type) {
        flowType = type;
        if (type == FlowType.INFLOW) {
            inflowTab.setSelected(true);
            inflowTab.setTextColor(getResources().getColor(R.color.text_blue_dark));
            inflowIcon.setBackgroundResource(R.mipmap.ic_flow_in_selected);
            outflowTab.setSelected(false);
            outflowTab.setTextColor(getResources().getColor(R.color.text_black_dark));
            outflowIcon.setBackgroundResource(R.mipmap.ic_flow_out_un_select);
            if (adapter != null) {
                outflowScrollPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                adapter.items = inflowItems;
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(inflowScrollPosition);
            }
        } else {
            inflowTab.setSelected(false);
            inflowTab.setTextColor(getResources().getColor(R.color.text_black_dark));
            inflowIcon.setBackgroundResource(R.mipmap.ic_flow_in_un_select);
            outflowTab.setSelected(true);
            outflowTab.setTextColor(getResources().getColor(R.color.text_blue_dark));
            outflowIcon.setBackgroundResource(R.mipmap.ic_flow_out_selected);
            if (adapter != null) {
                inflowScrollPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                adapter.items = outflowItems;
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(outflowScrollPosition);
            }
        }
    }

    /**
     * Marks the chosen month button by colour and turns the matching stored month date into a
     * first-to-last-day range. The three branches differ only in which date they read; any button
     * other than twoMonthsAgoRadio or lastMonthRadio falls through to the current month. Tapping
     * the month that is already loaded makes no request unless forceReload is set.
     */
    public final void selectMonthRadio(RadioButton rb) {
        RadioButton[] radios = monthRadios;
        int count = radios.length;

        for(int index = 0; index < count; ++index) {
            RadioButton mMonthRadio = radios[index];
            if (mMonthRadio == rb) {
                mMonthRadio.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                mMonthRadio.setTextColor(getResources().getColor(R.color.text_black_dark));
            }
        }

        Date start;
        Date end;
        if (rb == twoMonthsAgoRadio) {
            Calendar calendarTwoMonths = Calendar.getInstance();
            calendarTwoMonths.setTime(twoMonthsAgoDate);
            int year = calendarTwoMonths.get(Calendar.YEAR);
            // Formatting with pattern "M" gives 1 to 12 with no leading zero, so parseInt works,
            // for example "3" for March. The year comes from the Calendar instead, and the pair is
            // passed as (month, year).
            int month = Integer.parseInt(DateFormatUtils.format(twoMonthsAgoDate, "M"));
            start = DateFormatUtils.getFirstDayOfMonth(month, year);
            end = DateFormatUtils.getLastDayOfMonth(month, year);
            // The reload is skipped when both ends match the loaded range, unless forceReload asks
            // for it anyway.
            if (!DateFormatUtils.isSameDate(start, startDate) || !DateFormatUtils.isSameDate(end, endDate) || forceReload) {
                startDate = start;
                endDate = end;
                loadTransactions();
                refreshFragment();
            }
        } else if (rb == lastMonthRadio) {
            Calendar calendarLastMonth = Calendar.getInstance();
            calendarLastMonth.setTime(lastMonthDate);
            int year = calendarLastMonth.get(Calendar.YEAR);
            int month = Integer.parseInt(DateFormatUtils.format(lastMonthDate, "M"));
            start = DateFormatUtils.getFirstDayOfMonth(month, year);
            end = DateFormatUtils.getLastDayOfMonth(month, year);
            if (!DateFormatUtils.isSameDate(start, startDate) || !DateFormatUtils.isSameDate(end, endDate) || forceReload) {
                startDate = start;
                endDate = end;
                loadTransactions();
                refreshFragment();
            }
        } else {
            Calendar calendarCurrentMonth = Calendar.getInstance();
            calendarCurrentMonth.setTime(currentMonthDate);
            int year = calendarCurrentMonth.get(Calendar.YEAR);
            int month = Integer.parseInt(DateFormatUtils.format(currentMonthDate, "M"));
            start = DateFormatUtils.getFirstDayOfMonth(month, year);
            end = DateFormatUtils.getLastDayOfMonth(month, year);
            if (!DateFormatUtils.isSameDate(start, startDate) || !DateFormatUtils.isSameDate(end, endDate) || forceReload) {
                startDate = start;
                endDate = end;
                loadTransactions();
                refreshFragment();
            }
        }
    }

    /**
     * Applies one of the top-level periods. null means a custom range already stored in
     * startDate/endDate, monthRadio hands off to selectMonthRadio, and weekRadio and todayRadio
     * compute their own range. The loop checks and colours exactly the passed button and clears
     * the rest, so with null all three end up unchecked. Each branch shows or hides the month
     * buttons to match, and reloads under the same changed-or-forceReload rule as
     * selectMonthRadio.
     */
    public final void selectPeriodRadio(RadioButton periodButton) {
        Date start;
        Date end;
        RadioButton[] radios = periodRadios;
        int count = radios.length;

        for(int index = 0; index < count; ++index) {
            RadioButton radioButton = radios[index];
            if (radioButton == periodButton) {
                radioButton.setChecked(true);
                radioButton.setTextColor(getResources().getColor(R.color.text_blue_dark));
            } else {
                radioButton.setChecked(false);
                radioButton.setTextColor(getResources().getColor(R.color.text_black_dark));
            }
        }

        // Custom range: the header shows both ends as "dd MMM yyyy" text, and those same strings
        // are parsed back before getStartOfDay/getEndOfDay. The round trip through a day-only
        // format drops the stored dates' time of day before the comparison.
        if (periodButton == null) {
            periodLabel.setText(R.string.custom);
            // These locals shadow the fields of the same name, so the fields are reached below as
            // this.startDate and this.endDate.
            String startDate = DateFormatUtils.format(this.startDate, "dd MMM yyyy");
            String endDate = DateFormatUtils.format(this.endDate, "dd MMM yyyy");
            customDateText.setText(getString(R.string.history_date_range, startDate, endDate));
            customDateText.setVisibility(View.VISIBLE);
            twoMonthsAgoRadio.setVisibility(View.GONE);
            lastMonthRadio.setVisibility(View.GONE);
            currentMonthRadio.setVisibility(View.GONE);
            start = DateFormatUtils.getStartOfDay(DateFormatUtils.parse(startDate, "dd MMM yyyy"));
            end = DateFormatUtils.getEndOfDay(DateFormatUtils.parse(endDate, "dd MMM yyyy"));
            if (!DateFormatUtils.isSameDate(start, this.startDate) || !DateFormatUtils.isSameDate(end, this.endDate) || forceReload) {
                this.startDate = start;
                this.endDate = end;
                loadTransactions();
                refreshFragment();
            }
        } else if (periodButton == monthRadio) {
            periodLabel.setText(R.string.monthly);
            customDateText.setVisibility(View.GONE);
            twoMonthsAgoRadio.setVisibility(View.VISIBLE);
            lastMonthRadio.setVisibility(View.VISIBLE);
            currentMonthRadio.setVisibility(View.VISIBLE);
            RadioButton[] monthButtons = monthRadios;
            int monthCount = monthButtons.length;

            for(int index = 0; index < monthCount; ++index) {
                RadioButton monthButton = monthButtons[index];
                if (monthButton.isChecked()) {
                    selectMonthRadio(monthButton);
                    return;
                }
            }

            // setChecked is needed because selectMonthRadio only recolours. Without it, the next
            // monthly selection would again find no checked month button.
            currentMonthRadio.setChecked(true);
            selectMonthRadio(currentMonthRadio);
        } else if (periodButton == weekRadio) {
            // Week: lastWeek is 168 hours (7 × 24) before now, so 10:00 on the 15th gives 10:00 on
            // the 8th. The range is then built from the day of lastWeek and the day of today,
            // after the same day-only format and parse used for custom ranges.
            GregorianCalendar calendar = (GregorianCalendar)Calendar.getInstance();
            calendar.add(Calendar.HOUR, -168);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String dateString = format.format(calendar.getTime());
            Date lastWeek = DateFormatUtils.parse(dateString, "yyyyMMddHHmmss");
            String startDateString = DateFormatUtils.format(lastWeek, "dd MMM yyyy");
            String endDateString = DateFormatUtils.formatNow("dd MMM yyyy");
            periodLabel.setText(R.string.custom);
            customDateText.setText(getString(R.string.history_date_range, startDateString, endDateString));
            customDateText.setVisibility(View.VISIBLE);
            twoMonthsAgoRadio.setVisibility(View.GONE);
            lastMonthRadio.setVisibility(View.GONE);
            currentMonthRadio.setVisibility(View.GONE);
            start = DateFormatUtils.getStartOfDay(DateFormatUtils.parse(startDateString, "dd MMM yyyy"));
            end = DateFormatUtils.getEndOfDay(DateFormatUtils.parse(endDateString, "dd MMM yyyy"));
            if (!DateFormatUtils.isSameDate(start, startDate) || !DateFormatUtils.isSameDate(end, endDate) || forceReload) {
                this.startDate = start;
                this.endDate = end;
                loadTransactions();
                refreshFragment();
            }
        } else if (periodButton == todayRadio) {
            Date today = new Date();
            String todayString = DateFormatUtils.format(today, "dd MMM yyyy");
            periodLabel.setText(R.string.custom);
            customDateText.setText(todayString);
            customDateText.setVisibility(View.VISIBLE);
            twoMonthsAgoRadio.setVisibility(View.GONE);
            lastMonthRadio.setVisibility(View.GONE);
            currentMonthRadio.setVisibility(View.GONE);
            start = DateFormatUtils.getStartOfDay(today);
            end = DateFormatUtils.getEndOfDay(today);
            if (!DateFormatUtils.isSameDate(start, startDate) || !DateFormatUtils.isSameDate(end, endDate) || forceReload) {
                startDate = start;
                endDate = end;
                loadTransactions();
                refreshFragment();
            }
        }
    }

    /**
     * Shows the loading indicator and posts the totals query for the stored range, so startDate,
     * endDate and the presenter must already be set. Only calendar days are sent, because both
     * ends are formatted "yyyyMMdd": a first-to-last-day March range goes out with beginDate
     * ending in 0301 and endDate ending in 0331. The request goes through the presenter's httpApi
     * context with a TotalPaymentCallback bound to the presenter.
     */
    public final void loadTransactions() {
        showLoading();
        TotalPaymentPresenter presenter = this.mPresenter;
        Date start = startDate;
        Date end = endDate;
        String beginDateString = DateFormatUtils.format(start, "yyyyMMdd");
        String endDateString = DateFormatUtils.format(end, "yyyyMMdd");
        RequestCacheManager repository = presenter.httpApi;
        TotalPaymentCallback callback = new TotalPaymentCallback(presenter);
        RequestParams params = RequestParamsUtils.create("beginDate", beginDateString, "endDate", endDateString);
        new HttpCommon((Context) repository.contextOrCache, callback).post(params, ApiUrls.TOTAL_PAYMENT_QUERY, 19);
    }

    /**
     * Does nothing until a list fragment exists. Otherwise it posts HistoryUpdateRunnable, built
     * with this activity, to the UI thread.
     */
    public final void refreshFragment() {
        if (currentFragment == null) {
            return;
        }

        this.runOnUiThread(new HistoryUpdateRunnable(this, 1));
    }

    /**
     * Sets the starting state: outflow tab, monthly period, current-month range, month button
     * labels, placeholder grid, adapter and layout manager, and then the list fragment. It reads
     * views bound in initView, so initView must run first. forceReload is set because the range
     * already equals the current month. The first onResume call reaches
     * selectPeriodRadio(monthRadio), then selectMonthRadio(currentMonthRadio), which finds the
     * same range but still reloads because of the flag.
     */
    @Override
    public void initDate() {
        super.initDate();
        forceReload = true;
        flowType = FlowType.OUTFLOW;
        monthRadio.setChecked(true);
        Date today = new Date();
        String yearStr = DateFormatUtils.format(today, "yyyy");
        int year = Integer.parseInt(yearStr);
        String monthStr = DateFormatUtils.format(today, "M");
        int month = Integer.parseInt(monthStr);
        startDate = DateFormatUtils.getFirstDayOfMonth(month, year);
        endDate = DateFormatUtils.getLastDayOfMonth(month, year);
        // Basing the month buttons on the 1st means subtracting one or two months never starts
        // from a 29th, 30th or 31st that a shorter month lacks.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        currentMonthDate = calendar.getTime();
        lastMonthDate = DateFormatUtils.minusMonths(currentMonthDate, 1);
        twoMonthsAgoDate = DateFormatUtils.minusMonths(currentMonthDate, 2);
        String twoMonthsAgoName = DateFormatUtils.format(twoMonthsAgoDate, "MMMM");
        String lastMonthName = DateFormatUtils.format(lastMonthDate, "MMMM");
        String currentMonthName = DateFormatUtils.format(currentMonthDate, "MMMM");
        twoMonthsAgoRadio.setText(twoMonthsAgoName);
        lastMonthRadio.setText(lastMonthName);
        currentMonthRadio.setText(currentMonthName);

        // Until a query succeeds, the grid shows six grey tiles titled "●●●●" with empty totals.
        // The same six objects sit in both lists, so the grid looks the same whichever list the
        // adapter receives.
        inflowItems = new ArrayList();
        outflowItems = new ArrayList();

        for (int i = 0; i < 6; i++) {
            DashboardItem item2 = new DashboardItem();
            item2.category = "ALL";
            item2.color = getResources().getColor(R.color.line_gray);
            item2.icon = this.getDrawable(R.mipmap.icon_my_account);
            item2.title = "●●●●";
            item2.totalUnit = "";
            item2.totalValue = "";
            item2.columnSpan = 1;
            item2.rowSpan = 1;
            this.outflowItems.add(item2);
            this.inflowItems.add(item2);
        }

        if (flowType == FlowType.INFLOW) {
            adapter = new DashboardAdapter(this.outflowItems, this);
        } else {
            adapter = new DashboardAdapter(this.inflowItems, this);
        }

        recyclerView.setAdapter(adapter);
        DashboardGridLayoutManager layoutManager = new DashboardGridLayoutManager(1, 3, 2, 9, new ActivityCallbacks(this));
        recyclerView.setLayoutManager(layoutManager);

        // A HistoryListFragment that the FragmentManager already holds, as after the activity is
        // recreated, is reused instead of adding a second one. Only when none exists is an "all"
        // list created with the current range in its arguments.
        boolean fragmentFound = false;

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        Iterator<Fragment> iterator = fragments.iterator();

        while(iterator.hasNext()) {
            Fragment fragment = iterator.next();
            if (fragment instanceof HistoryListFragment) {
                currentFragment = (HistoryListFragment) fragment;
                fragmentFound = true;
                break;
            }
        }

        if (!fragmentFound) {
            String showType = "all";
            currentFragment = HistoryListFragment.newInstance(showType, null);
            Bundle bundle = currentFragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                currentFragment.setArguments(bundle);
            }

            bundle.putSerializable("startDate", startDate);
            bundle.putSerializable("endDate", endDate);
            showFragment(currentFragment, showType);
        }

        // When the screen was opened from a JPush notification, the "JMessageExtra" extra holds
        // its JSON. msg_id and rom_type are read from it to report the open to JPush; a missing
        // extra is skipped and unparseable JSON is ignored.
        String jPushMessageExtra = null;
        if (getIntent().getExtras() != null) {
            jPushMessageExtra = getIntent().getExtras().getString("JMessageExtra");
        }

        if (!TextUtils.isEmpty(jPushMessageExtra)) {
            try {
                JSONObject messageJson = new JSONObject(jPushMessageExtra);
                String msgId = messageJson.optString("msg_id");
                byte romType = (byte)messageJson.optInt("rom_type");
                JPushInterface.reportNotificationOpened(this, msgId, romType, jPushMessageExtra);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Every clickable view, including both the label and the icon of each tab and of the filter
     * control, routes to onClick, which tells them apart by view id.
     */
    @Override
    public void initListener() {
        this.closeButton.setOnClickListener(this);
        this.inflowTab.setOnClickListener(this);
        this.inflowIcon.setOnClickListener(this);
        this.outflowTab.setOnClickListener(this);
        this.outflowIcon.setOnClickListener(this);
        this.filterTextView.setOnClickListener(this);
        this.filterIcon.setOnClickListener(this);
        this.todayRadio.setOnClickListener(this);
        this.weekRadio.setOnClickListener(this);
        this.monthRadio.setOnClickListener(this);
        this.filterToggle.setOnClickListener(this);
        this.toolbarIcon.setOnClickListener(this);
        this.twoMonthsAgoRadio.setOnClickListener(this);
        this.lastMonthRadio.setOnClickListener(this);
        this.currentMonthRadio.setOnClickListener(this);
        this.filterPanel.setOnClickListener(this);
        this.downWalletLink.setOnClickListener(this);
        this.autoDownWalletLink.setOnClickListener(this);
        this.dismissFilterButton.setOnClickListener(this);
    }

    /**
     * Binds every view and builds periodRadios and monthRadios. The array order set here is the
     * order in which the selection loops walk the buttons.
     */
    @Override
    public void initView() {
        this.closeButton = this.findViewById(R.id.iv_close);
        this.inflowTab = this.findViewById(R.id.tv_tab_in);
        this.inflowIcon = this.findViewById(R.id.iv_tab_in_icon);
        this.outflowTab = this.findViewById(R.id.tv_tab_out);
        this.outflowIcon = this.findViewById(R.id.iv_tab_out_icon);
        this.todayRadio = this.findViewById(R.id.rb_today);
        this.weekRadio = this.findViewById(R.id.rb_week);
        this.monthRadio = this.findViewById(R.id.rb_month);
        this.periodRadios = new RadioButton[]{this.todayRadio, this.weekRadio, this.monthRadio};
        this.filterToggle = this.findViewById(R.id.tv_filter_visibility);
        this.toolbarIcon = this.findViewById(R.id.iv_filter_visibility);
        this.recyclerView = this.findViewById(R.id.rv_history_dashboard);
        this.periodLabel = this.findViewById(R.id.tv_period);
        this.customDateText = this.findViewById(R.id.tv_custom_date);
        this.twoMonthsAgoRadio = this.findViewById(R.id.rb_two_months_ago);
        this.lastMonthRadio = this.findViewById(R.id.rb_last_month);
        this.currentMonthRadio = this.findViewById(R.id.rb_current_month);
        this.monthRadios = new RadioButton[]{this.twoMonthsAgoRadio, this.lastMonthRadio, this.currentMonthRadio};
        this.filterTextView = this.findViewById(R.id.tv_filter);
        this.filterIcon = this.findViewById(R.id.iv_filter);
        this.filterPanel = this.findViewById(R.id.cl_filter);
        this.downWalletLink = this.findViewById(R.id.tv_down_wallet);
        this.autoDownWalletLink = this.findViewById(R.id.tv_auto_down_wallet);
        this.dismissFilterButton = this.findViewById(R.id.btn_dismiss);
    }

    /**
     * Pops every back-stack entry at once before the default back handling, so a single press
     * leaves the screen instead of stepping back through fragments.
     */
    @Override
    public void onBackPressed() {
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }

        super.onBackPressed();
    }

    /**
     * Category chosen in the filter dialog: opens a fresh list of that category for the current
     * range, with the merchant filter cleared both in this activity and in the fragment arguments.
     * The category string also becomes the fragment tag.
     */
    @Override
    public void onCategorySelected(String showType) {
        currentFragment = HistoryListFragment.newInstance(showType, null);

        Bundle bundle = currentFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            currentFragment.setArguments(bundle);
        }

        merchantSearchName = "";
        bundle.putString("merchantName", merchantSearchName);
        bundle.putSerializable("startDate", startDate);
        bundle.putSerializable("endDate", endDate);
        showFragment(currentFragment, showType);
    }

    /**
     * Click dispatcher keyed on view id. Label and icon ids share a case, so either one triggers
     * the same action. The filter panel closes from its dismiss button or from a tap on the panel
     * itself, and the wallet links hide it before starting their activity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_dismiss:
            case R.id.cl_filter:
                filterPanel.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_tab_in_icon:
            case R.id.tv_tab_in:
                switchFlow(FlowType.INFLOW);
                break;
            case R.id.iv_tab_out_icon:
            case R.id.tv_tab_out:
                switchFlow(FlowType.OUTFLOW);
                break;
            // The dialog is seeded with the current merchant filter, trimmed. A null, empty or
            // whitespace-only name is passed as an empty string, while "  shop " is passed as
            // "shop".
            case R.id.iv_filter:
            case R.id.tv_filter:
                String name1 = merchantSearchName;
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name1.trim())) {
                    bundle.putString("merchantName", name1.trim());
                } else {
                    bundle.putString("merchantName", "");
                }
                HistoryFilterDialog filterDialog = new HistoryFilterDialog();
                filterDialog.setArguments(bundle);
                filterDialog.listener = this;
                filterDialog.show(getSupportFragmentManager(), "filter");
                break;
            case R.id.rb_current_month:
            case R.id.rb_last_month:
            case R.id.rb_two_months_ago:
                selectMonthRadio((RadioButton)view);
                break;
            case R.id.rb_month:
            case R.id.rb_today:
            case R.id.rb_week:
                selectPeriodRadio((RadioButton)view);
                break;
            case R.id.tv_auto_down_wallet:
                filterPanel.setVisibility(View.GONE);
                startActivity(new Intent(this, AutoDownWalletSettingActivity.class));
                break;
            case R.id.tv_down_wallet:
                filterPanel.setVisibility(View.GONE);
                startActivity(new Intent(this, DownWalletActivity.class));
                break;
            case R.id.tv_filter_visibility:
                filterPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens a list for the tapped tile's category, read from the adapter's current list. The same
     * position therefore maps to different categories per tab: once totals load, position 0 is
     * "Top Up" on inflow and "Payment" on outflow. Placeholder tiles carry "ALL". The merchant
     * filter is cleared as in onCategorySelected.
     */
    @Override
    public void onDashboardItemClick(int position) {
        if (adapter == null) {
            return;
        }

        List<DashboardItem> items = adapter.items;
        DashboardItem item = items.get(position);
        String showType = item.category;
        Bundle bundle;
        currentFragment = HistoryListFragment.newInstance(showType, null);
        bundle = currentFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            currentFragment.setArguments(bundle);
        }
        merchantSearchName = "";
        bundle.putString("merchantName", merchantSearchName);
        bundle.putSerializable("startDate", this.startDate);
        bundle.putSerializable("endDate", this.endDate);
        showFragment(currentFragment, showType);
    }

    /**
     * Custom range from the filter dialog. The range is stored first, then selectPeriodRadio(null)
     * unchecks the period buttons and shows the range; forceReload is on for that one call, so it
     * always reloads. The flag is cleared afterwards so later selections compare ranges as usual.
     */
    public void onDateSelected(Date start, Date end) {
        startDate = start;
        endDate = end;
        forceReload = true;
        selectPeriodRadio(null);
        forceReload = false;
    }

    /**
     * Filters the list already shown without a new query. When the new name differs from the
     * fragment's, ignoring case and surrounding spaces, the fragment stores it trimmed and
     * lower-cased, resets pageIndex and offset to 0, and takes filterTransactions' result as its
     * adapter data before scrolling to the top. With the fragment holding "cafe", " CAFE " changes
     * nothing, while null clears the filter to "". currentFragment must be set, because it is
     * dereferenced without a check.
     */
    @Override
    public void onMerchantNameSelected(String merchantName) {
        merchantSearchName = merchantName;
        HistoryListFragment fragment = currentFragment;
        if (merchantName == null || !merchantName.trim().equalsIgnoreCase(fragment.merchantName)) {
            if (TextUtils.isEmpty(merchantName)) {
                fragment.merchantName = "";
            } else {
                fragment.merchantName = merchantName.trim().toLowerCase();
            }
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                fragment.setArguments(bundle);
            }
            bundle.putString("merchantName", fragment.merchantName);
            fragment.pageIndex = 0;
            fragment.offset = 0;
            FragmentListAdapter listAdapter = fragment.adapter;
            listAdapter.dataList = fragment.filterTransactions(fragment.merchantName, fragment.startDate, fragment.endDate);
            listAdapter.notifyDataSetChanged();
            fragment.recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Reads back the keys written by onSaveInstanceState. Android calls this before onResume, so
     * onResume applies the restored range, tab and merchant name.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        startDate = (Date) savedInstanceState.getSerializable("mDayStart");
        endDate = (Date) savedInstanceState.getSerializable("mDayEnd");
        flowType = (FlowType) savedInstanceState.getSerializable("mSelectedFlowType");
        merchantSearchName = savedInstanceState.getString("mSearchMerchantName");
    }

    /**
     * Applies the tab again, then reruns the selection of whichever period button is checked, or
     * the custom range when none is. selectPeriodRadio decides from forceReload and the stored
     * range whether to reload. Both exits clear forceReload, so only the value set by initDate
     * forces a query here.
     */
    @Override
    public void onResume() {
        super.onResume();
        switchFlow(flowType);
        RadioButton[] radios = periodRadios;
        int count = radios.length;

        for(int index = 0; index < count; ++index) {
            RadioButton periodRadio = radios[index];
            if (periodRadio.isChecked()) {
                selectPeriodRadio(periodRadio);
                forceReload = false;
                return;
            }
        }

        selectPeriodRadio(null);
        forceReload = false;
    }

    /**
     * Stores the range, tab and merchant name under the keys onRestoreInstanceState reads. The
     * tile lists and scroll positions are not saved.
     */
    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        outState.putSerializable("mDayStart", startDate);
        outState.putSerializable("mDayEnd", endDate);
        outState.putSerializable("mSelectedFlowType", flowType);
        outState.putString("mSearchMerchantName", merchantSearchName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Posts ExecutorTaskRunnable, built with this activity, to the UI thread and shows the message
     * as a toast.
     */
    @Override
    public void totalPaymentQueryFail(String message) {
        this.runOnUiThread(new ExecutorTaskRunnable(this, 1));
        NewToastUtils.show(this, message);
    }

    /**
     * Rebuilds both tile lists from the totals bean: seven inflow and seven outflow tiles, shown
     * in the order they are added. Inflow values get a leading "+": a value already starting with
     * "+" is kept, otherwise one is prepended, so "12.50" becomes "+12.50" and "+3" stays "+3". In
     * this class only switchFlow assigns these fields to adapter.items. The last step posts
     * ResultRunnable to the UI thread.
     */
    @Override
    public void totalPaymentQuerySuccess(TotalPaymentBean bean) {
        inflowItems = new ArrayList();
        outflowItems = new ArrayList();

        //in
        DashboardItem inItem11 = new DashboardItem();
        // Top Up is one of three tall, expandable tiles (rowSpan 2) with up to three labelled
        // sub-values plus a total. The other two are UnionPay RE and eGift, which leave the third
        // slot empty.
        inItem11.category = "Top Up";
        inItem11.icon = this.getDrawable(R.mipmap.icon_dashboard_top_up);
        inItem11.color = getResources().getColor(R.color.highlight_blue);
        inItem11.title = this.getString(R.string.bank);
        inItem11.firstLabel = this.getString(R.string.credit_card);
        inItem11.firstUnit = this.getString(R.string.transactions_count);
        inItem11.firstValue = bean.getBankTopUp().startsWith("+") ? bean.getBankTopUp() : "+" + bean.getBankTopUp();
        inItem11.secondLabel = this.getString(R.string.credit);
        inItem11.secondUnit = this.getString(R.string.transactions_count);
        inItem11.secondValue = bean.getCardTopUp().startsWith("+") ? bean.getCardTopUp() : "+" + bean.getCardTopUp();
        inItem11.thirdLabel = this.getString(R.string.demand_draft);
        inItem11.thirdUnit = this.getString(R.string.transactions_count);
        inItem11.thirdValue = bean.getCreditTopUp().startsWith("+") ? bean.getCreditTopUp() : "+" + bean.getCreditTopUp();
        inItem11.totalLabel = this.getString(R.string.total_amount);
        inItem11.totalUnit = this.getString(R.string.transactions_count);
        inItem11.totalValue = bean.getTopUp().startsWith("+") ? bean.getTopUp() : "+" + bean.getTopUp();
        inItem11.expandable = true;
        inItem11.columnSpan = 1;
        inItem11.rowSpan = 2;
        inflowItems.add(inItem11);

        DashboardItem inItem10 = new DashboardItem();
        inItem10.category = "Reward";
        inItem10.icon = this.getDrawable(R.mipmap.icon_dashboard_reward);
        inItem10.color = getResources().getColor(R.color.bright_orange);
        inItem10.title = this.getString(R.string.reward);
        inItem10.totalUnit = this.getString(R.string.transactions_count);
        inItem10.totalValue = bean.getReward().startsWith("+") ? bean.getReward() : "+" + bean.getReward();
        inItem10.columnSpan = 1;
        inItem10.rowSpan = 1;
        inflowItems.add(inItem10);

        DashboardItem inItme9 = new DashboardItem();
        inItme9.category = "Split Bill";
        inItme9.icon = this.getDrawable(R.mipmap.icon_dashboard_split_bill);
        inItme9.color = getResources().getColor(R.color.red);
        inItme9.title = this.getString(R.string.split_bill);
        inItme9.totalUnit = this.getString(R.string.transactions_count);
        inItme9.totalValue = bean.getReceivedSplitBill().startsWith("+") ? bean.getReceivedSplitBill() : "+" + bean.getReceivedSplitBill();
        inItme9.columnSpan = 1;
        inItme9.rowSpan = 1;
        inflowItems.add(inItme9);

        DashboardItem inItem8 = new DashboardItem();
        inItem8.category = "Fund Transfer";
        inItem8.icon = this.getDrawable(R.mipmap.icon_dashboard_fund_transfer);
        inItem8.color = getResources().getColor(R.color.green);
        inItem8.title = this.getString(R.string.receive);
        inItem8.totalUnit = this.getString(R.string.transactions_count);
        inItem8.totalValue = bean.getReceivedFundTransfer().startsWith("+") ? bean.getReceivedFundTransfer() : "+" + bean.getReceivedFundTransfer();
        inItem8.columnSpan = 1;
        inItem8.rowSpan = 1;
        inflowItems.add(inItem8);

        DashboardItem inItem7 = new DashboardItem();
        inItem7.category = "Refund";
        inItem7.icon = this.getDrawable(R.mipmap.icon_dashboard_refund);
        inItem7.color = getResources().getColor(R.color.blue);
        inItem7.title = this.getString(R.string.refund_amount);
        inItem7.totalUnit = this.getString(R.string.transactions_count);
        inItem7.totalValue = bean.getRefund().startsWith("+") ? bean.getRefund() : "+" + bean.getRefund();
        inItem7.columnSpan = 1;
        inItem7.rowSpan = 1;
        inflowItems.add(inItem7);

        DashboardItem inItem6 = new DashboardItem();
        inItem6.category = "UnionPay RE";
        inItem6.icon = this.getDrawable(R.mipmap.icon_dashboard_union_pay_re);
        inItem6.color = getResources().getColor(R.color.ecstasy);
        inItem6.title = this.getString(R.string.cash_rebate);
        inItem6.firstLabel = this.getString(R.string.electronic);
        inItem6.firstUnit = this.getString(R.string.transactions_count);
        inItem6.firstValue = bean.getUnionPayCashRebate().startsWith("+") ? bean.getUnionPayCashRebate() : "+" + bean.getUnionPayCashRebate();
        inItem6.secondLabel = this.getString(R.string.tax_refund);
        inItem6.secondUnit = this.getString(R.string.transactions_count);
        inItem6.secondValue = bean.getUnionPayTaxRefund().startsWith("+") ? bean.getUnionPayTaxRefund() : "+" + bean.getUnionPayTaxRefund();
        inItem6.thirdLabel = "";
        inItem6.thirdUnit = "";
        inItem6.thirdValue = "";
        inItem6.totalLabel = this.getString(R.string.total_amount);
        inItem6.totalUnit = this.getString(R.string.transactions_count);
        inItem6.totalValue = bean.getTotalRebateAndTaxRefund().startsWith("+") ? bean.getTotalRebateAndTaxRefund() : "+" + bean.getTotalRebateAndTaxRefund();
        inItem6.expandable = true;
        inItem6.columnSpan = 1;
        inItem6.rowSpan = 2;
        inflowItems.add(inItem6);

        DashboardItem inItem5 = new DashboardItem();
        inItem5.category = "eGift";
        inItem5.icon = this.getDrawable(R.mipmap.icon_dashboard_egift);
        inItem5.color = getResources().getColor(R.color.azureish_white);
        inItem5.title = this.getString(R.string.egift);
        inItem5.firstLabel = this.getString(R.string.egift_received);
        inItem5.firstUnit = this.getString(R.string.transactions_count);
        // Only the eGift getters are checked for null before startsWith, and a null value takes
        // the prepend branch. The other inflow getters are called directly, so they must not
        // return null.
        inItem5.firstValue = bean.getReceivedEgift() != null && bean.getReceivedEgift().startsWith("+") ? bean.getReceivedEgift() : "+" + bean.getReceivedEgift();
        inItem5.secondLabel = this.getString(R.string.returned);
        inItem5.secondUnit = this.getString(R.string.transactions_count);
        inItem5.secondValue = bean.getRefundEgift() != null && bean.getRefundEgift().startsWith("+") ? bean.getRefundEgift() : "+" + bean.getRefundEgift();
        inItem5.thirdLabel = "";
        inItem5.thirdUnit = "";
        inItem5.thirdValue = "";
        inItem5.totalLabel = this.getString(R.string.total_amount);
        inItem5.totalUnit = this.getString(R.string.transactions_count);
        inItem5.totalValue = bean.getTotalReturnedEgift() != null && bean.getTotalReturnedEgift().startsWith("+") ? bean.getTotalReturnedEgift() : "+" + bean.getTotalReturnedEgift();
        inItem5.expandable = true;
        inItem5.columnSpan = 1;
        inItem5.rowSpan = 2;
        inflowItems.add(inItem5);

        //out
        DashboardItem outItem1 = new DashboardItem();
        // Outflow tiles are single cells holding only a total, taken from the bean without adding
        // a sign.
        outItem1.category = "Payment";
        outItem1.icon = this.getDrawable(R.mipmap.icon_dashboard_payment);
        outItem1.color = getResources().getColor(R.color.persimmon);
        outItem1.title = this.getString(R.string.pay);
        outItem1.totalUnit = this.getString(R.string.transactions_count);
        outItem1.totalValue = bean.getPayment();
        outItem1.columnSpan = 1;
        outItem1.rowSpan = 1;
        outflowItems.add(outItem1);

        DashboardItem outItem2 = new DashboardItem();
        outItem2.category = "UnionPay";
        outItem2.icon = this.getDrawable(R.mipmap.icon_dashboard_union_pay_re);
        outItem2.color = getResources().getColor(R.color.ecstasy);
        outItem2.title = this.getString(R.string.cash_rebate);
        outItem2.totalUnit = this.getString(R.string.transactions_count);
        outItem2.totalValue = bean.getUnionPay();
        outItem2.columnSpan = 1;
        outItem2.rowSpan = 1;
        outflowItems.add(outItem2);

        DashboardItem outItem3 = new DashboardItem();
        outItem3.category = "Fund Transfer";
        outItem3.icon = this.getDrawable(R.mipmap.icon_dashboard_fund_transfer);
        outItem3.color = getResources().getColor(R.color.green);
        outItem3.title = this.getString(R.string.transfer);
        outItem3.totalUnit = this.getString(R.string.transactions_count);
        outItem3.totalValue = bean.getSpentFundTransfer();
        outItem3.columnSpan = 1;
        outItem3.rowSpan = 1;
        outflowItems.add(outItem3);

        DashboardItem outItem4 = new DashboardItem();
        outItem4.category = "Service Charge";
        outItem4.icon = this.getDrawable(R.mipmap.icon_dashboard_service_charge);
        outItem4.color = getResources().getColor(R.color.monza);
        outItem4.title = this.getString(R.string.charge);
        outItem4.totalUnit = this.getString(R.string.transactions_count);
        outItem4.totalValue = bean.getServiceCharge();
        outItem4.columnSpan = 1;
        outItem4.rowSpan = 1;
        outflowItems.add(outItem4);

        DashboardItem outItem5 = new DashboardItem();
        outItem5.category = "Withdrawal";
        outItem5.icon = this.getDrawable(R.mipmap.icon_dashboard_withdrawal);
        outItem5.color = getResources().getColor(R.color.violet_red);
        outItem5.title = this.getString(R.string.pull_out);
        outItem5.totalUnit = this.getString(R.string.transactions_count);
        outItem5.totalValue = bean.getWithdrawal();
        outItem5.columnSpan = 1;
        outItem5.rowSpan = 1;
        outflowItems.add(outItem5);

        DashboardItem outItem6 = new DashboardItem();
        outItem6.category = "Split Bill";
        outItem6.icon = this.getDrawable(R.mipmap.icon_dashboard_split_bill);
        outItem6.color = getResources().getColor(R.color.red);
        outItem6.title = this.getString(R.string.split_bill);
        outItem6.totalUnit = this.getString(R.string.transactions_count);
        outItem6.totalValue = bean.getSpentSplitBill();
        outItem6.columnSpan = 1;
        outItem6.rowSpan = 1;
        outflowItems.add(outItem6);

        DashboardItem outItem7 = new DashboardItem();
        outItem7.category = "eGift";
        outItem7.icon = this.getDrawable(R.mipmap.icon_dashboard_egift);
        outItem7.color = getResources().getColor(R.color.azureish_white);
        outItem7.title = this.getString(R.string.egift);
        outItem7.totalUnit = this.getString(R.string.transactions_count);
        outItem7.totalValue = bean.getSpentEgift();
        outItem7.columnSpan = 1;
        outItem7.rowSpan = 1;
        outflowItems.add(outItem7);

        this.runOnUiThread(new ResultRunnable(this, 1));
    }

    /**
     * Builds the TotalPaymentPresenter bound to this activity as its view.
     */
    @Override
    public TotalPaymentPresenter createPresenter() {
        return new TotalPaymentPresenter(this);
    }

    /**
     * Layout for this screen. It must contain every id looked up in initView.
     */
    @Override
    public int createContentView() {
        return R.layout.activity_history_new;
    }

    /**
     * Opens the screen with no extras, so initDate finds no JPush payload.
     */
    public static void jumpHistoryActivity(Context context) {
        Intent historyActivity = new Intent(context, HistoryActivityNew.class);
        context.startActivity(historyActivity);
    }

    /**
     * Chooses which tile list the grid shows. It is saved as a Serializable in instance state.
     */
    public enum FlowType {
        INFLOW,
        OUTFLOW;

        private FlowType() {
        }
    }
}
