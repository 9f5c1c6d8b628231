/*
 * Binds c_ct_group_chat_classify_detail_item, an item layout with a check icon, a group avatar,
 * name, description, join text, a divider view and a GroupTagLayout. inflate builds the item and
 * passes its root to bind. bind looks up the seven required children in a fixed order and throws
 * naming the first one missing. Otherwise it returns a binding whose fields all refer to views
 * inside that root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupTagLayout;

public final class CCtGroupChatClassifyDetailItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView; bind fills it by casting the root instead of searching
     * for it.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivGroupAvatar;

    /**
     * Typed as plain View, so no specific widget type is required for the view with id line.
     */
    @NonNull
    public final View line;

    @NonNull
    public final GroupTagLayout tagContainer;

    @NonNull
    public final TextView tvGroupDesc;

    @NonNull
    public final TextView tvGroupName;

    @NonNull
    public final TextView tvJoin;

    private CCtGroupChatClassifyDetailItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout container, @NonNull ImageView ivCheck,
            @NonNull ImageView ivGroupAvatar, @NonNull View line,
            @NonNull GroupTagLayout tagContainer, @NonNull TextView tvGroupDesc,
            @NonNull TextView tvGroupName, @NonNull TextView tvJoin) {
        this.rootView = rootView;
        this.container = container;
        this.ivCheck = ivCheck;
        this.ivGroupAvatar = ivGroupAvatar;
        this.line = line;
        this.tagContainer = tagContainer;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
        this.tvJoin = tvJoin;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupChatClassifyDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupChatClassifyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, with parent used only for layout params. When
        // attachToParent is true the root is added afterwards, so parent must not be null in that
        // case.
        View root = inflater.inflate(R.layout.c_ct_group_chat_classify_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupChatClassifyDetailItemBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            // The root itself serves as container. A root that is not a RelativeLayout throws
            // ClassCastException here, before any child lookup.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.ivCheck;
            ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.ivGroupAvatar;
            ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivGroupAvatar == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The tagContainer field is filled from the view with id rvTagContainer. The field
            // name and the id differ, so changes must keep both in step.
            id = R.id.rvTagContainer;
            GroupTagLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvGroupDesc;
            TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupDesc == null) {
                break missingId;
            }

            id = R.id.tvGroupName;
            TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupName == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            return new CCtGroupChatClassifyDetailItemBinding((RelativeLayout) rootView, container,
                    ivCheck, ivGroupAvatar, line, tagContainer, tvGroupDesc, tvGroupName, tvJoin);
        }
        // id holds the last resource tried. For example, if tvGroupDesc is present but tvGroupName
        // is absent, the message names tvGroupName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
