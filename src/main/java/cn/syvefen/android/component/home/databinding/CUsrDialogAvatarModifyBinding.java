/*
 * Binds the avatar-modify dialog layout to final fields for three MateImageViews, a RecyclerView
 * and two TextViews. inflate parses the layout and passes it to bind. bind looks up the children
 * in order and throws an exception naming the first missing id. The root itself, cast to
 * HandleDispatchConstraintLayout, fills both the private rootView and the public rlMainView, so
 * those two fields refer to the same view.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;

public final class CUsrDialogAvatarModifyBinding implements ViewBinding {
    @NonNull
    private final HandleDispatchConstraintLayout rootView;
    @NonNull
    public final MateImageView ivAvatarBg;
    @NonNull
    public final MateImageView ivAvatarBig;
    @NonNull
    public final MateImageView ivAvatarSmall;
    /**
     * Same object as rootView, not a separate child view; anything set on it applies to the whole
     * dialog root.
     */
    @NonNull
    public final HandleDispatchConstraintLayout rlMainView;
    @NonNull
    public final RecyclerView rvAvatar;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvRecAvatarTips;

    private CUsrDialogAvatarModifyBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull MateImageView ivAvatarBg, @NonNull MateImageView ivAvatarBig, @NonNull MateImageView ivAvatarSmall, @NonNull HandleDispatchConstraintLayout rlMainView, @NonNull RecyclerView rvAvatar, @NonNull TextView tvNext, @NonNull TextView tvRecAvatarTips) {
        this.rootView = rootView;
        this.ivAvatarBg = ivAvatarBg;
        this.ivAvatarBig = ivAvatarBig;
        this.ivAvatarSmall = ivAvatarSmall;
        this.rlMainView = rlMainView;
        this.rvAvatar = rvAvatar;
        this.tvNext = tvNext;
        this.tvRecAvatarTips = tvRecAvatarTips;
    }

    /**
     * The three MateImageViews are checked first, then the root cast, then the RecyclerView and
     * the two TextViews.
     */
    @NonNull
    public static CUsrDialogAvatarModifyBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = R.id.iv_avatar_bg;
        MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (mateImageView != null) {
            id = R.id.iv_avatar_big;
            MateImageView mateImageView2 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mateImageView2 != null) {
                id = R.id.iv_avatar_small;
                MateImageView mateImageView3 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                if (mateImageView3 != null) {
                    // The root is cast rather than looked up, so this step cannot fail for absence
                    // and leaves id unchanged. It throws ClassCastException if the root has
                    // another type. Because the cast comes after the first three lookups, a
                    // missing MateImageView is reported before the cast is tried.
                    HandleDispatchConstraintLayout handleDispatchConstraintLayout = (HandleDispatchConstraintLayout) rootView;
                    id = R.id.rv_avatar;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.tv_next;
                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            id = R.id.tv_rec_avatar_tips;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView2 != null) {
                                // handleDispatchConstraintLayout is passed twice, once as rootView
                                // and once as rlMainView. The other arguments must stay in
                                // parameter order, since swapping the two TextViews or the
                                // MateImageViews would still compile.
                                return new CUsrDialogAvatarModifyBinding(handleDispatchConstraintLayout, mateImageView, mateImageView2, mateImageView3, handleDispatchConstraintLayout, recyclerView, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup, never the root, because the root step does not assign
        // it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CUsrDialogAvatarModifyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogAvatarModifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The parent supplies only layout params; the layout's root is returned and bound, and it
        // is added to the parent below only on request.
        View inflate = layoutInflater.inflate(R.layout.c_usr_dialog_avatar_modify, viewGroup, false);
        if (attachToRoot) {
            // When attachToRoot is true the parent must be non-null, since addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
