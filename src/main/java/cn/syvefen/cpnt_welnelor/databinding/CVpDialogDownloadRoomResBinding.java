/*
 * Binds the c_vp_dialog_download_room_res layout: a ConstraintLayout root with a title bar, a back
 * image, a picture and a description. It also holds two matching groups of views: layoutRes with
 * pbRes, tvResPercent and tvResTip, and layoutSo with pbSo, tvSoPercent and tvSoTip. inflate
 * inflates the layout and hands it to bind, which finds the twelve children in a fixed order. bind
 * stops with a NullPointerException naming the first missing ID. A returned binding therefore has
 * every field non-null, and getRoot gives back the view bind received.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogDownloadRoomResBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clTitleBar;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout layoutRes;
    @NonNull
    public final ConstraintLayout layoutSo;
    /**
     * pbRes and pbSo are both ProgressBars. The views with these IDs must be ProgressBar or a
     * subclass, or the casts in bind throw ClassCastException.
     */
    @NonNull
    public final ProgressBar pbRes;
    @NonNull
    public final ProgressBar pbSo;
    @NonNull
    public final ImageView pic;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvResPercent;
    @NonNull
    public final TextView tvResTip;
    @NonNull
    public final TextView tvSoPercent;
    @NonNull
    public final TextView tvSoTip;

    /**
     * Parameters after rootView follow the field declaration order, and bind passes them in that
     * same order. Several share a type, so swapping two of them would compile but bind the wrong
     * views.
     */
    private CVpDialogDownloadRoomResBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitleBar, @NonNull TextView desc, @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutRes, @NonNull ConstraintLayout layoutSo, @NonNull ProgressBar pbRes, @NonNull ProgressBar pbSo, @NonNull ImageView pic, @NonNull TextView tvResPercent, @NonNull TextView tvResTip, @NonNull TextView tvSoPercent, @NonNull TextView tvSoTip) {
        this.rootView = rootView;
        this.clTitleBar = clTitleBar;
        this.desc = desc;
        this.ivBack = ivBack;
        this.layoutRes = layoutRes;
        this.layoutSo = layoutSo;
        this.pbRes = pbRes;
        this.pbSo = pbSo;
        this.pic = pic;
        this.tvResPercent = tvResPercent;
        this.tvResTip = tvResTip;
        this.tvSoPercent = tvSoPercent;
        this.tvSoTip = tvSoTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup searches the children of view and their descendants, not view itself, and takes
     * the first match if an ID is repeated. id is reassigned before every lookup, so when a null
     * breaks the chain it names the missing view. For example, with pbSo absent, clTitleBar
     * through pbRes are found, id becomes R.id.pbSo, and the message names pbSo.
     */
    @NonNull
    public static CVpDialogDownloadRoomResBinding bind(@NonNull View view) {
        int id = R.id.clTitleBar;
        ConstraintLayout clTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clTitleBar != null) {
            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(view, id);
            if (desc != null) {
                id = R.id.ivBack;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
                if (ivBack != null) {
                    id = R.id.layoutRes;
                    ConstraintLayout layoutRes = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (layoutRes != null) {
                        id = R.id.layoutSo;
                        ConstraintLayout layoutSo = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (layoutSo != null) {
                            id = R.id.pbRes;
                            ProgressBar pbRes = (ProgressBar) ViewBindings.findChildViewById(view, id);
                            if (pbRes != null) {
                                id = R.id.pbSo;
                                ProgressBar pbSo = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (pbSo != null) {
                                    id = R.id.pic;
                                    ImageView pic = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (pic != null) {
                                        id = R.id.tvResPercent;
                                        TextView tvResPercent = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvResPercent != null) {
                                            id = R.id.tvResTip;
                                            TextView tvResTip = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvResTip != null) {
                                                id = R.id.tvSoPercent;
                                                TextView tvSoPercent = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvSoPercent != null) {
                                                    id = R.id.tvSoTip;
                                                    TextView tvSoTip = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvSoTip != null) {
                                                        // The root is cast to ConstraintLayout only after
                                                        // all twelve lookups succeed. A root of another type
                                                        // gives ClassCastException here, not the
                                                        // missing-view message.
                                                        return new CVpDialogDownloadRoomResBinding((ConstraintLayout) view, clTitleBar, desc, ivBack, layoutRes, layoutSo, pbRes, pbSo, pic, tvResPercent, tvResTip, tvSoPercent, tvSoTip);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, because every successful path returns above. The
        // resource name is looked up through the view's own Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from its XML until it is added to
     * a container.
     */
    @NonNull
    public static CVpDialogDownloadRoomResBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * bind always receives the inflated root itself, because attachToRoot is passed as false and
     * attaching is done separately. If attachToParent is true, viewGroup must be non-null, since
     * addView is called on it.
     */
    @NonNull
    public static CVpDialogDownloadRoomResBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_download_room_res, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
