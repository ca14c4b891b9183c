/*
 * Shows a non-cancelable filter dialog for the transaction history, where the user either picks
 * one fixed category or types a merchant name, and reports that choice through SelectionListener
 * before closing. onCreateDialog inflates the layout, makes this class the click listener of every
 * row and button, and prefills the search field from the "merchantName" argument. onClick routes
 * each tap. Category rows send a fixed label and empty the search field, while the done, confirm
 * and clear controls go through submitMerchantName, which sends the trimmed text, hides the
 * keyboard and dismisses. listener must be assigned before any tap, because every selection path
 * calls it without a null check.
 */
package my.gov.norlenix.paybills.history;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valdenix.hcesdk.base.BaseDialogFragment;
import com.valdenix.hcesdk.history.DialogKeyListener;
import com.valdenix.hcesdk.history.SearchEditorActionListener;
import com.valdenix.hcesdk.history.SearchTextWatcher;
import com.drabelio.builder.R;

import org.jetbrains.annotations.NotNull;

public class HistoryFilterDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Passed as the flags of hideSoftInputFromWindow; 0 sets neither HIDE_IMPLICIT_ONLY nor
     * HIDE_NOT_ALWAYS, so the keyboard is hidden regardless of how it was opened.
     */
    public static final int defaultFlag = 0;

    /**
     * One row per fixed category label sent from onClick; all of them are looked up in
     * onCreateDialog and are null before it runs.
     */
    public ConstraintLayout allCategoryRow, paymentRow, unionPayRow, serviceChargeRow,
            withdrawalRow, egiftRow, topUpRow, fundTransferRow, rewardRow, splitBillRow,
            refundRow;
    /**
     * Receives the chosen category or merchant name; the host must set it before the dialog
     * receives any tap.
     */
    public SelectionListener listener;
    public ImageView closeButton;
    public TextView cancelLabel;
    public TextView clearTextLabel;
    public TextView doneLabel;

    public EditText merchantNameInput;
    public ImageView confirmButton;

    /**
     * Dispatches on the tapped view's id; every row and control wired in onCreateDialog arrives
     * here. Category labels are passed verbatim, so matching on the receiving side must use these
     * exact spellings, including the lowercase "all". After each category pick the search text is
     * emptied and the dialog dismissed without any merchant name being reported.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The done label and the confirm icon both submit whatever is typed, after trimming.
            case R.id.doneLabel:
            case R.id.confirmButton:
                submitMerchantName();
                break;
            case R.id.clearTextBtn:
                // clear editText, then submit the empty name
                merchantNameInput.setText("");
                submitMerchantName();
                submitMerchantName();

                break;
            // Close and cancel dismiss without calling the listener at all.
            case R.id.closeButton:
            case R.id.cancelLabel:
                dismiss();
                break;
            case R.id.allCategoryRow:
                listener.onCategorySelected("all");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.paymentRow:
                listener.onCategorySelected("Payment");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.unionPayRow:
                listener.onCategorySelected("UnionPay Card Payment");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.serviceChargeRow:
                listener.onCategorySelected("Service Charge");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.withdrawalRow:
                listener.onCategorySelected("Withdrawal");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.egiftRow:
                listener.onCategorySelected("eGift");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.topUpRow:
                listener.onCategorySelected("Top Up");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.fundTransferRow:
                listener.onCategorySelected("Fund Transfer");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.rewardRow:
                listener.onCategorySelected("Reward");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.splitBillRow:
                listener.onCategorySelected("Split Bill");
                merchantNameInput.setText("");
                dismiss();
                break;
            case R.id.refundRow:
                listener.onCategorySelected("Refund");
                merchantNameInput.setText("");
                dismiss();
                break;
        }
    }

    /**
     * Builds the dialog from a custom layout on a transparent window, then binds every view and
     * registers the click and text listeners before returning it.
     */
    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Disables cancellation by back press and by outside touch, so the dialog closes only
        // through the explicit dismiss paths.
        setCancelable(false);

        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.hc_sdk_dialog_history_filters_new, null);

        // Build dialog
        AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.Theme_AppCompat_Light_Dialog)
                .setView(dialogView).setOnKeyListener(DialogKeyListener.INSTANCE)
                .create();

        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window pans instead of resizing when the keyboard opens, which keeps the focused
        // search field in view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        closeButton = dialogView.findViewById(R.id.closeButton);
        cancelLabel = dialogView.findViewById(R.id.cancelLabel);

        allCategoryRow = dialogView.findViewById(R.id.allCategoryRow);
        paymentRow = dialogView.findViewById(R.id.paymentRow);
        unionPayRow = dialogView.findViewById(R.id.unionPayRow);
        serviceChargeRow = dialogView.findViewById(R.id.serviceChargeRow);
        withdrawalRow = dialogView.findViewById(R.id.withdrawalRow);
        egiftRow = dialogView.findViewById(R.id.egiftRow);
        topUpRow = dialogView.findViewById(R.id.topUpRow);
        fundTransferRow = dialogView.findViewById(R.id.fundTransferRow);
        rewardRow = dialogView.findViewById(R.id.rewardRow);
        splitBillRow = dialogView.findViewById(R.id.splitBillRow);
        refundRow = dialogView.findViewById(R.id.refundRow);
        merchantNameInput = dialogView.findViewById(R.id.editText);
        clearTextLabel = dialogView.findViewById(R.id.clearTextBtn);
        doneLabel = dialogView.findViewById(R.id.doneLabel);
        confirmButton = dialogView.findViewById(R.id.confirmButton);

        // Prefill the merchant name passed in the arguments
        String merchantName = "";
        Bundle args = getArguments();
        if (args != null) {
            merchantName = args.getString("merchantName", "");
            merchantName = merchantName.trim();
        }
        merchantNameInput.setText(merchantName);
        // The clear control is adjusted only for a non-empty prefill; with an empty start its
        // visibility stays as the layout declares it.
        if (!TextUtils.isEmpty(merchantName)) {
            updateClearButtonVisibility();
        }

        closeButton.setOnClickListener(this);
        cancelLabel.setOnClickListener(this);
        allCategoryRow.setOnClickListener(this);
        paymentRow.setOnClickListener(this);
        unionPayRow.setOnClickListener(this);
        serviceChargeRow.setOnClickListener(this);
        withdrawalRow.setOnClickListener(this);
        egiftRow.setOnClickListener(this);
        topUpRow.setOnClickListener(this);
        fundTransferRow.setOnClickListener(this);
        rewardRow.setOnClickListener(this);
        splitBillRow.setOnClickListener(this);
        refundRow.setOnClickListener(this);


        // Text edits and keyboard editor actions are handed to helper listeners that receive this
        // dialog.
        merchantNameInput.addTextChangedListener(new SearchTextWatcher(this));
        merchantNameInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        clearTextLabel.setOnClickListener(this);
        doneLabel.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        return dialog;
    }

    /**
     * Dismisses whenever the hosting screen pauses, so the dialog never survives going to the
     * background, and text that was typed but not submitted never reaches the listener.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * Sends the trimmed text, which may be empty, to the listener, then hides the keyboard before
     * dismissing. The keyboard step is skipped when the fragment is detached, because
     * getActivity() is then null.
     */
    public void submitMerchantName() {
        String merchantName = merchantNameInput.getEditableText().toString().trim();
        listener.onMerchantNameSelected(merchantName);
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(merchantNameInput.getWindowToken(), defaultFlag);
        }
        dismiss();
    }

    /**
     * Shows the clear control only when the field has text, and widens the end padding to the
     * search_text_padding_horizontal dimension so typed text does not run under that control. With
     * an empty field the end padding is set equal to the start padding. In both cases the bottom
     * padding is set to the current top value.
     */
    public final void updateClearButtonVisibility() {
        int paddingStart = merchantNameInput.getPaddingStart();
        int paddingTop = merchantNameInput.getPaddingTop();
        // check if retrieve text contain any string
        if (merchantNameInput.getEditableText().toString().length() <= 0) {
            clearTextLabel.setVisibility(View.GONE);
            merchantNameInput.setPadding(paddingStart, paddingTop, paddingStart,
                    paddingTop);
        } else {
            clearTextLabel.setVisibility(View.VISIBLE);
            merchantNameInput.setPadding(paddingStart, paddingTop, (int) getResources
                    ().getDimension(R.dimen.search_text_padding_horizontal), paddingTop);
        }
    }

    /**
     * Host callback: category picks arrive through onCategorySelected, and submissions arrive
     * through onMerchantNameSelected with trimmed, possibly empty text.
     */
    public interface SelectionListener {
        void onCategorySelected(String category);
        void onMerchantNameSelected(String merchantName);
    }
}
