package com.prilador.beikechuanqi.activity.location.view;

import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;

/**
 * Answers of the location presenters.
 */
public interface ILocationView {
    /** A location fix, or null when the device could not locate. */
    void onLocation(LocationBean bean);

    /** The city list has arrived (LocationPresenter.getArrCities). */
    void onCities();

    void onAllCity();

    void onHotCity();
}
