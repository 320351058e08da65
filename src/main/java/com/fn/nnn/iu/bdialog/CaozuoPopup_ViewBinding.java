/*
 * Connects a CaozuoPopup to its inflated layout. The constructor looks up each required view by
 * id, casts it into the popup's fields and routes clicks on the four row groups to clickView.
 * unbind undoes all of this.
 */
package com.fn.nnn.iu.bdialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happymusic.music.downloader.free.online.offline.music.R;

public class CaozuoPopup_ViewBinding implements Unbinder {
  public CaozuoPopup mPopup;

  public View mAddGroupView;

  public View mDeleteGroupView;

  public View mRenameGroupView;

  public View mDownloadGroupView;

  /**
   * Utils.findRequiredView throws when an id is absent, naming the field in its message, so every
   * id used here must exist in the layout the popup inflates.
   */
  public CaozuoPopup_ViewBinding(final CaozuoPopup target, View source) {
    this.mPopup = target;

    target.mSingerName = Utils.findRequiredViewAsType(source, R.id.a1e, "field 'mSingerName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nh, "field 'mAddGroup' and method 'clickView'");
    target.mAddGroup = Utils.castView(view, R.id.nh, "field 'mAddGroup'", LinearLayout.class);
    mAddGroupView = view;
    // The debouncing listener drops taps that come right after one already handled. All four rows
    // call the same clickView, which switches on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.a19, "field 'mName'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.me, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ni, "field 'mDeleteGroup' and method 'clickView'");
    target.mDeleteGroup = Utils.castView(view, R.id.ni, "field 'mDeleteGroup'", LinearLayout.class);
    mDeleteGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.mTVDelete = Utils.findRequiredViewAsType(source, R.id.a13, "field 'mTVDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nq, "field 'mRenameGroup' and method 'clickView'");
    target.mRenameGroup = Utils.castView(view, R.id.nq, "field 'mRenameGroup'", LinearLayout.class);
    mRenameGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The download row's id comes from a different R class than the other rows. clickView's case
    // uses that same constant, so the two must change together.
    view = Utils.findRequiredView(source, com.ironsource.sdk.mediation.R.id.ll_download, "field 'mDoanloadGroup' and method 'clickView'");
    target.mDoanloadGroup = Utils.castView(view, com.ironsource.sdk.mediation.R.id.ll_download, "field 'mDoanloadGroup'", LinearLayout.class);
    mDownloadGroupView = view;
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
    CaozuoPopup target = mPopup;
    // mPopup is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mPopup = null;

    target.mSingerName = null;
    target.mAddGroup = null;
    target.mName = null;
    target.mIvIcon = null;
    target.mDeleteGroup = null;
    target.mTVDelete = null;
    target.mRenameGroup = null;
    target.mDoanloadGroup = null;

    // The listeners are removed through the views kept here, because the popup's own fields were
    // nulled just above.
    mAddGroupView.setOnClickListener(null);
    mAddGroupView = null;
    mDeleteGroupView.setOnClickListener(null);
    mDeleteGroupView = null;
    mRenameGroupView.setOnClickListener(null);
    mRenameGroupView = null;
    mDownloadGroupView.setOnClickListener(null);
    mDownloadGroupView = null;
  }
}
