/*
 * Holds one lazily opened SharedPreferences named "constants"; callers read it through
 * sp.getValue(), and the first call opens it from the application context.
 */
package app.main.core.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarafen.lddq.MyApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** The app's "constants" SharedPreferences, opened on first use. */
public class Constants {
    /**
     * LazyKt.lazy without a mode is synchronized, so concurrent first reads open it only once.
     */
    public static final Lazy<SharedPreferences> sp = LazyKt.lazy(new Function0<SharedPreferences>() {
        @Override
        public SharedPreferences invoke() {
            return MyApplication.getContext().getSharedPreferences("constants", Context.MODE_PRIVATE);
        }
    });
}
