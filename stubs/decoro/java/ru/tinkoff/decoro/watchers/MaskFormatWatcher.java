// Stand-in for the Decoro input mask library, which no registry serves here: only the members the app calls.
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import ru.tinkoff.decoro.MaskImpl;

/** Keeps a field's text laid out over the mask as the user types, with the cursor at the end. */
public class MaskFormatWatcher implements TextWatcher {

    private final MaskImpl mask;
    private boolean formatting;

    public MaskFormatWatcher(MaskImpl mask) {
        this.mask = mask;
    }

    public void installOn(TextView view) {
        view.addTextChangedListener(this);
        if (view.getEditableText() != null) afterTextChanged(view.getEditableText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        String formatted = mask.format(s);
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        Selection.setSelection(s, s.length());
    }
}
