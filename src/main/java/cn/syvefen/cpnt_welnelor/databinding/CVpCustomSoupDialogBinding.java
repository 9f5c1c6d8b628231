/*
 * Wraps the views of the c_vp_custom_soup_dialog layout in one object. inflate turns the layout
 * into a view tree and hands its root to bind. bind looks up sixteen child views by id under that
 * root and passes them, with the root, to the private constructor. A built object therefore holds
 * a non-null reference in every field, and callers read the views straight from the public fields.
 * If any id is absent, bind throws instead of returning a partly filled object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpCustomSoupDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out only through getRoot; every lookup in
     * bind searches below this view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The binding only holds these references and sets no text, listener or state on any view; all
     * of that is left to the caller.
     */
    @NonNull
    public final EditText etSoupContent;

    @NonNull
    public final EditText etSoupName;

    @NonNull
    public final EditText etSoupResult;

    /**
     * A Guideline is a ConstraintLayout helper for positioning, yet bind requires it like any
     * other child, so removing it from the layout also makes bind throw.
     */
    @NonNull
    public final Guideline guide;

    /**
     * Bound from the id iv_close, so an error for this view reports that resource name rather than
     * the field name.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView soupContent;

    @NonNull
    public final TextView soupContentCount;

    @NonNull
    public final TextView soupName;

    @NonNull
    public final TextView soupNameCount;

    @NonNull
    public final TextView soupResult;

    @NonNull
    public final TextView soupResultCount;

    @NonNull
    public final TextView soupTip;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    /**
     * Bound from the id tv_title, not tvTitle, which matters when matching an error message to
     * this field.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that bind is the only way to build an instance, which is what guarantees that
     * every child argument was found and is non-null.
     */
    private CVpCustomSoupDialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSoupContent,
            @NonNull EditText etSoupName, @NonNull EditText etSoupResult, @NonNull Guideline guide,
            @NonNull ImageView ivClose, @NonNull RelativeLayout rlTitle, @NonNull TextView soupContent,
            @NonNull TextView soupContentCount, @NonNull TextView soupName, @NonNull TextView soupNameCount,
            @NonNull TextView soupResult, @NonNull TextView soupResultCount, @NonNull TextView soupTip,
            @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etSoupContent = etSoupContent;
        this.etSoupName = etSoupName;
        this.etSoupResult = etSoupResult;
        this.guide = guide;
        this.ivClose = ivClose;
        this.rlTitle = rlTitle;
        this.soupContent = soupContent;
        this.soupContentCount = soupContentCount;
        this.soupName = soupName;
        this.soupNameCount = soupNameCount;
        this.soupResult = soupResult;
        this.soupResultCount = soupResultCount;
        this.soupTip = soupTip;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the ConstraintLayout itself, narrowing the View return type of ViewBinding.getRoot
     * so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to resolve against,
     * and the caller must attach getRoot to a container itself.
     */
    @NonNull
    public static CVpCustomSoupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only to build layout params, with attachToRoot false, then
     * adds the root by hand when asked; bind runs on the root either way. When attachToParent is
     * true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static CVpCustomSoupDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_custom_soup_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in a fixed order and stops at the first absent one, so that order decides
     * which name the error reports: with etSoupName and tv_title both missing, the message names
     * etSoupName.
     */
    @NonNull
    public static CVpCustomSoupDialogBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.etSoupContent;
            EditText etSoupContent = ViewBindings.findChildViewById(rootView, id);
            if (etSoupContent == null) {
                break missingId;
            }

            id = R.id.etSoupName;
            EditText etSoupName = ViewBindings.findChildViewById(rootView, id);
            if (etSoupName == null) {
                break missingId;
            }

            id = R.id.etSoupResult;
            EditText etSoupResult = ViewBindings.findChildViewById(rootView, id);
            if (etSoupResult == null) {
                break missingId;
            }

            id = R.id.guide;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.soupContent;
            TextView soupContent = ViewBindings.findChildViewById(rootView, id);
            if (soupContent == null) {
                break missingId;
            }

            id = R.id.soupContentCount;
            TextView soupContentCount = ViewBindings.findChildViewById(rootView, id);
            if (soupContentCount == null) {
                break missingId;
            }

            id = R.id.soupName;
            TextView soupName = ViewBindings.findChildViewById(rootView, id);
            if (soupName == null) {
                break missingId;
            }

            id = R.id.soupNameCount;
            TextView soupNameCount = ViewBindings.findChildViewById(rootView, id);
            if (soupNameCount == null) {
                break missingId;
            }

            id = R.id.soupResult;
            TextView soupResult = ViewBindings.findChildViewById(rootView, id);
            if (soupResult == null) {
                break missingId;
            }

            id = R.id.soupResultCount;
            TextView soupResultCount = ViewBindings.findChildViewById(rootView, id);
            if (soupResultCount == null) {
                break missingId;
            }

            id = R.id.soupTip;
            TextView soupTip = ViewBindings.findChildViewById(rootView, id);
            if (soupTip == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; a root that is not a
            // ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view error.
            return new CVpCustomSoupDialogBinding((ConstraintLayout) rootView, etSoupContent,
                    etSoupName, etSoupResult, guide, ivClose, rlTitle, soupContent, soupContentCount,
                    soupName, soupNameCount, soupResult, soupResultCount, soupTip, tvCancel,
                    tvConfirm, tvTitle);
        }
        // id still holds the value set just before the failing check, and getResourceName turns it
        // into a package:id/entry string, such as one ending in id/tvCancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
