/*
 * Concrete comment presenter for an image preview details view, backed by a plain CommentModel
 * created in createModel.
 */
package app.comment;

import cn.syvefen.android.square.presenter.ImgPreDetailsView;

public class ImgPreDetailsPresenter extends CommentPresenter<ImgPreDetailsView, CommentModel> {

    public ImgPreDetailsPresenter(ImgPreDetailsView view) {
        super(view);
    }

    @Override
    protected CommentModel createModel() {
        return new CommentModel();
    }
}
