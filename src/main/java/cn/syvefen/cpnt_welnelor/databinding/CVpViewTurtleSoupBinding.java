/*
 * Binds a ConstraintLayout layout with a scroll view, six text views and two plain views. inflate
 * creates the tree detached, adds it to parent only when attachToParent is true, and passes the
 * root to bind. bind looks up all nine children by the layout's underscored IDs in a fixed order,
 * then either builds the binding or throws naming the first child it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewTurtleSoupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so any view type in the layout with this ID is accepted.
     */
    @NonNull
    public final View cluePoint;

    /**
     * A nested container does not hide its children from bind, because findChildViewById searches
     * every level below the root.
     */
    @NonNull
    public final ScrollView svContent;

    @NonNull
    public final TextView tvClue;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvSelectSoup;

    @NonNull
    public final TextView tvSoup;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewWarm;

    private CVpViewTurtleSoupBinding(@NonNull ConstraintLayout rootView, @NonNull View cluePoint,
                                     @NonNull ScrollView svContent, @NonNull TextView tvClue, @NonNull TextView tvContent,
                                     @NonNull TextView tvFinish, @NonNull TextView tvSelectSoup, @NonNull TextView tvSoup,
                                     @NonNull TextView tvTitle, @NonNull View viewWarm) {
        this.rootView = rootView;
        this.cluePoint = cluePoint;
        this.svContent = svContent;
        this.tvClue = tvClue;
        this.tvContent = tvContent;
        this.tvFinish = tvFinish;
        this.tvSelectSoup = tvSelectSoup;
        this.tvSoup = tvSoup;
        this.tvTitle = tvTitle;
        this.viewWarm = viewWarm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewTurtleSoupBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached root that the caller adds to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewTurtleSoupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the layout's own root, which is what bind needs; passing
        // parent here only lets it supply layout params.
        View root = inflater.inflate(R.layout.c_vp_view_turtle_soup, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewTurtleSoupBinding bind(@NonNull View rootView) {
        // Reassigned before each of the nine lookups; a null result breaks out with id unchanged,
        // so if only tv_finish is missing, the first four lookups pass and the message names
        // tv_finish.
        int id;
        missingId:
        {
            id = R.id.clue_point;
            View cluePoint = ViewBindings.findChildViewById(rootView, id);
            if (cluePoint == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_clue;
            TextView tvClue = ViewBindings.findChildViewById(rootView, id);
            if (tvClue == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_finish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tv_select_soup;
            TextView tvSelectSoup = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectSoup == null) {
                break missingId;
            }

            id = R.id.tv_soup;
            TextView tvSoup = ViewBindings.findChildViewById(rootView, id);
            if (tvSoup == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_warm;
            View viewWarm = ViewBindings.findChildViewById(rootView, id);
            if (viewWarm == null) {
                break missingId;
            }

            // All nine lookups succeeded; the cast also requires the layout's root to be a
            // ConstraintLayout, or ClassCastException is thrown here.
            return new CVpViewTurtleSoupBinding((ConstraintLayout) rootView, cluePoint, svContent, tvClue,
                    tvContent, tvFinish, tvSelectSoup, tvSoup, tvTitle, viewWarm);
        }
        // Reached only via a break, with id left at the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
