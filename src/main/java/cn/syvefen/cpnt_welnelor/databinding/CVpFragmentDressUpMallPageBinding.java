/*
 * Binds the c_vp_fragment_dress_up_mall_page layout, whose root is a ChatPageLayout, to four typed
 * fields. inflate creates the view tree and forwards it to bind. bind looks up each child by id in
 * a fixed order and throws on the first one missing; otherwise it builds an unchanging holder
 * whose getRoot returns that root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.syvefen.android.chatroom.view.ChatPageLayout;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentDressUpMallPageBinding implements ViewBinding {
@NonNull
private final ChatPageLayout rootView;
@NonNull
public final FrameLayout flContainer;
@NonNull
public final RingLoadingView loadingView;
@NonNull
public final SwipeRefreshLayout refreshLayout;
@NonNull
public final RecyclerView tvProduct;

private CVpFragmentDressUpMallPageBinding(@NonNull ChatPageLayout rootView,
                                          @NonNull FrameLayout flContainer,
                                          @NonNull RingLoadingView loadingView,
                                          @NonNull SwipeRefreshLayout refreshLayout,
                                          @NonNull RecyclerView tvProduct) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.tvProduct = tvProduct;
}

@Override
@NonNull
public ChatPageLayout getRoot() {
    return rootView;
}

@NonNull
public static CVpFragmentDressUpMallPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * The parent only supplies layout params during inflation; attachment happens afterwards through
 * parent.addView, so attachToParent true requires a non-null parent.
 */
@NonNull
public static CVpFragmentDressUpMallPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c_vp_fragment_dress_up_mall_page, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CVpFragmentDressUpMallPageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a failed search breaks out of the block it holds the id of
    // the missing view for the error message.
    int id;
    missingId:
    {
        id = R.id.flContainer;
        FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
        if (flContainer == null) {
            break missingId;
        }

        id = R.id.loadingView;
        RingLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            break missingId;
        }

        id = R.id.refreshLayout;
        SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            break missingId;
        }

        id = R.id.tvProduct;
        RecyclerView tvProduct = ViewBindings.findChildViewById(rootView, id);
        if (tvProduct == null) {
            break missingId;
        }

        return new CVpFragmentDressUpMallPageBinding((ChatPageLayout) rootView, flContainer,
                loadingView, refreshLayout, tvProduct);
    }
    // With flContainer and loadingView present but refreshLayout absent, id equals
    // R.id.refreshLayout here and the exception names it; later ids such as tvProduct are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
