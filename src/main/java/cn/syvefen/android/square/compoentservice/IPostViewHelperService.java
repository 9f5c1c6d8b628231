package cn.syvefen.android.square.compoentservice;

import android.content.Context;

import cn.cynevel.android.component.IComponentService;
import cn.syvefen.android.square.post.PostElementImpl;
import cn.syvefen.android.square.post.bean.Post;

/**
 * Draws a shared post into a message row (route /chatroom/postHelper), for components that show
 * posts without depending on the chat's post views.
 */
public interface IPostViewHelperService extends IComponentService {

    void bindPost(Context context, Post post, PostElementImpl mediaWrapper, int maxWidth, String mode);
}
