package com.valdenix.hcesdk.perinfo;

import android.content.Context;

import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.ekyc.IdentityRequest;

/**
 * Presenter of the race search; identityRequest carries the context its list request is sent with.
 */
public class RacePresenter extends BasePresenter2<RaceView> {
    public IdentityRequest identityRequest;

    public RacePresenter(Context context) {
        this.identityRequest = new IdentityRequest(context);
    }
}
