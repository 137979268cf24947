/*
 * Walks the user through a three-level area pick in one grid: provinces, then the chosen
 * province's cities, then the chosen city's districts, with level recording which list is on
 * screen. Lists come from network calls whose callbacks receive this activity. City and district
 * lists are read from the static cityMap, keyed by parent code, so they outlive a single instance.
 * Each tap in onItemClick advances level and loads or reuses the next list. At the last level it
 * reports province, city and district to the static listener and finishes.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsavik.distribution.R;
import com.talsavik.distribution.app.BaseActivity;
import com.talsavik.distribution.domain.City;
import com.talsavik.distribution.domain.Pro;
import com.talsavik.distribution.net.ApiRequests;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市引导界面
 *
 */
public class AreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private @ViewInject(R.id.ll_back)
    LinearLayout backLayout;
    private @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.gv_area)
    GridView areaGrid;
    @ViewInject(R.id.tv_area)
    TextView hintView;

    AreaAdapter provinceAdapter;
    AreaAdapter cityAdapter;
    AreaAdapter districtAdapter;

    /**
     * Static, so a province list fetched by one instance is still there for the next; onItemClick
     * indexes it by grid position, so its order must match what the grid shows.
     */
    static List<Pro> provinceList;
    /**
     * One map serves both levels: a province code maps to its cities and a city code to its
     * districts, both as City lists.
     */
    static Map<String, List<City>> cityMap = new HashMap<String, List<City>>();

    Pro selectedProvince;
    City selectedCity;
    private City selectedDistrict;

    /**
     * When true, a city tap ends the pick without showing districts, and the flag is reset to
     * false on that path.
     */
    private static boolean returnOnSelect = false;
    /**
     * Static so it can be set through setSelectListener before this activity starts; it stays set
     * after finish until replaced.
     */
    private static OnAreaSelectedListener selectListener;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned first; AreaAdapter.getView inflates its rows with this context.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_select);
        ViewUtils.inject(this);
        titleView.setText("选择区域");
        areaGrid.setOnItemClickListener(this);
        backLayout.setOnClickListener(new AreaBackClickListener(this));
        level = 0;
        hintView.setText("选择省份");
        areaGrid.setVisibility(View.VISIBLE);
        // A new instance has no province adapter yet, so this branch fetches the list behind a
        // progress dialog.
        if (provinceAdapter == null) {
            showProgressDialog();
            getNetWorkData(ApiRequests.getInstance().provinceList(), new AreaProListCallback(
                    this));

        } else {
            areaGrid.setAdapter(provinceAdapter);
        }
    }

    @Override
    public void setContentLayout() {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 0 means provinces are shown, 1 cities and 2 districts; any other value makes taps do
     * nothing.
     */
    int level;

    /**
     * With cacheOnly true and a city adapter present, that adapter is reattached with its last
     * items, which covers a second tap on the same province. Otherwise the cached list for the
     * province code is shown if both it and the adapter exist. If either is missing, the grid is
     * hidden and the list is fetched.
     */
    private void showCityList(boolean cacheOnly) {
        hintView.setText("选择城市");
        if (cacheOnly && cityAdapter != null) {
            areaGrid.setAdapter(cityAdapter);
            return;
        }
        com.talsavik.distribution.util.Logger.log("test", "" + selectedProvince.name);
        if (cityMap.get(selectedProvince.code) == null || cityAdapter == null) {
            // The grid stays hidden while the list loads.
            areaGrid.setVisibility(View.GONE);
            loadCities(selectedProvince.code);
        } else {
            areaGrid.setAdapter(cityAdapter);
            cityAdapter.setItems(cityMap.get(selectedProvince.code));
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps as showCityList one level down, keyed by the selected city's code.
     */
    private void showDistrictList(boolean cacheOnly) {
        hintView.setText("选择区县");
        if (cacheOnly && districtAdapter != null) {
            areaGrid.setAdapter(districtAdapter);
            return;
        }
        if (cityMap.get(selectedCity.code) == null || districtAdapter == null) {
            areaGrid.setVisibility(View.GONE);
            loadCities(selectedCity.code);
        } else {
            areaGrid.setAdapter(districtAdapter);
            districtAdapter.setItems(cityMap.get(selectedCity.code));
            districtAdapter.notifyDataSetChanged();
        }
    }

    /**
     * parentId is a province code when loading cities and a city code when loading districts; the
     * callback gets it along with this activity.
     */
    private void loadCities(String parentId) {
        showProgressDialog();
        getNetWorkData(ApiRequests.getInstance().cityList(parentId), new AreaCityCallback(
                this, parentId));
    }

    /**
     * items is a raw list holding either Pro or City entries, depending on the level the adapter
     * serves.
     */
    public final class AreaAdapter extends BaseAdapter {

        private List items;

        public final void setItems(List items) {
            this.items = items;
        }

        public AreaAdapter(List items) {
            this.items = items;
        }

        public final int getCount() {
            // A null list shows as an empty grid.
            return items == null ? 0 : items.size();
        }

        public final Object getItem(int position) {
            return items.get(position);
        }

        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_area1, null);
                // New rows get grid layout params so each one fills its cell's width and wraps its
                // height.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT));
            }
            TextView name = (TextView) convertView.findViewById(R.id.text1);
            Object item = getItem(position);
            // Pro entries show the province name; anything else is cast to City.
            if (item instanceof Pro)
                name.setText(((Pro) item).name);
            else
                name.setText(((City) item).name);
            return convertView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (level) {
            case 0: {
                level = 1;
                Pro province = provinceList.get(position);

                // Tapping a different province clears the city and district picks, while tapping
                // the same one keeps them and reuses the city adapter. The clears come after
                // showCityList, which reads only selectedProvince.
                if (selectedProvince == null || !selectedProvince.code.equals(province.code)) {
                    selectedProvince = province;
                    showCityList(false);
                    selectedCity = null;
                    selectedDistrict = null;
                } else
                    showCityList(true);
                break;
            }
            case 1: {
                level = 2;
                // The position indexes the list cached under the selected province, the one the
                // city grid was filled from.
                City city = cityMap.get(selectedProvince.code).get(position);

                if (selectedCity == null || !selectedCity.code.equals(city.code)) {
                    selectedCity = city;
                    if (returnOnSelect) {
                        if (selectListener != null) {
                            selectListener.onAreaSelected(selectedProvince, selectedCity,
                                    selectedDistrict);
                        }

                        // Reset before finishing so the next pick runs through all three levels
                        // unless the flag is set again.
                        returnOnSelect = false;
                        finish();
                        break;
                    }
                    showDistrictList(false);
                    selectedDistrict = null;
                } else
                    showDistrictList(true);
                break;
            }
            case 2:
                // The district comes from the list cached under the selected city's code, so the
                // tap position must match that list.
                selectedDistrict = cityMap.get(selectedCity.code).get(position);
                if (selectListener != null) {
                    selectListener.onAreaSelected(selectedProvince, selectedCity, selectedDistrict);
                }


                // finish runs whether or not a listener is set; without one the picks are dropped.
                finish();
                break;

            default:
                break;
        }


    }

    public static void setSelectListener(OnAreaSelectedListener listener) {

        selectListener = listener;
    }

    public static interface OnAreaSelectedListener {
        public void onAreaSelected(Pro pro, City city, City district);
    }
}
