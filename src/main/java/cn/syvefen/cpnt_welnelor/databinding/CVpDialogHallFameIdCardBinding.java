/*
 * Binds the c_vp_dialog_hall_fame_id_card layout, whose FrameLayout root contains a
 * ConstraintLayout, three ImageViews, a RecyclerView, eight TextViews and a plain View. inflate
 * creates the tree and calls bind. bind resolves fourteen children by id in a fixed order and also
 * exposes the root a second time as rootFrame. An instance is built only when every lookup
 * succeeds; the first missing id ends the search and is reported in a NullPointerException. The
 * constructor takes sixteen arguments, and their order must match the order bind passes them,
 * because several neighbouring parameters share a type and a swap would compile silently.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogHallFameIdCardBinding implements ViewBinding {
    /**
     * The rootView given to bind, cast to FrameLayout; returned by getRoot.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * The first child looked up. When it is missing, bind throws before the root is cast.
     */
    @NonNull
    public final ConstraintLayout idCardContainer;

    /**
     * The same object as root; bind takes it from the rootView cast rather than from an id lookup,
     * so it can never be reported as missing.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final ImageView imgAvatar;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivIdCardBg;

    /**
     * Only checked to exist; no adapter or layout manager is set here.
     */
    @NonNull
    public final RecyclerView rvMedal;

    @NonNull
    public final TextView tvBottomSave;

    @NonNull
    public final TextView tvCharm;

    @NonNull
    public final TextView tvCharmFlag;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNameFlag;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeFlag;

    /**
     * Typed as a plain View, so any view class carrying R.id.v_split satisfies the lookup.
     */
    @NonNull
    public final View vSplit;

    /**
     * Private, so only bind constructs this. Because ImageView and TextView parameters come in
     * long runs of the same type, an argument passed out of order would compile and bind the wrong
     * view.
     */
    private CVpDialogHallFameIdCardBinding(@NonNull FrameLayout root,
            @NonNull ConstraintLayout idCardContainer, @NonNull FrameLayout rootFrame,
            @NonNull ImageView imgAvatar, @NonNull ImageView ivArrow, @NonNull ImageView ivIdCardBg,
            @NonNull RecyclerView rvMedal, @NonNull TextView tvBottomSave,
            @NonNull TextView tvCharm, @NonNull TextView tvCharmFlag, @NonNull TextView tvEnter,
            @NonNull TextView tvName, @NonNull TextView tvNameFlag, @NonNull TextView tvTime,
            @NonNull TextView tvTimeFlag, @NonNull View vSplit) {
        this.root = root;
        this.idCardContainer = idCardContainer;
        this.rootFrame = rootFrame;
        this.imgAvatar = imgAvatar;
        this.ivArrow = ivArrow;
        this.ivIdCardBg = ivIdCardBg;
        this.rvMedal = rvMedal;
        this.tvBottomSave = tvBottomSave;
        this.tvCharm = tvCharm;
        this.tvCharmFlag = tvCharmFlag;
        this.tvEnter = tvEnter;
        this.tvName = tvName;
        this.tvNameFlag = tvNameFlag;
        this.tvTime = tvTime;
        this.tvTimeFlag = tvTimeFlag;
        this.vSplit = vSplit;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CVpDialogHallFameIdCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHallFameIdCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the inflated root, which bind needs to
        // cast and search. With attachToParent true, parent must be non-null, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.c_vp_dialog_hall_fame_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHallFameIdCardBinding bind(@NonNull View rootView) {
        int id;
        // Fourteen lookups follow. The first null one breaks out and leaves its id in id. For
        // example, if tv_enter is missing, every view after it through v_split is skipped, and the
        // exception names tv_enter.
        missingId: {
            id = R.id.id_card_container;
            ConstraintLayout idCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (idCardContainer == null) {
                break missingId;
            }

            // The root view itself is also exposed as a bound view.
            FrameLayout rootFrame = (FrameLayout) rootView;

            // A root that is not a FrameLayout has already thrown ClassCastException at the cast
            // above, but only after id_card_container was found.
            id = R.id.img_avatar;
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_id_card_bg;
            ImageView ivIdCardBg = ViewBindings.findChildViewById(rootView, id);
            if (ivIdCardBg == null) {
                break missingId;
            }

            id = R.id.rv_medal;
            RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
            if (rvMedal == null) {
                break missingId;
            }

            id = R.id.tv_bottom_save;
            TextView tvBottomSave = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomSave == null) {
                break missingId;
            }

            id = R.id.tv_charm;
            TextView tvCharm = ViewBindings.findChildViewById(rootView, id);
            if (tvCharm == null) {
                break missingId;
            }

            id = R.id.tv_charm_flag;
            TextView tvCharmFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvCharmFlag == null) {
                break missingId;
            }

            id = R.id.tv_enter;
            TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name_flag;
            TextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvNameFlag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_flag;
            TextView tvTimeFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeFlag == null) {
                break missingId;
            }

            id = R.id.v_split;
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            // rootView is cast again here for root, so root and rootFrame end up as the same view.
            return new CVpDialogHallFameIdCardBinding((FrameLayout) rootView, idCardContainer,
                    rootFrame, imgAvatar, ivArrow, ivIdCardBg, rvMedal, tvBottomSave, tvCharm,
                    tvCharmFlag, tvEnter, tvName, tvNameFlag, tvTime, tvTimeFlag, vSplit);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
