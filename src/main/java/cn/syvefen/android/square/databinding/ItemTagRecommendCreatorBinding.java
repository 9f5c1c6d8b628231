/*
 * Binds the item_tag_recommend_creator layout, a ConstraintLayout root with seven required child
 * views: a RingAvatarView, two ImageViews, a LinearLayout, two MaxLengthTextViews and a TextView.
 * Both inflate overloads and direct callers reach bind. bind resolves the IDs one at a time in the
 * order iv_avatar, iv_close, ivSsr, ll_ssr, tv_desc, tv_name, tv_press. The first ID that is not
 * found ends the method with a NullPointerException naming it, so a binding that is returned
 * always has all seven fields set.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.view.MaxLengthTextView;
import cn.syvefen.android.square.R;

public final class ItemTagRecommendCreatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as RingAvatarView, so the view with ID iv_avatar must be that class or bind fails with
     * ClassCastException.
     */
    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSsr;

    @NonNull
    public final LinearLayout llSsr;

    /**
     * tvDesc and tvName share the MaxLengthTextView type; each must be that class in the layout
     * for its lookup to succeed.
     */
    @NonNull
    public final MaxLengthTextView tvDesc;

    @NonNull
    public final MaxLengthTextView tvName;

    @NonNull
    public final TextView tvPress;

    /**
     * Argument order matches the lookup order in bind, which is the only caller.
     */
    private ItemTagRecommendCreatorBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivSsr,
                                           @NonNull LinearLayout llSsr, @NonNull MaxLengthTextView tvDesc,
                                           @NonNull MaxLengthTextView tvName, @NonNull TextView tvPress) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivSsr = ivSsr;
        this.llSsr = llSsr;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvPress = tvPress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTagRecommendCreatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, leaving the new tree detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTagRecommendCreatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the layout root itself, which is what
        // bind must receive.
        View view = inflater.inflate(R.layout.item_tag_recommend_creator, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTagRecommendCreatorBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out here. id was set just before that lookup, so after the
        // break it identifies the missing view; for example, a missing ll_ssr is reported even
        // though ivSsr was found.
        missingId:
        {
            id = R.id.iv_avatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // This ID is spelled ivSsr, unlike the underscore names around it, and must match the
            // layout's declaration exactly.
            id = R.id.ivSsr;
            ImageView ivSsr = ViewBindings.findChildViewById(rootView, id);
            if (ivSsr == null) {
                break missingId;
            }

            id = R.id.ll_ssr;
            LinearLayout llSsr = ViewBindings.findChildViewById(rootView, id);
            if (llSsr == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            // The generic lookup infers MaxLengthTextView from this variable. A view of another
            // class under tv_desc fails with ClassCastException instead of the missing-ID message.
            MaxLengthTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            MaxLengthTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_press;
            TextView tvPress = ViewBindings.findChildViewById(rootView, id);
            if (tvPress == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemTagRecommendCreatorBinding((ConstraintLayout) rootView, ivAvatar, ivClose,
                    ivSsr, llSsr, tvDesc, tvName, tvPress);
        }
        // Converts the integer ID to its resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
