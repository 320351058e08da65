/*
 * Binds PingjiaPopup to its layout. The GoodView goes into mStarView, and the a1_ and a10 buttons
 * both call clickView, which must tell them apart by id. The button references are kept only so
 * unbind can detach their listeners.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fn.nnn.iu.custom.GoodView;
import com.happymusic.music.downloader.free.online.offline.music.R;

public class PingjiaPopup_ViewBinding implements Unbinder {
  public PingjiaPopup target;

  public View okView;

  public View cancelView;

  public PingjiaPopup_ViewBinding(final PingjiaPopup target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if yv is absent or is not a GoodView.
    target.mStarView = Utils.findRequiredViewAsType(source, R.id.yv, "field 'mStarView'", GoodView.class);
    view = Utils.findRequiredView(source, R.id.a1_, "method 'clickView'");
    okView = view;
    // Debounced, so a rapid second tap on either button is dropped instead of calling clickView
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a10, "method 'clickView'");
    cancelView = view;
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
    PingjiaPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the references are dropped, so the views stop holding the popup
    // through the captured target.
    target.mStarView = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
