package com.syvefen.android.planet.service;

import com.syvefen.android.planet.bean.GameMatch;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

import cn.cynevel.android.component.IComponentService;

/**
 * The planet (matching) component's server calls that other components use.
 */
public interface IPlanetApiService extends IComponentService {
    /** The team games the user can invite to, with the user's account in each. */
    void gameQuery(SimpleHttpCallback<List<GameMatch>> callback);
}
