/*
 * Binds the c_vp_other_match_title_layout layout, a ConstraintLayout root holding a single title
 * text view. inflate creates the tree, attaches it to a parent only when asked, and binds it. bind
 * finds the one child by ID and returns the holder, or throws naming that ID if the child is
 * absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * A view binding for layout c_vp_other_match_title_layout.xml.
 */
public final class CVpOtherMatchTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView otherPartyMatchTitle;

    private CVpOtherMatchTitleLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull TextView otherPartyMatchTitle) {
        this.root = root;
        this.otherPartyMatchTitle = otherPartyMatchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpOtherMatchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpOtherMatchTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the parent only supplies layout params. attachToParent
        // decides the addView below, which throws if parent is null.
        View root = inflater.inflate(R.layout.c_vp_other_match_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpOtherMatchTitleLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.other_party_match_title;
            TextView otherPartyMatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (otherPartyMatchTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new CVpOtherMatchTitleLayoutBinding((ConstraintLayout) rootView,
                    otherPartyMatchTitle);
        }
        // Only reached when the title view was missing, so the message always names
        // other_party_match_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
