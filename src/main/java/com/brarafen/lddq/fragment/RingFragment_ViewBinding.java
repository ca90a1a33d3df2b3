/*
 * Connects RingFragment's @BindView fields to the views of its inflated layout and clears them
 * again. The constructor looks up each required view by id and attaches a debounced click handler
 * to search_button that starts SearchActivity. unbind nulls every field it set, detaches that
 * handler and drops the fragment reference, so a second call throws IllegalStateException.
 */
package com.brarafen.lddq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.widget.UserNestedScrollView;

public class RingFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public RingFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View searchButtonView;

  @UiThread
  public RingFragment_ViewBinding(final RingFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, or, for the typed lookups, if the
    // view has another class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", AppCompatImageView.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", UserNestedScrollView.class);
    target.flag_view = Utils.findRequiredView(source, R.id.flag_view, "field 'flag_view'");
    target.view_alpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'view_alpha'");
    view = Utils.findRequiredView(source, R.id.search_button, "method 'clickSearch'");
    searchButtonView = view;
    // The debouncing listener drops quick repeat taps; each accepted tap opens SearchActivity with
    // fromType 2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getActivity().startActivity(new Intent(target.getActivity(), SearchActivity.class).putExtra("fromType",2));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rv_recommend = null;
    target.tv_1 = null;
    target.lin_bottom = null;
    target.scroll_view = null;
    target.flag_view = null;
    target.view_alpha = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
