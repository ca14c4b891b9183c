/*
 * Presenter for a TermUrlView that owns a PaymentHttpApi built from the given Context;
 * TermsCallback reads its view through viewOf.
 */
package com.valdenix.hcesdk.wallet;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.coupon.PaymentHttpApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TermsPresenter extends BasePresenter2<TermUrlView> {
   @Nullable
   public PaymentHttpApi httpConfig;

   public TermsPresenter(@NotNull Context context) {
      this.httpConfig = new PaymentHttpApi(context);
   }

   /**
    * Static accessor that gives callbacks the attached view cast to TermUrlView; callers check the
    * result for null.
    */
   public static final TermUrlView viewOf(TermsPresenter presenter) {
      return (TermUrlView)presenter.getView();

   }
}
