/*
 * Wraps the c_ct_layout_common_msg_area layout, a ConstraintLayout root holding a
 * SwipeRefreshLayout, a RecyclerView and two TextViews, each exposed as a final field. The inflate
 * overloads inflate the layout and hand its root to bind. bind checks the four children in order
 * and either returns a complete binding or throws, naming the first id it could not find. The root
 * is stored twice: as the private rootView returned by getRoot and as the public container field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutCommonMsgAreaBinding implements ViewBinding {

    /**
     * Same object as rootView, because bind passes the one cast root for both constructor
     * parameters. Anything done through container acts on the view that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvMessage;

    @NonNull
    public final TextView tvBubbleHistoryNewsBottom;

    @NonNull
    public final TextView tvBubbleHistoryNewsTop;

    private CCtLayoutCommonMsgAreaBinding(@NonNull ConstraintLayout view, @NonNull ConstraintLayout constraintLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = view;
        this.container = constraintLayout;
        this.refreshLayout = swipeRefreshLayout;
        this.rvMessage = recyclerView;
        this.tvBubbleHistoryNewsBottom = textView;
        this.tvBubbleHistoryNewsTop = textView2;
    }

    @NonNull
    public static CCtLayoutCommonMsgAreaBinding bind(@NonNull View view) {
        // The cast comes before any child lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException at once, even when children are also absent.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.refreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
        if (swipeRefreshLayout != null) {
            id = R.id.rvMessage;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The lookup uses the resource id, not the field name. This id is written with
                // underscores while the field tvBubbleHistoryNewsBottom is camel case, so renaming
                // the field does not change what is found.
                id = R.id.tv_bubble_history_news_bottom;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_bubble_history_news_top;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new CCtLayoutCommonMsgAreaBinding(constraintLayout, constraintLayout, swipeRefreshLayout, recyclerView, textView, textView2);
                    }
                }
            }
        }
        // id holds the last id assigned, which is the one whose lookup returned null. With no
        // rvMessage child, for example, the message names rvMessage and the two TextViews are
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutCommonMsgAreaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtLayoutCommonMsgAreaBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent goes to LayoutInflater only so it can supply layout params; adding to the
        // parent is done by hand below, and attachToParent true with a null viewGroup throws
        // there.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_common_msg_area, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
