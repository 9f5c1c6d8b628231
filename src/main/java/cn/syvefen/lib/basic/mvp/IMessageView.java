package cn.syvefen.lib.basic.mvp;

/** A view that shows a short message. */
public interface IMessageView {
    void showMessage(String message);
}
