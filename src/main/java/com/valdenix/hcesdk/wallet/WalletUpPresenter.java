/*
 * Presenter for a WalletUpView that holds a PaymentHttpApi built from the given Context;
 * WalletUpCallback and UpStatusCallback reach the view through viewOf.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WalletUpPresenter extends BasePresenter2<WalletUpView> {
   @Nullable
   public PaymentHttpApi httpConfig;

   public WalletUpPresenter(@NotNull Context context) {
      this.httpConfig = new PaymentHttpApi(context);
   }

   /**
    * Returns the attached view cast to WalletUpView; both callbacks check it for null before use.
    */
   public static final WalletUpView viewOf(WalletUpPresenter presenter) {
      return (WalletUpView)presenter.getView();
   }
}
