/*
 * Binds JishiPopup's text field and sends taps on the confirm view to clickView. unbind clears
 * both and throws if it has already run.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class JishiPopup_ViewBinding implements Unbinder {
  public JishiPopup mPopup;

  public View mConfirmView;

  public JishiPopup_ViewBinding(final JishiPopup target, View source) {
    this.mPopup = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.i7, "field 'mEtName'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.a1_, "method 'clickView'");
    // The popup has no field for the confirm view, so it is held here only so that unbind can
    // remove its listener.
    mConfirmView = view;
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
    JishiPopup target = mPopup;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mPopup = null;

    target.mEtName = null;

    mConfirmView.setOnClickListener(null);
    mConfirmView = null;
  }
}
