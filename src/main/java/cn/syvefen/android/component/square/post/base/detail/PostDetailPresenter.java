package cn.syvefen.android.component.square.post.base.detail;

import app.comment.CommentModel;
import app.comment.CommentPresenter;

import cn.syvefen.android.square.presenter.ICommentView;

/**
 * Comment presenter of the post detail page: loads the post's comments and sends comments and
 * replies through {@link CommentPresenter} with the default {@link CommentModel}.
 */
public class PostDetailPresenter extends CommentPresenter<ICommentView, CommentModel> {

    public PostDetailPresenter(ICommentView view) {
        super(view);
    }

    @Override
    protected CommentModel createModel() {
        return new CommentModel();
    }
}
