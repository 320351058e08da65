/*
 * Binds XinjianPopup. The name EditText goes into mEtName, and the a1_ ok and a10 cancel buttons
 * both call clickView through debounced listeners. unbind clears the field and removes both
 * listeners, and it throws on a second call.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class XinjianPopup_ViewBinding implements Unbinder {
  public XinjianPopup target;

  public View okView;

  public View cancelView;

  public XinjianPopup_ViewBinding(final XinjianPopup target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if i7 is missing or is not an EditText, so mEtName is non-null once the
    // constructor returns.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.a1_, "method 'clickView'");
    okView = view;
    // The debounce keeps a quick double tap from sending two create or rename requests.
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
    XinjianPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;

    // Listeners are removed first, while the view references are still set.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
