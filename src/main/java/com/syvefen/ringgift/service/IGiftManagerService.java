package com.syvefen.ringgift.service;

import androidx.fragment.app.FragmentManager;

import cn.cynevel.android.component.IComponentService;

import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.callback.GiftCallBack;

/**
 * The gift component's service (route /service/giftService): opens the gift panel for a config.
 */
public interface IGiftManagerService extends IComponentService {
    void showGiftDialog(GiftDialogConfig config, FragmentManager manager, GiftCallBack back);
}
