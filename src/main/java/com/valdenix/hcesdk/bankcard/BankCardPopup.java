/*
 * Full-screen popup that lists saved bank cards in a RecyclerView, with cancel, close and confirm
 * controls. The constructor inflates the layout, builds a BankCardAdapter and hands it the same
 * list object it was given, so the popup and the adapter read one shared list. Each row masks the
 * card number, marks the default card and labels it debit or credit. Taps on rows, cancel, close
 * and confirm go to listener objects that receive this popup or the adapter.
 */
package com.valdenix.hcesdk.bankcard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref;
import com.valdenix.hcesdk.listeners4.ActionClickListener2;
import com.valdenix.hcesdk.listeners4.HologramClickListener;
import com.valdenix.hcesdk.listeners4.PopupClickListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.BankCardBean;

import om.rrtx.mobile.rrtxcommon.base.BaseHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BankCardPopup extends PopupWindow {

    public static final int DEFAULT_VALUE = 0x0;
    @Nullable
    public Context context;
    @NotNull
    public List<BankCardBean> bankCards;
    @Nullable
    public String tranFlowNo;

    /**
     * Instantiates a new Bank card popup.
     *
     * @param context     the context
     * @param contentList the content list
     * @param tranFlowNo  the tran flow no
     */
    public BankCardPopup(@NotNull Context context, @NotNull List<BankCardBean> contentList, @NotNull String tranFlowNo) {
        super();
        // The empty list is replaced a few lines below by contentList, so the popup keeps the
        // caller's list itself rather than a copy.
        this.bankCards = new ArrayList<>();
        this.context = context;
        this.tranFlowNo = tranFlowNo;
        this.bankCards = contentList;
        // Touches outside do not dismiss the popup and it takes no focus, so it closes only
        // through the cancel, close or confirm handlers wired at the end.
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(false);
        this.setClippingEnabled(false);
        // A width and height of -1 mean MATCH_PARENT, and with clipping disabled the popup may
        // extend past the screen edges.
        this.setWidth(-1);
        this.setHeight(-1);
        View popupView = LayoutInflater.from(context).inflate(R.layout.dialog_select_bank_card, (ViewGroup) null, false);
        this.setContentView(popupView);
        final RecyclerView recyclerView = (RecyclerView) this.getContentView().findViewById(R.id.recyclerView_bankCard);
        final View cancelText = this.getContentView().findViewById(R.id.dscBilling_cancel_tv);
        View confirmBtn = this.getContentView().findViewById(R.id.account_card_confirm_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        BankCardPopup.BankCardAdapter adapter = new BankCardPopup.BankCardAdapter(this.context);
        recyclerView.setAdapter(adapter);
        // Assigning the field directly replaces the adapter's own empty list, so
        // notifyDataSetChanged is needed to make the RecyclerView rebind with the cards.
        adapter.bankCards = this.bankCards;
        adapter.notifyDataSetChanged();
        cancelText.setOnClickListener(new PopupClickListener2(this, 3));
        ((ImageView) this.getContentView().findViewById(R.id.imageView_close)).setOnClickListener(new HologramClickListener(this, 2));
        confirmBtn.setOnClickListener(new ActionClickListener2(this, 3));
    }

    /**
     * Binds each BankCardBean to an order_bank_card row. bankCards must be set before the list is
     * shown, because getItemCount reads its size.
     */
    public static final class BankCardAdapter extends RecyclerView.Adapter {

        @Nullable
        public Context context;
        @NotNull
        public List<BankCardBean> bankCards;

        /**
         * Instantiates a new Bank card adapter.
         *
         * @param context the context
         */
        public BankCardAdapter(@NotNull Context context) {
            super();
            this.bankCards = new ArrayList<>();
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return this.bankCards.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(this.context).inflate(R.layout.order_bank_card, parent, false);

            return new BaseHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            BaseHolder holder = (BaseHolder) viewHolder;

            // The bean is held in a Ref.ObjectRef so the row click listener below receives a
            // holder for the same card.
            final Ref.ObjectRef<BankCardBean> cardBean = new Ref.ObjectRef<>();
            cardBean.element = this.bankCards.get(position);
            TextView hins_card_number = holder.getView(R.id.hins_card_number);
            final ImageView edOperate = holder.getView(R.id.imageView_selected);
            TextView hins_exp_date = holder.getView(R.id.hins_expired_date_tv);
            TextView creditType = holder.getView(R.id.credit_type_tv);
            ConstraintLayout bankBg = holder.getView(R.id.linearLayout_bankCard);
            // A default status of "0" draws the selected marker, and any other value, including
            // null, draws the unselected one.
            if (Objects.equals(cardBean.element.getDefaultStatus(), "0")) {
                edOperate.setBackgroundResource(R.mipmap.card_selected);
            } else {
                edOperate.setBackgroundResource(R.mipmap.card_unselected);
            }

            String bankNo = cardBean.element.getBankNo();
            String cardNo;
            // Numbers of five or more characters are masked, so "1234567890123456" becomes "****
            // **** **** 3456". "1234" is shown unchanged, and a null or empty number shows as
            // blank.
            if (TextUtils.isEmpty(bankNo)) {
                cardNo = "";
            } else {
                cardNo = bankNo;
                // Show only the last four digits of longer card numbers
                if (bankNo.length() >= 5) {
                    String sub = bankNo.substring(bankNo.length() - 4);
                    cardNo = "**** **** **** " + sub;
                }
            }

            hins_card_number.setText((CharSequence) cardNo);
            hins_exp_date.setText((CharSequence) cardBean.element.getExpirationTime());
            BankCardBean bean = cardBean.element;
            String cardT = bean == null ? null : bean.getCardType();
            // Card type "1" is labelled Debit and "0" Credit, both on the same background; any
            // other type leaves the label and background as they were.
            if (Objects.equals(cardT, "1")) {
                creditType.setText("Debit");
                bankBg.setBackgroundResource(R.drawable.card_bg_02);
            } else {
                bean = cardBean.element;
                cardT = bean != null ? bean.getCardType() : null;
                if (Objects.equals(cardT, "0")) {
                    creditType.setText("Credit");
                    bankBg.setBackgroundResource(R.drawable.card_bg_02);
                }
            }

            // Each bind installs a new listener carrying the adapter, the card holder and this
            // position.
            holder.getRootView().setOnClickListener(new BankCardClickListener(this, cardBean, position));

        }
    }
}
