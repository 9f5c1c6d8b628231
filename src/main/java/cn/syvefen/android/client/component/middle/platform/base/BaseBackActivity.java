/*
 * Activity base that inflates the subclass layout in init and then wires a TitleBar found in it,
 * sending both left title bar buttons to onBackPressed. The right buttons and the title click do
 * nothing until a subclass overrides them.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import cn.syvefen.android.client.component.middle.platform.view.TitleBar;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * 含有标题栏的普通activity，左边有返回按钮
 */
public abstract class BaseBackActivity<TP extends IPresenter> extends BasePlatformActivity<TP>
        implements TitleBar.TitleBarListener {
    protected TitleBar titleBar;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(getLayoutRes());
    }

    protected abstract @LayoutRes
    int getLayoutRes();

    @Override
    protected void bindEvent() {
        // The layout from getLayoutRes must hold a TitleBar under getTitleBarId, or the cast or
        // the listener call fails.
        titleBar = (TitleBar) findViewById(getTitleBarId());
        titleBar.setTitleBarListener(this);
    }

    protected @IdRes
    int getTitleBarId() {
        // Default id; subclasses whose layout names its title bar differently override
        // getTitleBarId.
        return R.id.component_middle_platform_tb_title_bar;
    }

    @Override
    public void onTitleBarLeftImgBtnClick() {
        onBackPressed();
    }

    @Override
    public void onTitleBarLeftTxtBtnClick() {
        onBackPressed();
    }

    @Override
    public void onTitleBarRightTxtBtnClick() {

    }

    @Override
    public void onTitleBarTitleClick() {

    }

    @Override
    public void onTitleBarRightImgBtnClick() {

    }

}
