package com.ixtevan.rysgal.avotmarket.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a number field by three while typing: "1234567" becomes "1 234 567".
 */
public class NumberTextWatcher implements TextWatcher {
    private EditText editText;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && (digits.length() - i) % 3 == 0) grouped.append(' ');
            grouped.append(digits.charAt(i));
        }
        String text = grouped.toString();
        if (text.equals(s.toString())) return;
        // The listener is off while the text is rewritten, so the rewrite does not call it again.
        editText.removeTextChangedListener(this);
        editText.setText(text);
        editText.setSelection(text.length());
        editText.addTextChangedListener(this);
    }
}
