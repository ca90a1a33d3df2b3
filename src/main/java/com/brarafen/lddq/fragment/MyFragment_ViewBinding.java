/*
 * Connects a MyFragment to its layout. The constructor looks up each required view, stores the
 * typed ones in the fragment's fields, and gives every clickable view a debounced listener that
 * forwards to clickView. The clickable views are also kept in this object's own fields so unbind
 * can detach their listeners. unbind may run once, and afterwards the fragment's bound fields are
 * null.
 */
package com.brarafen.lddq.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hhjz.adlib.R;

/**
 * Binds MyFragment's view fields and routes its eight clickable views to clickView.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second call finds it null and throws.
   */
  public MyFragment target;
  public View btnSuperVipView;
  public View btnMoreView;
  public View part1View;
  public View part2View;
  public View part3View;
  public View tvLoginByIcaimView;
  public View imgUserView;
  public View layoutBlankView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_super_vip, "field 'rl_becomeVip' and method 'clickView'");
    // This view is both a field of the fragment and a click target, so the same object is cast,
    // stored and given a listener.
    target.rl_becomeVip = Utils.castView(view, R.id.btn_super_vip, "field 'rl_becomeVip'", ImageView.class);
    btnSuperVipView = view;
    // DebouncingOnClickListener ignores a click that comes right after the previous one, before
    // the main thread re-enables clicks, so a quick double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickView receives the tapped view, so it can tell the sources apart by id.
        target.clickView(v);
      }
    });
    // Views the fragment only reads get no listener and are not kept here, so unbind just nulls
    // the fragment's fields for them.
    target.img_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'img_head'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'frameLayout'", FrameLayout.class);
    target.vipGroup = Utils.findRequiredViewAsType(source, R.id.group_vip, "field 'vipGroup'", Group.class);
    target.tv_downloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tv_downloadCount'", TextView.class);
    target.tv_collectCount = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collectCount'", TextView.class);
    target.tv_near = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tv_near'", TextView.class);
    // From here on the views only take clicks, so they are stored only in this object, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'clickView'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_1, "method 'clickView'");
    part1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_2, "method 'clickView'");
    part2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.part_3, "method 'clickView'");
    part3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_by_icaim, "method 'clickView'");
    tvLoginByIcaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user, "method 'clickView'");
    imgUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_blank, "method 'clickView'");
    layoutBlankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here with a clear message instead of failing further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // It is cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, which must not be used
    // after this point.
    target.rl_becomeVip = null;
    target.img_head = null;
    target.tv_nickName = null;
    target.tvVipStatus = null;
    target.frameLayout = null;
    target.vipGroup = null;
    target.tv_downloadCount = null;
    target.tv_collectCount = null;
    target.tv_near = null;

    // Each listener holds the fragment, so it is removed from its view before the view reference
    // is dropped.
    btnSuperVipView.setOnClickListener(null);
    btnSuperVipView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    part1View.setOnClickListener(null);
    part1View = null;
    part2View.setOnClickListener(null);
    part2View = null;
    part3View.setOnClickListener(null);
    part3View = null;
    tvLoginByIcaimView.setOnClickListener(null);
    tvLoginByIcaimView = null;
    imgUserView.setOnClickListener(null);
    imgUserView = null;
    layoutBlankView.setOnClickListener(null);
    layoutBlankView = null;
  }
}
