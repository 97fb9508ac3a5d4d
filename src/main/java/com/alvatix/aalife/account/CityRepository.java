/*
 * Process-wide holder of cities, the last chosen city, service types and a name list, filled by
 * the callbacks in this package. loadCities starts the city request, and that callback then calls
 * loadServerTypes, so the caller's listener fires only after both replies. A name-list request
 * runs alongside. The last city and the service types are saved as JSON in preferences and read
 * back when memory holds none.
 */
package com.alvatix.aalife.account;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.callback.ApiRequest;
import com.elsato.yb.util.PreferenceUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.app.App;
import com.alvatix.aalife.model.City;
import com.alvatix.aalife.model.ServerType;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据仓储
 */

public class CityRepository {
    private static CityRepository instance;

    /**
     * Package-visible so CityListCallback can replace it. When filled from the server, index 0 is
     * the "全国" entry that getLastCity falls back to.
     */
    List<City> cityList;

    private City lastCity;

    private List<ServerType> serverTypes;

    List<String> names;

    private ServerType selectedServerType;

    private CityRepository() {

    }

    public static CityRepository getInstance() {
        if (instance == null) {
            synchronized (CityRepository.class) {
                instance = new CityRepository();
            }
        }
        return instance;
    }

    final void loadServerTypes(final View.OnClickListener listener) {
        new ApiRequest<>(new ServerTypeCallback(this, listener))
                .showLoading(true).path("/serve/list").execute();

    }

    /**
     * 加载城市
     */
    public void loadCities(final View.OnClickListener listener) {
        new ApiRequest<>(new CityListCallback(this, listener))
                .showLoading(true).path("/city/list").execute();
        ServerApi.getAppointmentServes(new NameListCallback(this));
    }

    public void saveLastCity(City city) {
        if (city != null) {
            // Preferences are written only when the id differs from the cached city, so choosing
            // the same city again writes nothing.
            if (lastCity == null || !lastCity.id.equals(city.id)) {
                lastCity = city;
                PreferenceUtil.put(App.appContext, "last_city_json", JSON.toJSONString(city));
            }
        }
    }

    public void saveServerTypes(List<ServerType> serverTypes) {
        this.serverTypes = serverTypes;
        // A "全部" entry with an empty id is added at the end of the list before it is stored, so it
        // is persisted too.
        ServerType type = new ServerType();
        type.id = "";
        type.name = "全部";
        type.iconRes = R.drawable.leftbar_5;
        this.serverTypes.add(type);
        if (serverTypes != null && serverTypes.size() > 0) {
            PreferenceUtil.put(App.appContext, "server_types", JSON.toJSONString(serverTypes));
        }
    }

    public List<City> getCities() {
        return cityList;
    }

    /**
     * Lookup order is memory, then the saved JSON (dropped if it has no id), then the first loaded
     * city. The result is null only if all three are empty.
     */
    public City getLastCity() {
        if (lastCity == null) {
            String json = (String) PreferenceUtil.get(App.appContext, "last_city_json", "");
            if (!TextUtils.isEmpty(json)) {
                lastCity = JSON.parseObject(json, City.class);
            }
            if (lastCity != null && lastCity.id == null) {
                lastCity = null;
            }
        }
        if (lastCity == null && cityList != null) {
            lastCity = cityList.get(0);
        }

        return lastCity;
    }

    public String getLastCityId() {
        City city = getLastCity();
        return city != null ? city.id : "0";
    }

    public String getLastCityName() {
        City city = getLastCity();
        return city != null ? city.name : "未知";
    }


    public List<ServerType> getServerTypes() {
        if (serverTypes == null) {
            serverTypes = JSON.parseArray((String) PreferenceUtil.get(App.appContext,
                    "server_types", ""), ServerType.class);
        }
        return serverTypes;
    }

    /**
     * An out-of-range index keeps the earlier selection, so the returned id can be from a previous
     * pick, or null.
     */
    public String selectServerTypeId(int i) {
        if (serverTypes != null) {
            if (serverTypes.size() > i) {
                selectedServerType = serverTypes.get(i);
            }
        }

        return selectedServerType != null ? selectedServerType.id : null;
    }

    public String getSelectedServerTypeId() {
        return selectedServerType == null ? "" : (selectedServerType != null ? selectedServerType.id : null);
    }

    public List<String> getNames() {
        // The first call starts the request and returns an empty list at once. The callback later
        // assigns a new list, so a caller holding this reference won't see the loaded names.
        if (names == null) {
            ServerApi.getAppointmentServes(new NameListCallback(this));
            names = new ArrayList<>();
        }
        return names;
    }
}
