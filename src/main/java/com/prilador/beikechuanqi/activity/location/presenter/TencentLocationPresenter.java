package com.prilador.beikechuanqi.activity.location.presenter;

import android.content.Context;

import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.location.view.ILocationView;
import com.prilador.beikechuanqi.application.BApplication;
import com.tencent.map.geolocation.TencentLocationManager;

/**
 * Locates the device with the Tencent location service. A fix becomes the session's city (and
 * its located city); the area id, which belonged to the former city, is cleared when the city
 * changes. The view gets a LocationBean of the fix, or null when locating failed.
 */
public class TencentLocationPresenter implements TencentLocationManager.TencentLocationListener {
    private final ILocationView view;

    public TencentLocationPresenter(Context context, ILocationView view) {
        this.view = view;
    }

    /** Asks for one fresh fix (the name is from the location service used before). */
    public void initBaiduLocation() {
        TencentLocationManager.getInstance().requestSingleFreshLocation(this);
    }

    @Override
    public void onLocationChanged(TencentLocationManager.TencentLocation location, int error, String reason) {
        if (error != TencentLocationManager.ERROR_OK) {
            view.onLocation(null);
            return;
        }
        LocationBean session = BApplication.getInstance().getLocationBean();
        if (!location.getCity().equals(session.getCity())) {
            session.setArea_id("");
        }
        session.setCity(location.getCity());
        session.setLocal(location.getCity());
        LocationBean bean = new LocationBean();
        bean.setCity(location.getCity());
        view.onLocation(bean);
    }
}
