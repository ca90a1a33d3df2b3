/*
 * Home screen that hosts three tab fragments, a floating bar showing the playing song, and the
 * download actions its lists and the player ask for. onCreate adds all fragments once and then
 * switches them by show and hide. Rows call setOperation and the player posts EB_SetRing, and both
 * hand the song to one DownloadActionHandler. Results for the handler and the VIP screen come back
 * through launcher, uploads through uploadLauncher, and the playing song arrives by a broadcast
 * registered in onCreate and removed in onDestroy.
 */
package com.brarafen.lddq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brarafen.lddq.activity.LocalFileActivity;
import com.brarafen.lddq.activity.MyCollectActivity;
import com.brarafen.lddq.activity.PermissionActivity;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.fragment.CategoryMiddleFragment;
import com.brarafen.lddq.fragment.MyFragment;
import com.brarafen.lddq.fragment.RingFragment;
import com.brarafen.lddq.net.ServerApi;
import com.hhjz.adlib.HHADSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.main.MainResultCallback;
import app.main.MusicControlRunnable;
import app.main.UploadResponseListener;
import app.main.base.util.AppUtils2;
import app.main.core.util.PlayStateHelper;
import app.main.core.util.VipStatusUtils;
import app.main.listener.OperationListener;
import app.permission.PermissionCallback;
import app.wallpaper.DownloadActionHandler;

/** Home screen: the ring, category and my tabs, the floating music bar, and the download actions of its lists. */
public class MainActivity extends PermissionActivity implements OperationListener {
    public DownloadActionHandler downloadHandler;
    /**
     * Passed unchanged to every downloadHandler start and setParams call.
     */
    public int adPosition = 1;
    public TextView rl_musicControl;
    public View rl_controlContent;
    public int lastX;
    public int lastY;
    public MusicBean currentMusic;
    public RingFragment ringFragment = new RingFragment();
    public CategoryMiddleFragment categoryMiddleFragment = new CategoryMiddleFragment();
    /**
     * Order matches tabs: index i of tabs shows fragment i.
     */
    public List<Fragment> fragments = Arrays.asList(ringFragment, categoryMiddleFragment, new MyFragment());
    public List<View> tabs;
    /**
     * Registered during construction, as registerForActivityResult must run before the activity
     * starts; its results go to MainResultCallback, and both downloadHandler and the VIP screen
     * use it.
     */
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainResultCallback(this));

    /** The file chosen in LocalFileActivity ("path", "mediaType": 0 video, 1 image) is uploaded; my uploads open after it. */
    public ActivityResultLauncher<Intent> uploadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Without result data nothing is uploaded; mediaType defaults to 1, an image.
            if (result.getData() != null) {
                ServerApi.uploadResource(result.getData().getIntExtra("mediaType", 1), new File(result.getData().getStringExtra("path")), new UploadResponseListener(MainActivity.this) {
                    @Override
                    public void onSuccess(Object data) {
                        // Keeps the base listener's success handling before opening the uploads
                        // list.
                        super.onSuccess(data);
                        MyCollectActivity.launch(activity, 1, false);
                    }
                });
            }
        }
    });

    /** currentMusic follows what the player plays. */
    public BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is assumed to be a MusicBean; its title fills the bar, which stays visible
            // from the first broadcast on.
            currentMusic = (MusicBean) intent.getSerializableExtra("MUSIC_PARAMS_CURRENT_DATA");
            rl_musicControl.setText(currentMusic.getMuTitle());
            rl_musicControl.setVisibility(View.VISIBLE);
        }
    };

    public class TeenModeListener implements AppUtils2.Callback {
        /**
         * Holds the activity; onCreate stores an instance in the static AppUtils2.listener.
         */
        public MainActivity outer = MainActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rl_controlContent = findViewById(R.id.rl_controlContent);
        rl_musicControl = findViewById(R.id.rl_musicControl);
        // The tab views must exist before the loop, which pairs each tab with the fragment of the
        // same index.
        tabs = Arrays.asList(findViewById(R.id.tab_ring), findViewById(R.id.tab_category), findViewById(R.id.tab_my));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            transaction.add(R.id.fl_content, fragments.get(i));
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf turns the clicked view back into its tab index.
                    selectTab(tabs.indexOf(v));
                }
            });
        }
        // commitNow adds the fragments synchronously, so the show and hide in selectTab find them
        // attached.
        transaction.commitNow();
        selectTab(0);
        findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadLauncher.launch(new Intent(MainActivity.this, LocalFileActivity.class));
            }
        });
        // Posted to the view's queue so the runnable runs after onCreate returns and the view is
        // attached.
        rl_controlContent.post(new MusicControlRunnable(this));
        downloadHandler = new DownloadActionHandler(this);
        // Once the gate grants, the stored action is downloaded and applied.
        downloadHandler.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                downloadHandler.downloadAndApply();
            }
        };
        AppUtils2.listener = new TeenModeListener();
        EventBus.getDefault().register(this);
        // Not exported, so only this app can deliver MUSIC_AUTO_PLAY_NEW to the receiver.
        ContextCompat.registerReceiver(this, musicReceiver, new IntentFilter("MUSIC_AUTO_PLAY_NEW"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            // Only the chosen tab is marked selected and its fragment shown; an index of -1 hides
            // every fragment.
            tabs.get(i).setSelected(i == index);
            if (i == index) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commitNow();
    }

    @Override
    public void setOperation(SetOperationBean bean) {
        // Forwards the row's id, audio URL, action and sub-type together with adPosition and
        // launcher.
        downloadHandler.start(bean.id, bean.audioUrl, bean.actionType, bean.subType, adPosition, launcher);
    }

    /** Set as ring, gated as the player's set-ring option: non-members with the ad switch on go to the VIP screen first. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetRing(EB_SetRing event) {
        if (!HHADSDK.getAllSwitch(this) || VipStatusUtils.isVip(this)) {
            // If either check fails, nothing starts.
            if (checkLogin() && canSetRing()) {
                downloadHandler.start(event.id, event.audioUrl, 7, 2, adPosition, launcher);
            }
        } else {
            // The action is stored on the handler without starting, so it is already there when
            // the VIP screen's result returns through launcher.
            downloadHandler.setParams(event.id, event.audioUrl, 7, 2, adPosition);
            PlayStateHelper.launch(this, launcher);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registrations in onCreate so EventBus and the receiver stop
        // delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(musicReceiver);
    }
}
