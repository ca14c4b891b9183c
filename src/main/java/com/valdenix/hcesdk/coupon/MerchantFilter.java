/*
 * Narrows a merchant list first by a free-text search and then by a business scope value. The
 * constructor replaces a null or empty list with a fresh empty list, so merchants is non-null
 * after construction.
 */
package com.valdenix.hcesdk.coupon;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import my.gov.norlenix.paybills.bean.MerchantBean;

public class MerchantFilter {
    public List<MerchantBean.MerListBean> merchants;

    public MerchantFilter(List<MerchantBean.MerListBean> merchants) {
        this.merchants = merchants == null || merchants.size() == 0 ? new ArrayList<MerchantBean.MerListBean>() : merchants;
    }

    /**
     * When searchFlag is empty and businessCope is empty or "All", this returns the held list
     * itself, not a copy. Changes the caller makes to that result therefore change the source.
     */
    public List<MerchantBean.MerListBean> filter(String searchFlag, String businessCope) {
        List<MerchantBean.MerListBean> searchCopeMerList = merchants;
        boolean mHasMerchantFilter = false;
        if (!TextUtils.isEmpty(searchFlag)) {
            mHasMerchantFilter = true;
            List<MerchantBean.MerListBean> searchFlagMerList = new ArrayList<>();
            // Matching is a case-insensitive substring test on address or merCstName. For example,
            // the search "CAFE" keeps a merchant named "Cafe One" whatever its address.
            String searchFlag2 = searchFlag.toLowerCase();
            for (MerchantBean.MerListBean merListBean : merchants) {
                String address = merListBean.getAddress().toLowerCase();
                String cstName = merListBean.getMerCstName().toLowerCase();
                if (address.contains(searchFlag2) || cstName.contains(searchFlag2)) {
                    searchFlagMerList.add(merListBean);
                }
            }
            searchCopeMerList = searchFlagMerList;
        }

        if (!TextUtils.isEmpty(businessCope)) {
            // If the search matched nothing, the result stays empty. The branch that refilters
            // merchants runs only when there was no search, which means merchants itself is empty,
            // so it adds nothing.
            if (searchCopeMerList.size() == 0) {
                if (!mHasMerchantFilter) {
                    if (TextUtils.equals("All", businessCope)) {
                        searchCopeMerList = merchants;
                    } else {
                        for (MerchantBean.MerListBean merListBean : merchants) {
                            if (TextUtils.equals(merListBean.getBusinessCope(), businessCope)) {
                                searchCopeMerList.add(merListBean);
                            }
                        }
                    }
                }
            }else {
                if (TextUtils.equals(businessCope, "All")) {
                } else {
                    List<MerchantBean.MerListBean>  tempMerchants = new ArrayList<>();
                    for (MerchantBean.MerListBean merListBean : searchCopeMerList) {
                        if (TextUtils.equals(merListBean.getBusinessCope(), businessCope)) {
                            tempMerchants.add(merListBean);
                        }
                    }
                    searchCopeMerList = tempMerchants;
                }
            }
        }
        return searchCopeMerList;
    }
}
