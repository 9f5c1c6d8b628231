/*
 * Holds typed references to the views of the c_vp_dialog_hall_fame_success layout so callers can
 * reach them without repeated lookups. An instance comes from either inflate overload, which
 * inflates the layout and hands the root to bind, or from bind called on a root inflated
 * elsewhere. bind looks up eight required child IDs in a fixed order and throws on the first one
 * that is absent, so an instance exists only when every field holds a view. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogHallFameSuccessBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which ViewBinding requires, while the child views
     * are public final fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIdCard;

    @NonNull
    public final ImageView imgMedal;

    @NonNull
    public final TextView tvConfirmInvite;

    @NonNull
    public final TextView tvIdcardDesc;

    @NonNull
    public final TextView tvIdcardTitle;

    @NonNull
    public final TextView tvMedalDesc;

    @NonNull
    public final TextView tvMedalTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, after every view has been found; it stores
     * the references as given, with no further checks.
     */
    private CVpDialogHallFameSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIdCard,
            @NonNull ImageView imgMedal, @NonNull TextView tvConfirmInvite, @NonNull TextView tvIdcardDesc,
            @NonNull TextView tvIdcardTitle, @NonNull TextView tvMedalDesc, @NonNull TextView tvMedalTitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIdCard = imgIdCard;
        this.imgMedal = imgMedal;
        this.tvConfirmInvite = tvConfirmInvite;
        this.tvIdcardDesc = tvIdcardDesc;
        this.tvIdcardTitle = tvIdcardTitle;
        this.tvMedalDesc = tvMedalDesc;
        this.tvMedalTitle = tvMedalTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes are not resolved against any
     * container, and nothing is attached.
     */
    @NonNull
    public static CVpDialogHallFameSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogHallFameSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout attributes be resolved against it, and passing
        // false keeps the inflater from attaching; attaching happens below only on request, so
        // bind always gets the same detached-or-attached root either way.
        View root = inflater.inflate(R.layout.c_vp_dialog_hall_fame_success, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogHallFameSuccessBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up; after a failed lookup it still names that view,
        // which the error path after the block reports.
        int id;
        // Each null lookup breaks out of this labeled block to the throw below, so reaching the
        // return means all eight views were found. For example, if img_medal is absent, id equals
        // R.id.img_medal at the break and the exception names that resource.
        missingId: {
            id = R.id.img_id_card;
            ImageView imgIdCard = ViewBindings.findChildViewById(rootView, id);
            if (imgIdCard == null) {
                break missingId;
            }

            id = R.id.img_medal;
            ImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
            if (imgMedal == null) {
                break missingId;
            }

            id = R.id.tv_confirm_invite;
            TextView tvConfirmInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmInvite == null) {
                break missingId;
            }

            id = R.id.tv_idcard_desc;
            TextView tvIdcardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvIdcardDesc == null) {
                break missingId;
            }

            id = R.id.tv_idcard_title;
            TextView tvIdcardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIdcardTitle == null) {
                break missingId;
            }

            id = R.id.tv_medal_desc;
            TextView tvMedalDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalDesc == null) {
                break missingId;
            }

            id = R.id.tv_medal_title;
            TextView tvMedalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Raises ClassCastException if the layout's root is not a ConstraintLayout.
            return new CVpDialogHallFameSuccessBinding((ConstraintLayout) rootView, imgIdCard, imgMedal,
                    tvConfirmInvite, tvIdcardDesc, tvIdcardTitle, tvMedalDesc, tvMedalTitle, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/name form so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
