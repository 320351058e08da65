/*
 * Looks up the list, the cancel text view and the add-all layout in the inflated popup view and
 * stores them in MusicListPopup's fields; unbind sets them back to null. No click listeners are
 * attached here, because MusicListPopup sets its own in initView.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class MusicListPopup_ViewBinding implements Unbinder {
  public MusicListPopup target;

  public MusicListPopup_ViewBinding(MusicListPopup target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.x0, "field 'mRvList'", RecyclerView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.a10, "field 'mTvCancel'", TextView.class);
    target.mAddAll = Utils.findRequiredViewAsType(source, R.id.a1y, "field 'mAddAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListPopup target = this.target;
    // Refuses a second unbind, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvCancel = null;
    target.mAddAll = null;
  }
}
