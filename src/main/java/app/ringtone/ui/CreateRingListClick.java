/*
 * Checks the typed ring-list name and, when one is present, sends it to the server, leaving the
 * result to CreateRingListResponse.
 */
package app.ringtone.ui;

import android.text.TextUtils;
import android.view.View;

import com.brarafen.lddq.net.ServerApi;

import app.util.AppUtils;

public class CreateRingListClick implements View.OnClickListener {
    public final CreateRingListDialog dialog;

    public CreateRingListClick(CreateRingListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String ringListName = dialog.nameInput.getText().toString();
        // TextUtils.isEmpty rejects only null or zero-length text, so a name made of spaces is
        // sent; an empty name shows a toast and nothing goes to the server, and the dialog stays
        // open.
        if (TextUtils.isEmpty(ringListName)) {
            AppUtils.showToast(dialog.context, "请输入铃单名称");
            return;
        }
        ServerApi.createRingList(ringListName, new CreateRingListResponse(dialog));
    }
}
