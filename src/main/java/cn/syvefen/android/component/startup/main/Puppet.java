package cn.syvefen.android.component.startup.main;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

/**
 * 傀儡
 *
 * @param <T> 被控制的类型
 */
public interface Puppet<T> {

    /**
     * Puppet 容器 Activity的 onNewIntent事件
     */
    void doOnNewIntent( Intent intent );

    /**
     * Puppet 容器 Activity的 onActivityResult事件
     */
    void doOnActivityResult( int requestCode, int resultCode, @Nullable Intent data );

    /**
     * 返回键行为
     */
    void doOnBackPressed();

    /**
     * 开屏广告
     */
    void doShowAd();

    /**
     * 欢迎页
     */
    void doWelcome();

    /**
     * 执行登录
     */
    void doLogin();

    /**
     * Heaven初始化
     */
    void doHeavenInit();

    void doHeavenRunning();

    /**
     * 选择头像
     */
    void doChooseAvatar();

    /**
     * 选择签名
     */
    void doChooseSignature();

    /**
     * 选择生日
     */
    void doChooseBirthday();

    /**
     * 选择性别
     */
    void doChooseSex();

    void doDiskFullWarning();

    /**
     * Returns the controlled object of type T.
     */
    T self();
}
