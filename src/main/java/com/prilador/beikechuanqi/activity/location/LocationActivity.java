/*
 * Shows the city names that LocationPresenter downloads in a plain list and, on a tap, writes that
 * city into the application's shared LocationBean before returning. initEvent creates the
 * presenter and the click listener, and initData uses that presenter, so initData must run after
 * initEvent. onCities builds the adapter from the presenter's list in its order, so a list
 * position is also an index into getArrCities.
 */
package com.prilador.beikechuanqi.activity.location;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilador.beikechuanqi.R;
import com.prilador.beikechuanqi.activity.BaseV2Activity;
import com.prilador.beikechuanqi.activity.location.model.bean.CitiesListBean;
import com.prilador.beikechuanqi.activity.location.model.bean.LocationBean;
import com.prilador.beikechuanqi.activity.location.presenter.LocationPresenter;
import com.prilador.beikechuanqi.activity.location.view.ILocationView;
import com.prilador.beikechuanqi.application.BApplication;

import java.util.ArrayList;

/**
 * Picks the market's city from the cities the server lists. The pick becomes the session's
 * city and area id, and the screen closes with is_local false: the city was chosen, not located.
 */
public class LocationActivity extends BaseV2Activity implements ILocationView {
    private ListView listView;
    private LocationPresenter locationPresenter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        txtTitle.setText("选择城市");
        listView = findViewById(R.id.location_city_list);
    }

    @Override
    protected void initEvent() {
        // The click listener and initData both read this presenter.
        locationPresenter = new LocationPresenter(this, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index, because onCities built the adapter
                // from this same list in the same order. A later answer replaces the list's
                // contents and the adapter together.
                CitiesListBean city = locationPresenter.getArrCities().get(position);
                // The shared bean is changed in place, not replaced, so other screens that read
                // BApplication's LocationBean see the new city and area id. The located city
                // (local) is left as it was.
                LocationBean location = BApplication.getInstance().getLocationBean();
                location.setCity(city.getArea_name());
                location.setArea_id(city.getArea_id());
                // The result carries only this flag; the caller gets the chosen city itself from
                // the shared bean.
                setResult(RESULT_OK, new Intent().putExtra("is_local", false));
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        locationPresenter.requestCities();
    }

    @Override
    protected void onClickEvent(View v) {
    }

    @Override
    public void onCities() {
        // The names are added in list order so that adapter positions line up with getArrCities.
        // An empty answer gives an empty list.
        ArrayList<String> names = new ArrayList<>();
        for (CitiesListBean city : locationPresenter.getArrCities()) {
            names.add(city.getArea_name());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Only onCities matters on this screen, so the other ILocationView answers do nothing.
     */
    @Override
    public void onLocation(LocationBean bean) {
    }

    @Override
    public void onAllCity() {
    }

    @Override
    public void onHotCity() {
    }
}
