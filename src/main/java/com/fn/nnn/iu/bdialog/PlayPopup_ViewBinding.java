/*
 * Attaches PlayPopup to its view tree. It finds the native ad view and hooks the a1a and a0t
 * buttons to clickView through debounced listeners. unbind clears the ad view field, detaches both
 * listeners, drops every reference, and throws if called a second time.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fn.nnn.admob.NativeView;
import com.happymusic.music.downloader.free.online.offline.music.R;

public class PlayPopup_ViewBinding implements Unbinder {
  public PlayPopup target;

  public View positiveView;

  public View negativeView;

  public PlayPopup_ViewBinding(final PlayPopup target, View source) {
    this.target = target;

    View view;
    target.nativeView = Utils.findRequiredViewAsType(source, R.id.ux, "field 'nativeView'", NativeView.class);
    view = Utils.findRequiredView(source, R.id.a1a, "method 'clickView'");
    // Kept only so unbind can remove this listener later.
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // a0t is the button that makes clickView report false.
    view = Utils.findRequiredView(source, R.id.a0t, "method 'clickView'");
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The ad view field is cleared before the listeners are detached; both steps must finish for
    // the popup to be released.
    target.nativeView = null;

    positiveView.setOnClickListener(null);
    positiveView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
