/*
 * Binds the c_ct_layout_chat_theme_day_float layout, a ConstraintLayout root holding matching left
 * and right groups, each with a MateImageView, a LinearLayout and a TextView. The root is also
 * exposed as rootContainer. Both inflate overloads end in bind, which looks up six children in a
 * fixed order. It stops at the first absent one and throws a NullPointerException that names its
 * resource; the holder is built only when all six are found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtLayoutChatThemeDayFloatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView ivThemeDayIconLeft;

    @NonNull
    public final MateImageView ivThemeDayIconRight;

    @NonNull
    public final LinearLayout llThemeDayLeftView;

    @NonNull
    public final LinearLayout llThemeDayRightView;

    /**
     * Same object as the value returned by getRoot, taken from the root cast rather than from an
     * ID lookup.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final TextView tvThemeDayTaskProgressLeft;

    @NonNull
    public final TextView tvThemeDayTaskProgressRight;

    private CCtLayoutChatThemeDayFloatBinding(@NonNull ConstraintLayout rootView,
            @NonNull MateImageView ivThemeDayIconLeft, @NonNull MateImageView ivThemeDayIconRight,
            @NonNull LinearLayout llThemeDayLeftView, @NonNull LinearLayout llThemeDayRightView,
            @NonNull ConstraintLayout rootContainer,
            @NonNull TextView tvThemeDayTaskProgressLeft,
            @NonNull TextView tvThemeDayTaskProgressRight) {
        this.rootView = rootView;
        this.ivThemeDayIconLeft = ivThemeDayIconLeft;
        this.ivThemeDayIconRight = ivThemeDayIconRight;
        this.llThemeDayLeftView = llThemeDayLeftView;
        this.llThemeDayRightView = llThemeDayRightView;
        this.rootContainer = rootContainer;
        this.tvThemeDayTaskProgressLeft = tvThemeDayTaskProgressLeft;
        this.tvThemeDayTaskProgressRight = tvThemeDayTaskProgressRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatThemeDayFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not turned into LayoutParams, because
        // there is no container to build them for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutChatThemeDayFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the layout root, which bind expects;
        // the optional addView after it does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_chat_theme_day_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutChatThemeDayFloatBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.iv_theme_day_icon_left;
            // MateImageView comes from a separate widget package; the element under this ID must
            // be of that class for the assignment to succeed.
            MateImageView ivThemeDayIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivThemeDayIconLeft == null) {
                break missingId;
            }

            id = R.id.iv_theme_day_icon_right;
            MateImageView ivThemeDayIconRight = ViewBindings.findChildViewById(rootView, id);
            if (ivThemeDayIconRight == null) {
                break missingId;
            }

            id = R.id.ll_theme_day_left_view;
            LinearLayout llThemeDayLeftView = ViewBindings.findChildViewById(rootView, id);
            if (llThemeDayLeftView == null) {
                break missingId;
            }

            id = R.id.ll_theme_day_right_view;
            LinearLayout llThemeDayRightView = ViewBindings.findChildViewById(rootView, id);
            if (llThemeDayRightView == null) {
                break missingId;
            }

            // rootContainer is set between the lookups without changing id, so it cannot cause a
            // break; a root that is not a ConstraintLayout throws ClassCastException here, before
            // the remaining lookups.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.tv_theme_day_task_progress_left;
            TextView tvThemeDayTaskProgressLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeDayTaskProgressLeft == null) {
                break missingId;
            }

            id = R.id.tv_theme_day_task_progress_right;
            TextView tvThemeDayTaskProgressRight = ViewBindings.findChildViewById(rootView, id);
            if (tvThemeDayTaskProgressRight == null) {
                break missingId;
            }

            return new CCtLayoutChatThemeDayFloatBinding((ConstraintLayout) rootView,
                    ivThemeDayIconLeft, ivThemeDayIconRight, llThemeDayLeftView, llThemeDayRightView,
                    rootContainer, tvThemeDayTaskProgressLeft, tvThemeDayTaskProgressRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
