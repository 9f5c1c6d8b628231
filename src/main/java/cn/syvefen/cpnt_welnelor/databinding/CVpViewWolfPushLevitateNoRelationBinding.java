/*
 * Gives typed, non-null access to seven views beneath the root of one layout. inflate builds the
 * tree and hands its root to bind. bind looks up the ids in order and throws NullPointerException
 * naming the first one it cannot find; only a full set reaches the private constructor.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import cn.syvefen.cpnt_welnelor.levitate.CircleCountProgress;
import cn.syvefen.cpnt_welnelor.levitate.MultiAvatarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed handles to the views of c_vp_view_wolf_push_levitate_no_relation.
 */
public final class CVpViewWolfPushLevitateNoRelationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final MultiAvatarView headListView;

    /**
     * pbProgress is a CircleCountProgress, which holds progress 0 of max 100 after inflation and
     * so draws no arc. It draws 360 * progress / max degrees clockwise from the top, so max 5000
     * with progress 1250 gives a 90-degree arc.
     */
    @NonNull
    public final CircleCountProgress pbProgress;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private CVpViewWolfPushLevitateNoRelationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull MultiAvatarView headListView, @NonNull CircleCountProgress pbProgress, @NonNull TextView tvSubTitle, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.headListView = headListView;
        this.pbProgress = pbProgress;
        this.tvSubTitle = tvSubTitle;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewWolfPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewWolfPushLevitateNoRelationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; root is added by hand below so that root, not
        // parent, goes to bind. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_view_wolf_push_levitate_no_relation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewWolfPushLevitateNoRelationBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so after a break the exception names that view; if
        // headListView and tvSure are both absent, only headListView is reported.
        int id;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.headListView;
            // The result type is generic, so a view with this id that is of another class throws
            // ClassCastException here, not the missing-id exception.
            MultiAvatarView headListView = ViewBindings.findChildViewById(rootView, id);
            if (headListView == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            CircleCountProgress pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvSure;
            TextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CVpViewWolfPushLevitateNoRelationBinding((ConstraintLayout) rootView, ivClose, ivIcon, headListView, pbProgress, tvSubTitle, tvSure, tvTitle);
        }
        // getResourceName gives the full package:type/entry name and throws
        // Resources.NotFoundException for an id these resources do not contain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
