/*
 * Binds the c_vp_item_sent_room_user layout, a ConstraintLayout row with an avatar, name and
 * description texts, a recycle button and a bottom line, into one object holding a field for each.
 * inflate builds the tree and passes its root to bind. bind looks each child up by id and
 * constructs the binding only when all five are found. A missing child yields a
 * NullPointerException naming its id; a root that is not a ConstraintLayout yields a
 * ClassCastException.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemSentRoomUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView recycleButton;
    /**
     * Declared second but looked up last in bind, so its absence is reported only when the other
     * four children exist.
     */
    @NonNull
    public final View bottomLine;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RingAvatarView userAvatar;

    /**
     * Private; bind supplies every argument after checking that it is non-null.
     */
    private CVpItemSentRoomUserBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView recycleButton,
            @NonNull View bottomLine,
            @NonNull TextView descText,
            @NonNull TextView nameText,
            @NonNull RingAvatarView userAvatar) {
        this.rootLayout = rootLayout;
        this.recycleButton = recycleButton;
        this.bottomLine = bottomLine;
        this.descText = descText;
        this.nameText = nameText;
        this.userAvatar = userAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CVpItemSentRoomUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent for layout params but never attached by the inflater;
     * when attachToParent is true it is added with addView before bind, which requires a non-null
     * parent.
     */
    @NonNull
    public static CVpItemSentRoomUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_item_sent_room_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemSentRoomUserBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.btnRecycle;
            TextView recycleButton = ViewBindings.findChildViewById(rootView, id);
            if (recycleButton != null) {
                id = R.id.tvDesc;
                TextView descText = ViewBindings.findChildViewById(rootView, id);
                if (descText != null) {
                    id = R.id.tvName;
                    TextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = R.id.userAvatar;
                        RingAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
                        if (userAvatar != null) {
                            id = R.id.viewBottomLine;
                            View bottomLine = ViewBindings.findChildViewById(rootView, id);
                            if (bottomLine != null) {
                                // The root cast happens only after all five lookups succeed.
                                return new CVpItemSentRoomUserBinding((ConstraintLayout) rootView, recycleButton, bottomLine, descText, nameText, userAvatar);
                            }
                        }
                    }
                }
            }
        }
        // For example, with userAvatar absent, id is R.id.userAvatar and the message ends with a
        // name of the form package:id/userAvatar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
