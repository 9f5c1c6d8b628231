/*
 * Gives typed access to the views of the lib_ct_group_chat_classify_detail_item2 layout: a
 * ConstraintLayout root holding a RoundImageView, an ImageView, two RingShapeTextViews, two plain
 * Views and two TextViews. inflate builds the tree and defers to bind, which finds each child by
 * id and stops at the first absent one with a NullPointerException naming it. The root is also
 * stored as container, so both fields point to one object.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class LibCtGroupChatClassifyDetailItem2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout as rootView, taken from the root itself rather than looked
     * up by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RoundImageView groupBackground;

    @NonNull
    public final RingShapeTextView groupUsrCount;

    @NonNull
    public final ImageView ivGroupAvatar;

    @NonNull
    public final View roundBg;

    @NonNull
    public final View shadow;

    @NonNull
    public final TextView tvGroupDesc;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final RingShapeTextView tvJoin;

    /**
     * The parameters run groupBackground, groupUsrCount, container, while the fields are declared
     * container first. bind passes arguments in this parameter order, so changing either order
     * without the other assigns views to the wrong fields.
     */
    private LibCtGroupChatClassifyDetailItem2Binding(@NonNull ConstraintLayout rootView,
                                                     @NonNull RoundImageView groupBackground, @NonNull RingShapeTextView groupUsrCount,
                                                     @NonNull ConstraintLayout container, @NonNull ImageView ivGroupAvatar,
                                                     @NonNull View roundBg, @NonNull View shadow, @NonNull TextView tvGroupDesc,
                                                     @NonNull TextView tvGroupName, @NonNull RingShapeTextView tvJoin) {
        this.rootView = rootView;
        this.groupBackground = groupBackground;
        this.groupUsrCount = groupUsrCount;
        this.container = container;
        this.ivGroupAvatar = ivGroupAvatar;
        this.roundBg = roundBg;
        this.shadow = shadow;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
        this.tvJoin = tvJoin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibCtGroupChatClassifyDetailItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibCtGroupChatClassifyDetailItem2Binding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view equal to the layout root; a
        // non-null parent still provides that root's layout params.
        View root = inflater.inflate(R.layout.lib_ct_group_chat_classify_detail_item2, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibCtGroupChatClassifyDetailItem2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup assigns id before searching, so the exception names exactly the view that
        // failed. For example, if group_backGround and group_usr_count are found but ivGroupAvatar
        // is not, the message ends in ":id/ivGroupAvatar".
        missingId: {
            id = R.id.group_backGround;
            RoundImageView groupBackground = ViewBindings.findChildViewById(rootView, id);
            if (groupBackground == null) {
                break missingId;
            }

            id = R.id.group_usr_count;
            RingShapeTextView groupUsrCount = ViewBindings.findChildViewById(rootView, id);
            if (groupUsrCount == null) {
                break missingId;
            }

            // findChildViewById looks only at descendants, so the root cannot be found by id and
            // is cast directly. A non-ConstraintLayout root throws ClassCastException at this
            // point.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivGroupAvatar;
            ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupAvatar == null) {
                break missingId;
            }

            // round_bg and shadow are bound as plain Views, so any view type with these ids
            // passes.
            id = R.id.round_bg;
            View roundBg = ViewBindings.findChildViewById(rootView, id);
            if (roundBg == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.tvGroupDesc;
            TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupDesc == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            RingShapeTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, with container third, not in
            // field declaration order.
            return new LibCtGroupChatClassifyDetailItem2Binding((ConstraintLayout) rootView,
                    groupBackground, groupUsrCount, container, ivGroupAvatar, roundBg, shadow, tvGroupDesc,
                    tvGroupName, tvJoin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
