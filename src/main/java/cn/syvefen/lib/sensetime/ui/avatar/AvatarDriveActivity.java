/*
 * Registers a page at the router path "/planet/AvatarDrivePage" on top of BaseActivity and
 * IPageParams; its init and bindEvent hooks have empty bodies, while createPresenter, id and
 * params each return null.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import android.os.Bundle;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import java.util.Map;

@Router(path = "/planet/AvatarDrivePage")
public class AvatarDriveActivity extends BaseActivity implements IPageParams {

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
