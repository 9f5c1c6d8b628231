/*
 * Binds the backflow card layout to typed fields. The layout is a ConstraintLayout holding two
 * circular avatar images, a frame, a fold icon and a text container with two text views. inflate
 * builds R.layout.c_ct_view_chat_backflow_card without attaching it, adds it to the parent if
 * asked, then calls bind. bind checks six child IDs in a fixed nested order and throws on the
 * first one missing. The root field and getRoot both refer to the same top-level ConstraintLayout,
 * because bind takes it straight from the view passed in.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CCtViewChatBackflowCardBinding implements ViewBinding {

    /**
     * The top-level view returned by getRoot. bind stores this same object in root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flMy;

    @NonNull
    public final ImageView ivFold;

    /**
     * myAvatar and otherAvatar are both CircleImageView. If the layout declares a different type
     * for either ID, bind throws ClassCastException when it casts that view.
     */
    @NonNull
    public final CircleImageView myAvatar;

    @NonNull
    public final CircleImageView otherAvatar;

    /**
     * Holds the same object as rootView. Unlike every other field, it is not looked up by ID.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvVisitHomepage;

    /**
     * Parameters follow the field order. bind passes the top-level layout twice, once as rootView
     * and once as root.
     */
    private CCtViewChatBackflowCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMy, @NonNull ImageView ivFold, @NonNull CircleImageView myAvatar, @NonNull CircleImageView otherAvatar, @NonNull ConstraintLayout root, @NonNull LinearLayout textContainer, @NonNull TextView tvContent, @NonNull TextView tvVisitHomepage) {
        this.rootView = rootView;
        this.flMy = flMy;
        this.ivFold = ivFold;
        this.myAvatar = myAvatar;
        this.otherAvatar = otherAvatar;
        this.root = root;
        this.textContainer = textContainer;
        this.tvContent = tvContent;
        this.tvVisitHomepage = tvVisitHomepage;
    }

    @NonNull
    public static CCtViewChatBackflowCardBinding bind(@NonNull View rootView) {
        String missingId;
        // i tracks the ID being searched, so the thrown message names the first view that is
        // missing. For example, if fl_my, iv_fold and myAvatar exist but otherAvatar does not, the
        // chain stops at that test and the message ends with "id/otherAvatar".
        int i = R.id.fl_my;
        // Each search covers the views at any depth below rootView. If an ID appears more than
        // once, the first view the search reaches is used.
        FrameLayout flMy = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
        if (flMy != null) {
            i = R.id.iv_fold;
            ImageView ivFold = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivFold != null) {
                i = R.id.myAvatar;
                CircleImageView myAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
                if (myAvatar != null) {
                    i = R.id.otherAvatar;
                    CircleImageView otherAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
                    if (otherAvatar != null) {
                        // The cast does not change i, so a later failure still reports the next ID
                        // searched. A top-level view that is not a ConstraintLayout fails here
                        // with ClassCastException before textContainer is checked.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        i = R.id.textContainer;
                        LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (textContainer != null) {
                            i = R.id.tv_content;
                            TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvContent != null) {
                                i = R.id.tv_visit_homepage;
                                // Last search. Reaching the constructor means all six IDs resolved
                                // to views of the expected types.
                                TextView tvVisitHomepage = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvVisitHomepage != null) {
                                    return new CCtViewChatBackflowCardBinding((ConstraintLayout) rootView, flMy, ivFold, myAvatar, otherAvatar, root, textContainer, tvContent, tvVisitHomepage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because each successful path returns from
        // inside the nesting. The message carries the full resource name, such as
        // "package:id/tv_content".
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtViewChatBackflowCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtViewChatBackflowCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the card's own ConstraintLayout instead of
        // parent, which bind needs. parent still lets the inflater derive layout params.
        View root = inflater.inflate(R.layout.c_ct_view_chat_backflow_card, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent. The view is added before bind
            // runs, so bind sees it already attached.
            parent.addView(root);
        }
        return bind(root);
    }
}
