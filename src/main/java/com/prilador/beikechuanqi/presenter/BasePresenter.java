package com.prilador.beikechuanqi.presenter;

/**
 * A presenter that holds one view while it is attached.
 */
public interface BasePresenter<V> {
    void onAttachView(V view);

    void onDetachView();

    boolean isViewAttached();
}
