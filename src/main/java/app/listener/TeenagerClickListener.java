/*
 * Opens the teenager mode screen from settings when the bound view is clicked.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.activity.TeenagerActivity;

public final class TeenagerClickListener implements View.OnClickListener {
    public final SettingActivity settingActivity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.settingActivity, TeenagerActivity.class);
        // The intent is copied through the Intent copy constructor before starting, which keeps
        // the same target screen.
        this.settingActivity.startActivity(new Intent(intent));
    }

    public TeenagerClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }
}
