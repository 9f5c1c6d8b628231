/*
 * Binds a square Post into a media element for chat room display. A fresh PostContentBinder is
 * created with the given context on every call, so nothing is kept between calls.
 */
package app.chat.service;

import android.content.Context;

import cn.syvefen.android.component.chat.utils.PostContentBinder;
import cn.syvefen.android.square.compoentservice.IPostViewHelperService;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;
import cn.cynevel.android.component.annotation.Router;

@Router(path = "/chatroom/postHelper")
public class PostViewHelperImpl implements IPostViewHelperService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void bindPost(Context ctx, Post msg, PostElementImpl mediaWrapper, int maxWidth, String mode) {
        // maxWidth and mode are passed through untouched, so the binder defines their units and
        // accepted values.
        new PostContentBinder(ctx).bind(msg, mediaWrapper, maxWidth, mode);
    }
}
