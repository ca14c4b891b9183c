/*
 * Binds each OrderBean to a recycled row with five title/value pairs, relabelled by order type:
 * "00", "01", "10", "20" and "60" each pick their own labels and bean fields, and only "20" can
 * show the split-fee party line. Rows are reused through convertView and its tag, so a field that
 * one branch sets must be set again by the others. An order type outside these five, or an empty
 * gbmonth, leaves whatever the reused row last showed. Taps on the info text or the action icon go
 * to the public Marker listener with the row position.
 */
package com.valdenix.hcesdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdenix.hcesdk.marker.Marker;

import java.util.List;

import my.gov.cn.rrtx.bean.OrderBean;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseAdapter {

    public Context context;

    /**
     * Rows to show; null gives a count of 0, but getItem and getView index the list directly.
     */
    public List<OrderBean> orders;

    /**
     * Called with onItemClick(position) from both the info text and the action icon.
     */
    public Marker listener;

    public OrderListAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A null convertView means there is no row to reuse, so views are looked up once and kept
        // in the holder tag; later binds read the holder back and skip the lookups.
        if (convertView == null){
            LayoutInflater inflate = LayoutInflater.from(context);
            convertView = inflate.inflate(R.layout.ui_item_order_list, parent, false);
            holder = new OrderViewHolder();
            holder.titleText1 = convertView.findViewById(R.id.tv_ui_item_order_todate_title_1);
            holder.dateText = convertView.findViewById(R.id.tv_ui_item_order_todate_date);
            holder.titleText2 = convertView.findViewById(R.id.tv_ui_item_order_todate_title_2);
            holder.amountText = convertView.findViewById(R.id.tv_ui_item_order_todate_amount);
            holder.titleText3 = convertView.findViewById(R.id.tv_ui_item_order_todate_title_3);
            holder.statusText = convertView.findViewById(R.id.tv_ui_item_order_todate_status);
            holder.titleText4 = convertView.findViewById(R.id.tv_ui_item_order_todate_title_4);
            holder.timeText = convertView.findViewById(R.id.tv_ui_item_order_todate_time);
            holder.titleText5 = convertView.findViewById(R.id.tv_ui_item_order_todate_title_5);
            holder.descText = convertView.findViewById(R.id.tv_ui_item_order_todate_desc);
            holder.actionButton = convertView.findViewById(R.id.tv_itemorder_info);
            holder.leftLayout = convertView.findViewById(R.id.tv_itemorder_precumulative);
            holder.partyText = convertView.findViewById(R.id.tv_itemorder_cumulative);
            holder.actionIcon = convertView.findViewById(R.id.iv_ui_action);
            convertView.setTag(holder);
        }else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderBean bean = orders.get(position);
        String trxAmount = bean.getTrxAmount();
        // trxAmount is shown as given and is checked again in the transfer branch for a "+" sign.
        holder.amountText.setText(trxAmount);
        // Handlers are replaced on every bind, so a reused row reports its current position rather
        // than the one it was created for.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        holder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
        String gbmonth = bean.getGbmonth();
        // gbmonth needs at least five characters and createTime at least ten. The month starts at
        // index 4 and loses a leading zero, and the day is createTime characters 8 and 9: a month
        // part "03" with day "07" gives "3/07", while "11" stays "11/07".
        if (gbmonth != null && !TextUtils.isEmpty(gbmonth)){
            String substring = "0".equals(gbmonth.substring(4, 5)) ? gbmonth.substring(5) : gbmonth.substring(4);
            holder.dateText.setText(substring + '/' +bean.getCreateTime().substring(8, 10));
        }
        // Each branch below sets leftLayout and partyText visibility explicitly, because the
        // reused row may have shown them for a transfer.
        if ("00".equals(bean.getOrderType())){
            holder.leftLayout.setVisibility(View.GONE);
            holder.partyText.setVisibility(View.GONE);
            holder.titleText1.setText(R.string.my_orders_info);
            holder.titleText2.setText(R.string.gear_detail_trx_status);
            holder.titleText3.setText(R.string.my_orders_bankorderid);
            holder.statusText.setText(bean.getOrderStatus());
            holder.titleText4.setText(R.string.my_orders_paychannel);
            holder.timeText.setText(bean.getCreateTime());
            holder.titleText5.setText(R.string.my_orders_goodsinf);
            holder.descText.setText(bean.getDescription());
        }else if ("01".equals(bean.getOrderType())){
            holder.leftLayout.setVisibility(View.GONE);
            holder.partyText.setVisibility(View.GONE);
            holder.titleText1.setText(R.string.scanpay);
            holder.titleText2.setText(R.string.gear_detail_trx_status);
            holder.titleText3.setText(R.string.trx_channel);
            // For type "01" the status slot holds the pay type and the time slot holds the order
            // status; the description is the amount with the RMB currency string appended.
            holder.statusText.setText(bean.getPayType());
            holder.titleText4.setText(R.string.trx_goodsid);
            holder.timeText.setText(bean.getOrderStatus());
            holder.titleText5.setText(R.string.gear_detail_trx_status);
            holder.descText.setText(bean.getAmount() + context.getString(R.string.sp_currency_RMB));

        }else if ("10".equals(bean.getOrderType())){
            holder.leftLayout.setVisibility(View.GONE);
            holder.partyText.setVisibility(View.GONE);
            // An order status equal to the order_marching string is shown as order_matched, both
            // as the first title and in the time slot.
            String orderStatus = bean.getOrderStatus();
            if (context.getString(R.string.order_marching).equals(orderStatus)){
                orderStatus = context.getString(R.string.order_matched);
            }
            holder.titleText1.setText(orderStatus);
            holder.titleText2.setText(R.string.format102);
            holder.titleText3.setText(R.string.format108);
            holder.statusText.setText(bean.getPayType());
            holder.titleText4.setText(R.string.format109);
            holder.timeText.setText(orderStatus);
            holder.titleText5.setText(R.string.item_information);
            holder.descText.setText(bean.getGoodsInf());
        }else if ("20".equals(bean.getOrderType())){//转账
            holder.titleText1.setText(R.string.my_order_payee);
            holder.titleText2.setText(R.string.my_orders_transfertype);
            holder.titleText3.setText(R.string.format108);
            String payType = bean.getPayType();
            holder.statusText.setText(payType);
            holder.titleText4.setText(context.getString(R.string.my_orders_counterpart_format));
            holder.timeText.setText(bean.getCounterpart() + " " + bean.getMobile());
            holder.titleText5.setText(R.string.my_orders_trxmemo);
            holder.descText.setText(bean.getDescription());
            String allTfAmount = bean.getAllTfAmount();
            // The party line appears only when trxAmount contains "+" and allTfAmount is
            // non-empty.
            boolean partyPayee = !TextUtils.isEmpty(trxAmount) && trxAmount.contains("+") && !TextUtils.isEmpty(allTfAmount);
            if (partyPayee){
                // "|" is turned into "a" and the string is split on "a", so "10.00|5.00" gives
                // "10.00" and "5.00" for the two placeholders of splitfeepartyinfo. Any literal
                // "a" in the value also splits it, and at least two parts are needed.
                allTfAmount = allTfAmount.replace("|", "a");
                String[] split = allTfAmount.split("a");
                holder.partyText.setText(String.format(context.getString(R.string.splitfeepartyinfo), split[0], split[1]));
                holder.leftLayout.setVisibility(View.VISIBLE);
                holder.partyText.setVisibility(View.VISIBLE);
            }else {
                holder.leftLayout.setVisibility(View.GONE);
                holder.partyText.setVisibility(View.GONE);
            }

        }else if ("60".equals(bean.getOrderType())){
            holder.leftLayout.setVisibility(View.GONE);
            holder.partyText.setVisibility(View.GONE);
            // Type "60" shows the bank name in the status slot and the creation time in the time
            // slot.
            holder.titleText1.setText(R.string.balance);
            holder.titleText2.setText(R.string.my_orders_money);
            holder.titleText3.setText(R.string.my_orders_channel);
            holder.statusText.setText(bean.getBankName());
            holder.titleText4.setText(R.string.my_orders_date);
            holder.timeText.setText(bean.getCreateTime());
            holder.titleText5.setText(R.string.my_orders_cause);
            holder.descText.setText(bean.getDescription());
        }
        return convertView;
    }

    /**
     * Views found once per inflated row and reused for every order bound to it; leftLayout here is
     * a TextView.
     */
    public class OrderViewHolder{
        public TextView titleText1, dateText, titleText2, amountText, titleText3, statusText, titleText4, timeText, titleText5, descText ,actionButton;
        public TextView leftLayout,partyText;
        public ImageView actionIcon;
    }
}
