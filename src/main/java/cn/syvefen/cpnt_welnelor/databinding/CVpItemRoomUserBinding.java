/*
 * Wraps the views of the c_vp_item_room_user layout in typed, non-null fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the layout and hands the new
 * root to bind. bind finds each child by ID and passes all of them, with the root, to the private
 * constructor. Callers can also call bind directly on a root they inflated themselves. The root
 * must be a ConstraintLayout and all five children must exist below it, otherwise bind throws.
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

public final class CVpItemRoomUserBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final RingAvatarView userAvatar;
    @NonNull
    public final View viewBottomLine;

    /**
     * Only bind calls this constructor, and it stores the arguments without checks, so the
     * non-null guarantee on every field comes from the lookups in bind.
     */
    private CVpItemRoomUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend, @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull RingAvatarView userAvatar, @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.userAvatar = userAvatar;
        this.viewBottomLine = viewBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemRoomUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent given, the inflater has no container to build layout params from, so the
        // root's layout size attributes are not applied until the view is added somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpItemRoomUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup as the parent with attach set to false lets the inflater build layout
        // params suited to that parent; the view is then added by hand only when attachToParent is
        // true.
        View root = layoutInflater.inflate(R.layout.c_vp_item_room_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomUserBinding bind(@NonNull View rootView) {
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception below names that view; if several are absent, the check order decides which
        // one is reported, for example btnSend before tvDesc.
        int i = R.id.btnSend;
        // findChildViewById searches below rootView, not rootView itself, and a found view of the
        // wrong class fails the cast with ClassCastException rather than reaching the message
        // below.
        TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (btnSend != null) {
            i = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tvDesc != null) {
                i = R.id.tvName;
                TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tvName != null) {
                    i = R.id.userAvatar;
                    RingAvatarView userAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                    if (userAvatar != null) {
                        i = R.id.viewBottomLine;
                        View viewBottomLine = ViewBindings.findChildViewById(rootView, i);
                        if (viewBottomLine != null) {
                            return new CVpItemRoomUserBinding((ConstraintLayout) rootView, btnSend, tvDesc, tvName, userAvatar, viewBottomLine);
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric ID into its
        // package:type/name form, so a missing tvName yields a message ending in id/tvName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
