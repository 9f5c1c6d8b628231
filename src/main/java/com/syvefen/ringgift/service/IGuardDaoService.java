package com.syvefen.ringgift.service;

import cn.cynevel.android.component.IComponentService;

import com.syvefen.ringgift.bean.BuyProp;

/**
 * Stores the guard props the current user gave (route /gift/guardDao), so their expiry can be
 * told later; the chat database implements it.
 */
public interface IGuardDaoService extends IComponentService {

    void insertPropGiveHistory(BuyProp buyProp, String toUserIdEcpt);
}
