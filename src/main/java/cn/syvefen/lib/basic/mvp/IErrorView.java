package cn.syvefen.lib.basic.mvp;

/** A view that shows an error message. */
public interface IErrorView {
    void showError(String errorMsg);
}
