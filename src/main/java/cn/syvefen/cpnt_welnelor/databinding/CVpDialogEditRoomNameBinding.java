/*
 * Binds the room name edit dialog: a ConstraintLayout root holding an edit container, a name
 * input, a clear icon, cancel and confirm texts, a prompt and a title. bind resolves seven IDs in
 * order and only then constructs the binding, so a partly matching layout never yields an
 * instance; inflate always routes through bind. Two fields take their view from an ID with a
 * different name: tvCancel is filled from R.id.tvCacel and tvRoomTitle from R.id.tvTitle.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogEditRoomNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clEditContainer;
    @NonNull
    public final EditText etRoomName;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvPrompt;
    @NonNull
    public final TextView tvRoomTitle;

    /**
     * The parameter order here must match the argument order in bind. Four neighbouring parameters
     * share the TextView type, so a swap would still compile but wire the wrong views.
     */
    private CVpDialogEditRoomNameBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEditContainer, @NonNull EditText etRoomName, @NonNull ImageView ivClear, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvPrompt, @NonNull TextView tvRoomTitle) {
        this.rootView = rootView;
        this.clEditContainer = clEditContainer;
        this.etRoomName = etRoomName;
        this.ivClear = ivClear;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvPrompt = tvPrompt;
        this.tvRoomTitle = tvRoomTitle;
    }

    @NonNull
    public static CVpDialogEditRoomNameBinding bind(@NonNull View rootView) {
        // If clEditContainer is missing, the block is left at the first check and the exception
        // names that ID; the later lookups are never tried.
        int id = R.id.clEditContainer;
        missingView: {
            ConstraintLayout clEditContainerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (clEditContainerConstraintLayout == null) {
                break missingView;
            }
            id = R.id.etRoomName;
            EditText etRoomNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (etRoomNameEditText == null) {
                break missingView;
            }
            id = R.id.ivClear;
            ImageView ivClearImageView = ViewBindings.findChildViewById(rootView, id);
            if (ivClearImageView == null) {
                break missingView;
            }
            // The layout must contain the ID spelled tvCacel; the view found under it is stored in
            // the field tvCancel.
            id = R.id.tvCacel;
            TextView tvCacelTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvCacelTextView == null) {
                break missingView;
            }
            id = R.id.tvConfirm;
            TextView tvConfirmTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmTextView == null) {
                break missingView;
            }
            id = R.id.tvPrompt;
            TextView tvPromptTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvPromptTextView == null) {
                break missingView;
            }
            // R.id.tvTitle supplies the view stored in tvRoomTitle.
            id = R.id.tvTitle;
            TextView tvTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTextView == null) {
                break missingView;
            }
            return new CVpDialogEditRoomNameBinding((ConstraintLayout) rootView, clEditContainerConstraintLayout, etRoomNameEditText,
                ivClearImageView, tvCacelTextView, tvConfirmTextView, tvPromptTextView, tvTitleTextView);
        }
        // Runs only after a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogEditRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEditRoomNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand lets the method always return a binding over
        // the inflated root. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_edit_room_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
