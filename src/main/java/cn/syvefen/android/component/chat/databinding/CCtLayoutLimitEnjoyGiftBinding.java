/*
 * Binds a ConstraintLayout-rooted layout with five TextViews and one ImageView. inflate inflates
 * the layout resource and hands its root to bind. bind resolves the six children in the fixed
 * order img_bg, img_full, img_push, img_question, img_remind, tv_title. It constructs the binding
 * only when all are found, and otherwise throws NullPointerException naming the first missing one.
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

public final class CCtLayoutLimitEnjoyGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by id img_bg and held as a TextView. The view at that id must be a TextView or
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final TextView bgView;

    @NonNull
    public final TextView fullView;

    @NonNull
    public final TextView pushView;

    @NonNull
    public final ImageView questionImage;

    @NonNull
    public final TextView remindView;

    @NonNull
    public final TextView titleText;

    private CCtLayoutLimitEnjoyGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bgView, @NonNull TextView fullView, @NonNull TextView pushView, @NonNull ImageView questionImage, @NonNull TextView remindView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.fullView = fullView;
        this.pushView = pushView;
        this.questionImage = questionImage;
        this.remindView = remindView;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutLimitEnjoyGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutLimitEnjoyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root, then attached explicitly. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.c_ct_layout_limit_enjoy_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutLimitEnjoyGiftBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and the nesting stops at the first null. For
        // example, if img_push is missing, img_question, img_remind and tv_title are never looked
        // up, and the message uses R.id.img_push.
        int id = R.id.img_bg;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.img_full;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                id = R.id.img_push;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView3 != null) {
                    id = R.id.img_question;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.img_remind;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView4 != null) {
                            id = R.id.tv_title;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView5 != null) {
                                // The root is cast only after all six children are found, so a
                                // wrong root type surfaces only when the children are present.
                                return new CCtLayoutLimitEnjoyGiftBinding((ConstraintLayout) rootView, textView, textView2, textView3, imageView, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
