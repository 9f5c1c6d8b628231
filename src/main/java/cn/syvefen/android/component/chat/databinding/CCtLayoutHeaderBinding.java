/*
 * Holds typed references to a LinearLayout header and its four children: a plain error view and
 * three nested bindings for recommended users, sort controls and a system item. Callers get an
 * instance from inflate, which inflates the header layout and passes its root to bind, or from
 * bind on an already inflated view. bind looks up each child by ID and fails on the first one
 * absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View headerError;

    /**
     * Wraps the included recommend layout, so its own children are reached through this nested
     * binding rather than as a bare View.
     */
    @NonNull
    public final CCtLayoutRecommendChatUsersBinding headerRecommend;

    @NonNull
    public final CCtItemConversationHeaderSortBinding headerSort;

    @NonNull
    public final CCtItemConversationHeaderBinding headerSystem;

    private CCtLayoutHeaderBinding(@NonNull LinearLayout rootView, @NonNull View headerError,
            @NonNull CCtLayoutRecommendChatUsersBinding headerRecommend,
            @NonNull CCtItemConversationHeaderSortBinding headerSort,
            @NonNull CCtItemConversationHeaderBinding headerSystem) {
        this.rootView = rootView;
        this.headerError = headerError;
        this.headerRecommend = headerRecommend;
        this.headerSort = headerSort;
        this.headerSystem = headerSystem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the layout root instead of
        // the parent, and attaching is then done by hand; when attachToParent is true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.c_ct_layout_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the constructor, with id still
        // holding the ID not found, so the message below names that view.
        missingId: {
            id = R.id.header_error;
            View headerError = ViewBindings.findChildViewById(rootView, id);
            if (headerError == null) {
                break missingId;
            }

            id = R.id.header_recommend;
            View headerRecommend = ViewBindings.findChildViewById(rootView, id);
            if (headerRecommend == null) {
                break missingId;
            }
            CCtLayoutRecommendChatUsersBinding binding_headerRecommend = CCtLayoutRecommendChatUsersBinding.bind(headerRecommend);

            id = R.id.header_sort;
            View headerSort = ViewBindings.findChildViewById(rootView, id);
            if (headerSort == null) {
                break missingId;
            }
            CCtItemConversationHeaderSortBinding binding_headerSort = CCtItemConversationHeaderSortBinding.bind(headerSort);

            id = R.id.header_system;
            View headerSystem = ViewBindings.findChildViewById(rootView, id);
            if (headerSystem == null) {
                break missingId;
            }
            CCtItemConversationHeaderBinding binding_headerSystem = CCtItemConversationHeaderBinding.bind(headerSystem);

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new CCtLayoutHeaderBinding((LinearLayout) rootView, headerError,
                    binding_headerRecommend, binding_headerSort, binding_headerSystem);
        }
        // Reached only through break; getResourceName turns the numeric ID into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
