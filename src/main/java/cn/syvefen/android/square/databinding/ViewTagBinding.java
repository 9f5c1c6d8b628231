/*
 * Wraps the view_tag layout. inflate builds the tree from the layout resource and passes its root
 * to bind. bind looks up the rvTag child, exposes it as tagList and keeps the root as a
 * FrameLayout. If the child is missing, bind throws, so a returned binding always holds both
 * views.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ViewTagBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * 标签列表
     */
    @NonNull
    public final RecyclerView tagList;

    private ViewTagBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView tagList) {
        this.rootView = rootView;
        this.tagList = tagList;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout parameters. Attaching is done afterwards with addView,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTagBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a missing child breaks out to the error below, which names the id in
        // package:type/name form through getResourceName.
        missingId: {
            id = R.id.rvTag;
            RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            return new ViewTagBinding((FrameLayout) rootView, tagList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
