/*
 * Keeps player state in the "music" preferences: the play list as a JSON array, the auto-close
 * flag, and the charge sound as one JSON object; AppUtils2.setPlaylist writes through here.
 */
package app.ringtone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarafen.lddq.bean.MusicBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import app.util.AppUtils;

/** Player state: play list, auto-close flag, charge sound. */
public class MusicStore {

    public static ArrayList<MusicBean> getPlayList(Context context) {
        // Returns an empty mutable list when nothing is stored.
        return new ArrayList<>(Arrays.asList(AppUtils.fromJson(music(context).getString("playList", "[]"), MusicBean[].class)));
    }

    public static void setPlayList(Context context, ArrayList<MusicBean> list) {
        // apply writes to disk asynchronously, but reads in this process see the new value at
        // once.
        music(context).edit().putString("playList", new Gson().toJson(list)).apply();
    }

    public static void setAutoClose(Context context, boolean autoClose) {
        music(context).edit().putBoolean("autoClose", autoClose).apply();
    }

    public static void setChargeMusic(Context context, MusicBean bean) {
        music(context).edit().putString("chargeMusic", new Gson().toJson(bean)).apply();
    }

    public static MusicBean getChargeMusic(Context context) {
        // Null when no charge sound was saved, since Gson returns null for null input.
        return AppUtils.fromJson(music(context).getString("chargeMusic", null), MusicBean.class);
    }

    private static SharedPreferences music(Context context) {
        return context.getSharedPreferences("music", Context.MODE_PRIVATE);
    }
}
