/*
 * Binds the c_vp_item_song_machine_free_count layout, a ConstraintLayout with a divider, a count
 * text and a title text, into one object. inflate builds the tree and hands the root to bind,
 * which casts the root, finds the three children by id and constructs the binding; a missing child
 * ends in a NullPointerException naming its id. The root doubles as contentLayout.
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

public final class CVpItemSongMachineFreeCountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Same object as the root: bind passes the one cast root view for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView titleText;

    private CVpItemSongMachineFreeCountBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull View divider,
            @NonNull TextView countText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.countText = countText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpItemSongMachineFreeCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true adds the root to parent before bind runs, so parent must then be
     * non-null.
     */
    @NonNull
    public static CVpItemSongMachineFreeCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_song_machine_free_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSongMachineFreeCountBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before a missing child could be reported.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.split;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.tvCount;
                TextView countText = ViewBindings.findChildViewById(rootView, id);
                if (countText != null) {
                    id = R.id.tvTitle;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // contentLayout is passed twice, filling both rootLayout and
                        // contentLayout.
                        return new CVpItemSongMachineFreeCountBinding(contentLayout, contentLayout, divider, countText, titleText);
                    }
                }
            }
        }
        // For instance, if tvCount is absent, id still holds R.id.tvCount and the message carries
        // a name of the form package:id/tvCount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
