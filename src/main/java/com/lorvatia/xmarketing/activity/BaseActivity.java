package com.lorvatia.xmarketing.activity;

import com.valdenix.hcesdk.base.BasePresenter2;

import my.gov.norlenix.paybills.base.BaseSuperActivity;

/**
 * Base of the membership screens that have no presenter (createPresenter keeps its null default).
 */
public abstract class BaseActivity extends BaseSuperActivity<Object, BasePresenter2<Object>> {
}
