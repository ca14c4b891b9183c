package com.valdenix.hcesdk.perinfo;

/**
 * View of the eKYC option presenter: the ID-type list and the personal-info lookup.
 */
public interface PerInfoView {
    void getListFail(String message);

    void getListSuc(String result);

    void perInfoFail(String message);

    void perInfoSucc(String result);
}
