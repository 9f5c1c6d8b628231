/*
 * Wraps the circle_detail_rec_card layout: it inflates the layout or takes an existing view tree,
 * looks up seven required child views by id, and keeps them in final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor, so every instance passes through the same lookups. A missing view stops
 * binding with a NullPointerException that names the id, so callers never receive a partly filled
 * binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class CircleDetailRecCardBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout groupBottom;

    @NonNull
    public final LinearLayout groupHead;

    @NonNull
    public final ImageView groupMemberIcon;

    @NonNull
    public final TextView groupName;

    @NonNull
    public final TextView groupOnLineNum;

    @NonNull
    public final TextView groupStatus;

    @NonNull
    public final TextView groupType;

    /**
     * Only called from bind after every lookup has succeeded, so no field is ever null.
     */
    private CircleDetailRecCardBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout groupBottom, @NonNull LinearLayout groupHead, @NonNull ImageView groupMemberIcon, @NonNull TextView groupName, @NonNull TextView groupOnLineNum, @NonNull TextView groupStatus, @NonNull TextView groupType) {
        this.root = root;
        this.groupBottom = groupBottom;
        this.groupHead = groupHead;
        this.groupMemberIcon = groupMemberIcon;
        this.groupName = groupName;
        this.groupOnLineNum = groupOnLineNum;
        this.groupStatus = groupStatus;
        this.groupType = groupType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CircleDetailRecCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleDetailRecCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is passed so the root's layout params are resolved against it, but attach stays
        // false; attaching with true would make inflate return parent rather than the layout root
        // that bind needs.
        View root = inflater.inflate( R.layout.circle_detail_rec_card, parent, false);
        if (attachToParent) {
            // Parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleDetailRecCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id holding the first
        // missing view, and later views are not searched. Example: if groupBottom, groupHead and
        // groupMemberIcon exist but groupName does not, the message names groupName.
        missingId: {
            id = R.id.groupBottom;
            LinearLayout groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = R.id.groupHead;
            LinearLayout groupHead = ViewBindings.findChildViewById(rootView, id);
            if (groupHead == null) {
                break missingId;
            }

            id = R.id.groupMemberIcon;
            ImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
            if (groupMemberIcon == null) {
                break missingId;
            }

            id = R.id.groupName;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.groupOnLineNum;
            TextView groupOnLineNum = ViewBindings.findChildViewById(rootView, id);
            if (groupOnLineNum == null) {
                break missingId;
            }

            id = R.id.groupStatus;
            TextView groupStatus = ViewBindings.findChildViewById(rootView, id);
            if (groupStatus == null) {
                break missingId;
            }

            id = R.id.groupType;
            TextView groupType = ViewBindings.findChildViewById(rootView, id);
            if (groupType == null) {
                break missingId;
            }

            return new CircleDetailRecCardBinding((ConstraintLayout) rootView, groupBottom, groupHead,
                    groupMemberIcon, groupName, groupOnLineNum, groupStatus, groupType);
        }
        // Reached only by a break; turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
