package app.core.main.listener;

import com.brarafen.lddq.fragment.SearchMusicFragment;

import app.main.callback.OperationResultCallback;

/**
 * Like toggle of a row of SearchMusicFragment: on success the row's like flag flips.
 */
public class LikeOperationListener extends OperationResultCallback {
    public LikeOperationListener(SearchMusicFragment fragment, int position) {
        super(fragment.musicAdapter, position);
    }
}
