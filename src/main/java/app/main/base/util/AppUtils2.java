/*
 * Static helpers for list labels and per-user local state. Play and wallpaper histories are JSON
 * arrays kept under two keys of the "history" preferences; each record call reads the array, drops
 * any entry with the same id, puts the new one first and writes it back. The user id lives in the
 * "user" preferences that StoreUtils also writes.
 */
package app.main.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.MusicBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import app.ringtone.util.MusicStore;
import app.util.AppUtils;

/** Formatting, play list, history and user-state helpers. */
public class AppUtils2 {
    /**
     * Holds whatever MainActivity assigns in onCreate, a TeenModeListener.
     */
    public static Callback listener;

    public interface Callback {
    }

    public static CharSequence formatCount(int count) {
        // Below 10000 the plain number; from there on, tens of thousands to one decimal: 12345
        // gives "1.2万".
        return count < 10000 ? String.valueOf(count) : String.format(Locale.US, "%.1f万", count / 10000f);
    }

    public static CharSequence formatDuration(String seconds) {
        try {
            // "30" gives "30s"; a non-number or null gives an empty label, as parseInt throws
            // NumberFormatException for both.
            return Integer.parseInt(seconds) + "s";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static CharSequence formatTime(int ms) {
        // Minutes and seconds from milliseconds: 125000 gives "02:05"; minutes are not capped at
        // 59.
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    public static void setPlaylist(Context context, ArrayList<MusicBean> list) {
        MusicStore.setPlayList(context, list);
    }

    public static void recordPlay(Context context, MusicBean bean) {
        ArrayList<MusicBean> list = getMusicHistory(context);
        for (Iterator<MusicBean> it = list.iterator(); it.hasNext(); ) {
            // Removing through the iterator avoids ConcurrentModificationException;
            // TextUtils.equals also treats two null ids as equal.
            if (TextUtils.equals(it.next().id, bean.id)) {
                it.remove();
            }
        }
        list.add(0, bean);
        history(context).edit().putString("music", new Gson().toJson(list)).apply();
    }

    public static ArrayList<MusicBean> getMusicHistory(Context context) {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the record methods add
        // and remove; empty when nothing is stored.
        return new ArrayList<>(Arrays.asList(AppUtils.fromJson(history(context).getString("music", "[]"), MusicBean[].class)));
    }

    public static void recordWallpaper(Context context, MediaDetailsInfo info) {
        ArrayList<MediaDetailsInfo> list = getWallpaperHistory(context);
        for (Iterator<MediaDetailsInfo> it = list.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().id, info.id)) {
                it.remove();
            }
        }
        list.add(0, info);
        history(context).edit().putString("wallpaper", new Gson().toJson(list)).apply();
    }

    public static ArrayList<MediaDetailsInfo> getWallpaperHistory(Context context) {
        return new ArrayList<>(Arrays.asList(AppUtils.fromJson(history(context).getString("wallpaper", "[]"), MediaDetailsInfo[].class)));
    }

    public static String getUserId(Context context) {
        // Empty string when no user id is stored.
        return context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId", "");
    }

    public static boolean isTeenagerMode(Context context) {
        return context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).getBoolean("isOpen", false);
    }

    private static SharedPreferences history(Context context) {
        return context.getSharedPreferences("history", Context.MODE_PRIVATE);
    }
}
