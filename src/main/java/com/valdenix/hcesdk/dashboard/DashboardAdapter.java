/*
 * RecyclerView adapter that draws a list of DashboardItem cards. onCreateViewHolder inflates
 * item_dashboard and wires each row's click to the shared listener. onBindViewHolder copies one
 * item into the cached views: it sets the card tint, the icon and the title, then shows or hides
 * four text sections depending on which item fields are null. Because rows are recycled, every
 * section sets its visibility in both branches, so a row never keeps a hidden or shown state from
 * the item it displayed before.
 */
package com.valdenix.hcesdk.dashboard;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.hcesdk.R;
import com.valdenix.hcesdk.model.DashboardItem;

import java.util.List;
import java.util.Objects;

public class DashboardAdapter extends RecyclerView.Adapter {

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        void onDashboardItemClick(int position);
    }

    /**
     * Looks up every child view once at creation, so binding only sets values. It is also the
     * click listener for the whole row view.
     */
    public static class DashboardViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final ConstraintLayout card;
        public final ImageView icon;
        public final TextView primaryTitle, primarySubtitle, primaryDetail, primaryNote;
        public final TextView secondaryTitle, secondarySubtitle, secondaryDetail;
        public final TextView tertiaryTitle, tertiarySubtitle, tertiaryDetail;
        public final View divider;
        public final TextView footerTitle, footerSubtitle, footerDetail;

        public final OnItemClickListener listener;

        public DashboardViewHolder(View v, OnItemClickListener listener) {
            super(v);

            card = v.findViewById(R.id.card);
            icon = v.findViewById(R.id.icon);
            primaryTitle = v.findViewById(R.id.primaryTitle);
            primarySubtitle = v.findViewById(R.id.primarySubtitle);
            primaryDetail = v.findViewById(R.id.primaryDetail);
            primaryNote = v.findViewById(R.id.primaryNote);

            secondaryTitle = v.findViewById(R.id.secondaryTitle);
            secondarySubtitle = v.findViewById(R.id.secondarySubtitle);
            secondaryDetail = v.findViewById(R.id.secondaryDetail);

            tertiaryTitle = v.findViewById(R.id.tertiaryTitle);
            tertiarySubtitle = v.findViewById(R.id.tertiarySubtitle);
            tertiaryDetail = v.findViewById(R.id.tertiaryDetail);

            divider = v.findViewById(R.id.divider);

            footerTitle = v.findViewById(R.id.footerTitle);
            footerSubtitle = v.findViewById(R.id.footerSubtitle);
            footerDetail = v.findViewById(R.id.footerDetail);

            this.listener = listener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener is allowed; taps are then ignored.
            if( listener == null )
                return;
            // The position can be RecyclerView.NO_POSITION, and the listener receives it
            // unchanged.
            listener.onDashboardItemClick(getAdapterPosition());
        }
    }

    public final OnItemClickListener clickListener;

    /**
     * getItemCount and onBindViewHolder read this list directly each time, so any mutation or
     * replacement needs a matching notify call before the list redraws.
     */
    public List<DashboardItem> items;

    public DashboardAdapter(List<DashboardItem> items, OnItemClickListener listener) {
        // Rejects null at construction, so getItemCount never dereferences a null list.
        Objects.requireNonNull(items, "List cannot be null");
        this.items = items;
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the layout params be resolved.
        View v = inflater.inflate(R.layout.item_dashboard, parent, false);
        return new DashboardViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DashboardViewHolder.
        DashboardViewHolder h = (DashboardViewHolder) holder;
        DashboardItem i = this.items.get(position);

        // background color
        int[][] states = new int[][]{ new int[0] };
        // A single empty state set matches every view state, so this one color tints the card
        // whatever its pressed or enabled state.
        int[] colors = new int[] { i.color };
        h.card.setBackgroundTintList(new ColorStateList(states, colors));

        // icon
        h.icon.setImageDrawable(i.icon);
        h.primaryTitle.setText(i.title);

        // primary section
        if( i.firstLabel == null || i.firstUnit == null ) {
            h.primarySubtitle.setVisibility(View.GONE);
            h.primaryDetail.setVisibility(View.GONE);
            h.primaryNote.setVisibility(View.GONE);
        } else {
            h.primarySubtitle.setText(i.firstLabel);
            h.primaryDetail.setText(i.firstValue);
            h.primaryNote.setText(i.firstUnit);
            h.primarySubtitle.setVisibility(View.VISIBLE);
            h.primaryDetail.setVisibility(View.VISIBLE);
            h.primaryNote.setVisibility(View.VISIBLE);
        }

        // secondary section
        if( i.secondLabel == null || i.secondValue == null ) {
            h.secondaryTitle.setVisibility(View.GONE);
            h.secondarySubtitle.setVisibility(View.GONE);
            h.secondaryDetail.setVisibility(View.GONE);
        } else {
            h.secondaryTitle.setText(i.secondLabel);
            h.secondarySubtitle.setText(i.secondUnit);
            h.secondaryDetail.setText(i.secondValue);
            h.secondaryTitle.setVisibility(View.VISIBLE);
            h.secondarySubtitle.setVisibility(View.VISIBLE);
            h.secondaryDetail.setVisibility(View.VISIBLE);
        }

        // tertiary section
        if( i.thirdLabel == null || i.thirdValue == null ) {
            h.tertiaryTitle.setVisibility(View.GONE);
            h.tertiarySubtitle.setVisibility(View.GONE);
            h.tertiaryDetail.setVisibility(View.GONE);
        } else {
            h.tertiaryTitle.setText(i.thirdLabel);
            h.tertiarySubtitle.setText(i.thirdUnit);
            h.tertiaryDetail.setText(i.thirdValue);
            h.tertiaryTitle.setVisibility(View.VISIBLE);
            h.tertiarySubtitle.setVisibility(View.VISIBLE);
            h.tertiaryDetail.setVisibility(View.VISIBLE);
        }

        // divider
        if( i.expandable )
            h.divider.setVisibility(View.VISIBLE);
        else
            h.divider.setVisibility(View.GONE);

        // footer
        if( i.totalValue == null ) {
            h.footerTitle.setVisibility(View.GONE);
            h.footerSubtitle.setVisibility(View.GONE);
            h.footerDetail.setVisibility(View.GONE);
        } else {
            h.footerTitle.setText(i.totalLabel);
            h.footerSubtitle.setText(i.totalUnit);
            h.footerDetail.setText(i.totalValue);
            h.footerTitle.setVisibility(View.VISIBLE);
            h.footerSubtitle.setVisibility(View.VISIBLE);
            h.footerDetail.setVisibility(View.VISIBLE);
        }
    }

}
