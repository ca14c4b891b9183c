/*
 * Shows the cards of one group in a horizontal list, each card with a background image and a
 * customer name. Every bind attaches a new VipReceiverClickListener that holds this adapter and
 * the bound item, so a tap acts on the card the view currently shows.
 */
package my.gov.norlenix.paybills.marketing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvatia.xmarketing.R;
import com.valdenix.hcesdk.base.BaseViewHolder;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.imageloader.DisplayOptions;
import com.valdenix.hcesdk.params.CustomerParamMaps;

import java.util.List;

import my.gov.norlenix.paybills.bean.ReceiverVipCarBean;
import my.gov.norlenix.paybills.widget.round.RoundedImageView;

public class VipReceiverCardAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;

    /**
     * ReceiverVipCarAdapter sets this directly before attaching this adapter. A null list shows no
     * cards.
     */
    public List<ReceiverVipCarBean.ReceiverVipDesBean> items;

    /**
     * The parent adapter sets this to a ReceiverAdapterCallback. VipReceiverClickListener casts it
     * to that type, so any other implementation fails when a card is tapped.
     */
    public ReceiverCardItemListener itemListener;


    /**
     * An empty marker type. The implementation's own fields carry the link up to the parent
     * adapter.
     */
    public interface ReceiverCardItemListener {
    }


    /**
     * Only the inflater is kept; the activity itself is not stored.
     */
    public VipReceiverCardAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_receiver_card_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder holder = (BaseViewHolder) viewHolder;
        ReceiverVipCarBean.ReceiverVipDesBean receiver = items.get(position);
        RoundedImageView backgroundImage = holder.getView(R.id.iv_background);
        DisplayOptions.ImageOptionsBuilder backgroundImageBuilder = new DisplayOptions.ImageOptionsBuilder();
        backgroundImageBuilder.loadingImageRes = R.drawable.bg_vip_card;
        backgroundImageBuilder.emptyUriImageRes = R.drawable.bg_vip_card;
        // Loading, empty-URL and failed loads all show bg_vip_card. The image is decoded as
        // RGB_565 and cached both in memory and on disk.
        backgroundImageBuilder.failImageRes = R.drawable.bg_vip_card;
        backgroundImageBuilder.cacheInMemory = true;
        backgroundImageBuilder.cacheOnDisk = true;
        DisplayOptions backgroundOptions = CustomerParamMaps.buildDisplayOptions(backgroundImageBuilder, Bitmap.Config.RGB_565);
        CommonUtils.displayImage(backgroundImage,receiver.getCardUrl(), backgroundOptions);

        // R.id.tv_des keeps its number through public.xml; the name text must sit at this id in the
        // item layout.
        TextView nameText = holder.getView(R.id.tv_des);
        nameText.setText(receiver.getCstname());
        // The listener is replaced on every bind, so a recycled view never acts on the card it
        // showed before.
        holder.itemView.setOnClickListener(new VipReceiverClickListener(this, receiver));

    }
}
