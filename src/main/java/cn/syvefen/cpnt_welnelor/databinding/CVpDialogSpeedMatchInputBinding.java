/*
 * Binds the views of the c_vp_dialog_speed_match_input layout: a MentionEditText, two TextViews,
 * two ImageViews and a FrameLayout under a ConstraintLayout root. The root is also exposed as
 * inputContainerView. Either inflate overload builds the tree and passes it to bind. bind resolves
 * each child by id in order and returns a complete binding, or throws with the first missing id's
 * name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MentionEditText;

/**
 * Fields are final and set once through the private constructor, which only bind calls.
 */
public final class CVpDialogSpeedMatchInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSend;

    /**
     * Typed as MentionEditText, so a plain EditText with this id fails the cast in bind.
     */
    @NonNull
    public final MentionEditText etInputView;

    @NonNull
    public final FrameLayout flContainer;

    /**
     * Same object as rootView; bind assigns the root here rather than looking it up.
     */
    @NonNull
    public final ConstraintLayout inputContainerView;

    @NonNull
    public final ImageView ivEmoji;

    @NonNull
    public final ImageView ivInputTag;

    @NonNull
    public final TextView tvInputCount;

    /**
     * Stores the references unchanged. The root arrives both as rootView and as
     * inputContainerView.
     */
    private CVpDialogSpeedMatchInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
                                            @NonNull MentionEditText etInputView, @NonNull FrameLayout flContainer,
                                            @NonNull ConstraintLayout inputContainerView, @NonNull ImageView ivEmoji,
                                            @NonNull ImageView ivInputTag, @NonNull TextView tvInputCount) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.etInputView = etInputView;
        this.flContainer = flContainer;
        this.inputContainerView = inputContainerView;
        this.ivEmoji = ivEmoji;
        this.ivInputTag = ivInputTag;
        this.tvInputCount = tvInputCount;
    }

    /**
     * Returns the same instance held in inputContainerView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogSpeedMatchInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. The root is added before bind runs, so
     * a failing bind leaves it attached.
     */
    @NonNull
    public static CVpDialogSpeedMatchInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_dialog_speed_match_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogSpeedMatchInputBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view is reported by its resource name.
        int id;
        // A failed lookup breaks here with id holding that view's id, and the order of the lookups
        // decides which id is reported.
        missingId: {
            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.etInputView;
            MentionEditText etInputView = ViewBindings.findChildViewById(rootView, id);
            if (etInputView == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // Reuses the root with no lookup, so this step never breaks out. A root that is not a
            // ConstraintLayout throws ClassCastException here, before ivEmoji is looked up.
            ConstraintLayout inputContainerView = (ConstraintLayout) rootView;

            id = R.id.ivEmoji;
            ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) {
                break missingId;
            }

            id = R.id.ivInputTag;
            ImageView ivInputTag = ViewBindings.findChildViewById(rootView, id);
            if (ivInputTag == null) {
                break missingId;
            }

            id = R.id.tvInputCount;
            TextView tvInputCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInputCount == null) {
                break missingId;
            }

            // The root is passed twice, so getRoot() and inputContainerView always return the same
            // view.
            return new CVpDialogSpeedMatchInputBinding((ConstraintLayout) rootView, btnSend,
                    etInputView, flContainer, inputContainerView, ivEmoji, ivInputTag, tvInputCount);
        }
        // Reached only through a break; builds the name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
