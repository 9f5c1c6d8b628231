/*
 * Implements HeadHelperService and registers it under the router path "/service/headHelper". Each
 * avatar, anonymous avatar and guardian pendant request is forwarded to a static HeadHelper method
 * with the same arguments, reordered in at most one case. The class has no fields, so its calls
 * keep no state here and need no set order.
 */
package cn.syvefen.android.component.startup.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.utils.HeadHelper;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.load.Transformation;

@Router(path = "/service/headHelper")
public class HeadHelperServiceImpl implements HeadHelperService {

    /**
     * Empty: the context is neither used nor kept, because nothing in this class needs setup.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void setAnonymousPostUserAvatar(String userHead, String anonymous, ImageView imageView) {
        HeadHelper.loadImageAvatarNoCallback(userHead, anonymous, imageView);
    }

    @Override
    public void setAnonymousSoulAvatar(String userHead, String anonymous, RingAvatarView imageView) {
        HeadHelper.loadAvatar(userHead, anonymous, imageView);

    }

    @Override
    public void setAnonymousUserAvatar(String userHead, String anonymous, ImageView imageView,
                                       float radius) {
        HeadHelper.loadImageAvatar(userHead, anonymous, imageView, radius);

    }

    @Override
    public void setAvatarGuardianPendant(String anonymous, RingAvatarView imageView) {
        HeadHelper.loadPendant(anonymous, imageView);
    }

    @Override
    public void setNewAnonymousUserAvatar(RingAvatarView imageView, String avatarUrl, String avatarName) {
        // Forwards to loadAvatarOrAnonymous, while setNewAvatar below sends the same three
        // arguments to loadAvatarWithFlag instead.
        HeadHelper.loadAvatarOrAnonymous(imageView, avatarUrl, avatarName);
    }

    @Override
    public void setNewAvatar(RingAvatarView imageView, String avatarUrl, String avatarName) {
        HeadHelper.loadAvatarWithFlag(imageView, avatarUrl, avatarName);
    }

    @Override
    public void setUserAvatar(Avatar avatar, ImageView appCompatImageView) {
        HeadHelper.loadUserAvatar(avatar, appCompatImageView);
    }

    /**
     * Overload of the pendant call that also passes testId on to HeadHelper.loadPendantByTest,
     * where the two-argument form above uses loadPendant.
     */
    @Override
    public void setAvatarGuardianPendant(String anonymous, RingAvatarView imageView, int testId) {
        HeadHelper.loadPendantByTest(anonymous, imageView, testId);
    }

    @Override
    public void setNewAvatar(RingAvatarView imageView, String path, String userId, Transformation<Bitmap> transformation) {
        // Passes the caller's Glide Transformation through unchanged, so any change to the bitmap
        // is chosen by the caller.
        HeadHelper.loadAvatarAsyncTransform(imageView, path, userId, transformation);
    }

    @Override
    public void setUserAvatar(String userId, String path, ImageView imageView) {
        HeadHelper.loadNamedAvatarLegacy(userId, path, imageView);
    }

    @Override
    public void setUserAvatar(String id, RingAvatarView imageView) {
        // Arguments are swapped on the way through: the id comes first here but second for
        // HeadHelper.loadAvatarSimple.
        HeadHelper.loadAvatarSimple(imageView, id);
    }
}
