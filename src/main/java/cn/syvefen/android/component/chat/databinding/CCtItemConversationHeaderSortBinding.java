/*
 * Inflates the sort header item and exposes its sort icon and sort name views along with the
 * FrameLayout root. inflate passes the new tree to bind. bind looks up the two children by id and
 * throws, naming the first one missing. It then reuses the root itself as rootFrame, so that field
 * and getRoot return the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemConversationHeaderSortBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView sortIcon;
    @NonNull
    public final TextView sortName;

    /**
     * The same instance as rootView, published because rootView is private.
     */
    @NonNull
    public final FrameLayout rootFrame;

    private CCtItemConversationHeaderSortBinding(@NonNull FrameLayout rootView, @NonNull ImageView sortIcon,
            @NonNull TextView sortName, @NonNull FrameLayout rootFrame) {
        this.rootView = rootView;
        this.sortIcon = sortIcon;
        this.sortName = sortName;
        this.rootFrame = rootFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemConversationHeaderSortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemConversationHeaderSortBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root itself, and the manual addView attaches it only on
        // request; a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_conversation_header_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemConversationHeaderSortBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run sortIcon first, then sortName. If sortIcon is found but sortName is not, id
        // already holds R.id.sortName, so that is the name in the message.
        missingId: {
            id = R.id.sortIcon;
            ImageView sortIcon = ViewBindings.findChildViewById(rootView, id);
            if (sortIcon == null) {
                break missingId;
            }

            id = R.id.sortName;
            TextView sortName = ViewBindings.findChildViewById(rootView, id);
            if (sortName == null) {
                break missingId;
            }

            // Taken by casting the root rather than by lookup, so it adds no missing-id case but
            // requires a FrameLayout root.
            FrameLayout rootFrame = (FrameLayout) rootView;

            return new CCtItemConversationHeaderSortBinding((FrameLayout) rootView, sortIcon, sortName, rootFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
