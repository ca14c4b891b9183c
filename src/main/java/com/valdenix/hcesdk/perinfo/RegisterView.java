/*
 * Callbacks for a registration screen: verification, user existence, registration failure, and
 * purpose and option lists delivered as strings.
 */
package com.valdenix.hcesdk.perinfo;

public interface RegisterView {
    void verificationSuccess(String message,String listStr);

    void verificationFail(String msg);
    void userExistence(String msg);
    void userRegistrationFail(String msg);
    void purposeListSuccess(String arrayList);
    void getListSuc(String listStr);
    void getListFail(String msg);
}
