/*
 * Wraps the title_layout layout in a ViewBinding whose root is a RelativeLayout, exposed both
 * privately and as titleLayout. Its children are a nested inviteGuideLayout, a title image and
 * text, four text actions and a windowArrow image. Both inflate overloads build the tree and call
 * bind. bind resolves the eight children by id in order and throws a NullPointerException naming
 * the first absent one; titleLayout is taken from the root by cast, so it can never be the
 * reported id.
 */
package cn.melvono.lib.ring_view.databinding;

import cn.melvono.lib.ring_view.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class TitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout inviteGuideLayout;

    /**
     * Holds the same object as rootView, so it can be used wherever the root is needed.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final ImageView titleImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView inviteAllText;

    @NonNull
    public final TextView inviteAllCancelText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final ImageView windowArrow;

    private TitleLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout inviteGuideLayout,
                               @NonNull RelativeLayout titleLayout, @NonNull ImageView titleImage,
                               @NonNull TextView titleText, @NonNull TextView backText,
                               @NonNull TextView inviteAllText, @NonNull TextView inviteAllCancelText,
                               @NonNull TextView rightText, @NonNull ImageView windowArrow) {
        this.rootView = rootView;
        this.inviteGuideLayout = inviteGuideLayout;
        this.titleLayout = titleLayout;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.backText = backText;
        this.inviteAllText = inviteAllText;
        this.inviteAllCancelText = inviteAllCancelText;
        this.rightText = rightText;
        this.windowArrow = windowArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater receives parent for layout params but false for attaching, so it returns
        // the title_layout root. A manual addView follows only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is reassigned before each lookup, so a break always carries the id that was just
        // tried. For example, if both tv_back and tv_right are absent, only tv_back is reported,
        // because it is checked first.
        missingId:
        {
            id = R.id.inviteGuideLayout;
            RelativeLayout inviteGuideLayout = ViewBindings.findChildViewById(rootView, id);
            if (inviteGuideLayout == null) {
                break missingId;
            }

            // The root needs no lookup, since ViewBindings.findChildViewById searches only the
            // root's children. This cast fails with ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout titleLayout = (RelativeLayout) rootView;

            id = R.id.titleImage;
            ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView backText = ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            id = R.id.tv_invite_all;
            TextView inviteAllText = ViewBindings.findChildViewById(rootView, id);
            if (inviteAllText == null) {
                break missingId;
            }

            // The id is spelled tv_invite_all_cancle, and error messages use that spelling rather
            // than the field name.
            id = R.id.tv_invite_all_cancle;
            TextView inviteAllCancelText = ViewBindings.findChildViewById(rootView, id);
            if (inviteAllCancelText == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.windowArrow;
            ImageView windowArrow = ViewBindings.findChildViewById(rootView, id);
            if (windowArrow == null) {
                break missingId;
            }

            // Reached only when all eight lookups return non-null views, so every public field is
            // filled.
            return new TitleLayoutBinding((RelativeLayout) rootView, inviteGuideLayout, titleLayout, titleImage,
                    titleText, backText, inviteAllText, inviteAllCancelText, rightText, windowArrow);
        }
        // Converts the int id of the failed lookup into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
