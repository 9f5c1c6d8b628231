package cn.syvefen.android.component.planet.apiservice;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.lib.common.api.ApiConstants;

import com.syvefen.android.planet.bean.GameMatch;
import com.syvefen.android.planet.service.IPlanetApiService;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import app.http.ApiClient;

/**
 * The planet component's server calls for other components: the chat board's team games come from
 * the planet API (game/query).
 */
@Router(path = "/planet/apiService")
public class PlanetApiServiceImpl implements IPlanetApiService {

    @Override
    public void gameQuery(SimpleHttpCallback<List<GameMatch>> callback) {
        ApiClient apiClient = ApiConstants.APIA;
        apiClient.subscribe2(apiClient.create(Api.class).gameQuery(), callback);
    }
}
