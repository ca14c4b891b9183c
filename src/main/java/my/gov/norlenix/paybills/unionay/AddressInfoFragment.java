/*
 * Builds five EditText fields and a Next button in code. On Next, the trimmed text of each field
 * goes into a new UnionPayBean. If any field is empty, a toast asks for the full address;
 * otherwise the bean goes to callback. Each press builds a fresh bean holding only the address
 * values set here. callback is read at click time, so while it is null a complete form does
 * nothing.
 */
package my.gov.norlenix.paybills.unionay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import my.gov.norlenix.paybills.bean.UnionPayBean;
import my.gov.norlenix.paybills.utils.NewToastUtils;

/**
 * Address step of the UnionPay card application: takes the residential address and hands it to
 * the activity once every field is filled.
 */
public class AddressInfoFragment extends Fragment {
    /**
     * Set by the owning activity; receives the bean only after every field passes the empty check.
     */
    public AddressCallback callback;
    public EditText addressEdit;
    public EditText postCodeEdit;
    public EditText cityEdit;
    public EditText stateEdit;
    public EditText countryEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        addressEdit = field(layout, "Address");
        postCodeEdit = field(layout, "Postcode");
        cityEdit = field(layout, "City");
        stateEdit = field(layout, "State");
        countryEdit = field(layout, "Country");
        Button nextButton = new Button(getContext());
        nextButton.setText("Next");
        // Text is trimmed before the check, so a field holding only spaces counts as empty.
        nextButton.setOnClickListener(v -> {
            UnionPayBean bean = new UnionPayBean();
            bean.setAddress(addressEdit.getText().toString().trim());
            bean.setAddPostCode(postCodeEdit.getText().toString().trim());
            bean.setAddCity(cityEdit.getText().toString().trim());
            bean.setAddState(stateEdit.getText().toString().trim());
            bean.setAddCountry(countryEdit.getText().toString().trim());
            // All five fields must be non-empty. For example, a blank Postcode alone blocks the
            // callback even when the other four are filled.
            if (TextUtils.isEmpty(bean.getAddress()) || TextUtils.isEmpty(bean.getAddPostCode()) || TextUtils.isEmpty(bean.getAddCity())
                    || TextUtils.isEmpty(bean.getAddState()) || TextUtils.isEmpty(bean.getAddCountry())) {
                NewToastUtils.show(getContext(), "Please fill in the full address");
            } else if (callback != null) {
                callback.informationCallBack(bean);
            }
        });
        layout.addView(nextButton);
        return layout;
    }

    /**
     * Adds the field to the end of layout, so on-screen order follows the order of the calls in
     * onCreateView.
     */
    public EditText field(LinearLayout layout, String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        layout.addView(edit);
        return edit;
    }

    public interface AddressCallback {
        void informationCallBack(UnionPayBean unionPayBean);
    }
}
