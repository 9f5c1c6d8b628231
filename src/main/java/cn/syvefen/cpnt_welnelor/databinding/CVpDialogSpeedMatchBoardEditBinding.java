/*
 * Holds typed references to the views of the c_vp_dialog_speed_match_board_edit layout: three
 * AppCompatCheckBox toggles, a nested ConstraintLayout, an empty-state view, a loading view, a
 * RecyclerView and six TextViews under a ConstraintLayout root. Either inflate overload builds the
 * tree and forwards it to bind. bind looks up each child by id and either returns a complete
 * binding or throws, naming the first missing id. The root is stored twice, as rootView and as
 * editContainerView, so both fields refer to one object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * bind is the only path to the private constructor, so all public fields are non-null and fixed
 * for the life of an instance.
 */
public final class CVpDialogSpeedMatchBoardEditBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot and identical to editContainerView.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox ckbIntervalEightMin;

    @NonNull
    public final AppCompatCheckBox ckbIntervalThreeMin;

    @NonNull
    public final AppCompatCheckBox ckbNoAutoSend;

    /**
     * A child container found by lookup, distinct from editContainerView, which is the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout editContainer;

    /**
     * Same object as rootView and getRoot(); bind assigns the root here without a lookup.
     */
    @NonNull
    public final ConstraintLayout editContainerView;

    @NonNull
    public final CommonEmptyView editEmptyView;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Bound as found; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvBoardList;

    @NonNull
    public final TextView tvEditBoardTitle;

    @NonNull
    public final TextView tvSaveDrift;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvSendIntervalTag;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTurnOverPermission;

    /**
     * Copies each reference as given. bind passes the root in both the first and the sixth
     * position.
     */
    private CVpDialogSpeedMatchBoardEditBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox ckbIntervalEightMin, @NonNull AppCompatCheckBox ckbIntervalThreeMin, @NonNull AppCompatCheckBox ckbNoAutoSend, @NonNull ConstraintLayout editContainer, @NonNull ConstraintLayout editContainerView, @NonNull CommonEmptyView editEmptyView, @NonNull LoadingView loadingView, @NonNull RecyclerView rvBoardList, @NonNull TextView tvEditBoardTitle, @NonNull TextView tvSaveDrift, @NonNull TextView tvSend, @NonNull TextView tvSendIntervalTag, @NonNull TextView tvTitle, @NonNull TextView tvTurnOverPermission) {
        this.rootView = rootView;
        this.ckbIntervalEightMin = ckbIntervalEightMin;
        this.ckbIntervalThreeMin = ckbIntervalThreeMin;
        this.ckbNoAutoSend = ckbNoAutoSend;
        this.editContainer = editContainer;
        this.editContainerView = editContainerView;
        this.editEmptyView = editEmptyView;
        this.loadingView = loadingView;
        this.rvBoardList = rvBoardList;
        this.tvEditBoardTitle = tvEditBoardTitle;
        this.tvSaveDrift = tvSaveDrift;
        this.tvSend = tvSend;
        this.tvSendIntervalTag = tvSendIntervalTag;
        this.tvTitle = tvTitle;
        this.tvTurnOverPermission = tvTurnOverPermission;
    }

    /**
     * Returns the same instance held in editContainerView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root has no container layout params until the caller
     * attaches it.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params even when attachToParent is false. When attachToParent is
     * true, parent must be non-null, or addView throws a NullPointerException before bind runs.
     */
    @NonNull
    public static CVpDialogSpeedMatchBoardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_board_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, bind throws after addView has already attached the root to
        // parent.
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchBoardEditBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // Any null lookup breaks here with id still set to that view's id, so lookup order decides
        // which missing id is reported when several are absent.
        missingId: {
            id = R.id.ckbIntervalEightMin;
            // findChildViewById searches only descendants of rootView and casts the match to the
            // declared type on assignment, so a view of another class throws ClassCastException.
            AppCompatCheckBox ckbIntervalEightMin = ViewBindings.findChildViewById(rootView, id);
            if (ckbIntervalEightMin == null) {
                break missingId;
            }

            id = R.id.ckbIntervalThreeMin;
            AppCompatCheckBox ckbIntervalThreeMin = ViewBindings.findChildViewById(rootView, id);
            if (ckbIntervalThreeMin == null) {
                break missingId;
            }

            id = R.id.ckbNoAutoSend;
            AppCompatCheckBox ckbNoAutoSend = ViewBindings.findChildViewById(rootView, id);
            if (ckbNoAutoSend == null) {
                break missingId;
            }

            id = R.id.editContainer;
            ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
            if (editContainer == null) {
                break missingId;
            }

            // This step needs no lookup or null check because the root itself is reused. A root
            // that is not a ConstraintLayout throws ClassCastException here, before the remaining
            // lookups run.
            ConstraintLayout editContainerView = (ConstraintLayout) rootView;

            id = R.id.editEmptyView;
            // The custom empty view must match this class exactly or the implicit cast fails.
            CommonEmptyView editEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (editEmptyView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rvBoardList;
            // The list view is located but left empty; filling it is outside this method.
            RecyclerView rvBoardList = ViewBindings.findChildViewById(rootView, id);
            if (rvBoardList == null) {
                break missingId;
            }

            id = R.id.tvEditBoardTitle;
            TextView tvEditBoardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditBoardTitle == null) {
                break missingId;
            }

            id = R.id.tvSaveDrift;
            TextView tvSaveDrift = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveDrift == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tvSendIntervalTag;
            TextView tvSendIntervalTag = ViewBindings.findChildViewById(rootView, id);
            if (tvSendIntervalTag == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTurnOverPermission;
            TextView tvTurnOverPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvTurnOverPermission == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as editContainerView, so the two fields
            // always hold the same object.
            return new CVpDialogSpeedMatchBoardEditBinding((ConstraintLayout) rootView,
                    ckbIntervalEightMin, ckbIntervalThreeMin, ckbNoAutoSend, editContainer,
                    editContainerView, editEmptyView, loadingView, rvBoardList, tvEditBoardTitle,
                    tvSaveDrift, tvSend, tvSendIntervalTag, tvTitle, tvTurnOverPermission);
        }
        // Reached only through a break; converts the failing id to its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps every returned binding complete and never partly filled.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
