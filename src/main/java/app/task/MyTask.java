package app.task;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.bean.MusicBean;

import app.util.StoreUtils;

/**
 * Remembers the checked row of the music search list as the music to make a ring from.
 */
public class MyTask implements Runnable {
    public final MusicBean music;

    public MyTask(MusicListAdapter adapter) {
        this.music = (MusicBean) adapter.data.get(adapter.checkedPosition);
    }

    @Override
    public void run() {
        StoreUtils.saveMusic(MyApplication.getContext(), music);
    }
}
