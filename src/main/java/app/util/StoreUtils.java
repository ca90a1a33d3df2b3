/*
 * Keeps the login token and the chosen ring music in the "user" preferences, which
 * AppUtils2.getUserId also reads for "userId".
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarafen.lddq.bean.MusicBean;
import com.google.gson.Gson;

/** Login token and the music chosen to become the ring. */
public class StoreUtils {

    public static void saveToken(Context context, String token) {
        user(context).edit().putString("token", token).apply();
    }

    public static String getToken(Context context) {
        // Null when no token was saved.
        return user(context).getString("token", null);
    }

    public static void saveMusic(Context context, MusicBean bean) {
        // Stored as JSON under "ringMusic"; MyTask writes the checked search row here.
        user(context).edit().putString("ringMusic", new Gson().toJson(bean)).apply();
    }

    private static SharedPreferences user(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }
}
