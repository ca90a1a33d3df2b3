/*
 * Tabbed pager of either collections or uploads, chosen by the "type" extra; launch packs that
 * extra together with "isFromHistory". Item actions from the pages arrive through setOperation and
 * go to DownloadActionHandler along with this screen's result launcher, whose results
 * MyCollectResultCallback receives.
 */
package com.brarafen.lddq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.MyCollectAdapter;
import com.brarafen.lddq.adapter.MyUploadAdapter;
import com.brarafen.lddq.bean.SetOperationBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import app.listener.MyCollectCloseListener;
import app.listener.MyCollectPermissionCallback;
import app.listener.MyCollectResultCallback;
import app.main.listener.OperationListener;
import app.wallpaper.DownloadActionHandler;

/** Collected items (type 0; history when isFromHistory) or, for any other type, the user's uploads. */
public class MyCollectActivity extends PermissionActivity implements OperationListener {
    public DownloadActionHandler downloadHandler;
    public int adPosition;
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MyCollectResultCallback(this));

    public static void launch(Context context, int type, boolean isFromHistory) {
        context.startActivity(new Intent(context, MyCollectActivity.class).putExtra("type", type).putExtra("isFromHistory", isFromHistory));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        boolean history = getIntent().getBooleanExtra("isFromHistory", false);
        downloadHandler = new DownloadActionHandler(this);
        downloadHandler.callback = new MyCollectPermissionCallback(this);
        findViewById(R.id.iv_back).setOnClickListener(new MyCollectCloseListener(this));
        ViewPager pager = findViewById(R.id.viewPager);
        if (getIntent().getIntExtra("type", 0) == 0) {
            // Each page code pairs with the title at the same index: 2 with 铃声, 0 with 动态壁纸 and 1
            // with 静态壁纸. History drops code 0 and uses 壁纸 for code 1.
            MyCollectAdapter adapter = new MyCollectAdapter(getSupportFragmentManager(), new ArrayList<>(history ? Arrays.asList(2, 1) : Arrays.asList(2, 0, 1)), history);
            adapter.titles = new ArrayList<>(history ? Arrays.asList("铃声", "壁纸") : Arrays.asList("铃声", "动态壁纸", "静态壁纸"));
            pager.setAdapter(adapter);
        } else {
            // Any type other than 0 shows three upload pages with codes 0, 1 and 2.
            pager.setAdapter(new MyUploadAdapter(getSupportFragmentManager(), new ArrayList<>(Arrays.asList(0, 1, 2))));
        }
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }

    @Override
    public void setOperation(SetOperationBean bean) {
        // The fixed value 3 and the launcher are passed along with the bean's fields for every
        // action.
        downloadHandler.start(bean.id, bean.audioUrl, bean.actionType, bean.subType, 3, launcher);
    }
}
