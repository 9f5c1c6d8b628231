/*
 * Binds the layout resource l_cm_user_page_meta_plaza to typed references. The inflate overloads
 * turn the layout into views, and bind then looks up a fixed list of child ids in order, storing
 * each found view in a public final field. Ten included sub-layouts are wrapped in their own
 * binding objects by passing the found view to that class's bind, so callers reach their children
 * through nested fields rather than raw views. The root view must be a FrameLayout; it is returned
 * by getRoot and is also stored as rlContainer. The first id that finds nothing stops the lookups
 * and raises a NullPointerException naming that id, so a partly filled binding is never returned.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.nawa.widget.AutoScrollViewPager;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.avatar.SceneGLTextureView;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Every field is final and is set once by the private constructor, so an instance can only come
 * from bind or from the inflate overloads, which end in bind. Implementing ViewBinding lets code
 * that only knows the interface still get the root through getRoot.
 */
public final class LCmUserPageMetaPlazaBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It holds the same object as the public
     * rlContainer field, because bind passes the root to the constructor for both.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final AutoScrollViewPager avpAvatar;
    @NonNull
    public final FrameLayout flAsyncLoadingContainer;
    @NonNull
    public final FrameLayout flPopNew;
    @NonNull
    public final FrameLayout flRefreshGuide;
    /**
     * Holds a nested binding object, not a view. Its root is the included view found under
     * R.id.flTitleViewBinding, and the sub-layout's own children are reached through it.
     */
    @NonNull
    public final LCmMetaPlazaTitleViewBinding flTitleViewBinding;
    @NonNull
    public final SceneGLTextureView glTextureView;
    @NonNull
    public final LCmMetaPlazaHalfBubbleViewBinding halfBubbleViewBinding;
    @NonNull
    public final ImageView ivCloudLeft;
    @NonNull
    public final ImageView ivCloudRight;
    @NonNull
    public final ImageView ivDressUp;
    @NonNull
    public final ImageView ivDressUpNew;
    /**
     * Declared as a FrameLayout, not an ImageView, because bind assigns the lookup result to this
     * type. A view of another class under that id would make bind fail with a ClassCastException.
     */
    @NonNull
    public final FrameLayout ivFullScreenClose;
    @NonNull
    public final ImageView ivMyInvite;
    @NonNull
    public final ImageView ivPopNewIcon;
    @NonNull
    public final ImageView ivSearchTask;
    @NonNull
    public final ImageView ivSelfPublishBubble;
    /**
     * Declared as plain View, so callers get only View methods unless they cast. bind accepts any
     * view class under R.id.ivThirdBg.
     */
    @NonNull
    public final View ivThirdBg;
    @NonNull
    public final ImageView ivThirdPlaceHolder;
    @NonNull
    public final LottieAnimationView lavActiveGuide;
    @NonNull
    public final LinearLayout llControlView;
    @NonNull
    public final LinearLayout llFriendView;
    @NonNull
    public final LinearLayout llIndicator;
    @NonNull
    public final LinearLayout llMetaPlazaUserGuide;
    @NonNull
    public final LinearLayoutCompat llMsgBoardExpandGuide;
    @NonNull
    public final LinearLayoutCompat llMsgBoardSecondGuide;
    @NonNull
    public final LinearLayout llMsgNotice;
    @NonNull
    public final LottieAnimationView lottiePopNew;
    @NonNull
    public final LCmUserPageMetaMessageBoardBinding messageBoardViewBinding;
    /**
     * Unlike every other field, this one is not found by id. bind fills it by casting the root
     * itself, so it can never be the cause of the missing-id exception.
     */
    @NonNull
    public final FrameLayout rlContainer;
    @NonNull
    public final MateImageView mivBlockView;
    @NonNull
    public final LCmMetaPlazaOtherActionViewBinding otherActionViewBinding;
    @NonNull
    public final LCmMetaPlazaOtherBubbleViewBinding otherBubbleViewBinding;
    @NonNull
    public final LCmMetaPlazaOtherGuideViewBinding otherGuideViewBinding;
    @NonNull
    public final LCmUserPageMetaSayHelloBinding sayHelloViewBinding;
    @NonNull
    public final LCmMetaPlazaSelfActionViewBinding selfActionViewBinding;
    @NonNull
    public final LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding;
    @NonNull
    public final LCmMetaSnackbarViewBinding snackBarViewBinding;
    @NonNull
    public final FrameLayout titleView;
    @NonNull
    public final TextView tvDesc;
    /**
     * This is one of three TextureVideoPlayer fields, with tvPlayer and tvThirdPlayer. Each is
     * found under its own id, so they are separate views even though they share a type.
     */
    @NonNull
    public final TextureVideoPlayer tvHalfPlayer;
    @NonNull
    public final TextView tvMsgDesc;
    @NonNull
    public final TextureVideoPlayer tvPlayer;
    @NonNull
    public final TextView tvPopNewDesc;
    @NonNull
    public final TextView tvSearchTaskDot;
    @NonNull
    public final TextureVideoPlayer tvThirdPlayer;
    /**
     * vIndicate1, vIndicate2 and vIndicate3 are three separate CardView lookups, each checked on
     * its own. A layout that drops any one of them fails bind, even if the other two are present.
     */
    @NonNull
    public final CardView vIndicate1;
    @NonNull
    public final CardView vIndicate2;
    @NonNull
    public final CardView vIndicate3;

    /**
     * Private and called only from bind. Arguments are positional and must follow this exact
     * order. Many neighbouring parameters share a type, such as ImageView, FrameLayout or
     * TextureVideoPlayer, so swapping two of them would still compile but would wire the wrong
     * views into the fields.
     */
    private LCmUserPageMetaPlazaBinding(@NonNull FrameLayout rootView,
                                        @NonNull AutoScrollViewPager avpAvatar,
                                        @NonNull FrameLayout flAsyncLoadingContainer,
                                        @NonNull FrameLayout flPopNew,
                                        @NonNull FrameLayout flRefreshGuide,
                                        @NonNull LCmMetaPlazaTitleViewBinding flTitleViewBinding,
                                        @NonNull SceneGLTextureView glTextureView,
                                        @NonNull LCmMetaPlazaHalfBubbleViewBinding halfBubbleViewBinding,
                                        @NonNull ImageView ivCloudLeft,
                                        @NonNull ImageView ivCloudRight,
                                        @NonNull ImageView ivDressUp,
                                        @NonNull ImageView ivDressUpNew,
                                        @NonNull FrameLayout ivFullScreenClose,
                                        @NonNull ImageView ivMyInvite,
                                        @NonNull ImageView ivPopNewIcon,
                                        @NonNull ImageView ivSearchTask,
                                        @NonNull ImageView ivSelfPublishBubble,
                                        @NonNull View ivThirdBg,
                                        @NonNull ImageView ivThirdPlaceHolder,
                                        @NonNull LottieAnimationView lavActiveGuide,
                                        @NonNull LinearLayout llControlView,
                                        @NonNull LinearLayout llFriendView,
                                        @NonNull LinearLayout llIndicator,
                                        @NonNull LinearLayout llMetaPlazaUserGuide,
                                        @NonNull LinearLayoutCompat llMsgBoardExpandGuide,
                                        @NonNull LinearLayoutCompat llMsgBoardSecondGuide,
                                        @NonNull LinearLayout llMsgNotice,
                                        @NonNull LottieAnimationView lottiePopNew,
                                        @NonNull LCmUserPageMetaMessageBoardBinding messageBoardViewBinding,
                                        @NonNull FrameLayout rlContainer,
                                        @NonNull MateImageView mivBlockView,
                                        @NonNull LCmMetaPlazaOtherActionViewBinding otherActionViewBinding,
                                        @NonNull LCmMetaPlazaOtherBubbleViewBinding otherBubbleViewBinding,
                                        @NonNull LCmMetaPlazaOtherGuideViewBinding otherGuideViewBinding,
                                        @NonNull LCmUserPageMetaSayHelloBinding sayHelloViewBinding,
                                        @NonNull LCmMetaPlazaSelfActionViewBinding selfActionViewBinding,
                                        @NonNull LCmMetaPlazaSelfBubbleViewBinding selfBubbleViewBinding,
                                        @NonNull LCmMetaSnackbarViewBinding snackBarViewBinding,
                                        @NonNull FrameLayout titleView,
                                        @NonNull TextView tvDesc,
                                        @NonNull TextureVideoPlayer tvHalfPlayer,
                                        @NonNull TextView tvMsgDesc,
                                        @NonNull TextureVideoPlayer tvPlayer,
                                        @NonNull TextView tvPopNewDesc,
                                        @NonNull TextView tvSearchTaskDot,
                                        @NonNull TextureVideoPlayer tvThirdPlayer,
                                        @NonNull CardView vIndicate1,
                                        @NonNull CardView vIndicate2,
                                        @NonNull CardView vIndicate3) {
        // This is the value getRoot returns. bind passes the cast root here and again as
        // rlContainer, so both fields refer to one object.
        this.rootView = rootView;
        this.avpAvatar = avpAvatar;
        this.flAsyncLoadingContainer = flAsyncLoadingContainer;
        this.flPopNew = flPopNew;
        this.flRefreshGuide = flRefreshGuide;
        this.flTitleViewBinding = flTitleViewBinding;
        this.glTextureView = glTextureView;
        this.halfBubbleViewBinding = halfBubbleViewBinding;
        this.ivCloudLeft = ivCloudLeft;
        this.ivCloudRight = ivCloudRight;
        this.ivDressUp = ivDressUp;
        this.ivDressUpNew = ivDressUpNew;
        this.ivFullScreenClose = ivFullScreenClose;
        this.ivMyInvite = ivMyInvite;
        this.ivPopNewIcon = ivPopNewIcon;
        this.ivSearchTask = ivSearchTask;
        this.ivSelfPublishBubble = ivSelfPublishBubble;
        this.ivThirdBg = ivThirdBg;
        this.ivThirdPlaceHolder = ivThirdPlaceHolder;
        this.lavActiveGuide = lavActiveGuide;
        this.llControlView = llControlView;
        this.llFriendView = llFriendView;
        this.llIndicator = llIndicator;
        this.llMetaPlazaUserGuide = llMetaPlazaUserGuide;
        this.llMsgBoardExpandGuide = llMsgBoardExpandGuide;
        this.llMsgBoardSecondGuide = llMsgBoardSecondGuide;
        this.llMsgNotice = llMsgNotice;
        this.lottiePopNew = lottiePopNew;
        this.messageBoardViewBinding = messageBoardViewBinding;
        this.rlContainer = rlContainer;
        this.mivBlockView = mivBlockView;
        this.otherActionViewBinding = otherActionViewBinding;
        this.otherBubbleViewBinding = otherBubbleViewBinding;
        this.otherGuideViewBinding = otherGuideViewBinding;
        this.sayHelloViewBinding = sayHelloViewBinding;
        this.selfActionViewBinding = selfActionViewBinding;
        this.selfBubbleViewBinding = selfBubbleViewBinding;
        this.snackBarViewBinding = snackBarViewBinding;
        this.titleView = titleView;
        this.tvDesc = tvDesc;
        this.tvHalfPlayer = tvHalfPlayer;
        this.tvMsgDesc = tvMsgDesc;
        this.tvPlayer = tvPlayer;
        this.tvPopNewDesc = tvPopNewDesc;
        this.tvSearchTaskDot = tvSearchTaskDot;
        this.tvThirdPlayer = tvThirdPlayer;
        this.vIndicate1 = vIndicate1;
        this.vIndicate2 = vIndicate2;
        this.vIndicate3 = vIndicate3;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers can use
     * FrameLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false. The root is
     * inflated without layout params from any parent and is not added anywhere; the caller must
     * attach it.
     */
    @NonNull
    public static LCmUserPageMetaPlazaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the root is
     * added with parent.addView. When parent is given but attachToParent is false, the parent is
     * only used by LayoutInflater to build the root's layout params.
     */
    @NonNull
    public static LCmUserPageMetaPlazaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With false, LayoutInflater returns the layout's own
        // top view rather than the parent, and bind needs that top view as its root. Attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_plaza, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing required id makes bind throw, and the exception reaches callers of inflate
        // too. If attachToParent was true, the root has already been added to parent when that
        // happens.
        return bind(root);
    }

    /**
     * Precondition: rootView must be the top view of this layout and must be a FrameLayout, or the
     * casts to FrameLayout throw ClassCastException. Each lookup's result type comes from the
     * variable it is assigned to, so a view of the wrong class under an id also throws
     * ClassCastException at that assignment rather than breaking out.
     */
    @NonNull
    public static LCmUserPageMetaPlazaBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup being tried. After a break it still holds the id that
        // failed, and the code after the labeled block reads it to build the message.
        int id;
        // Labeled block used as an early exit. Each break missingId skips the remaining lookups
        // and the return, and jumps to the throw after the block.
        missingId:
        {
            id = R.id.avpAvatar;
            // The result is checked against null right away. Lookups run in field order, so when
            // several ids are missing, only the first one in this order is reported.
            AutoScrollViewPager avpAvatar = ViewBindings.findChildViewById(rootView, id);
            if (avpAvatar == null) {
                break missingId;
            }

            id = R.id.flAsyncLoadingContainer;
            FrameLayout flAsyncLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (flAsyncLoadingContainer == null) {
                break missingId;
            }

            id = R.id.flPopNew;
            FrameLayout flPopNew = ViewBindings.findChildViewById(rootView, id);
            if (flPopNew == null) {
                break missingId;
            }

            id = R.id.flRefreshGuide;
            FrameLayout flRefreshGuide = ViewBindings.findChildViewById(rootView, id);
            if (flRefreshGuide == null) {
                break missingId;
            }

            // Included sub-layout: the view found under this id is checked like any other, then
            // passed to the nested binding class's bind. The wrapper it returns, named
            // binding_flTitleViewBinding, is what goes to the constructor.
            id = R.id.flTitleViewBinding;
            View flTitleViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (flTitleViewBinding == null) {
                break missingId;
            }
            // This runs before the lookups that follow. If the nested bind throws, the outer
            // lookups for glTextureView and later ids are never tried.
            LCmMetaPlazaTitleViewBinding binding_flTitleViewBinding = LCmMetaPlazaTitleViewBinding.bind(flTitleViewBinding);

            id = R.id.glTextureView;
            SceneGLTextureView glTextureView = ViewBindings.findChildViewById(rootView, id);
            if (glTextureView == null) {
                break missingId;
            }

            id = R.id.halfBubbleViewBinding;
            View halfBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (halfBubbleViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaHalfBubbleViewBinding binding_halfBubbleViewBinding = LCmMetaPlazaHalfBubbleViewBinding.bind(halfBubbleViewBinding);

            id = R.id.ivCloudLeft;
            ImageView ivCloudLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivCloudLeft == null) {
                break missingId;
            }

            id = R.id.ivCloudRight;
            ImageView ivCloudRight = ViewBindings.findChildViewById(rootView, id);
            if (ivCloudRight == null) {
                break missingId;
            }

            id = R.id.ivDressUp;
            ImageView ivDressUp = ViewBindings.findChildViewById(rootView, id);
            if (ivDressUp == null) {
                break missingId;
            }

            id = R.id.ivDressUpNew;
            ImageView ivDressUpNew = ViewBindings.findChildViewById(rootView, id);
            if (ivDressUpNew == null) {
                break missingId;
            }

            id = R.id.ivFullScreenClose;
            FrameLayout ivFullScreenClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFullScreenClose == null) {
                break missingId;
            }

            id = R.id.ivMyInvite;
            ImageView ivMyInvite = ViewBindings.findChildViewById(rootView, id);
            if (ivMyInvite == null) {
                break missingId;
            }

            // The id resource name is iv_pop_new_icon in snake case while the field is
            // ivPopNewIcon. Searching the layout for the field name will not find this id; search
            // for the id name instead.
            id = R.id.iv_pop_new_icon;
            ImageView ivPopNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPopNewIcon == null) {
                break missingId;
            }

            id = R.id.ivSearchTask;
            ImageView ivSearchTask = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchTask == null) {
                break missingId;
            }

            id = R.id.ivSelfPublishBubble;
            ImageView ivSelfPublishBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivSelfPublishBubble == null) {
                break missingId;
            }

            // Unlike most lookups, the target type here is plain View, so any view class under
            // this id passes. The null check still applies.
            id = R.id.ivThirdBg;
            View ivThirdBg = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdBg == null) {
                break missingId;
            }

            id = R.id.ivThirdPlaceHolder;
            ImageView ivThirdPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdPlaceHolder == null) {
                break missingId;
            }

            id = R.id.lavActiveGuide;
            LottieAnimationView lavActiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (lavActiveGuide == null) {
                break missingId;
            }

            id = R.id.llControlView;
            LinearLayout llControlView = ViewBindings.findChildViewById(rootView, id);
            if (llControlView == null) {
                break missingId;
            }

            id = R.id.llFriendView;
            LinearLayout llFriendView = ViewBindings.findChildViewById(rootView, id);
            if (llFriendView == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.llMetaPlazaUserGuide;
            LinearLayout llMetaPlazaUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (llMetaPlazaUserGuide == null) {
                break missingId;
            }

            id = R.id.llMsgBoardExpandGuide;
            LinearLayoutCompat llMsgBoardExpandGuide = ViewBindings.findChildViewById(rootView, id);
            if (llMsgBoardExpandGuide == null) {
                break missingId;
            }

            id = R.id.llMsgBoardSecondGuide;
            LinearLayoutCompat llMsgBoardSecondGuide = ViewBindings.findChildViewById(rootView, id);
            if (llMsgBoardSecondGuide == null) {
                break missingId;
            }

            id = R.id.llMsgNotice;
            LinearLayout llMsgNotice = ViewBindings.findChildViewById(rootView, id);
            if (llMsgNotice == null) {
                break missingId;
            }

            id = R.id.lottiePopNew;
            LottieAnimationView lottiePopNew = ViewBindings.findChildViewById(rootView, id);
            if (lottiePopNew == null) {
                break missingId;
            }

            // Another included sub-layout, handled the same way as flTitleViewBinding: null check
            // first, then wrapping through the nested class's bind.
            id = R.id.messageBoardViewBinding;
            View messageBoardViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (messageBoardViewBinding == null) {
                break missingId;
            }
            LCmUserPageMetaMessageBoardBinding binding_messageBoardViewBinding = LCmUserPageMetaMessageBoardBinding.bind(messageBoardViewBinding);

            // No lookup and no null check: the root itself is cast and used as rlContainer. If the
            // root is not a FrameLayout, this cast throws ClassCastException partway through bind,
            // after the lookups above have already succeeded.
            FrameLayout rlContainer = (FrameLayout) rootView;

            id = R.id.mivBlockView;
            MateImageView mivBlockView = ViewBindings.findChildViewById(rootView, id);
            if (mivBlockView == null) {
                break missingId;
            }

            // Five included sub-layouts follow in a row, through snackBarViewBinding, each wrapped
            // through its own class's bind. Every raw view must be non-null before it is wrapped.
            id = R.id.otherActionViewBinding;
            View otherActionViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (otherActionViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaOtherActionViewBinding binding_otherActionViewBinding = LCmMetaPlazaOtherActionViewBinding.bind(otherActionViewBinding);

            id = R.id.otherBubbleViewBinding;
            View otherBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (otherBubbleViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaOtherBubbleViewBinding binding_otherBubbleViewBinding = LCmMetaPlazaOtherBubbleViewBinding.bind(otherBubbleViewBinding);

            id = R.id.otherGuideViewBinding;
            View otherGuideViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (otherGuideViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaOtherGuideViewBinding binding_otherGuideViewBinding = LCmMetaPlazaOtherGuideViewBinding.bind(otherGuideViewBinding);

            id = R.id.sayHelloViewBinding;
            View sayHelloViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (sayHelloViewBinding == null) {
                break missingId;
            }
            LCmUserPageMetaSayHelloBinding binding_sayHelloViewBinding = LCmUserPageMetaSayHelloBinding.bind(sayHelloViewBinding);

            id = R.id.selfActionViewBinding;
            View selfActionViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfActionViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfActionViewBinding binding_selfActionViewBinding = LCmMetaPlazaSelfActionViewBinding.bind(selfActionViewBinding);

            id = R.id.selfBubbleViewBinding;
            View selfBubbleViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (selfBubbleViewBinding == null) {
                break missingId;
            }
            LCmMetaPlazaSelfBubbleViewBinding binding_selfBubbleViewBinding = LCmMetaPlazaSelfBubbleViewBinding.bind(selfBubbleViewBinding);

            id = R.id.snackBarViewBinding;
            View snackBarViewBinding = ViewBindings.findChildViewById(rootView, id);
            if (snackBarViewBinding == null) {
                break missingId;
            }
            LCmMetaSnackbarViewBinding binding_snackBarViewBinding = LCmMetaSnackbarViewBinding.bind(snackBarViewBinding);

            // titleView is a separate FrameLayout found by id. It is unrelated to
            // flTitleViewBinding, which holds a nested binding.
            id = R.id.titleView;
            FrameLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvHalfPlayer;
            TextureVideoPlayer tvHalfPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvHalfPlayer == null) {
                break missingId;
            }

            id = R.id.tvMsgDesc;
            TextView tvMsgDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgDesc == null) {
                break missingId;
            }

            id = R.id.tvPlayer;
            TextureVideoPlayer tvPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayer == null) {
                break missingId;
            }

            id = R.id.tvPopNewDesc;
            TextView tvPopNewDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPopNewDesc == null) {
                break missingId;
            }

            id = R.id.tvSearchTaskDot;
            TextView tvSearchTaskDot = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTaskDot == null) {
                break missingId;
            }

            id = R.id.tvThirdPlayer;
            TextureVideoPlayer tvThirdPlayer = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdPlayer == null) {
                break missingId;
            }

            id = R.id.vIndicate1;
            CardView vIndicate1 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicate1 == null) {
                break missingId;
            }

            id = R.id.vIndicate2;
            CardView vIndicate2 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicate2 == null) {
                break missingId;
            }

            id = R.id.vIndicate3;
            // This is the last required lookup. Reaching the return below means every id in the
            // list resolved to a non-null view of its declared type.
            CardView vIndicate3 = ViewBindings.findChildViewById(rootView, id);
            if (vIndicate3 == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. The root is
            // cast to FrameLayout again here, and rlContainer, which is the same object, is passed
            // separately in its own position.
            return new LCmUserPageMetaPlazaBinding((FrameLayout) rootView, avpAvatar,
                    flAsyncLoadingContainer, flPopNew, flRefreshGuide, binding_flTitleViewBinding,
                    glTextureView, binding_halfBubbleViewBinding, ivCloudLeft, ivCloudRight, ivDressUp,
                    ivDressUpNew, ivFullScreenClose, ivMyInvite, ivPopNewIcon, ivSearchTask,
                    ivSelfPublishBubble, ivThirdBg, ivThirdPlaceHolder, lavActiveGuide, llControlView,
                    llFriendView, llIndicator, llMetaPlazaUserGuide, llMsgBoardExpandGuide,
                    llMsgBoardSecondGuide, llMsgNotice, lottiePopNew, binding_messageBoardViewBinding,
                    rlContainer, mivBlockView, binding_otherActionViewBinding, binding_otherBubbleViewBinding,
                    binding_otherGuideViewBinding, binding_sayHelloViewBinding, binding_selfActionViewBinding,
                    binding_selfBubbleViewBinding, binding_snackBarViewBinding, titleView, tvDesc,
                    tvHalfPlayer, tvMsgDesc, tvPlayer, tvPopNewDesc, tvSearchTaskDot, tvThirdPlayer,
                    vIndicate1, vIndicate2, vIndicate3);
        }
        // id still holds the failing lookup's id because of the break. getResourceName turns it
        // into the package:type/entry form; for example, a missing ivDressUp gives a name ending
        // in id/ivDressUp. If the id is not a valid resource, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as an unchecked NullPointerException carrying the resource name.
        // Callers need no throws clause, but they get no partial binding back either.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
