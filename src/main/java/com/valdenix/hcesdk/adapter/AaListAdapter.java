/*
 * Binds each AABean of a split-bill list to a row in one of two shapes, chosen by whether
 * recStatus is empty. The first shape is a collection request the user sent, showing a short date
 * and a collected-over-sent count. The second is a request the user must pay, showing time,
 * weekday, participant, amount and payment status. The caller sets the public beans and listener
 * fields: beans must be set before the list is laid out, and listener before any row is tapped.
 * Taps report the row position, with true from the collection shape and false from the payer
 * shape.
 */
package com.valdenix.hcesdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdenix.hcesdk.callback2.ResultCallback;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.view.ViewTintHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import my.gov.cn.rrtx.bean.AABean;

/**
 * aa钱列表适配器
 */
public class AaListAdapter extends BaseAdapter{

    /**
     * Used to inflate rows and to resolve every string resource the rows display.
     */
    public Context context;

    /**
     * Rows to show; null makes getCount return 0, but getItem and getView index it directly, so it
     * must hold every position the list asks for.
     */
    public List<AABean> beans;

    /**
     * Receives onItemClick(position, isCollection) from the row click handlers; it is dereferenced
     * only when a row is clicked.
     */
    public ResultCallback listener;

    public AaListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans != null ? beans.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflate = LayoutInflater.from(context);
        view = inflate.inflate(R.layout.ui_aa_main_item, viewGroup, false);
        AaViewHolder viewHolder = new AaViewHolder();
        viewHolder.leftLayout = view.findViewById(R.id.rl_ui_left);
        viewHolder.rightLayout = view.findViewById(R.id.rl_ui_right);
        viewHolder.timeText = view.findViewById(R.id.tv_ui_time);
        viewHolder.titleText = view.findViewById(R.id.tv_ui_title);
        viewHolder.dayText = view.findViewById(R.id.tv_ui_day);
        viewHolder.amountText = view.findViewById(R.id.tv_ui_amount);
        viewHolder.partyText = view.findViewById(R.id.tv_ui_party);
        viewHolder.statusText = view.findViewById(R.id.tv_ui_status);
        viewHolder.actionText = view.findViewById(R.id.tv_ui_action);
        viewHolder.dateText = view.findViewById(R.id.tv_cl_date);
        viewHolder.monthText = view.findViewById(R.id.tv_cl_month);
        viewHolder.descText = view.findViewById(R.id.des_text);
        viewHolder.actionButton = view.findViewById(R.id.btn_action);
        view.setTag(viewHolder);

        int size = beans.size();
        AABean bean = beans.get(position);
        String recName = bean.getRecName();
        String recStatus = bean.getRecStatus();

