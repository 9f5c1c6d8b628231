/*
 * Binds the c_ct_view_row_mp_type2 row, whose ConstraintLayout root holds a button, a title,
 * content text and two MateImageView avatars. inflate builds the view tree and hands it to bind,
 * which resolves each required child by ID. bind either returns a fully populated instance or
 * throws a NullPointerException naming the first ID it could not find. Every field is final and
 * set once in the private constructor, so an instance exists only after all lookups have
 * succeeded.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtViewRowMpType2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    /**
     * Refers to the root itself, the same object getRoot returns, not a separate child.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final MateImageView targetAvatar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final MateImageView userAvatar;

    private CCtViewRowMpType2Binding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull ConstraintLayout layout, @NonNull MateImageView targetAvatar,
            @NonNull TextView tvContent, @NonNull TextView tvTitle,
            @NonNull MateImageView userAvatar) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
        this.targetAvatar = targetAvatar;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.userAvatar = userAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewRowMpType2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewRowMpType2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is left to the explicit addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_view_row_mp_type2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewRowMpType2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn, targetAvatar, tv_content, tv_title, userAvatar. id is
        // updated before each search, so the exception after the block reports the earliest
        // missing one. Example: with tv_title and userAvatar both absent, only tv_title is named.
        missingId: {
            id = R.id.btn;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast sits after the btn lookup, so a missing btn is reported before a wrong root
            // type would throw ClassCastException.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.targetAvatar;
            MateImageView targetAvatar = ViewBindings.findChildViewById(rootView, id);
            if (targetAvatar == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            MateImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views. That matches the
            // @NonNull promise on every public field.
            return new CCtViewRowMpType2Binding((ConstraintLayout) rootView, button, layout, targetAvatar, tvContent, tvTitle, userAvatar);
        }
        // getResourceName turns the numeric id into its readable package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
