/*
 * Lists net-banking banks from NetBankBean in a RecyclerView and tracks one selected row by
 * position. Binding sets each row's label and colour from its status, shows the selection icon
 * only on the selected row, and installs a NetBankClickListener that changes the selection. The
 * data comes in from outside through the public bankList field.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.coupon.OnItemClickListener;

import java.util.List;

import my.gov.norlenix.paybills.bean.NetBankBean;

import om.rrtx.mobile.rrtxcommon.R;

public class NetBankAdapter extends RecyclerView.Adapter {
    /**
     * The constructor does not create this list; until it is assigned it stays null and the
     * adapter shows zero rows.
     */
    public List<NetBankBean.BankListBean> bankList;
    public Context context;
    public int selectedPosition = -1;
    public OnItemClickListener<NetBankBean.BankListBean> itemClickListener;

    public NetBankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return bankList != null ? bankList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        TextView tv_bank = baseViewHolder.getView(R.id.bankNameTv);
        ImageView isSelect = baseViewHolder.getView(R.id.selectIv);

        NetBankBean.BankListBean bankInfo = bankList.get(position);
        // Offline banks get a suffix and a grey text colour
        if ("0".equals(bankInfo.getBank_status())) {
            tv_bank.setText(bankInfo.getBank_desc() + " (Offline)");
            tv_bank.setTextColor(context.getColor(R.color.color_8D8D8D));
        } else {
            tv_bank.setText(bankInfo.getBank_desc());
            tv_bank.setTextColor(context.getColor(R.color.net_bank_online_text));
        }


        if (selectedPosition == position) {
            isSelect.setVisibility(View.VISIBLE);
        } else {
            isSelect.setVisibility(View.GONE);
        }
        // Rebuilt on each bind, so the listener carries the bank now shown in this holder.
        baseViewHolder.itemView.setOnClickListener(new NetBankClickListener(this, bankInfo, baseViewHolder));
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_net_bank, parent, false);
        return new BaseViewHolder(view);
    }
}
