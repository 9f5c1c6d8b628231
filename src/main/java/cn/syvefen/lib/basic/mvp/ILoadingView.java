package cn.syvefen.lib.basic.mvp;

/** A view that shows a loading indicator. */
public interface ILoadingView {
    void showLoading();

    void showLoading(String content);

    void showLoading(String content, boolean cancelable, boolean showDismiss);

    void dismissLoading();

    boolean loadingIsShowing();
}
