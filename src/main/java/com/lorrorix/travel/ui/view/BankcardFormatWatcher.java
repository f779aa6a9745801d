/*
 * Registers itself on the given field at construction and regroups the text after every change,
 * whether typed or set in code.
 */
package com.lorrorix.travel.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Shows a bank card number in groups of four digits while it is typed or set; attaches itself to the field. */
public class BankcardFormatWatcher implements TextWatcher {
    /**
     * Set while the watcher rewrites the text itself, because replace triggers afterTextChanged
     * again; without it the call would recurse.
     */
    private boolean formatting;

    public BankcardFormatWatcher(EditText editText) {
        editText.addTextChangedListener(this);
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
        // Strips existing spaces and regroups from the left, so "62220212345" becomes "6222 0212
        // 345".
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) formatted.append(' ');
            formatted.append(digits.charAt(i));
        }
        // Leaves already grouped text untouched, which also ends the pass triggered by the
        // watcher's own replace.
        if (formatted.toString().contentEquals(s)) return;
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
    }
}
