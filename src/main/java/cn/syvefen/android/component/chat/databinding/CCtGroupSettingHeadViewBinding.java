/*
 * Binds the group-setting header layout: bind looks up an avatar image, description and name
 * texts, an arrow image and a red-point view under a root, then wraps them together with that
 * root, throwing if any one is absent. inflate adds the layout's views directly into a
 * caller-given parent and then binds that parent, so the parent itself becomes the root that
 * getRoot returns.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtGroupSettingHeadViewBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; when built through inflate, this is the parent container, not
     * a view created from the layout.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView groupAvatar;
    @NonNull
    public final TextView groupDesc;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final View redPoint;

    private CCtGroupSettingHeadViewBinding(@NonNull View rootView, @NonNull ImageView groupAvatar,
            @NonNull TextView groupDesc, @NonNull TextView groupName, @NonNull ImageView imageArrow,
            @NonNull View redPoint) {
        this.rootView = rootView;
        this.groupAvatar = groupAvatar;
        this.groupDesc = groupDesc;
        this.groupName = groupName;
        this.imageArrow = imageArrow;
        this.redPoint = redPoint;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupSettingHeadViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id still holding the missing view's id. For example,
        // if group_desc is absent, the search stops there, group_name is never looked up, and the
        // error below names group_desc.
        missingId: {
            id = R.id.group_avatar;
            ImageView groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar == null) {
                break missingId;
            }

            id = R.id.group_desc;
            TextView groupDesc = ViewBindings.findChildViewById(rootView, id);
            if (groupDesc == null) {
                break missingId;
            }

            id = R.id.group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.image_arrow;
            ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.red_point;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            return new CCtGroupSettingHeadViewBinding(rootView, groupAvatar, groupDesc, groupName,
                    imageArrow, redPoint);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtGroupSettingHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so a null parent is rejected here
        // before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so bind must then
        // search parent for the child ids.
        inflater.inflate(R.layout.c_ct_group_setting_head_view, parent);
        return bind(parent);
    }
}
