/*
 * Supplies popups with a presenter from an injection component built on the application's app
 * component. initPresenter fills both the typed presenter field and the generic mPresenter that
 * the base class uses.
 */
package com.app.popup;

import android.content.Context;

import com.app.styleable.BasePresenterView;
import com.app.styleable.MainActivity2;
import com.app.styleable.MusicApplication;
import com.app.styleable.PopupInjector;
import com.app.styleable.PopupPresenterImpl;
import com.library.musicplay.AbsBasePopup;

public abstract class BasePopup<T extends BasePresenterView> extends AbsBasePopup<T> {

  public PopupPresenterImpl presenter;

  @Override
  @SuppressWarnings("unchecked")
  public void initPresenter() {
      presenter = PopupInjector.builder()
        .appComponent(((MainActivity2) MusicApplication.getInstance()).getAppComponent())
        .build()
        .getPresenter();
      // Unchecked cast, so the same injected object is exposed as T.
      mPresenter = (T) presenter;
  }

  public BasePopup(Context context) {
    super(context);
  }

}
