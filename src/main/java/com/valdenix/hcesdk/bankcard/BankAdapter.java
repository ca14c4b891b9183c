/*
 * Shows a list of BankBean rows in a RecyclerView and tracks one selected row by position. Each
 * bind styles the row as selected or unselected and installs a BankClickListener, which writes
 * selectedPosition and redraws the whole list; the optional itemClickListener is then told of the
 * choice. Rows for banks that are not activated are drawn unselected whatever selectedPosition
 * holds, even right after they are clicked.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;
import com.valdenix.hcesdk.view.ViewTintHelper;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.BankBean;

public class BankAdapter extends RecyclerView.Adapter {
    public List<BankBean> bankList;
    public Context context;
    /**
     * -1 means no row is selected; it matches no valid position, so every row binds unselected
     * until the first click.
     */
    public int selectedPosition = -1;
    public OnItemClickListener<BankBean> itemClickListener;

    public BankAdapter(Context context) {
        this.context = context;
        bankList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // bankList starts as an empty list, but it is public and can be replaced, including with
        // null, which gives zero rows.
        return bankList != null ? bankList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        ImageView icon = baseViewHolder.getView(R.id.bankIv);
        TextView tvBank = baseViewHolder.getView(R.id.bankNameTv);
        ImageView isSelect = baseViewHolder.getView(R.id.selectIv);

        BankBean bankInfo = bankList.get(position);
        tvBank.setText(bankInfo.getBankName());

        if (selectedPosition == position) {
            icon.setImageResource(bankInfo.getBankSelectRes());
            isSelect.setVisibility(View.VISIBLE);
            tvBank.setTextColor(Color.BLACK);
        } else {
            icon.setImageResource(bankInfo.getBankNormalRes());
            isSelect.setVisibility(View.GONE);
            ViewTintHelper.applyTextColor(context, R.color.secondary_text, tvBank);
        }

        // A new listener is made on every bind, so it holds the BankBean for the position just
        // bound rather than a recycled row's old data.
        baseViewHolder.itemView.setOnClickListener(new BankClickListener(this, baseViewHolder, bankInfo));

        // Inactive banks always show the unselected look
        if (!bankInfo.isActivated()) {
            icon.setImageResource(bankInfo.getBankNormalRes());
            isSelect.setVisibility(View.GONE);
            ViewTintHelper.applyTextColor(context, R.color.secondary_text, tvBank);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        return new BaseViewHolder(view);
    }
}
