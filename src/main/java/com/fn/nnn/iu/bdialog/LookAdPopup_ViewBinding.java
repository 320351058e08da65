/*
 * Wires a LookAdPopup to its inflated layout. The constructor looks up the mTvName text view and
 * two required buttons, keeps the buttons, and sends clicks on both to the popup's clickView,
 * which must tell them apart by view id. unbind reverses all of this and may run only once.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class LookAdPopup_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  public LookAdPopup target;

  public View okView;

  public View cancelView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so a layout
   * without these ids fails here rather than on first use.
   */
  public LookAdPopup_ViewBinding(final LookAdPopup target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a17, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.a1_, "method 'clickView'");
    okView = view;
    // The debounced listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches clickView once.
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
    LookAdPopup target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
