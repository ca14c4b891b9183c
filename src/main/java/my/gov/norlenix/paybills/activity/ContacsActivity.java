/*
 * Fetches the customer's contacts from the server and shows them sorted in a ListView, with a
 * letter header above the first contact of each initial. The "action" extra chooses the mode. In
 * group, AA1 and AA2 modes rows get checkboxes and a confirm button. Group saves the selection on
 * a background thread. AA1 and AA2 publish the selection as a Perinfo session value; AA1 then
 * closes and AA2 moves on to another page. Accounts listed in groupList are left out, and AA1
 * preselects the accounts passed in "selected". The adapter, the HTTP callback and the listener
 * objects handed "this" all share contacts, selectedContacts and letterPositions.
 */
package my.gov.norlenix.paybills.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.valdenix.hcesdk.contacts.ContactActionCallback;
import com.valdenix.hcesdk.contacts.ContactDetailCallback;
import com.valdenix.hcesdk.contacts.GroupSaveTask;
import com.valdenix.hcesdk.listeners.LetterSelectListener;
import com.valdenix.hcesdk.contacts.SearchCancelListener;
import com.valdenix.hcesdk.contacts.SearchFocusListener;
import com.valdenix.hcesdk.util.ActivityStack;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.util.ChecksumRegistry;
import com.valdenix.hcesdk.util.CommonUtils;
import com.valdenix.hcesdk.util.NavigationHelper;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.download.ConfirmDialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.gov.cn.rrtx.bean.Contacts;
import my.gov.cn.rrtx.bean.Perinfo;
import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.cn.rrtx.http.HttpEventCallBack;
import my.gov.cn.rrtx.plugins.SessionDataPlugin;
import my.gov.cn.rrtx.view.AbcTabView;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ContacsActivity extends MyBaseActivity implements View.OnClickListener {
    public static final String TAG = "ContacsActivity";
    public ListView listView;
    /**
     * The list the adapter renders; it is only rebuilt inside runOnUiThread, so the adapter never
     * sees it change off the main thread.
     */
    public List<Contacts.ResDataBean.ContactsInfListBean> contacts = new ArrayList<>();
    /**
     * Created in onCreate before the first request, because the response handler clears and
     * refills it.
     */
    public List<Contacts.ResDataBean.ContactsInfListBean> selectedContacts;
    public Contacts contactsData;
    public ImageButton addButton;
    public AbcTabView tabView;
    public Button confirmButton;
    public ContactsAdapter adapter = new ContactsAdapter();
    /**
     * Set when the add-person page is opened so that onStart fetches the list again on return.
     */
    public boolean needReload = false;
    public TextView titleView;
    public String groupId = "";
    public ArrayList<String> groupList = null;
    /**
     * Maps an initial letter to the first list position where getView drew its header; it is
     * filled only as rows are rendered.
     */
    public Map<String, Integer> letterPositions = new HashMap<>();
    public EditText query;

    public LinearLayout llSearchBarSurface;
    public int safeInsetTop = -1;

    public ImageButton clearSearch;

    public TextView searchBarCancel;

    public HttpEventCallBack httpEventCallBack = new HttpEventCallBack() {
        @Override
        public void OnHttpReceived(int url_id, long cnt, long recv_cnt) {

        }

        @Override
        public void onHttpSuccess(int url_id, Object data) {
            // The handler trusts only ResStatus "0"; any other status shows ResMsg and keeps the
            // current list.
            JSONObject objects = null;
            try {
                // On a parse failure the load is abandoned.
                objects = new JSONObject(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgressDialog();
                return;
            }

            if (!"0".equals(objects.optString("ResStatus"))) {
                CommonUtils.showToast(ContacsActivity.this, objects.optString("ResMsg"));
                dismissProgressDialog();
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            // Each reload drops the current selection; only AA1 rebuilds it from the accounts
            // passed in, so selections in group and AA2 modes are lost on a reload.
            selectedContacts.clear();
            contactsData = new Gson().fromJson(data.toString(), Contacts.class);
            List<Contacts.ResDataBean.ContactsInfListBean> data1 = contactsData.getResData().getContactsInfList();
            contacts.clear();

            for (Contacts.ResDataBean.ContactsInfListBean item : data1) {
                boolean b = false;
                if (groupList != null && groupList.size() != 0) {
                    for (String gl : groupList) {
                        // The group check upper-cases only the groupList entry: "abc1" excludes an
                        // account "ABC1" but not an account "abc1".
                        if (item.getRecAcc().equals(gl.toUpperCase())) {
                            b = true;
                            break;
                        }
                    }
                }
                if (b) {
                    continue;
                }


                boolean _isselected = false;
                if (selected != null && selected.length != 0) {
                    for (String _selected : selected) {
                        // Preselection is an exact, case-sensitive match on the account.
                        if (_selected.equals(item.getRecAcc())) {
                            _isselected = true;
                            break;
                        }
                    }
                }
                if ("AA1".equals(action) && _isselected) {
                    selectedContacts.add(item);
                }
                contacts.add(item);
                // "-1" marks an account with no stored value, so only the first nickname seen for
                // an account is saved and later nicknames do not overwrite it.
                String id = ChecksumRegistry.get(ContacsActivity.this, item.getRecAcc(), "-1");
                if (id.equals("-1")) {
                    ChecksumRegistry.put(ContacsActivity.this, item.getRecAcc(), item.getRecNickName());
                }
            }
                    // Sorting puts contacts with the same initial next to each other, which the
                    // header logic in getView depends on; positions move, so the old letter map is
                    // cleared.
                    Collections.sort(contacts);
                    letterPositions.clear();
                    adapter.notifyDataSetChanged();
                    dismissProgressDialog();
                }
            });
            data.toString();
        }

        @Override
        public void onHttpFail(int url_id, HttpRetId retId, String msg) {
            // A failed request only closes the progress dialog; the list on screen stays as it
            // was.
            dismissProgressDialog();
        }
    };

    /**
     * Requires the contact's real name before loading module 16000000 for it.
     */
    public void startContactAction(int position) {
        // The position indexes the sorted contacts list directly, and rows hidden by the search
        // filter still take up positions.
        Contacts.ResDataBean.ContactsInfListBean item = contacts.get(position);
        String recName = item.getRecName();
        if (TextUtils.isEmpty(recName)) {
            CommonUtils.showMessage(this, getString(R.string.no_real_name_can_not_transfer));
        } else {
            showProgressDialog();
            new ConfirmDialogHelper().show(this, "16000000", new ContactActionCallback(this, item, recName));
        }
    }

    /**
     * Loads module 29000000 for the contact at the given position.
     */
    public void openContactDetail(int position) {
        contacts.size();
        showProgressDialog();
        new ConfirmDialogHelper().show(this, "29000000", new ContactDetailCallback(this, position));
    }

    /**
     * Returns the selected accounts in selection order, lower-cased, e.g. "ABC1" becomes "abc1".
     */
    public String[] getSelectedAccounts() {
        String[] accounts = new String[selectedContacts.size()];
        int i = 0;
        for (Contacts.ResDataBean.ContactsInfListBean item : selectedContacts) {
            accounts[i] = item.getRecAcc().toLowerCase();
            i++;
        }
        return accounts;
    }

    public void addSelectedContact(Contacts.ResDataBean.ContactsInfListBean item) {
        // The contains check keeps the selection free of duplicates, using the bean's equals.
        if (!selectedContacts.contains(item)) {
            selectedContacts.add(item);
        }
    }

    public void removeSelectedContact(Contacts.ResDataBean.ContactsInfListBean item) {
        if (selectedContacts.contains(item)) {
            selectedContacts.remove(item);
        }
    }

    public final void requestContacts() {

        HttpCommon httpCommon = new HttpCommon(this, httpEventCallBack);
        RequestParams<String, String> rp = new RequestParams<>();
        // The session customer number is used first; if it is empty, the body's customerNo is
        // replaced with the stored "customerNoData" value.
        String customerNo = SessionDataPlugin.getCustomerNo();
        rp.put("customerNo", customerNo);
        JSONObject jsonObject = new JSONObject(rp);
        try {
            // recStatus "1" is sent only in the AA1 and AA2 modes.
            if ("AA1".equals(action) || "AA2".equals(action)) {
                jsonObject.put("recStatus", "1");
            }
            jsonObject.put("formData", "debug");
            jsonObject.put("FAPView", "json");
            jsonObject.put("deviceModel", Build.BRAND + Build.MODEL);
            jsonObject.put("customerNo", TextUtils.isEmpty(customerNo) ? ChecksumRegistry.get(this, "customerNoData", customerNo) : customerNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonObject.toString();
        // The callback ignores the request id 1; the progress dialog opened next is closed by the
        // success or failure paths.
        httpCommon.post(1, ApiUrls.baseUrl.concat(ApiUrls.contactsPath), jsonObject.toString());
        showProgressDialog();

    }

    @Override
    public void onBackPressed() {
        // The hardware back key goes through NavigationHelper and skips the selection restore done
        // by the back icon.
        NavigationHelper.getInstance().back(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_add:
                Intent intent = new Intent(this, SecondActivity.class);
                intent.putExtra("url", "29000000/lxr-addPerson.html");
                intent.putExtra("isLoad", "false");
                startActivity(intent);
                // The list is fetched again in onStart when this page returns.
                needReload = true;

                break;
            case R.id.bt_confirm:
                if ("group".equals(action)) {
                    if (selectedContacts.size() == 0) {
                        ToastUtil.show(this, getString(R.string.group_person_cout_no_zero));
                    } else {
                        // The save runs on a new thread so the UI thread is not blocked.
                        new Thread(new GroupSaveTask(this)).start();
                    }
                } else if ("AA1".equals(action) || "AA2".equals(action)) {
                    hideSoftKeyboard();
                    if (selectedContacts.size() == 0) {
                        ToastUtil.show(this, R.string.group_person_cout_no_zero);
                    } else {
                        // buildPerinfo stores the selection in the session before either branch
                        // leaves the screen.
                        buildPerinfo();
                        if ("AA1".equals(action)) {
                            // AA1 sets a flag for whatever screen it returns to and finishes; AA2
                            // opens the next page and keeps this one on the stack.
                            SessionDataPlugin.setTempVal("backFlagInfo", "true");
                            finish();
                        } else if ("AA2".equals(action)) {
                            Intent intent2 = new Intent(this, SecondActivity.class);
                            intent2.putExtra("url", "21000000/aask-setNum.html");
                            startActivity(intent2);
                        }

                    }
                }
                break;
        }
    }

    @NonNull
    public final Perinfo buildPerinfo() {
        Perinfo perinfo = new Perinfo();
        // The count is kept as a string, e.g. three selected contacts give "3".
        perinfo.setNumber(selectedContacts.size() + "");
        perinfo.setPerarr(new ArrayList<Perinfo.PerarrBean>());
        for (Contacts.ResDataBean.ContactsInfListBean cb : selectedContacts) {
            Perinfo.PerarrBean perarrBean = new Perinfo.PerarrBean();
            perarrBean.setCustomerNo(cb.getRecAcc());
            perarrBean.setMobileNo(cb.getRecMobile());
            // An alias of a single space means no alias, so the nickname is used instead; getView
            // follows the same rule.
            if (" ".equals(cb.getAlias())) {
                perarrBean.setName(cb.getRecNickName());
            } else {
                perarrBean.setName(cb.getAlias());
            }
            perinfo.getPerarr().add(perarrBean);
        }
        try {
            // Gson serialises the bean and the result is wrapped as a JSONObject, so the session
            // holds JSON rather than the bean.
            SessionDataPlugin.setTempVal("perinfo", new JSONObject(new Gson().toJson(perinfo)));
            new JSONObject(new Gson().toJson(perinfo)).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return perinfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacs);
        ImageView _back = findViewById(R.id.iv_back);
        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in a preselected flow puts the selection back to the accounts that were
                // passed in and republishes perinfo, throwing away changes made on this screen.
                // This needs contactsData, so it is skipped if pressed before the first load completes.
                if (selected != null && selected.length != 0 && contactsData != null) {
                    selectedContacts.clear();
                    for (Contacts.ResDataBean.ContactsInfListBean item : contactsData.getResData().getContactsInfList()) {
                        boolean _isselected = false;
                        for (String _selected : selected) {
                            if (_selected.equals(item.getRecAcc())) {
                                _isselected = true;
                                break;
                            }
                        }
                        if (_isselected) {
                            selectedContacts.add(item);
                        }
                        String id = ChecksumRegistry.get(ContacsActivity.this, item.getRecAcc(), "-1");
                        if (id.equals("-1")) {
                            ChecksumRegistry.put(ContacsActivity.this, item.getRecAcc(), item.getRecNickName());
                        }
                    }
                    buildPerinfo();
                }
                hideSoftKeyboard();
                finish();
            }
        });
        action = getIntent().getStringExtra("action");
        // In show and chat modes the screen is pushed onto ActivityStack; in every other mode it
        // is registered through NavigationHelper.
        if ("show".equals(action) || "chat".equals(action)) {
            ActivityStack.getInstance().push(this);
        } else {
            NavigationHelper.start(this);
        }
        groupId = getIntent().getStringExtra("groupId");
        groupList = getIntent().getStringArrayListExtra("groupList");
        selectedContacts = new ArrayList<>();
        addButton = findViewById(R.id.tv_add);
        tabView = findViewById(R.id.tab_view);
        titleView = findViewById(R.id.tv_title);
        query = findViewById(R.id.et_search);

        clearSearch = findViewById(R.id.iv_search_clear);

        searchBarCancel = findViewById(R.id.tv_search_cancel);

        llSearchBarSurface = findViewById(R.id.ll_search_bar_surface);

        // Only the selection modes get the confirm button, and they hide the add button.
        if ("group".equals(action) || "AA1".equals(action) || "AA2".equals(action)) {
            confirmButton = findViewById(R.id.bt_confirm);
            confirmButton.setVisibility(View.VISIBLE);
            if (selectedContacts.size() > 0) {
                confirmButton.setText(String.format(getString(R.string.selected_person_count), selectedContacts.size()));
            }
            addButton.setVisibility(View.GONE);
            confirmButton.setOnClickListener(this);
        }

        if ("AA1".equals(action)) {
            // selected is read before requestContacts runs, so the first response can preselect
            // these accounts.
            selected = getIntent().getStringArrayExtra("selected");
        }

        listView = findViewById(R.id.lv_contacts);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ContactItemClickListener(this));

        tabView.setTrackListener(new LetterSelectListener(this));

        addButton.setOnClickListener(this);

        // action, groupList, selected and selectedContacts are all set above, and the request and
        // its response depend on them.
        requestContacts();


        query.addTextChangedListener(new SearchTextWatcher(this));
        query.setOnFocusChangeListener(new SearchFocusListener(this));
        searchBarCancel.setOnClickListener(new SearchCancelListener(this));

    }


    @Override
    public void onDestroy() {
        // The result is code 1 and carries the launching intent back unchanged.
        setResult(1, getIntent());
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared after the request so the list is fetched only once per visit to the
        // add-person page.
        if (needReload) {
            requestContacts();
            needReload = false;
        }


    }


    /**
     * Mode read from the "action" extra: show, chat, group, AA1 or AA2 are the values this class
     * checks for.
     */
    public String action;
    public String[] selected;


    public void showSoftKeyboard() {
        // Returns early only when the soft-input mode is exactly STATE_HIDDEN; it also needs a
        // focused view for the window token.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .showSoftInputFromInputMethod(getCurrentFocus().getWindowToken(), InputMethodManager.SHOW_FORCED);
        }

    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view token hides the keyboard whichever view has focus.
        imm.hideSoftInputFromWindow(ContacsActivity.this.getWindow().getDecorView().getWindowToken(), 0);
    }


    public class ContactsAdapter extends BaseAdapter {
        /**
         * Compared with the upper-cased display name, so it only matches when it is itself upper
         * case: "AL" matches "Alice" but "al" does not.
         */
        public String filterText;

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused.
            final ContactHolder contactHolder = new ContactHolder();
            final Contacts.ResDataBean.ContactsInfListBean item = contacts.get(position);
            final int size = selectedContacts.size();
            if (!TextUtils.isEmpty(filterText)) {
                if (!item.getShowName().toUpperCase().contains(filterText)) {
                    contactHolder.letterView.setVisibility(View.GONE);
                    contactHolder.container.setVisibility(View.GONE);
                    // A filtered-out row still takes a slot, just with its content hidden, and
                    // returns before the header logic, so it adds nothing to letterPositions.
                    return contactHolder.rootView;
                } else {
                    contactHolder.letterView.setVisibility(View.VISIBLE);
                    contactHolder.container.setVisibility(View.VISIBLE);
                }
            } else {
                contactHolder.letterView.setVisibility(View.VISIBLE);
                contactHolder.container.setVisibility(View.VISIBLE);
            }
            contactHolder.letterView.setVisibility(View.GONE);
            if (" ".equals(item.getAlias())) {
                contactHolder.nickNameView.setText(item.getRecNickName());
            } else {
                contactHolder.nickNameView.setText(item.getAlias());
            }

            contactHolder.nameView.setText(item.getRecName());
            // A JSONException from the avatar load is swallowed so the row still renders.
            try {
                CommonUtils.loadImage(item.getRecAcc(), ContacsActivity.this, contactHolder.avatarView);
            } catch (JSONException e) {
            }

            if ("group".equals(action) || "AA1".equals(action) || "AA2".equals(action)) {
                // The listener is attached before setChecked, so it is called for any state change
                // that setChecked makes here.
                contactHolder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(contactHolder, item));
                contactHolder.checkBox.setVisibility(View.VISIBLE);

                if (selectedContacts.contains(item)) {
                    contactHolder.checkBox.setChecked(true);
                } else {
                    contactHolder.checkBox.setChecked(false);
                }
            }

            if (position == 0) {
                contactHolder.letterView.setVisibility(View.VISIBLE);
                contactHolder.letterView.setText(item.getShowNameFirstLetter());
                letterPositions.put(item.getShowNameFirstLetter(), position);
            } else {
                // A header is shown only where the initial differs from the previous contact, e.g.
                // Adam, Amy, Ben gives headers at 0 "A" and 2 "B", and letterPositions {A=0, B=2}.
                if (item.getShowNameFirstLetter().equals(contacts.get(position - 1).getShowNameFirstLetter())) {
                    contactHolder.letterView.setVisibility(View.GONE);
                } else {
                    contactHolder.letterView.setText(item.getShowNameFirstLetter());
                    letterPositions.put(item.getShowNameFirstLetter(), position);
                    contactHolder.letterView.setVisibility(View.VISIBLE);
                }
            }
            return contactHolder.rootView;
        }

        public class ContactHolder {
            public View rootView;
            public TextView letterView;
            public TextView nickNameView;
            public TextView nameView;
            public ImageView avatarView;
            public LinearLayout container;
            public CheckBox checkBox;

            public ContactHolder() {
                rootView = View.inflate(ContacsActivity.this, R.layout.item_contacts, null);
                letterView = rootView.findViewById(R.id.tv_contacts_letter);
                container = rootView.findViewById(R.id.ll_check_container);
                nickNameView = rootView.findViewById(R.id.tv_nickname);
                nameView = rootView.findViewById(R.id.tv_name);
                avatarView = rootView.findViewById(R.id.iv_avater);
                checkBox = rootView.findViewById(R.id.cb_contacts);
                // The holder is tagged on its root view, so code holding only the row view can get
                // back to the holder.
                rootView.setTag(this);
            }
        }
    }


}
