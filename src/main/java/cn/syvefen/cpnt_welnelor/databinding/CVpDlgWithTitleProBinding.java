/*
 * Gives typed access to the four text views of the c_vp_dlg_with_title_pro layout, whose root is a
 * LinearLayout. The three-argument inflate inflates the layout without attaching it, adds the root
 * to the parent if asked, and then calls bind. bind resolves the left, message, right and title
 * views in that order and throws with the name of the first one that is absent. Instances keep
 * fixed references and never change.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDlgWithTitleProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind is the only caller, and it passes only views it has found.
     */
    private CVpDlgWithTitleProBinding(@NonNull LinearLayout rootView, @NonNull TextView leftText,
                                      @NonNull TextView messageText, @NonNull TextView rightText,
                                      @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftText = leftText;
        this.messageText = messageText;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDlgWithTitleProBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets default layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDlgWithTitleProBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching happens on the next
        // lines, so bind always gets the layout's root view itself.
        View root = inflater.inflate(R.layout.c_vp_dlg_with_title_pro, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDlgWithTitleProBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The lookup order decides which id the error reports when more than one is absent:
            // dlg_with_title_left comes before msg, right and title.
            id = R.id.dlg_with_title_left;
            TextView leftText = ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_msg;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_right;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.dlg_with_title_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException rather than
            // the NullPointerException below.
            return new CVpDlgWithTitleProBinding((LinearLayout) rootView, leftText, messageText,
                    rightText, titleText);
        }
        // Reached only by break, so id is the lookup that failed, turned into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
