/*
 * Reformats a card number field on every edit. bind attaches one watcher to an EditText; after
 * each change afterTextChanged strips the text to digits, rebuilds it with a space after every
 * fourth digit, and writes it back only when it differs, guarding the write so the change it
 * causes is not reformatted again.
 */
package my.gov.norlenix.paybills.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a card number in groups of four digits, e.g. "4111 1111 1111 1111"; anything but digits
 * is dropped.
 */
public class BankCardTextWatcher implements TextWatcher {
    private final EditText editText;
    /**
     * True while this watcher is rewriting the text itself; the replace call fires
     * afterTextChanged again, and the early return stops that nested call.
     */
    private boolean formatting;

    private BankCardTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Example: digits "411111111" become "4111 1111 1", with spaces before indexes 4 and
            // 8.
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            // The cursor always goes to the end, so an edit in the middle moves it there.
            editText.setSelection(s.length());
            formatting = false;
        }
    }
}
