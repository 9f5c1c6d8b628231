/*
 * Binds the group assistant chat item layout: a ConstraintLayout root holding an assistant button
 * view and a content text view. Both inflate overloads lead into bind, which either returns a
 * binding with every field set or throws naming the first ID it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.widget.GroupAssistantBtnView;

public final class CCtItemGroupAssistantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final GroupAssistantBtnView groupAssistBtnView;
    @NonNull
    public final TextView tvContent;

    private CCtItemGroupAssistantBinding(@NonNull ConstraintLayout rootLayout, @NonNull GroupAssistantBtnView groupAssistBtnView, @NonNull TextView tvContent) {
        this.rootLayout = rootLayout;
        this.groupAssistBtnView = groupAssistBtnView;
        this.tvContent = tvContent;
    }

    @NonNull
    public static CCtItemGroupAssistantBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemGroupAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the item's own root rather than the
        // parent, and bind wraps the right view; attaching is then done by hand only when asked.
        View root = inflater.inflate(R.layout.c_ct_item_group_assistant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGroupAssistantBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block straight to the error path, and id
        // is set before every lookup, so after a break it holds the ID that was missing.
        missingId: {
            id = R.id.groupAssistBtnView;
            GroupAssistantBtnView groupAssistBtnView = ViewBindings.findChildViewById(rootView, id);
            if (groupAssistBtnView == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CCtItemGroupAssistantBinding((ConstraintLayout) rootView, groupAssistBtnView, tvContent);
        }
        // getResourceName turns the numeric ID into its full resource name, so a layout without
        // tvContent, for instance, reports that name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
