// Stand-in for the wallet's backend server: the account paths not served by BackendServer itself (supplement, pickers' lists, business type, unsuspend).
package standin.backend;


import org.json.JSONArray;
import org.json.JSONObject;

final class AccountPaths extends Paths {

    static final String[] COUNTRIES = {"MY", "Malaysia", "ID", "Indonesia", "SG", "Singapore", "TH", "Thailand",
            "PH", "Philippines", "IN", "India", "BD", "Bangladesh", "CN", "China"};

    AccountPaths(BackendState state) {
        super(state);
    }

    @Override
    JSONObject answer(String action, JSONObject p) throws Exception {
        switch (action) {
            case "TYPE_QUERY.do": // the ID types a Malaysian ("M") or a foreigner may use
                return BackendServer.ok(new JSONObject().put("ekycOptionList", "M".equals(p.optString("type"))
                        ? new JSONArray().put("MyKad").put("MyPR").put("MyTentera").toString() : new JSONArray().put("Passport").toString()));
            case "COUNTRY_LIST_URL.do": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < COUNTRIES.length; i += 2) {
                    list.put(new JSONObject().put("countryId", COUNTRIES[i]).put("countryDesc", COUNTRIES[i + 1]));
                }
                return BackendServer.ok(new JSONObject().put("countryList", list));
            }
            case "RACE_LIST_URL.do": // a list as text, as the app strips its brackets and splits it
                return BackendServer.ok(new JSONObject().put("raceList", "[Malay,Chinese,Indian,Iban,Kadazan,Others]"));
            case "QUERY_BUSINESS_TYPE.do": {
                JSONArray list = new JSONArray();
                for (String category : new String[]{"Retail", "Food and Beverage", "Services", "Transport", "Agriculture", "Others"}) {
                    list.put(new JSONObject().put("category", category));
                }
                return BackendServer.ok(new JSONObject().put("businessTypeList", list));
            }
            case "URL_PURPOSE_LIST.do": // ResData is the list itself
                return BackendServer.envelope("0", "Success", null)
                        .put("ResData", new JSONArray().put("Work").put("Study").put("Business").put("Family").put("Others"));
            case "VERIFY_MOBILE.do": {
                // the session's customer supplying details or a new number: the number must be the customer's own or one nobody holds
                BackendState.Customer c = state.customer(p);
                if (c == null) c = state.byUserId(p.optString("userName"));
                if (c == null) return BackendServer.envelope("1", "Customer not found", null);
                if (!BackendState.digits(c.mobileNo).equals(BackendState.digits(p.optString("mobile"))) && state.registered("", p.optString("mobile"), "") != null) {
                    return BackendServer.envelope("1", "Mobile number is already registered", null);
                }
                JSONObject birth = BackendState.birthDetails(c.certNo == null ? "" : c.certNo);
                return BackendServer.ok(new JSONObject().put("data", "success").put("gender", "M".equals(birth.optString("gender")) ? "1" : "0")
                        .put("dateOfBirth", birth.optString("dateOfBirth")).put("perInfoEmpty", "false").put("ekyc_status", c.authStatus));
            }
            case "UNSUSPEND_ACCOUNT_URL.do": {
                // the customer named by username and ID number, whose account eKYC then reopens
                BackendState.Customer c = state.byUserId(p.optString("username"));
                if (c == null || c.certNo == null || !c.certNo.equalsIgnoreCase(p.optString("idNo").trim())) {
                    return BackendServer.envelope("1", "Username and ID number do not match our records", null);
                }
                JSONObject birth = BackendState.birthDetails(c.certNo);
                return BackendServer.ok(new JSONObject().put("fullName", c.cstName).put("mobileNo", c.mobileNo)
                        .put("customerNo", c.customerNo).put("ekycStatus", c.authStatus)
                        .put("gender", "M".equals(birth.optString("gender")) ? "0" : "1")
                        .put("dateOfBirth", birth.optString("dateOfBirth")).put("perInfoEmpty", "false"));
            }
            default:
                return null;
        }
    }
}
