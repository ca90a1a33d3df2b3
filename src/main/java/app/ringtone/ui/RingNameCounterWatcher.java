/*
 * Keeps the "n/18" counter under the ring-list name field current after every edit; the other two
 * TextWatcher callbacks do nothing.
 */
package app.ringtone.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

public class RingNameCounterWatcher implements TextWatcher {
    public final TextView counterView;
    public final CreateRingListDialog dialog;

    public RingNameCounterWatcher(CreateRingListDialog dialog, TextView counterView) {
        this.dialog = dialog;
        this.counterView = counterView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field through the dialog rather than from s; empty text shows 0/18, and "abc"
        // shows 3/18. Length counts UTF-16 chars, and this counter does not stop input beyond 18.
        if (TextUtils.isEmpty(this.dialog.nameInput.getText().toString())) {
            this.counterView.setText("0/18");
            return;
        }
        this.counterView.setText(this.dialog.nameInput.getText().toString().length() + "/18");
    }
}
