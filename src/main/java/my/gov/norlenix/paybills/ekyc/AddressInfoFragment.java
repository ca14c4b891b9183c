/*
 * Collects the address and, depending on the entry path, the personal details for the eKYC flow,
 * then hands them to the host as a PersonalInfoBean. initView decides which rows exist from
 * EkycActivity.mEkycFrom and EkycActivity.mFlag, and initDate and initListener then work on the
 * views it looked up, so it must run before them. A single TextWatcher re-evaluates the submit
 * button after each edit, and a complete five-digit postcode starts a lookup whose JSON reply is
 * applied in onInvalid. List choices are shown through showLoadingAndFetch, and the code delivered
 * by onResult is kept in the static selectedCode and sent along on submit.
 */
package my.gov.norlenix.paybills.ekyc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdenix.hcesdk.base.BaseFragment;
import com.valdenix.hcesdk.base.BasePresenter2;
import com.valdenix.hcesdk.ekyc.EkycFieldUpdater;
import com.valdenix.hcesdk.ekyc.IdentityRequest;
import com.valdenix.hcesdk.ekyc.EkycPresenter;
import com.valdenix.hcesdk.ekyc.EkycStatusListener;
import com.valdenix.hcesdk.ekyc.IdentityCallBack;
import com.valdenix.hcesdk.ekyc.PostcodeCallBack;
import com.valdenix.hcesdk.params.CustomerParamMaps;
import com.valdenix.hcesdk.request.RequestParams;
import com.valdenix.hcesdk.util.ApiUrls;
import com.valdenix.hcesdk.widget.WheelPickerDialog;

import java.util.Calendar;

import my.gov.cn.rrtx.http.HttpCommon;
import my.gov.norlenix.paybills.R;
import my.gov.norlenix.paybills.bean.PersonalInfoBean;
import my.gov.norlenix.paybills.login.SearchCountryActivity;
import my.gov.norlenix.paybills.login.SearchRaceActivity;
import my.gov.norlenix.paybills.unionay.carstatus.StateSelectActivity;
import my.gov.norlenix.paybills.utils.NewToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as click, text and focus listener for every field, so each callback first
 * works out which view or text triggered it before acting.
 */
public class AddressInfoFragment extends BaseFragment implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener, EkycStatusListener {
    public TextInputEditText genderEdit;
    public TextInputEditText dobEdit;
    public TextInputEditText addressEdit;
    public TextInputEditText postcodeEdit;
    public TextInputEditText cityEdit;
    public TextInputEditText stateEdit;
    public TextInputEditText countryEdit;
    public TextInputEditText divisionEdit;
    public TextInputEditText districtEdit;
    public TextInputEditText subdistrictEdit;
    public TextInputEditText raceEdit;
    public TextInputEditText occupationEdit;
    public TextInputEditText employerEdit;
    public TextInputEditText employerNoEdit;
    public ImageView genderIcon;
    public ImageView addressClear;
    public ImageView cityClear;
    public ImageView postcodeClear;
    public ImageView stateClear;
    public ImageView stateIndicator;
    public ImageView raceIcon;
    public ImageView employerNoClear;
    public ImageView occupationIcon;
    public ImageView employerClear;
    public ImageView countryIcon;
    public TextInputLayout genderLayout;
    public TextInputLayout dobLayout;
    public TextInputLayout divisionLayout;
    public TextInputLayout districtLayout;
    public TextInputLayout subdistrictLayout;
    public TextInputLayout raceLayout;
    public TextInputLayout occupationLayout;
    public TextInputLayout employerLayout;
    public TextInputLayout employerNoLayout;
    /**
     * Holds the picker currently open; showLoadingAndFetch replaces it with a new dialog on each
     * call.
     */
    public WheelPickerDialog progressDialog;
    /**
     * Rebuilt on every tap of the date field, so it always writes into dobEdit.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public TextView submitButton;

    /**
     * Set by the host; when it is null, tapping submit builds nothing and sends nothing.
     */
    public InformationCallback callback;
    /**
     * Static, so it is shared by every instance and outlives a recreated fragment; it starts as
     * "0" and is overwritten by each onResult, including an empty one.
     */
    public static String selectedCode = "0";

