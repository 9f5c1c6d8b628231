/*
 * Binds the c_usr_home_topic_item layout, a LinearLayout with a topic name TextView between two
 * spacer views, to typed fields. inflate creates the tree and passes its root to bind, which
 * resolves the three children in order and builds the binding only when all are found.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CUsrHomeTopicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The spacers are exposed as plain View without a narrower type, so any view class with these
     * ids satisfies bind.
     */
    @NonNull
    public final View itemSpace;

    @NonNull
    public final View itemSpaceEnd;

    @NonNull
    public final TextView topicName;

    private CUsrHomeTopicItemBinding(@NonNull LinearLayout rootView, @NonNull View itemSpace,
            @NonNull View itemSpaceEnd, @NonNull TextView topicName) {
        this.rootView = rootView;
        this.itemSpace = itemSpace;
        this.itemSpaceEnd = itemSpaceEnd;
        this.topicName = topicName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since the root is added with addView
     * and not by the inflater.
     */
    @NonNull
    public static CUsrHomeTopicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_home_topic_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrHomeTopicItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run item_space, item_space_end, then topic_name, and the first absent one is the
        // id reported. For example, a layout missing only topic_name names topic_name.
        missingId: {
            id = R.id.item_space;
            View itemSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemSpace == null) {
                break missingId;
            }

            id = R.id.item_space_end;
            View itemSpaceEnd = ViewBindings.findChildViewById(rootView, id);
            if (itemSpaceEnd == null) {
                break missingId;
            }

            id = R.id.topic_name;
            TextView topicName = ViewBindings.findChildViewById(rootView, id);
            if (topicName == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout happens last, so a wrong root type shows up as
            // ClassCastException only once all children are found.
            return new CUsrHomeTopicItemBinding((LinearLayout) rootView, itemSpace, itemSpaceEnd,
                    topicName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
