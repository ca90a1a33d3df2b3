/*
 * Helpers shared by the home tests. open() points the app at the stub server, logs in a visitor
 * and gives the ring file a 5000 ms length for ShadowMediaPlayer. It then waits up to 10 seconds
 * until the first ring page and the recommend list have rows. page() finds a ring child fragment
 * by the type the pager holds at a position, and row() forces a 480×4000 layout so the
 * RecyclerView binds the holder asked for.
 */
package com.brarafen.lddq.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.fragment.RingChildFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The home screen as the app opens it after the visitor login, and its ring pages. */
class Home {
    static MainActivity open() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
        // Registered before the activity starts, so any player given this URL finds the media
        // info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestSupport.serverUrl() + "media/ring.mp3"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> page(activity, 0).adapter.getItemCount() > 0 && activity.ringFragment.recommendAdapter.getItemCount() > 0, 10000));
        return activity;
    }

    static RingChildFragment page(MainActivity activity, int position) {
        for (Fragment f : activity.ringFragment.getChildFragmentManager().getFragments()) {
            if (((RingChildFragment) f).type == activity.ringFragment.pageAdapter.types.get(position)) return (RingChildFragment) f;
        }
        // Reached when no created child fragment has that type.
        return null;
    }

    /** The row view at position, laid out like the screen does. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
