/*
 * Binds lifestyle product beans to list rows that show an icon and a name, and reports row taps to
 * a listener by adapter position. Rows whose status is "0" keep the layout's normal look; any
 * other status draws the row greyed. The activity builds this adapter from the same list it later
 * indexes with the tapped position.
 */
package my.gov.norlenix.paybills.lifestyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.view.ViewTintHelper;

import java.util.List;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.LightGrayScale;

import org.jetbrains.annotations.NotNull;

public class LifestyleProductAdapter extends RecyclerView.Adapter<LifestyleProductAdapter.ViewHolder> {
    private final List<LifestyleProductItemBean> mList;
    private final Context mContext;
    private final LifestyleProductListener mListener;

    public LifestyleProductAdapter(List<LifestyleProductItemBean> list, LifestyleProductListener listener, Context context) {
        this.mList = list;
        this.mListener = listener;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull LifestyleProductAdapter.ViewHolder holder, int position) {
        LifestyleProductItemBean itemBean = mList.get(position);
        // Any status other than "0", null included, greys the row.
        if (!"0".equals(itemBean.getStatus())) {
            // The else branch restores the normal look, so a recycled holder that was greyed does not
            // stay grey for an active item.
            LightGrayScale.setLightGrayScale(holder.icon);
            ViewTintHelper.setTint(mContext,R.color.color_gray_font2,holder.name);
        } else {
            holder.icon.clearColorFilter();
            holder.name.setTextColor(holder.defaultNameColors);
        }
        holder.icon.setImageResource(itemBean.getIconId());
        holder.name.setText(itemBean.getName());
    }

    @NonNull
    @NotNull
    @Override
    public LifestyleProductAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lifestyle_product_item, parent, false);
        return new ViewHolder(v, mListener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView name;
        public LifestyleProductAdapter.LifestyleProductListener listener;
        /**
         * Captured from the freshly inflated row before any bind, so rows that were greyed can be
         * given back the layout's own text colours.
         */
        private final ColorStateList defaultNameColors;

        public ViewHolder(@NonNull @NotNull View itemView, LifestyleProductAdapter.LifestyleProductListener listener) {
            super(itemView);
            this.listener = listener;
            icon = itemView.findViewById(R.id.model_image);
            name = itemView.findViewById(R.id.model_name);
            defaultNameColors = name.getTextColors();
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so the position matches the adapter's
                // current data, not the position the row was bound at.
                listener.onProductClicked(this.getAdapterPosition());
            }
        }
    }

    public interface LifestyleProductListener {
        void onProductClicked(int position);
    }
}
