/*
 * Filters an in-memory merchant list in two passes, keyword first and then donation category, and
 * returns either a new list or the stored list itself.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.MerchantBean;

/**
 * Filters merchants by a keyword, then by donation category. Null or empty input is replaced by an
 * empty list.
 */
public class DonationMerchantFilter {
    /**
     * Set to a non-null list by the constructor.
     */
    public List<MerchantBean.MerListBean> merchants;

    public DonationMerchantFilter(List<MerchantBean.MerListBean> merchants) {
        if(merchants == null || merchants.size()==0){
            this.merchants = new ArrayList<>();
        }else{
            this.merchants = merchants;
        }
    }

    /**
     * The keyword is matched as a case-insensitive substring of the address or the name. An empty
     * state skips the category step, and "All" keeps every row. With no keyword, the result may be
     * the merchants list itself rather than a copy.
     */
    public List<MerchantBean.MerListBean> filter(String keyword, String state) {
        List<MerchantBean.MerListBean> filtered = new ArrayList<>();
        boolean hasKey = false;
        if(!TextUtils.isEmpty(keyword)){
            hasKey = true;
            keyword = keyword.toLowerCase();
            for (MerchantBean.MerListBean merchant : merchants) {
                // The address and name are lowercased along with the keyword, so "KED" matches the
                // name "Kedai".
                String address = merchant.getAddress().toLowerCase();
                String name = merchant.getMerCstName().toLowerCase();
                if(address.contains(keyword) || name.contains(keyword)){
                    filtered.add(merchant);
                }
            }
        }else{
            filtered = merchants;
        }

        if(!TextUtils.isEmpty(state) ){
            List<MerchantBean.MerListBean> temp;
            // A non-empty first pass is narrowed by category below; an empty one returns early.
            if(filtered.size()!=0){
                temp = filtered;
            }else{
                // When a keyword matched nothing, the empty result is returned without category
                // filtering.
                if(hasKey){
                    return temp = filtered;
                }else{
                    if(TextUtils.equals(state, "All")){
                        return temp = merchants;
                    }
                    // This loop is reached only with no keyword and an empty merchants list, so
                    // filtered is merchants itself and the loop adds nothing.
                    for (MerchantBean.MerListBean merListBean : merchants) {
                        if(TextUtils.equals(merListBean.getDonationCategory(), state)) {
                            filtered.add(merListBean);
                        }
                    }
                    return filtered;
                }
            }
            if(TextUtils.equals(state, "All")){
                return filtered;
            }

            // A new list is built so that temp, which may be merchants itself, is never modified.
            filtered = new ArrayList<>();
            // Example: merchants A (name Kedai, category Food) and B (name Masjid, category
            // Religion), keyword "ked" and state "Food": the first pass keeps A, and this pass
            // keeps A because its category matches.
            for (MerchantBean.MerListBean merListBean : temp) {
                if(TextUtils.equals(merListBean.getDonationCategory(), state)) {
                    filtered.add(merListBean);
                }
            }
        }
        // Also reached when state is empty, which returns the keyword result or, with no keyword,
        // merchants itself.
        return filtered;
    }
}
