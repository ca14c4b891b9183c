/*
 * Lists groups of cards. Each row shows a formatted group title above a horizontal nested list of
 * that group's cards. Each bind builds a new VipReceiverCardAdapter whose listener points back to
 * this adapter, which lets a card tap reach itemListener.
 */
package my.gov.norlenix.paybills.marketing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;

import java.util.List;

import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;

public class ReceiverVipCarAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public LayoutInflater inflater;


    /**
     * The owner assigns this directly, and nothing here calls notify. A null list shows no rows.
     */
    public List<ReceiverVipCarBean> items;

    /**
     * An empty marker type. The card click handler casts the implementation set on itemListener to
     * reach the activity.
     */
    public interface ReceiverVipCarItemListener {


    }


    public ReceiverVipCarAdapter(Activity context) {
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_receiver_card_parent_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        ReceiverVipCarBean receiverVipCarBean = items.get(position);
        TextView title = holder.getView(R.id.tv_title);
        // "___" is replaced before "_", so the key "Food___Drink_Shop" becomes "Food & Drink
        // Shop". In the reverse order the triple underscore would turn into three spaces.
        title.setText(receiverVipCarBean.getKey().replace("___", " & ").replace("_", " "));
        List<ReceiverVipCarBean.ReceiverVipDesBean> receiverList = receiverVipCarBean.getList();
        RecyclerView receiverCards = holder.getView(R.id.rv_receiver_cars);
        // A row without a nested list or without the nested RecyclerView shows only its title.
        if (null != receiverCards && null != receiverList) {
            receiverCards.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            VipReceiverCardAdapter adapter = new VipReceiverCardAdapter(activity);
            adapter.items = receiverList;
            adapter.notifyDataSetChanged();
            // Wraps this adapter so that VipReceiverClickListener can climb from the card adapter
            // up to this adapter's itemListener.
            adapter.itemListener = new ReceiverAdapterCallback(this);

            receiverCards.setAdapter(adapter);


        }

    }

    public ReceiverVipCarItemListener itemListener;
}