        // An empty or null recStatus marks a request the user is collecting; any other value is a
        // payment the user owes and is handled in the else branch.
        if (TextUtils.isEmpty(recStatus)){//我要收款
            viewHolder.rightLayout.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(R.string.collecotrmoney_collecate_payment);
            String sendStatus = bean.getSendStatus();
            String notPayCstCount = bean.getNotPayCstCount();
            // A missing unpaid count is treated as "0", so a request that is no longer launching
            // goes into the fully collected branch below.
            if (notPayCstCount == null || TextUtils.isEmpty(notPayCstCount)){
                notPayCstCount = "0";
            }
            String sendCount = bean.getSendCount() + "";
            String sendCreatetime = bean.getSendCreatetime();

            // sendCreatetime arrives as yyyyMMddHHmmss and is rewritten as yyyy/MM/dd so it can be
            // split into year, month and day; a month part of "03" maps to "Mar". A result that
            // does not split into exactly three parts leaves the month label blank.
            String rece = CommonUtils.reformatDate(sendCreatetime, "yyyyMMddHHmmss", "yyyy/MM/dd");
            String[] split = rece.split("/");
            String monthName = "";
            if (split.length == 3){
                switch (split[1]){
                    case "01":
                        monthName = "Jan";
                        break;
                    case "02":
                        monthName = "Feb";
                        break;
                    case "03":
                        monthName = "Mar";
                        break;
                    case "04":
                        monthName = "Apr";
                        break;
                    case "05":
                        monthName = "May";
                        break;
                    case "06":
                        monthName = "Jun";
                        break;
                    case "07":
                        monthName = "Jul";
                        break;
                    case "08":
                        monthName = "Aug";
                        break;
                    case "09":
                        monthName = "Sep";
                        break;
                    case "10":
                        monthName = "Oct";
                        break;
                    case "11":
                        monthName = "Nov";
                        break;
                    case "12":
                        monthName = "Dec";
                        break;
                }
                // Output is day, three-letter month, year, as in "05 Mar" followed by the year. A
                // month outside 01 to 12 leaves monthName empty, so the label gets two adjacent spaces.
                rece = split[2] + " " + monthName + " " + split[0];
            }else {
                rece = "";
            }
            viewHolder.monthText.setText(rece);
            //发起中
            if ("0".equals(sendStatus)){
                // sendStatus "0" is checked first, so a request that is still launching shows the
                // launching label even when its unpaid count is already zero.
                viewHolder.actionButton.setSelected(true);
                viewHolder.descText.setTextColor(Color.GRAY);
                viewHolder.descText.setText(R.string.collectorlist_launching);
                viewHolder.actionButton.setText(R.string.collectorlist_status1);
            //收款完成
            }else if("0".equals(notPayCstCount)){
                // Every recipient has paid. The button is tinted with the green circle drawable
                // and labelled with the result of CommonUtils.subtractAmounts(sendCount,
                // notPayCstCount), then "/", sendCount and " Collected", so with sendCount "4" the
                // label ends in "/4 Collected".
                viewHolder.actionButton.setSelected(true);
                viewHolder.descText.setTextColor(Color.GREEN);
                viewHolder.descText.setText(R.string.collectorlist_payed);
                ViewTintHelper.applyColor(context, R.drawable.circle_green, viewHolder.actionButton);
                viewHolder.actionButton.setText(CommonUtils.subtractAmounts(sendCount, notPayCstCount) + "/" + sendCount+ " Collected");
            //未收款完
            }else {
                // Some recipients still owe money, so the button stays unselected with red text
                // and gets the same collected-over-sent label as the paid case.
                viewHolder.actionButton.setSelected(false);
                viewHolder.descText.setTextColor(Color.GRAY);
                viewHolder.descText.setText(R.string.collectorlist_unpaied);
                viewHolder.actionButton.setTextColor(Color.RED);
                viewHolder.actionButton.setText(CommonUtils.subtractAmounts(sendCount, notPayCstCount) + "/" + sendCount + " Collected");
            }
            // Only the right-hand block is clickable in this shape; position is final, so the
            // handler reports the row it was bound to.
            viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, true);
                }
            });
        }else {
            // Payer shape: recTime is expected as yyyyMMddHHmmss, is shown as dd-MM-yyyy HH:mm,
            // and is parsed again below to find the weekday.
            viewHolder.timeText.setVisibility(View.VISIBLE);
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            String recTime = bean.getRecTime();
            viewHolder.timeText.setText(CommonUtils.reformatDate(recTime, "yyyyMMddHHmmss", "dd-MM-yyyy HH:mm"));
            viewHolder.titleText.setText(String.format(context.getString(R.string.collectorlist_someonepay),recName));
            // The formatter and Calendar.getInstance use the device's default locale and time
            // zone, which decide the weekday computed from recTime.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

            String day = "";

            try {
                Date date = formatter.parse(recTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which is the
                // order of the cases below.
                int i = calendar.get(Calendar.DAY_OF_WEEK);
                switch (i){
                    case 1:
                        day = context.getString(R.string.sun);
                        break;
                    case 2:
                        day = context.getString(R.string.mon);
                        break;
                    case 3:
                        day = context.getString(R.string.tue);
                        break;
                    case 4:
                        day = context.getString(R.string.wed);
                        break;
                    case 5:
                        day = context.getString(R.string.three);
                        break;
                    case 6:
                        day = context.getString(R.string.fri);
                        break;
                    case 7:
                        day = context.getString(R.string.sat);
                        break;
                }
            } catch (ParseException e) {
                // On a parse failure day stays empty, so the weekday label is blank.
                e.printStackTrace();
            } catch (Throwable e) {
                // any other failure leaves the day name empty
                day = "";
            }
            viewHolder.dayText.setText(day);

            String aaName = bean.getAAName();
            // A null or empty participant name is shown as an empty string after the label and a
            // tab.
            if (aaName == null || TextUtils.isEmpty(aaName)){
                aaName = "";
            }
            viewHolder.partyText.setText(context.getString(R.string.collectorlist_participant) + '\t' + aaName);
            // recStatus is non-empty in this branch, so the string switch never receives null. "0"
            // means awaiting payment, "1" in progress, "4" paid, and any other value is shown as
            // failed.
            switch (recStatus){
                case "0"://待支付
                    // Only the awaiting-payment case leaves statusText unselected, colours it red
                    // and labels the action as pay; the other cases select the status and label
                    // the action with scan_result.
                    String orsPay = context.getResources().getString(R.string.collectorlist_tobepaid);
                    viewHolder.statusText.setTextColor(Color.RED);
                    viewHolder.statusText.setSelected(false);
                    viewHolder.actionText.setText(R.string.collectorlist_pay);
                    String amount = String.format(context.getString(R.string.collectorlist_rmb), CommonUtils.formatAmount(bean.getRecTrxAmout()));
                    viewHolder.amountText.setText(amount);
                    viewHolder.statusText.setText(orsPay);
                    break;
                case "1"://支付中
                    // While a payment is in progress, the amount slot shows the paying text
                    // instead of a formatted amount.
                    String text = context.getString(R.string.collectorlist_paying);
                    viewHolder.amountText.setText(text);
                    viewHolder.statusText.setSelected(true);
                    viewHolder.actionText.setText(R.string.scan_result);
                    orsPay = context.getString(R.string.collectorlist_opening);
                    viewHolder.statusText.setText(orsPay);
                    break;
                case "4":
                    orsPay = context.getString(R.string.collectorlist_paied);
                    viewHolder.statusText.setText(orsPay);
                    viewHolder.statusText.setSelected(true);
                    viewHolder.actionText.setText(R.string.scan_result);
                    amount = String.format(context.getString(R.string.collectorlist_rmb), CommonUtils.formatAmount(bean.getRecTrxAmout()));
                    viewHolder.amountText.setText(amount);
                    break;
                 default:
                     orsPay = context.getString(R.string.failed);
                     viewHolder.statusText.setSelected(true);
                     viewHolder.actionText.setText(R.string.scan_result);
                     amount = String.format(context.getString(R.string.collectorlist_rmb), CommonUtils.formatAmount(bean.getRecTrxAmout()));
                     viewHolder.amountText.setText(amount);
                     viewHolder.statusText.setText(orsPay);
                     break;
             }


            // Payer rows report clicks on the action text with false, which tells them apart from
            // collection rows.
            viewHolder.actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(position, false);
                }
            });
        }

        return view;
    }

    /**
     * Holds the views found in one inflated row and is stored as that row's tag.
     */
    public class AaViewHolder{
        public RelativeLayout leftLayout, rightLayout;
        public TextView timeText, titleText, dayText, amountText, partyText, statusText, actionText , dateText ,monthText ,descText ,actionButton;
    }
}
