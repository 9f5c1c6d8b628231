/*
 * Binds the c_ct_board_asscoiate_permission layout, a ConstraintLayout root with a close image and
 * four text views for a button, a description, tips and a title. bind resolves the five children
 * one by one and builds the holder only when all are present; inflate creates the tree and
 * delegates to bind.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtBoardAsscoiatePermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView openBtn;
    @NonNull
    public final TextView txtAsscoiateDesc;
    @NonNull
    public final TextView txtTips;
    @NonNull
    public final TextView txtTitle;

    /**
     * Views are positional: imageView goes to imgClose, and textView through textView4 go to
     * openBtn, txtAsscoiateDesc, txtTips and txtTitle in that order, so bind must pass them in the
     * same order.
     */
    private CCtBoardAsscoiatePermissionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.imgClose = imageView;
        this.openBtn = textView;
        this.txtAsscoiateDesc = textView2;
        this.txtTips = textView3;
        this.txtTitle = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtBoardAsscoiatePermissionBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on the first miss it still holds the id that
        // failed and the nesting skips every later lookup; for example, if img_close and openBtn
        // exist but txt_asscoiate_desc does not, the exception names txt_asscoiate_desc and
        // txt_tips is never searched.
        int id = R.id.img_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.openBtn;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.txt_asscoiate_desc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.txt_tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.txt_title;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            return new CCtBoardAsscoiatePermissionBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CCtBoardAsscoiatePermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtBoardAsscoiatePermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_ct_board_asscoiate_permission, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