    @Override
    public int createViewLayoutId() {
        return R.layout.fragment_ekyc_address;
    }

    /**
     * Listener callbacks are posted to the UI thread before touching views or showing a toast.
     */
    @Override
    public void onDetected(String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(context, message);
            }
        });
    }

    /**
     * Same pattern as onDetected: stop the loading indicator, then show the raw response text.
     */
    @Override
    public void onGranted(String response) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                NewToastUtils.show(context, response);
            }
        });
    }

    /**
     * Applies a JSON reply carrying the location for a postcode; only a ResStatus of "0" changes
     * anything, and any other status is ignored without a message.
     */
    @Override
    public void onInvalid(String response) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                try {
                    // A reply without a ResData object makes getJSONObject throw, and the catch
                    // leaves the form untouched. Example:
                    // {"ResStatus":"0","ResData":{"isMalaysia":"true","isSarawak":"false","state":"S"}}
                    // only fills stateEdit with "S".
                    JSONObject responseObject = new JSONObject(response);
                    String resStatus = responseObject.optString("ResStatus");
                    JSONObject dataObject = responseObject.getJSONObject("ResData");
                    if (TextUtils.equals(resStatus, "0")) {
                        String isMalaysia = dataObject.optString("isMalaysia");
                        String isSarawak = dataObject.optString("isSarawak");
                        String division = dataObject.optString("division");
                        String district = dataObject.optString("district");
                        String subdistrict = dataObject.optString("sub_district");
                        String state = dataObject.optString("state");
                        if (TextUtils.equals(isMalaysia, "true")) {
                            // Only this case reveals and fills the three extra rows; onTextChanged
                            // hides and empties them again as soon as the postcode stops being
                            // five characters.
                            if (TextUtils.equals(isSarawak, "true")){ //is sarawak state
                                divisionLayout.setVisibility(View.VISIBLE);
                                divisionEdit.setVisibility(View.VISIBLE);
                                districtLayout.setVisibility(View.VISIBLE);
                                districtEdit.setVisibility(View.VISIBLE);
                                subdistrictLayout.setVisibility(View.VISIBLE);
                                subdistrictEdit.setVisibility(View.VISIBLE);
                                divisionEdit.setText(division);
                                districtEdit.setText(district);
                                subdistrictEdit.setText(subdistrict);
                            }
                            // stateEdit is disabled for Malaysian users in initView, so this
                            // lookup is where their state comes from.
                            stateEdit.setText(state);
                        } else {
                            // Reached when isMalaysia is anything other than the exact string
                            // "true", including a missing key, which optString returns as "".
                            NewToastUtils.show(context, "Invalid Postcode");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets length caps and pre-fills gender and date of birth from EkycActivity for the Malaysian
     * path.
     */
    @Override
    public void initDate() {
        addressEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        cityEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        employerNoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        // The five-character cap matches both the lookup trigger at length 5 and the
        // "postcode.length() > 4" checks, so a postcode counts as complete only at exactly five
        // characters.
        postcodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        // Typed characters are limited to those in R.string.numbers, and the raw input type asks
        // for a numeric keyboard.
        postcodeEdit.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.numbers)));
        postcodeEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        if (TextUtils.equals(EkycActivity.mFlag, "Malaysian")){
            genderEdit.setText(EkycActivity.mGender);
            dobEdit.setText(EkycActivity.mDOB);
        }
    }

    /**
     * All views share this object as their listener; onClick dispatches by view id, onFocusChange
     * by view identity and onTextChanged by Editable identity.
     */
    @Override
    public void initListener() {
        submitButton.setOnClickListener(this);
        genderEdit.addTextChangedListener(this);
        dobEdit.addTextChangedListener(this);
        addressEdit.addTextChangedListener(this);
        postcodeEdit.addTextChangedListener(this);
        cityEdit.addTextChangedListener(this);
        stateEdit.addTextChangedListener(this);
        raceEdit.addTextChangedListener(this);
        employerEdit.addTextChangedListener(this);
        employerNoEdit.addTextChangedListener(this);

        genderEdit.setOnFocusChangeListener(this);
        dobEdit.setOnFocusChangeListener(this);
        addressEdit.setOnFocusChangeListener(this);
        postcodeEdit.setOnFocusChangeListener(this);
        cityEdit.setOnFocusChangeListener(this);
        stateEdit.setOnFocusChangeListener(this);
        raceEdit.setOnFocusChangeListener(this);
        employerEdit.setOnFocusChangeListener(this);
        employerNoEdit.setOnFocusChangeListener(this);

        addressClear.setOnClickListener(this);
        postcodeClear.setOnClickListener(this);
        cityClear.setOnClickListener(this);
        raceIcon.setOnClickListener(this);
        raceEdit.setOnClickListener(this);
        occupationIcon.setOnClickListener(this);
        occupationEdit.setOnClickListener(this);
        employerClear.setOnClickListener(this);
        employerEdit.setOnClickListener(this);
        employerNoClear.setOnClickListener(this);
        employerNoEdit.setOnClickListener(this);
        stateClear.setOnClickListener(this);
        stateEdit.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        countryEdit.setOnFocusChangeListener(this);
        // The country field is watched too, so choosing a country re-runs the submit check.
        countryEdit.addTextChangedListener(this);

        countryIcon.setOnClickListener(this);

        // For "Others" the state field becomes directly editable, because the state picker in
        // onClick opens only when the country text is exactly "Malaysia".
        if (EkycActivity.mFlag.equals("Others")){
            stateEdit.setEnabled(true);
            stateEdit.setFocusable(true);
            stateEdit.setFocusableInTouchMode(true);
        }
    }

    /**
     * Looks up every view, then shows or locks rows by entry path: the unionpay path only fills in
     * the country, and every other path reveals the personal rows.
     */
    @Override
    public void initView(View view) {
        submitButton = view.findViewById(R.id.submit);
        genderEdit = view.findViewById(R.id.address_gen);
        dobEdit = view.findViewById(R.id.address_dob);
        addressEdit = view.findViewById(R.id.address);
        postcodeEdit = view.findViewById(R.id.address_postcode);
        cityEdit = view.findViewById(R.id.address_town);
        stateEdit = view.findViewById(R.id.address_state);
        countryEdit = view.findViewById(R.id.address_country);
        divisionEdit = view.findViewById(R.id.division);
        districtEdit = view.findViewById(R.id.district);
        subdistrictEdit = view.findViewById(R.id.sub_district);
        raceEdit = view.findViewById(R.id.race);
        occupationEdit = view.findViewById(R.id.occupation);
        employerEdit = view.findViewById(R.id.employer);
        employerNoEdit = view.findViewById(R.id.employer_no);
        genderIcon = view.findViewById(R.id.address_gen_img);
        addressClear = view.findViewById(R.id.address_clear);
        cityClear = view.findViewById(R.id.address_town_clear);
        postcodeClear = view.findViewById(R.id.address_postcode_clear);
        stateClear = view.findViewById(R.id.address_state_clear);
        stateIndicator = view.findViewById(R.id.address_indicator);
        raceIcon = view.findViewById(R.id.race_img);
        employerNoClear = view.findViewById(R.id.employer_no_clear);
        occupationIcon = view.findViewById(R.id.occupation_img);
        employerClear = view.findViewById(R.id.employer_clear);
        countryIcon = view.findViewById(R.id.address_country_img);
        genderLayout = view.findViewById(R.id.gender_layout);
        dobLayout = view.findViewById(R.id.dob_layout);
        divisionLayout = view.findViewById(R.id.division_layout);
        districtLayout = view.findViewById(R.id.district_layout);
        subdistrictLayout = view.findViewById(R.id.sub_district_layout);
        raceLayout = view.findViewById(R.id.race_layout);
        occupationLayout = view.findViewById(R.id.occupation_layout);
        employerLayout = view.findViewById(R.id.employer_layout);
        employerNoLayout = view.findViewById(R.id.employer_no_layout);

        // The unionpay path keeps the gender, date, race, occupation and employer rows in their
        // layout state, and its submit check ignores them.
        if (TextUtils.equals(EkycActivity.mEkycFrom, "unionpay")){
            countryEdit.setText(getString(R.string.malaysia));
        } else {
            genderLayout.setVisibility(View.VISIBLE);
            genderEdit.setVisibility(View.VISIBLE);
            dobLayout.setVisibility(View.VISIBLE);
            dobEdit.setVisibility(View.VISIBLE);
            raceLayout.setVisibility(View.VISIBLE);
            raceEdit.setVisibility(View.VISIBLE);
            occupationLayout.setVisibility(View.VISIBLE);
            occupationEdit.setVisibility(View.VISIBLE);
            raceIcon.setVisibility(View.VISIBLE);
            occupationIcon.setVisibility(View.VISIBLE);
            employerLayout.setVisibility(View.VISIBLE);
            employerEdit.setVisibility(View.VISIBLE);
            employerClear.setVisibility(View.VISIBLE);

            // For Malaysian users the country is fixed and the state is locked, to be filled by
            // the postcode lookup; its clear icon is hidden.
            if (EkycActivity.mFlag.equals("Malaysian")){
                countryEdit.setText(getString(R.string.malaysia));
                stateClear.setVisibility(View.GONE);
                stateEdit.setEnabled(false);
            }

            // For "Others", gender and date of birth are typed or picked here, so their views are
            // enabled and wired to the picker and date dialog in onClick.
            if (EkycActivity.mFlag.equals("Others")){
                genderEdit.setEnabled(true);
                genderEdit.setFocusable(true);
                dobEdit.setEnabled(true);
                dobEdit.setFocusable(true);

                genderEdit.addTextChangedListener(this);
                genderEdit.setOnFocusChangeListener(this);
                genderIcon.setOnClickListener(this);
                genderEdit.setOnClickListener(this);
                dobEdit.setOnClickListener(this);

                stateEdit.setEnabled(true);
            }
        }
    }

    /**
     * Receives a list and its code, stores the code in selectedCode and opens a wheel picker on
     * the list. The category is passed on as the picker type, and the literal "[]" is taken as an
     * empty list.
     */
    @Override
    public void onResult(String response, String code, int category) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                selectedCode = code;
                if (!response.equals("[]")) {
                    showLoadingAndFetch(category, response);
                } else {
                    NewToastUtils.show(context, getResources().getString(R.string.ekyc_no_data));
                }
            }
        });
    }

    /**
     * Request codes match the startActivityForResult calls in onClick: 0 state, 1 country, 2 race.
     * Returns without RESULT_OK or without data leave the fields unchanged. setText fires
     * onTextChanged, which re-evaluates the submit button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 0 && resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                String stateStr = data.getStringExtra("stateFlag");
                stateEdit.setText(stateStr);
            }
        } else if ((requestCode == 1 && resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                String countryStr = data.getStringExtra("country");
                // Only the country name is written into the form.
                String countryCodeStr = data.getStringExtra("countryCodeStr");
                countryEdit.setText(countryStr);
            }
        } else if ((requestCode == 2 && resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                String race = data.getStringExtra("race");

                raceEdit.setText(race);

            }
        }
    }

    /**
     * Dispatches by view id, and several ids share a case so the text field and its icon do the
     * same thing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_gen:
            case R.id.address_gen_img: {
                // Opens a picker on ApiUrls.GENDER_OPTIONS; the number 4 is handed to
                // EkycFieldUpdater together with this fragment.
                showLoadingAndFetch(4, ApiUrls.GENDER_OPTIONS);
                break;
            }
            case R.id.address_dob: {
                // DatePicker months are zero-based, hence the +1. Example: picking 5 March 1990
                // gives dayOfMonth 5 and monthOfYear 2, written as "05/03/1990".
                dateSetListener = (view1, year, monthOfYear, dayOfMonth) -> {
                    String dob = String.format("%02d", dayOfMonth) + "/" + String.format("%02d", (monthOfYear + 1)) + "/" + year;
                    dobEdit.setText(dob);
                };
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(context, android.R.style.Theme_Holo_Light_Dialog_MinWidth, dateSetListener, year, month, day);
                // Dates after the current moment cannot be chosen.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                Window window = dialog.getWindow();
                // A transparent window background with full-width, wrap-height layout params
                // changes how the holo dialog is drawn; the attributes must be set again for the
                // size to apply.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                dialog.show();
                break;
            }
            case R.id.address_town_clear: {
                cityEdit.setText("");
                break;
            }
            case R.id.employer:
            case R.id.employer_clear: {
                showLoading();
                // Opens a picker on ApiUrls.EMPLOYER_OPTIONS, tagged with type 3.
                showLoadingAndFetch(3, ApiUrls.EMPLOYER_OPTIONS);
                break;
            }
            case R.id.address_clear: {
                addressEdit.setText("");
                break;
            }
            case R.id.address_postcode_clear: {
                postcodeEdit.setText("");
                break;
            }
            case R.id.employer_no:
                break;
            case R.id.employer_no_clear: {
                employerNoEdit.setText("");
                break;
            }
            case R.id.race:
            case R.id.race_img: {
                Intent intent = new Intent(context, SearchRaceActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 2);
                break;
            }
            case R.id.occupation:
            case R.id.occupation_img: {
                showLoading();
                // The cast depends on createPresenter returning an EkycPresenter. The occupation
                // list is posted with empty params, and its reply is handled by an
                // IdentityCallBack built on that presenter.
                EkycPresenter presenter = (EkycPresenter) this.presenter;
                IdentityRequest model = presenter.api;
                IdentityCallBack occupationCallBack = new IdentityCallBack(presenter);
                RequestParams params = new RequestParams<>();
                new HttpCommon(model.context, occupationCallBack).post(params, ApiUrls.OCCUPATION_URL, 0);
                break;
            }
            case R.id.address_state_clear:
            case R.id.address_state: {
                // The state is emptied first, whatever the country. Only the literal "Malaysia"
                // opens the state picker; any other country leaves the field blank for typing.
                stateEdit.setText("");
                String country = this.countryEdit.getText().toString();
                if (country.equals("Malaysia")) {
                    Intent intent2 = new Intent(context, StateSelectActivity.class);
                    startActivityForResult(intent2, 0);
                }
                break;
            }
            case R.id.address_country_img:
            case R.id.address_country: {
                Intent intent2 = new Intent(context, SearchCountryActivity.class);
                // Passes the int extra 3 as "type", while the race search receives the string "1".
                intent2.putExtra("type", 3);
                startActivityForResult(intent2, 1);
                break;
            }
            case R.id.submit: {
                // Reads every field at tap time, so the bean reflects what is on screen, hidden
                // Sarawak rows included (they are empty when hidden).
                if (callback != null) {
                    String address = addressEdit.getText().toString();
                    String postcode = postcodeEdit.getText().toString();
                    String town = cityEdit.getText().toString();
                    String state = stateEdit.getText().toString();
                    String district = districtEdit.getText().toString();
                    String division = divisionEdit.getText().toString();
                    String subdistrict = subdistrictEdit.getText().toString();
                    String country = countryEdit.getText().toString();
                    String race = raceEdit.getText().toString();
                    String occupation = occupationEdit.getText().toString();
                    String employer;
                    // A non-empty employer number is appended after a dash. Example: employer
                    // "Private" with number "12345" becomes "Private-12345", and an empty number
                    // leaves just "Private".
                    if (!TextUtils.isEmpty(employerNoEdit.getText().toString())) {
                        employer = employerEdit.getText().toString() + "-" + employerNoEdit.getText().toString();
                    } else {
                        employer = employerEdit.getText().toString();
                    }

                    PersonalInfoBean info = new PersonalInfoBean();
                    info.setAddress(address);
                    info.setPostcode(postcode);
                    info.setCity(town);
                    info.setState(state);
                    info.setDistrict(district);
                    info.setDivision(division);
                    info.setSubdistrict(subdistrict);
                    info.setAddCountry(country);
                    info.setRace(race);
                    info.setOccupation(occupation);
                    info.setEmployer(employer);

                    // Gender and date of birth are put on the bean only for "Others"; other flags
                    // leave them unset here.
                    if (TextUtils.equals(EkycActivity.mFlag, "Others")){
                        info.setGender(genderEdit.getText().toString());
                        info.setDateOfBirth(dobEdit.getText().toString());
                    }

                    // Sends the code from the latest onResult, or "0" if none has arrived since
                    // the class was loaded.
                    callback.informationCallBack(info, selectedCode);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unused TextWatcher hooks; every reaction to editing happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * A clear icon shows only while its field has focus and holds text, and it hides on focus
     * loss; this mirrors the checks in onTextChanged so the icon is right both while typing and
     * when moving between fields.
     */
    @Override
    public void onFocusChange(View v, boolean f) {
        if (v == addressEdit) {
            Editable el = addressEdit.getText();
            if (f) {
                if (el != null && el.length() > 0) {
                    addressClear.setVisibility(View.VISIBLE);
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            } else {
                addressClear.setVisibility(View.GONE);
            }
        } else if (v == postcodeEdit) {
            Editable el = postcodeEdit.getText();
            if (f) {
                if (el != null && el.length() > 0) {
                    postcodeClear.setVisibility(View.VISIBLE);
                } else {
                    postcodeClear.setVisibility(View.GONE);
                }
            } else {
                postcodeClear.setVisibility(View.GONE);
            }
        } else if (v == cityEdit) {
            Editable el = cityEdit.getText();
            if (f) {
                if (el != null && el.length() > 0) {
                    cityClear.setVisibility(View.VISIBLE);
                } else {
                    cityClear.setVisibility(View.GONE);
                }
            } else {
                cityClear.setVisibility(View.GONE);
            }
        } else if (v == employerNoEdit) {
            Editable el = employerNoEdit.getText();
            if (f) {
                if (el != null && el.length() > 0) {
                    employerNoClear.setVisibility(View.VISIBLE);
                } else {
                    employerNoClear.setVisibility(View.GONE);
                }
            } else {
                employerNoClear.setVisibility(View.GONE);
            }
        }

        // The state clear icon is managed only on the Malaysian path.
        if (EkycActivity.mFlag.equals("Malaysian")){
            if (v == stateEdit) {
                Editable el = stateEdit.getText();
                if (f) {
                    if (el != null && el.length() > 0) {
                        stateClear.setVisibility(View.VISIBLE);
                    } else {
                        stateClear.setVisibility(View.GONE);
                    }
                } else {
                    stateClear.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The changed field is found by comparing s with each field's Editable by reference. Watched
     * fields that match none of these, such as race or country, skip the icon logic but still
     * reach the submit check below.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable addressEl = addressEdit.getText();
        Editable postcodeEl = postcodeEdit.getText();
        Editable cityEl = cityEdit.getText();
        Editable employerNoEl = employerNoEdit.getText();
        Editable stateEl = stateEdit.getText();

        if (s == addressEl) {
            if (addressEdit.isFocused()) {
                if (addressEl != null && addressEl.length() > 0) {
                    addressClear.setVisibility(View.VISIBLE);
                } else {
                    addressClear.setVisibility(View.GONE);
                }
            } else {
                addressClear.setVisibility(View.GONE);
            }
        } else if (s == postcodeEl) {
            if (postcodeEdit.isFocused()) {
                if (postcodeEl != null && postcodeEl.length() > 0) {
                    postcodeClear.setVisibility(View.VISIBLE);
                    // The lookup runs only at exactly five characters, on the Malaysian path
                    // outside unionpay; its reply comes back asynchronously and is applied later.
                    // Example: typing "9","3","0","0","0" sends one request on the fifth digit.
                    if (postcodeEl.length() == 5 && EkycActivity.mFlag.equals("Malaysian") && !TextUtils.equals(EkycActivity.mEkycFrom, "unionpay")) {
                        // Look up division, district and state for the full postcode
                        EkycPresenter presenter = (EkycPresenter) this.presenter;
                        String postcode = postcodeEl.toString();
                        IdentityRequest model = presenter.api;
                        PostcodeCallBack postcodeCallBack = new PostcodeCallBack(presenter);
                        RequestParams params = CustomerParamMaps.of("postcode", postcode);
                        new HttpCommon(model.context, postcodeCallBack).post(params, ApiUrls.POSTCODE_URL, 0);
                    } else {
                        // Any other length hides and empties the Sarawak rows, so values from an
                        // earlier lookup are not submitted with a different postcode.
                        divisionLayout.setVisibility(View.GONE);
                        divisionEdit.setVisibility(View.GONE);
                        divisionEdit.setText("");
                        districtLayout.setVisibility(View.GONE);
                        districtEdit.setVisibility(View.GONE);
                        districtEdit.setText("");
                        subdistrictLayout.setVisibility(View.GONE);
                        subdistrictEdit.setVisibility(View.GONE);
                        subdistrictEdit.setText("");
                    }
                } else {
                    postcodeClear.setVisibility(View.GONE);
                }
            } else {
                postcodeClear.setVisibility(View.GONE);
            }
        } else if (s == cityEl) {
            if (cityEdit.isFocused()) {
                if (cityEl != null && cityEl.length() > 0) {
                    cityClear.setVisibility(View.VISIBLE);
                } else {
                    cityClear.setVisibility(View.GONE);
                }
            } else {
                cityClear.setVisibility(View.GONE);
            }
        } else if (s == employerNoEl) {
            if (employerNoEdit.isFocused()) {

                if (cityEl != null && employerNoEl.length() > 0) {
                    employerNoClear.setVisibility(View.VISIBLE);
                } else {
                    employerNoClear.setVisibility(View.GONE);
                }
            } else {
                employerNoClear.setVisibility(View.GONE);
            }
        } else if (s == stateEl) {
            // The state field toggles stateIndicator rather than its clear icon.
            if (stateEdit.isFocused()) {
                if (stateEl != null && stateEl.length() > 0) {
                    stateIndicator.setVisibility(View.VISIBLE);
                } else {
                    stateIndicator.setVisibility(View.GONE);
                }
            } else {
                stateIndicator.setVisibility(View.GONE);
            }
        }

        // After the icon updates, the submit button is recomputed from the trimmed text of the
        // fields, so whitespace alone does not count as filled.
        String address = addressEdit.getText().toString().trim();
        String postcode = postcodeEdit.getText().toString().trim();
        String town = cityEdit.getText().toString().trim();
        String state = stateEdit.getText().toString().trim();
        String country = countryEdit.getText().toString().trim();
        String race = raceEdit.getText().toString().trim();
        String occupation = occupationEdit.getText().toString().trim();
        String employer = employerEdit.getText().toString().trim();
        String employerNo = employerNoEdit.getText().toString().trim();

        if (EkycActivity.mFlag.equals("Others")){
            String gender = genderEdit.getText().toString().trim();
            String dob= dobEdit.getText().toString().trim();

            // For "Others", every field must be filled and the postcode must have at least five
            // characters, which the length cap makes exactly five.
            Boolean flag = gender.length() > 0 && dob.length() > 0 && address.length() > 0 && postcode.length() > 4 && town.length() > 0 && state.length() > 0
                    && country.length() > 0 && race.length() > 0 && occupation.length() > 0 && employer.length() > 0;

            // An employer number is required only while its row is visible and the employer text
            // is exactly "Private".
            if (employerNoEdit.getVisibility() == View.VISIBLE && TextUtils.equals(employer, "Private")) {
                if (flag && employerNo.length() > 0) {
                    submitButton.setBackgroundResource(R.drawable.unionpay_blue_button_bg);
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackgroundResource(R.drawable.unionpay_grey_button_bg);
                    submitButton.setEnabled(false);
                }
            } else {
                if (flag) {
                    submitButton.setBackgroundResource(R.drawable.unionpay_blue_button_bg);
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackgroundResource(R.drawable.unionpay_grey_button_bg);
                    submitButton.setEnabled(false);
                }
            }

        } else if (TextUtils.equals(EkycActivity.mEkycFrom, "unionpay")){
            // The unionpay path checks only the address, postcode, town, state and country.
            if (address.length() > 0 && postcode.length() > 4 && town.length() > 0 && state.length() > 0
                    && country.length() > 0) {
                submitButton.setBackgroundResource(R.drawable.unionpay_blue_button_bg);
                submitButton.setEnabled(true);
            } else {
                submitButton.setBackgroundResource(R.drawable.unionpay_grey_button_bg);
                submitButton.setEnabled(false);
            }
        } else {
            // Default path: the same rules as "Others", minus gender and date of birth.
            boolean flag = address.length() > 0 && postcode.length() > 4 && town.length() > 0 && state.length() > 0
                    && country.length() > 0 && race.length() > 0 && occupation.length() > 0 && employer.length() > 0;
            // The outer test already requires a non-empty number, so both branches enable the
            // button exactly when flag holds.
            if (employerNoEdit.getVisibility() == View.VISIBLE && employerNo.length() > 0) {
                if (flag && employerNo.length() > 0) {
                    submitButton.setBackgroundResource(R.drawable.unionpay_blue_button_bg);
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackgroundResource(R.drawable.unionpay_grey_button_bg);
                    submitButton.setEnabled(false);
                }
            } else {
                if (flag) {
                    submitButton.setBackgroundResource(R.drawable.unionpay_blue_button_bg);
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackgroundResource(R.drawable.unionpay_grey_button_bg);
                    submitButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public BasePresenter2 createPresenter() {
        // The casts to EkycPresenter in onClick and onTextChanged rely on this return type.
        return new EkycPresenter(context);
    }


    /**
     * Implemented by the host to receive the finished bean and the code stored in selectedCode.
     */
    public interface InformationCallback {
        void informationCallBack(PersonalInfoBean address, String code);
    }

    /**
     * Closes any loading indicator, then opens a picker that back presses cannot dismiss, built
     * from data: either an ApiUrls constant or the JSON list from onResult. The EkycFieldUpdater
     * is attached after show() and carries this fragment and the type, so the choice can be routed
     * back to a field.
     */
    public void showLoadingAndFetch(int type, String data) {
        dismissLoading();
        progressDialog = new WheelPickerDialog(context, data);
        progressDialog.setCancelable(false);
        progressDialog.show();

        EkycFieldUpdater callback = new EkycFieldUpdater(this, type);
        progressDialog.callback = callback;
    }
}
