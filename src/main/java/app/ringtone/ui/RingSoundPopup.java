/*
 * Builds and immediately shows a dialog that lists four ring options. Tapping a row only moves the
 * adapter's selection through RingOptionItemClick. The confirm button hands that selection to
 * RingOptionConfirmClick, which handles positions 0 to 2 through the activity's download handler
 * and position 3 as the charge sound; the close icon dismisses without applying anything.
 */
package app.ringtone.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.SetRingMoreTipAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import app.lib.ui.display.DisplayUtil;

public class RingSoundPopup {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public ImageView closeView;
    public RingSoundListener listener;
    /**
     * Order matters: RingOptionConfirmClick's switch maps positions 0 to 3 onto these entries, so
     * reordering or inserting an entry changes the action each row triggers.
     */
    public ArrayList<String> ringNames = new ArrayList<>(Arrays.asList(new String[]{"来电铃声", "通知提示音", "闹钟铃声", "充电提示音"}));
    public TextView confirmView;

    /**
     * Has no methods; RingOptionConfirmClick casts it to PlayMusicActivity.PlayMusicRingListener.
     */
    public interface RingSoundListener {
    }

    public RingSoundPopup(Context context, RingSoundListener listener) {
        this.listener = listener;
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.bottom_dialog);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.dialog_ring_sound, null);
        this.contentView = inflate;
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Leaves a 30 dp margin: on a 1080 px wide screen where dp2px turns 30 dp into 90 px, the
        // dialog is 990 px wide. The width uses the application context's display metrics, not the
        // given context's.
        lp.width = MyApplication.getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(MyApplication.getContext(), 30.0f);
        window.setAttributes(lp);
        SetRingMoreTipAdapter optionAdapter = new SetRingMoreTipAdapter(this.ringNames, 1);
        RecyclerView optionList = this.contentView.findViewById(R.id.rv_music_timer);
        optionList.setLayoutManager(new LinearLayoutManager(this.context));
        optionList.setAdapter(optionAdapter);
        optionAdapter.onItemClickListener = new RingOptionItemClick(this, optionAdapter);
        this.closeView = this.contentView.findViewById(R.id.iv_ring_list_close);
        this.confirmView = this.contentView.findViewById(R.id.tv_set_music_timer);
        this.confirmView.setOnClickListener(new RingOptionConfirmClick(this, optionAdapter));
        this.closeView.setOnClickListener(new RingPopupCloseClick(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);
    }
}
