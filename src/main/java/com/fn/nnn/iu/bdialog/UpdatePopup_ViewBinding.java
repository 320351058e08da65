/*
 * Binds UpdatePopup. mTvName and mTvOk come from the layout, and both the a1_ button and a close
 * icon send clicks to clickView. The close icon's id comes from another library's R class, so the
 * layout must contain that id or binding throws. unbind clears both fields and both listeners,
 * once only.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class UpdatePopup_ViewBinding implements Unbinder {
  public UpdatePopup target;

  public View okView;

  public View closeView;

  public UpdatePopup_ViewBinding(final UpdatePopup target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.a17, "field 'mTvName'", TextView.class);
    // One lookup serves both the mTvOk field and the click listener; castView checks that the view
    // found is a TextView.
    view = Utils.findRequiredView(source, R.id.a1_, "field 'mTvOk' and method 'clickView'");
    target.mTvOk = Utils.castView(view, R.id.a1_, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // clickView has no case for this id, so a tap here only dismisses the popup.
    view = Utils.findRequiredView(source, com.ironsource.sdk.mediation.R.id.iv_close, "method 'clickView'");
    closeView = view;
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
    UpdatePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvOk = null;

    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
