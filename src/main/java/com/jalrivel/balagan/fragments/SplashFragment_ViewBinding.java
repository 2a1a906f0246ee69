/*
 * Connects SplashFragment to its layout. The constructor finds the required spinning image in the
 * source view and stores it on the fragment. unbind clears both that field and the target, so a
 * second unbind throws.
 */
package com.jalrivel.balagan.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrivel.balagan.R;

/**
 * Binds SplashFragment's spinning image. unbind() nulls it.
 */
public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  @UiThread
  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    target.imageSpinning = Utils.findRequiredViewAsType(source, R.id.image_spinning, "field 'imageSpinning'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSpinning = null;
  }
}
