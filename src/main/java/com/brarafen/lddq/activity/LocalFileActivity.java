/*
 * Picker screen with one tab per media kind. Each page is a three-column grid built from a media
 * store query, and the pager moves the selected tab. The images tab is always added, while the
 * videos tab is added only when the "isOnlyImage" extra is false. Tapping an item returns
 * RESULT_OK with the item's content uri as data, its file path as "path" and its "mediaType", then
 * finishes. Read permission is requested on create, and a grant recreates the screen so the
 * queries run again.
 */
package com.brarafen.lddq.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.LocalImageListAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.listener.LocalFileTabListener;

/** Tabs of local images and videos to pick from; the chosen one goes back as the result's data. */
public class LocalFileActivity extends AppCompatActivity {
    public Binding binding;
    /**
     * Filled by addPage in the same order as the tabs, so page i belongs to tab i.
     */
    public ArrayList<View> pages = new ArrayList<>();

    public static class Binding {
        public TabLayout tabLayout;
        public ViewPager viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_file);
        binding = new Binding();
        binding.tabLayout = findViewById(R.id.tabLayout);
        binding.viewPager = findViewById(R.id.viewPager);
        // Android 13 (API 33) and newer split media reading into separate image and video
        // permissions; older versions use the single storage permission.
        PermissionActivity.request(this, 10001, Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        binding.tabLayout.addOnTabSelectedListener(new LocalFileTabListener(this));
        // The last argument becomes each item's mediaType, here 1 for images and 0 for videos.
        addPage("图片", MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        if (!getIntent().getBooleanExtra("isOnlyImage", false)) {
            addPage("视频", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 0);
        }
        // Pages are kept in the list and are only attached and detached here, so each grid keeps
        // its data while off screen.
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Moving the pager updates the selected tab.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
    }

    public void addPage(String title, Uri uri, int mediaType) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // Sorted by date added, newest first.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            MediaDetailsInfo info = new MediaDetailsInfo();
            // The row id appended to the collection uri gives the item's content uri; for example,
            // id 42 on the images uri gives that uri ending in /42.
            info.imgUrl = ContentUris.withAppendedId(uri, cursor.getLong(0)).toString();
            // The DATA column holds the file path, which is sent back as "path".
            info.visitUrl = cursor.getString(1);
            info.mediaType = mediaType;
            list.add(info);
        }
        cursor.close();
        final LocalImageListAdapter adapter = new LocalImageListAdapter(list);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Read from the adapter's data, so the index matches what the grid shows.
                MediaDetailsInfo info = adapter.data.get(position);
                setResult(RESULT_OK, new Intent().setData(Uri.parse(info.imgUrl)).putExtra("path", info.visitUrl).putExtra("mediaType", info.mediaType));
                finish();
            }
        };
        RecyclerView page = new RecyclerView(this);
        page.setLayoutManager(new GridLayoutManager(this, 3));
        page.setAdapter(adapter);
        pages.add(page);
        TabLayout.Tab tab = binding.tabLayout.newTab().setCustomView(R.layout.tab_title_item);
        ((TextView) tab.getCustomView().findViewById(R.id.tv_title)).setText(title);
        binding.tabLayout.addTab(tab);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is checked; recreate rebuilds the activity so that
        // addPage queries again with access.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }
}
