/*
 * Builds and immediately shows a bottom dialog for naming a new ring list, so calling the
 * constructor is enough to display it. The name field drives a live length counter, the confirm
 * button submits through CreateRingListClick, and the cancel button goes through
 * CreateRingListCancelClick. Those helpers and CreateRingListResponse reach back through the
 * public fields, so every field is assigned before the listeners are attached and the dialog is
 * shown.
 */
package app.ringtone.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brarafen.lddq.R;

public class CreateRingListDialog {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public CreateRingListCallback listener;
    /**
     * Read both by RingNameCounterWatcher for the counter and by CreateRingListClick for the name
     * to submit.
     */
    public EditText nameInput;
    public TextView cancelView;
    public TextView confirmView;

    /**
     * onCancel fires from the cancel button; onCreated fires only after the server reports
     * success.
     */
    public interface CreateRingListCallback {
        void onCancel();

        void onCreated();
    }

    public CreateRingListDialog(Context context, CreateRingListCallback listener) {
        this.listener = listener;
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.bottom_dialog);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_create_ring, null);
        this.contentView = inflate;
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With the decor padding removed the dialog spans the full width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.nameInput = inflate.findViewById(R.id.et_create_ring_name);
        TextView countView = inflate.findViewById(R.id.tv_ring_name_count);
        this.nameInput.addTextChangedListener(new RingNameCounterWatcher(this, countView));
        this.cancelView = inflate.findViewById(R.id.tv_create_ring_cancel);
        this.confirmView = inflate.findViewById(R.id.tv_set_music_timer);
        this.confirmView.setOnClickListener(new CreateRingListClick(this));
        this.cancelView.setOnClickListener(new CreateRingListCancelClick(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);
    }
}
