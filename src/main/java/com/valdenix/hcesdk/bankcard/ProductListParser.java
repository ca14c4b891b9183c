/*
 * Runnable that applies a product list reply to a TopUpActivity, switching the FPX and card
 * payment options on or off. It writes the activity's isFpx, isCard and error message fields
 * directly and changes the activated flag of beans in the supplied list, so it shares that state
 * with the activity.
 */
package com.valdenix.hcesdk.bankcard;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import my.gov.norlenix.paybills.bean.BankBean;
import my.gov.norlenix.paybills.topup.TopUpActivity;
import my.gov.norlenix.paybills.utils.CrashlyticsUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing changes unless ResStatus is "0". For ENABLE_FPX or ENABLE_CC, a status of "1" clears the
 * matching flag, stores the prompt as its error message and deactivates the first bank of that
 * type. Any other status sets the flag true. A missing key throws and ends the loop, and changes
 * already made are kept.
 */
public final class ProductListParser implements Runnable{ public final TopUpActivity activity; public final Object response; public final List banks; @Override public final void run(){ TopUpActivity activity=this.activity; Object obj=this.response; List list=this.banks; Objects.requireNonNull(activity); try{ JSONObject result=new JSONObject((String)obj); String resStatus=result.getString("ResStatus"); if (!"0".equals(resStatus)){ return; } JSONArray productList=result.getJSONObject("ResData").getJSONArray("productList"); for (int i=0; i < productList.length(); i++ ){ JSONObject product=productList.getJSONObject(i); String code=product.getString("code"); String status=product.getString("status"); String prompt=product.getString("prompt"); if ("ENABLE_FPX".equals(code)){ if (!"1".equals(status)){ activity.isFpx=true; }else { activity.isFpx=false; activity.fpxErrorMessage=prompt; List fpxBanks=(List)list.stream().filter(FpxBankFilter.INSTANCE).collect(Collectors.toList()); if (!fpxBanks.isEmpty() && !activity.isFpx){ ((BankBean)fpxBanks.get(0)).setActivated(false); } } } if ("ENABLE_CC".equals(code)){ if (!"1".equals(status)){ activity.isCard=true; }else { activity.isCard=false; activity.cardErrorMessage=prompt; List ccBanks=(List)list.stream().filter(CcBankFilter.INSTANCE).collect(Collectors.toList()); if (!ccBanks.isEmpty() && !activity.isCard){ ((BankBean)ccBanks.get(0)).setActivated(false); } } } } } catch (JSONException e ) { e.printStackTrace(); CrashlyticsUtils.recordException(e); } } public ProductListParser(TopUpActivity activity, Object obj, List list ){ this.activity=activity; this.response=obj; this.banks=list; } }
