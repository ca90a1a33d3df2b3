/*
 * Binds PreviewSplashActivity's video view and button after the base class binding has run. unbind
 * clears them and then hands off to the base unbind.
 */
package com.brarafen.lddq.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.BaseActivity_ViewBinding;

public class PreviewSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PreviewSplashActivity target;

  @UiThread
  public PreviewSplashActivity_ViewBinding(PreviewSplashActivity target, View source) {
    // The base binding runs first, so base-class views are bound before these.
    super(target, source);

    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.img_go = Utils.findRequiredViewAsType(source, R.id.img_go, "field 'img_go'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewSplashActivity target = this.target;
    // A second unbind throws here, before super.unbind could run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.img_go = null;

    super.unbind();
  }
}
