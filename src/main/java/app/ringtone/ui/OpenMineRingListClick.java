/*
 * Starts MineRingListActivity from the popup's context when the my-ring-lists button is tapped;
 * nothing here closes the popup.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.MineRingListActivity;

public final class OpenMineRingListClick implements View.OnClickListener {
    public final MusicListPopup popup;

    @Override
    public final void onClick(View v) {
        popup.context.startActivity(new Intent(popup.context, MineRingListActivity.class));
    }

    public OpenMineRingListClick(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }
}
