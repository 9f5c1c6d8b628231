/*
 * Binds the game-invite chat row layout to typed view fields. Either inflate overload builds the
 * view tree from the layout resource and hands its root to bind. bind looks up eight required
 * child views by ID and passes them, with the root, to the private constructor. A binding is
 * therefore built only when every child was found; the first ID that can't be found raises a
 * NullPointerException naming that resource, and the root must be a ConstraintLayout because bind
 * casts it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.CountDownView;
import cn.syvefen.android.component.chat.R;

public final class CCtRowGameInviteBinding implements ViewBinding {
    /**
     * Root of the inflated row, reachable from outside only through getRoot, unlike the public
     * child fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button inviteAgainButton;

    @NonNull
    public final Button sureButton;

    @NonNull
    public final CountDownView countDownView;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView inviteExpiredText;

    @NonNull
    public final TextView inviteWaitText;

    @NonNull
    public final TextView promptText;

    private CCtRowGameInviteBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton, @NonNull Button inviteAgainButton, @NonNull Button sureButton, @NonNull CountDownView countDownView, @NonNull ImageView coverImage, @NonNull TextView inviteExpiredText, @NonNull TextView inviteWaitText, @NonNull TextView promptText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.inviteAgainButton = inviteAgainButton;
        this.sureButton = sureButton;
        this.countDownView = countDownView;
        this.coverImage = coverImage;
        this.inviteExpiredText = inviteExpiredText;
        this.inviteWaitText = inviteWaitText;
        this.promptText = promptText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtRowGameInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowGameInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the parent is used only to build
        // the root's layout params; the addView below does the attaching, so the view is added
        // exactly once.
        View root = inflater.inflate(R.layout.c_ct_row_game_invite, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowGameInviteBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup breaks out of this block and skips the later ones; e.g. if btn_cancel
        // is found but btn_invite_again is not, the error names btn_invite_again and the other six
        // IDs are never checked.
        missingId: {
            id = R.id.btn_cancel;
            // Searches the views under the root for this ID; a null result means the inflated
            // layout has no matching view.
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_invite_again;
            Button inviteAgainButton = ViewBindings.findChildViewById(rootView, id);
            if (inviteAgainButton == null) {
                break missingId;
            }

            id = R.id.btn_sure;
            Button sureButton = ViewBindings.findChildViewById(rootView, id);
            if (sureButton == null) {
                break missingId;
            }

            id = R.id.cdv_time;
            CountDownView countDownView = ViewBindings.findChildViewById(rootView, id);
            if (countDownView == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.tv_invite_expired;
            TextView inviteExpiredText = ViewBindings.findChildViewById(rootView, id);
            if (inviteExpiredText == null) {
                break missingId;
            }

            id = R.id.tv_invite_wait;
            TextView inviteWaitText = ViewBindings.findChildViewById(rootView, id);
            if (inviteWaitText == null) {
                break missingId;
            }

            id = R.id.tv_promt;
            TextView promptText = ViewBindings.findChildViewById(rootView, id);
            if (promptText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CCtRowGameInviteBinding((ConstraintLayout) rootView, cancelButton,
                    inviteAgainButton, sureButton, countDownView, coverImage, inviteExpiredText,
                    inviteWaitText, promptText);
        }
        // Turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
