/*
 * Wraps the block-list page layout: inflate creates the tree from c_sg_fgmt_user_block_list and
 * bind collects seven views by id, in the order back button, background, list, empty message,
 * empty image, empty layout and refresh container. The first view that can't be found ends the
 * lookup with a NullPointerException naming its id, so callers either get all seven views or no
 * binding. Both the list and the empty-state views are held at once; the binding itself does not
 * choose which is visible.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.component.home.R;

/** The block list page of the game-partner home: back button, background, the pull-to-refresh list of blocked users and the empty state. */
public final class CSgFgmtUserBlockListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView backTv;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final RecyclerView blockListRv;
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final ImageView emptyStateIv;
    @NonNull
    public final LinearLayout emptyStateLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Takes views already checked non-null by bind; being private, it cannot be reached with a
     * partly found set.
     */
    private CSgFgmtUserBlockListBinding(@NonNull FrameLayout rootView, @NonNull TextView backTv, @NonNull ImageView bg, @NonNull RecyclerView blockListRv, @NonNull TextView emptyMessage, @NonNull ImageView emptyStateIv, @NonNull LinearLayout emptyStateLayout, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.backTv = backTv;
        this.bg = bg;
        this.blockListRv = blockListRv;
        this.emptyMessage = emptyMessage;
        this.emptyStateIv = emptyStateIv;
        this.emptyStateLayout = emptyStateLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSgFgmtUserBlockListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgFgmtUserBlockListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sg_fgmt_user_block_list, parent, false);
        // attachToParent true needs a non-null parent, since the view is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgFgmtUserBlockListBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks below decides which id is reported when several are absent: with
        // both emptyMessage and swipeRefresh missing, id is R.id.emptyMessage at the break and
        // that is the name thrown.
        missingId: {
            id = R.id.backTv;
            TextView backTv = ViewBindings.findChildViewById(rootView, id);
            if (backTv == null) {
                break missingId;
            }
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }
            id = R.id.blockListRv;
            RecyclerView blockListRv = ViewBindings.findChildViewById(rootView, id);
            if (blockListRv == null) {
                break missingId;
            }
            id = R.id.emptyMessage;
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
            if (emptyMessage == null) {
                break missingId;
            }
            id = R.id.emptyStateIv;
            ImageView emptyStateIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateIv == null) {
                break missingId;
            }
            id = R.id.emptyStateLayout;
            LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateLayout == null) {
                break missingId;
            }
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            // The FrameLayout cast assumes the layout root type; it runs only after all seven
            // lookups succeeded.
            return new CSgFgmtUserBlockListBinding((FrameLayout) rootView, backTv, bg, blockListRv, emptyMessage, emptyStateIv, emptyStateLayout, swipeRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed prefix with the resource name from getResourceName, of the
        // form package:id/name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
