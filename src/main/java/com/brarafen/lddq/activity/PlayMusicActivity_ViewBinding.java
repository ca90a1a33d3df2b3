/*
 * Connects PlayMusicActivity's view fields and click handling to the inflated layout for
 * ButterKnife. The constructor looks up each required view in source and stores twelve of them in
 * the activity's fields. It gives eleven views a debouncing click listener that forwards to
 * clickView, and keeps those eleven here so unbind can detach them. unbind reverses all of this
 * once: it clears the activity's fields, removes the listeners and drops the target. A second call
 * throws.
 */
package com.brarafen.lddq.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarafen.lddq.R;

public class PlayMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  public PlayMusicActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners. The activity has no fields
   * of its own for back, more, download, buy, timer, prev, next or list.
   */
  public View imgCollectView;

  public View imgLoopView;

  public View imgPlayView;

  public View imgBackView;

  public View layoutMoreView;

  public View tvDownloadView;

  public View tvBuyView;

  public View imgTimerView;

  public View imgPrevView;

  public View imgNextView;

  public View imgListView;

  /**
   * Must run on the UI thread. Each lookup passes a description that ButterKnife puts into the
   * exception it throws when the id is missing or the view has the wrong type.
   */
  @UiThread
  public PlayMusicActivity_ViewBinding(PlayMusicActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found untyped, kept for unbind, then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'img_collect' and method 'clickView'");
    target.img_collect = Utils.castView(view, R.id.img_collect, "field 'img_collect'", ImageView.class);
    imgCollectView = view;
    // The debouncing listener ignores rapid repeat clicks before calling clickView, which tells
    // the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_loop, "field 'img_loop' and method 'clickView'");
    target.img_loop = Utils.castView(view, R.id.img_loop, "field 'img_loop'", ImageView.class);
    imgLoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    // Field-only views are found and type-checked in one call and get no listener.
    target.img_cdBg = Utils.findRequiredViewAsType(source, R.id.img_cdBg, "field 'img_cdBg'", ImageView.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'img_play' and method 'clickView'");
    target.img_play = Utils.castView(view, R.id.img_play, "field 'img_play'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_currentTime = Utils.findRequiredViewAsType(source, R.id.tv_currentTime, "field 'tv_currentTime'", TextView.class);
    target.tv_totalTime = Utils.findRequiredViewAsType(source, R.id.tv_totalTime, "field 'tv_totalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    // Click-only views are never cast, since clickView needs only their id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'clickView'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_more, "method 'clickView'");
    layoutMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'clickView'");
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'clickView'");
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timer, "method 'clickView'");
    imgTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_prev, "method 'clickView'");
    imgPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "method 'clickView'");
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_list, "method 'clickView'");
    imgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  /**
   * Any subclass overriding unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlayMusicActivity target = this.target;
    // Reads and clears target before any other work, so a second call fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it keeps no views from the unbound layout.
    target.img_collect = null;
    target.img_loop = null;
    target.img_cdBg = null;
    target.card_view = null;
    target.img_play = null;
    target.tv_author = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_currentTime = null;
    target.tv_totalTime = null;
    target.seekBar = null;
    target.cl_content = null;

    // Removing the listeners drops the anonymous classes that refer to the target, and then this
    // binding's own view references are nulled.
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    imgLoopView.setOnClickListener(null);
    imgLoopView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    layoutMoreView.setOnClickListener(null);
    layoutMoreView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgTimerView.setOnClickListener(null);
    imgTimerView = null;
    imgPrevView.setOnClickListener(null);
    imgPrevView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgListView.setOnClickListener(null);
    imgListView = null;
  }
}
