/*
 * Horizontal pager of the images in the "videos" extra, opening at "position", with one page per
 * image snapped in place. Each bound page loads its image and wires four listeners that share the
 * Holder, which carries this activity. A tap on the image calls onImageClick, which flips
 * buttonsShown and rebinds every page, so the three buttons hide or show together.
 * handleActionClick sets the image at currentPosition as the system wallpaper.
 */
package com.brarafen.lddq.activity;

import android.app.WallpaperManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.brarafen.lddq.R;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import app.listener.ImageActionClickListener;
import app.listener.ImageActionSecondClickListener;
import app.listener.ImageDetailsBackClickListener;
import app.listener.ImageDetailsClickListener;
import app.listener.ImageDetailsScrollListener;
import app.util.AppUtils;

/** Full-screen pages of local images (extras "videos", "position"); a tap on the image hides or shows the buttons. */
public class ImageDetailsActivity extends AppCompatActivity {
    /**
     * Snaps scrolling to whole pages, so one image fills the screen at a time.
     */
    public SnapHelper snapHelper = new PagerSnapHelper();
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Set from the extra here; handleActionClick reads it to pick the image, and
     * ImageDetailsScrollListener receives this activity while the user pages.
     */
    public int currentPosition;
    public ArrayList<MediaDetailsInfo> images;
    public RecyclerView recyclerView;
    public boolean buttonsShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        images = (ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("videos");
        currentPosition = getIntent().getIntExtra("position", 0);
        recyclerView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_page, parent, false));
                holder.activity = ImageDetailsActivity.this;
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                MediaDetailsInfo info = images.get(position);
                View page = holder.itemView;
                AppUtils.loadImage(ImageDetailsActivity.this, info.imgUrl, (ImageView) page.findViewById(R.id.iv_bg));
                page.findViewById(R.id.iv_bg).setOnClickListener(new ImageDetailsClickListener(holder, info));
                page.findViewById(R.id.tv_wallpaper).setOnClickListener(new ImageActionClickListener(holder, info));
                page.findViewById(R.id.img_set).setOnClickListener(new ImageActionSecondClickListener(holder, info));
                page.findViewById(R.id.img_back).setOnClickListener(new ImageDetailsBackClickListener(holder));
                // Visibility is set on every bind, so a page rebuilt after a toggle matches the
                // others.
                for (int id : new int[]{R.id.tv_wallpaper, R.id.img_set, R.id.img_back}) {
                    page.findViewById(id).setVisibility(buttonsShown ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new ImageDetailsScrollListener(this));
        // Runs before setContentView, so the first layout already opens on the requested page.
        layoutManager.scrollToPosition(currentPosition);
        setContentView(recyclerView);
    }

    public void onImageClick() {
        buttonsShown = !buttonsShown;
        // Rebinding all pages is what applies the new visibility.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Sets the image on screen (a file path or a uri) as the wallpaper. */
    public void handleActionClick() {
        String url = images.get(currentPosition).imgUrl;
        // A url starting with "/" is a file path, as LocalImageListActivity stores it, and becomes
        // a file uri; anything else, such as a media store content uri, is parsed as it is.
        try (InputStream in = getContentResolver().openInputStream(url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url))) {
            WallpaperManager.getInstance(this).setStream(in);
            AppUtils.showToast(this, "设置壁纸成功！");
        } catch (Exception e) {
            AppUtils.showToast(this, "设置失败！");
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageDetailsActivity activity;

        public Holder(View view) {
            super(view);
        }
    }
}
