/*
 * Gives typed access to a receive dialog's views under a ConstraintLayout root. These are a button
 * text, a failure icon and text, a gift RecyclerView, a description and a title. The inflate
 * methods create the tree, attach it if asked, and hand it to bind. bind resolves the six children
 * in a fixed order and builds the binding only when every one is present; getRoot returns the
 * root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpGiftReceiveDialogBinding implements ViewBinding {
    @NonNull
    public final TextView btnReceive;
    @NonNull
    public final ImageView failIcon;
    @NonNull
    public final TextView failText;
    @NonNull
    public final RecyclerView giftList;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView titleText;

    private CVpGiftReceiveDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView failTextView, @NonNull RecyclerView recyclerView, @NonNull TextView descTextView, @NonNull TextView titleTextView) {
        this.rootView = constraintLayout;
        this.btnReceive = textView;
        this.failIcon = imageView;
        this.failText = failTextView;
        this.giftList = recyclerView;
        this.textDesc = descTextView;
        this.titleText = titleTextView;
    }

    @NonNull
    public static CVpGiftReceiveDialogBinding bind(@NonNull View view) {
        // Each lookup sets id first, so the thrown message names the first missing view. For
        // example, with btn_receive, fail_icon and fail_text present but gift_list absent, the
        // message names gift_list and the last two ids are never searched.
        int id = R.id.btn_receive;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.fail_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.fail_text;
                TextView failTextView = (TextView) ViewBindings.findChildViewById(view, id);
                if (failTextView != null) {
                    id = R.id.gift_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = R.id.text_desc;
                        TextView descTextView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (descTextView != null) {
                            id = R.id.title_text;
                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleTextView != null) {
                                // The root is cast last, after all six children are found, so a
                                // wrong root type shows up only when every child exists.
                                return new CVpGiftReceiveDialogBinding((ConstraintLayout) view, textView, imageView, failTextView, recyclerView, descTextView, titleTextView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGiftReceiveDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so root layout attributes are not resolved and the view is left
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpGiftReceiveDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent supplies layout parameters only.
        View view = layoutInflater.inflate(R.layout.c_vp_gift_receive_dialog, viewGroup, false);
        // A true flag with a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
