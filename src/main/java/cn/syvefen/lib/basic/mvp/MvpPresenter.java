package cn.syvefen.lib.basic.mvp;

/** BasePresenter under the name the main screen's presenter uses. */
public abstract class MvpPresenter<V, M extends IModel> extends BasePresenter<V, M> {
    public MvpPresenter(V view) {
        super(view);
    }
}
