/*
 * Handles a month picked in the date wheel on the statement screen. The MM/yy text is turned into
 * a yyyyMM value stored in activity.month, and into a full English month name with a four-digit
 * year shown in dateView. It then recomputes the send button from the email field, enabling it and
 * copying the address into activity.email only when the field is not empty.
 */
package com.valdenix.hcesdk.authcode;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.topup.DateWheelDialog;
import my.gov.norlenix.paybills.unionay.StatementActivity;

public class DateSelectCallback implements DateWheelDialog.OnDateSelectedListener {
    public final StatementActivity activity;

    public DateSelectCallback(StatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String month) {
        String logTag = this.activity.logTag;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.CHINA);
            Date date = sdf.parse(month);
            SimpleDateFormat monthSdf = new SimpleDateFormat("yyyyMM", Locale.ENGLISH);
            activity.month = monthSdf.format(date);
            SimpleDateFormat dateStringSdf = new SimpleDateFormat("MMMM,yyyy", Locale.ENGLISH);
            String dateStr = dateStringSdf.format(date);
            activity.dateView.setText(dateStr);
        } catch (ParseException e) {
            activity.month = "";
        }
        // This is set to true just before the check, so the button state depends only on whether
        // the email field is empty.
        activity.emailFocused = true;
        String email = activity.emailInput.getText().toString();
        // The send button is enabled only once an email has been entered.
        if (!TextUtils.isEmpty(email) && activity.emailFocused) {
            activity.sendButton.setBackgroundResource(R.mipmap.my_myinfo_14);
            activity.sendButton.setEnabled(true);
            activity.email = email;
        } else {
            activity.sendButton.setBackgroundResource(R.mipmap.my_myinfo_16);
            activity.sendButton.setEnabled(false);
            activity.email = "";
        }
    }
}
