/*
 * Builds an on-screen keyboard from an inflated layout and binds each tagged Button to a handler
 * that either edits a shared input buffer or switches which key panel is visible. The options JSON
 * drives it: keyType picks the starting panel and the editing and reporting rules, maxlength caps
 * the buffer, and id and source are passed back out. Every editing handler then calls
 * notifyInputChanged, which trims overflow and reports through KeyListener.callJsMethod; confirm,
 * cancel and view keys call the listener directly. The listener is a public field set after
 * construction and skipped while null.
 */
package com.valdenix.hcesdk.do_;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import my.gov.norlenix.paybills.R;
import om.rrtx.mobile.rrtxcommon.utils.StringUtils;
import com.valdenix.hcesdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyboardLayout {
    /**
     * True while the letter keys show upper case; only the caps handler flips it, after re-casing
     * every collected letter key.
     */
    public boolean isCapital;
    public ImageView capsIcon;
    public Context context;
    public View contractView;
    /**
     * Everything typed so far; handlers append to or trim this buffer and then call
     * notifyInputChanged, which may remove the last character again.
     */
    public StringBuilder input = new StringBuilder();

    /**
     * Panel roots from the inflated layout; whichever of them is visible decides which keys the
     * user can press.
     */
    public LinearLayout letterContractView;
    /**
     * Letter keys gathered by bindKeys from the tags letter1, letter2 and letter3, so the caps key
     * can rewrite their labels.
     */
    public List<Button> letterKey1 = new ArrayList<>();
    public List<Button> letterKey2 = new ArrayList<>();
    public List<Button> letterKey3 = new ArrayList<>();
    /**
     * Read at construction and again on every key press for keyType, maxlength, id and source, so
     * changes made to this object after construction affect later presses.
     */
    public JSONObject options;
    public List<Button> payNumList = new ArrayList<>();
    public LinearLayout payPwdContractView;
    public LinearLayout numContractView;
    public LinearLayout symbolContractView;
    public LinearLayout amountContractView;

    /**
     * Receives keyboard events; it is null until a caller assigns it, and every use checks for
     * null first.
     */
    public KeyListener listener;

    /**
     * Inflates layout_keyboard, looks up the four panels and the caps icon, binds every tagged
     * button, then picks the visible panel from keyType.
     */
    public KeyboardLayout(Context context, JSONObject options) {
        this.context = context;
        this.options = options;
        this.contractView = View.inflate(context, R.layout.layout_keyboard, null);
        this.letterContractView = this.contractView.findViewById(R.id.ll_letter);
        this.numContractView = this.contractView.findViewById(R.id.ll_number);
        this.symbolContractView = this.contractView.findViewById(R.id.ll_symbol);
        this.payPwdContractView = this.contractView.findViewById(R.id.pay_KeyPad);
        this.amountContractView = this.contractView.findViewById(R.id.amount_KeyPad);
        this.capsIcon = this.contractView.findViewById(R.id.iv_caps);
        // The walk covers the whole inflated tree, so keys nested inside any panel get handlers.
        this.bindKeys((ViewGroup) this.contractView);
        try {
            // getString turns a numeric keyType into text, so 1 and "1" both match here, unlike
            // the options.get checks in notifyInputChanged. A missing keyType throws into the
            // catch, and any value other than "1" or "2" leaves the layout's own default
            // visibility.
            if ("1".equals(this.options.getString("keyType"))) {
                this.letterContractView.setVisibility(View.INVISIBLE);
                this.numContractView.setVisibility(View.INVISIBLE);
                this.symbolContractView.setVisibility(View.INVISIBLE);
                this.amountContractView.setVisibility(View.INVISIBLE);
                this.payPwdContractView.setVisibility(View.VISIBLE);
            }
            if ("2".equals(this.options.getString("keyType"))) {
                this.letterContractView.setVisibility(View.INVISIBLE);
                this.numContractView.setVisibility(View.INVISIBLE);
                this.symbolContractView.setVisibility(View.INVISIBLE);
                this.payPwdContractView.setVisibility(View.INVISIBLE);
                this.amountContractView.setVisibility(View.VISIBLE);
            }
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first walk over viewGroup: nested groups are descended into, EditText children are
     * skipped, Buttons are dispatched on their tag, and any other view gets a handler only when
     * tagged "view". Calling it again on the same tree adds every letter key to its list a second
     * time.
     */
    public final void bindKeys(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                bindKeys((ViewGroup) childAt);
            } else if (!(childAt instanceof EditText)) {
                if (childAt instanceof Button) {
                    final Button button = (Button) childAt;
                    // Button tags must be Strings or null; a button with no tag gets no handler at
                    // all.
                    String tag = (String) button.getTag();
                    if (tag != null) {
                        // abc, 123 and punctuation each show one of the letter, number and symbol
                        // panels and hide the other two, never touching the payPwd and amount
                        // panels.
                        if ("abc".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KeyboardLayout.this.letterContractView.setVisibility(View.VISIBLE);
                                    KeyboardLayout.this.symbolContractView.setVisibility(View.INVISIBLE);
                                    KeyboardLayout.this.numContractView.setVisibility(View.INVISIBLE);
                                }
                            });
                        } else if ("123".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KeyboardLayout.this.letterContractView.setVisibility(View.INVISIBLE);
                                    KeyboardLayout.this.symbolContractView.setVisibility(View.INVISIBLE);
                                    KeyboardLayout.this.numContractView.setVisibility(View.VISIBLE);
                                }
                            });
                        } else if ("letter1".equals(tag) || "letter2".equals(tag) || "letter3".equals(tag) || "number".equals(tag) || "paynum".equals(tag) || "symbol".equals(tag)) {
                            if (tag.equals("letter1")) {
                                this.letterKey1.add(button);
                            } else if (tag.equals("letter2")) {
                                this.letterKey2.add(button);
                            } else if (tag.equals("letter3")) {
                                this.letterKey3.add(button);
                            } else if (tag.equals("paynum")) {
                                this.payNumList.add(button);
                            }
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The label is read at click time, so after a caps toggle the
                                    // upper-case letter is what gets appended.
                                    CharSequence text = button.getText();
                                    // Amount keyboard: a leading point becomes "0.", only one point, no repeated leading zero
                                    if ("2".equals(KeyboardLayout.this.options.optString("keyType"))) {
                                        // Example on the amount pad: empty input plus "." gives
                                        // "0.", "12" plus "." gives "12.", and "12.5" plus "." is
                                        // ignored without a notification.
                                        if (".".equals(text)) {
                                            if (!TextUtils.isEmpty(KeyboardLayout.this.input)) {
                                                if (KeyboardLayout.this.input.toString().contains(".")) {
                                                    return;
                                                }
                                                KeyboardLayout.this.input.append(text);
                                                KeyboardLayout.notifyInputChanged(KeyboardLayout.this);
                                                return;
                                            }
                                            KeyboardLayout.this.input.append("0.");
                                            KeyboardLayout.notifyInputChanged(KeyboardLayout.this);
                                            return;
                                        } else if ("0".equals(text) && !TextUtils.isEmpty(KeyboardLayout.this.input) && KeyboardLayout.this.input.toString().length() == 1 && KeyboardLayout.this.input.toString().startsWith("0")) {
                                            return;
                                        } else {
                                            // Digits are refused whenever CommonUtils.isDecimal
                                            // accepts the current input, which is checked before
                                            // the new digit is appended; rejected presses send no
                                            // notification.
                                            if (CommonUtils.isDecimal(KeyboardLayout.this.input.toString())) {
                                                return;
                                            }
                                            KeyboardLayout.this.input.append(text);
                                            KeyboardLayout.notifyInputChanged(KeyboardLayout.this);
                                            return;
                                        }
                                    } else {
                                        // Other keyboards append any character key without
                                        // filtering, leaving the length limit to
                                        // notifyInputChanged.
                                        KeyboardLayout.this.input.append(text);
                                        KeyboardLayout.notifyInputChanged(KeyboardLayout.this);
                                    }
                                }
                            });
                        } else if ("caps".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Button key;
                                    Iterator<Button> it;
                                    // Pressing caps re-cases the labels of all three letter rows
                                    // in place, swaps the icon between caps_1 and caps_2, and only
                                    // then flips isCapital, so the flag matches the labels just
                                    // written.
                                    if (KeyboardLayout.this.isCapital) {
                                        KeyboardLayout.this.capsIcon.setImageDrawable(KeyboardLayout.this.context.getResources().getDrawable(R.drawable.caps_1));
                                        it = KeyboardLayout.this.letterKey1.iterator();
                                        while (it.hasNext()) {
                                            key = it.next();
                                            key.setText(key.getText().toString().toLowerCase());
                                        }
                                        it = KeyboardLayout.this.letterKey2.iterator();
                                        while (it.hasNext()) {
                                            key = it.next();
                                            key.setText(key.getText().toString().toLowerCase());
                                        }
                                        it = KeyboardLayout.this.letterKey3.iterator();
                                        while (it.hasNext()) {
                                            key = it.next();
                                            key.setText(key.getText().toString().toLowerCase());
                                        }
                                    } else {
                                        KeyboardLayout.this.capsIcon.setImageDrawable(KeyboardLayout.this.context.getResources().getDrawable(R.drawable.caps_2));
                                        it = KeyboardLayout.this.letterKey1.iterator();
                                        while (it.hasNext()) {
                                            key = it.next();
                                            key.setText(key.getText().toString().toUpperCase());
                                        }
                                        it = KeyboardLayout.this.letterKey2.iterator();
                                        while (it.hasNext()) {
                                            key = it.next();
                                            key.setText(key.getText().toString().toUpperCase());
                                        }
                                        it = KeyboardLayout.this.letterKey3.iterator();
                                        while (it.hasNext()) {
                                            key = it.next();
                                            key.setText(key.getText().toString().toUpperCase());
                                        }
                                    }
                                    KeyboardLayout.this.isCapital = !KeyboardLayout.this.isCapital;
                                }
                            });
                        } else if ("del".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Delete on an empty buffer removes nothing but still
                                    // notifies, so the listener receives the empty state again.
                                    if (KeyboardLayout.this.input.length() > 0) {
                                        KeyboardLayout.this.input.deleteCharAt(KeyboardLayout.this.input.length() - 1);
                                    }
                                    KeyboardLayout.notifyInputChanged(KeyboardLayout.this);
                                }
                            });
                        } else if ("space".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Space is appended like any character, so it counts toward
                                    // maxlength and can be trimmed as overflow.
                                    KeyboardLayout.this.input.append(" ");
                                    KeyboardLayout.notifyInputChanged(KeyboardLayout.this);
                                }
                            });
                        } else if ("confirm".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirm hands the raw, unmasked buffer to onConfirmClicked
                                    // and leaves the buffer as it is, so a second confirm sends
                                    // the same text.
                                    JSONObject valueObject = new JSONObject();
                                    try {
                                        valueObject.put("val", KeyboardLayout.this.input.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (KeyboardLayout.this.listener != null) {
                                        KeyboardLayout.this.listener.onConfirmClicked(view, KeyboardLayout.this.input.toString());
                                    }
                                }
                            });
                        } else if ("cancle".equals(tag)) {
                            // Cancel passes only the pressed view and does not clear the buffer.
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    JSONObject valueObject = new JSONObject();
                                    try {
                                        valueObject.put("val", KeyboardLayout.this.input.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (KeyboardLayout.this.listener != null) {
                                        KeyboardLayout.this.listener.onCancleClicked(view);
                                    }
                                }
                            });
                        } else if ("punctuation".equals(tag)) {
                            childAt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    KeyboardLayout.this.letterContractView.setVisibility(View.INVISIBLE);
                                    KeyboardLayout.this.symbolContractView.setVisibility(View.VISIBLE);
                                    KeyboardLayout.this.numContractView.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    }
                } else if ("view".equals(childAt.getTag())) {
                    // Non-button views tagged "view" forward the click to onViewClicker with the
                    // view only; the input buffer is not passed.
                    childAt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            JSONObject valueObject = new JSONObject();
                            try {
                                // options.get returns the stored object, so a numeric keyType of 1
                                // does not equal the string "1".
                                if (!"1".equals(KeyboardLayout.this.options.get("keyType"))) {
                                    valueObject.put("val", KeyboardLayout.this.input.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (KeyboardLayout.this.listener != null) {
                                KeyboardLayout.this.listener.onViewClicker(view);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Post-edit step run by every handler that changes the buffer. It first enforces maxlength,
     * then reports by keyType: the length for "1" without numPwdType, the raw text for "2", and a
     * masked string otherwise. maxlength is read with getInt, so when it is absent every call
     * throws into the catch and nothing is ever reported.
     */
    public static void notifyInputChanged(KeyboardLayout keyboardLayout) {
        try {
            // Overflow removes one character and returns without reporting. Example with maxlength
            // 6: a seventh digit makes the length 7, it is trimmed back to 6, and the listener
            // hears nothing for that press.
            if (keyboardLayout.input.length() > keyboardLayout.options.getInt("maxlength")) {
                if (keyboardLayout.input.length() > 0) {
                    keyboardLayout.input.deleteCharAt(keyboardLayout.input.length() - 1);
                }
            } else if ("1".equals(keyboardLayout.options.get("keyType")) && !keyboardLayout.options.toString().contains("numPwdType")) {
                // Payment password: only the entered length is passed on
                if ("syt".equals(keyboardLayout.options.optString("source"))) {
                    if (keyboardLayout.listener != null) {
                        keyboardLayout.listener.callJsMethod("sytWritePsd", String.valueOf(keyboardLayout.input.toString().length()), keyboardLayout.options.getString("id"));
                    }
                } else if (keyboardLayout.listener != null) {
                    keyboardLayout.listener.callJsMethod("writePsd", String.valueOf(keyboardLayout.input.toString().length()), keyboardLayout.options.getString("id"));
                }
                String value = keyboardLayout.input.toString();
                // This fires once the length reaches maxlength exactly, for example 6 digits of a
                // 6-digit PIN. The listener is called here only when one is set.
                if (value.length() == keyboardLayout.options.optInt("maxlength") && keyboardLayout.listener != null) {
                    JSONObject valueObject = new JSONObject();
                    valueObject.put("val", value);
                    // onMaxNum receives the whole keyboard view rather than the pressed key.
                    keyboardLayout.listener.onMaxNum(keyboardLayout.contractView);
                }
            } else if ("2".equals(keyboardLayout.options.get("keyType"))) {
                String value = keyboardLayout.input.toString();
                if (keyboardLayout.listener != null) {
                    keyboardLayout.listener.callJsMethod("setData4Native", keyboardLayout.options.getString("id"), value);
                }
            } else {
                // Other keyboards show the input masked with one dot per character
                if (keyboardLayout.listener != null) {
                    keyboardLayout.listener.callJsMethod("setData4Native", keyboardLayout.options.getString("id"), StringUtils.repeat("", keyboardLayout.input.toString().length(), "\u25cf"));
                }
            }
        } catch (JSONException e) {
            // A missing maxlength, keyType or id ends here and is only printed; the edit already
            // made to the buffer stays.
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host; callJsMethod takes a method name and two strings whose meaning
     * depends on the method, as the calls in notifyInputChanged show.
     */
    public interface KeyListener {
        void callJsMethod(String method, String firstArg, String secondArg);

        void onCancleClicked(View view);

        /**
         * value is the unmasked buffer text, even on keyboards whose notifications are masked.
         */
        void onConfirmClicked(View view, String value);

        /**
         * Called only from the keyType "1" length path, when the buffer length equals maxlength.
         */
        void onMaxNum(View view);

        void onViewClicker(View view);
    }

}
