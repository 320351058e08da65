package com.app.styleable;

/**
 * The presenter type a popup holds as mPresenter.
 */
public interface BasePresenterView {
}
