/*
 * Shows a full-width popup at the bottom of the screen offering auto-close durations, and dims the
 * host activity to half opacity while it is open. Row taps only move the adapter's selection.
 * TimerConfirmClick turns the selected index into a duration from timerValues and broadcasts it,
 * and every way of closing restores opacity through TimerPopupDismissListener. The constructor
 * shows the popup at once, so creating the object is enough.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.SetRingMoreTipAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import app.lib.ui.display.DisplayUtil;

public class TimerPopup {
    public View anchor;
    public Context context;
    public TimerPopupListener listener;
    public PopupWindow popupWindow;
    public SetRingMoreTipAdapter optionAdapter;
    /**
     * Display text for each row; TimerConfirmClick reads timerValues at the row's index, so a new
     * label needs a value at the same index.
     */
    public ArrayList<String> timerLabels = new ArrayList<>(Arrays.asList(new String[]{"关闭", "30分钟", "45分钟", "1小时"}));
    // durations in milliseconds, matching timerLabels
    public ArrayList<Long> timerValues = new ArrayList<>(Arrays.asList(new Long[]{0L, 1800000L, 2700000L, 3600000L}));
    public TextView titleView;

    /**
     * Has no methods; TimerConfirmClick casts it to PlayMusicActivity.PlayMusicTimerListener.
     */
    public interface TimerPopupListener {
    }

    public TimerPopup(Context context, View anchor, TimerPopupListener listener) {
        this.context = context;
        this.anchor = anchor;
        this.listener = listener;
        this.popupWindow = new PopupWindow(this.context);
        this.popupWindow.setWidth(DisplayUtil.getScreenWidth(this.context));
        View view = LayoutInflater.from(this.context).inflate(R.layout.window_music_timer, null);
        this.titleView = view.findViewById(R.id.tv_music_timer_title);
        RecyclerView optionList = view.findViewById(R.id.rv_music_timer);
        this.optionAdapter = new SetRingMoreTipAdapter(this.timerLabels, 2);
        optionList.setLayoutManager(new LinearLayoutManager(this.context));
        optionList.setAdapter(this.optionAdapter);
        this.optionAdapter.onItemClickListener = new TimerOptionItemClick(this);
        this.popupWindow.setOnDismissListener(new TimerPopupDismissListener(this));
        view.findViewById(R.id.tv_set_music_timer).setOnClickListener(new TimerConfirmClick(this));
        view.findViewById(R.id.iv_music_timer_close).setOnClickListener(new TimerCancelClick(this));
        this.popupWindow.setContentView(view);
        this.popupWindow.setAnimationStyle(R.style.bottom_pop_anim);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(this.context.getDrawable(R.color.transparent));
        this.popupWindow.showAtLocation(this.anchor, Gravity.BOTTOM, 0, 0);
        // The context must be an Activity for this cast; TimerPopupDismissListener sets alpha back
        // to 1.0 when the popup closes.
        Window window = ((Activity) this.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }
}
