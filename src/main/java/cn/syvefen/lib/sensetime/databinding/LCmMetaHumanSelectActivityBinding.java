/*
 * Binds an already inflated avatar-picker layout to typed fields by id lookups under the given
 * root; the class has no inflate method of its own. Callers pass the root view to bind, which
 * resolves all eight child views, and on success the constructor stores them. After that the
 * instance only hands out those references, and getRoot returns the root cast to FrameLayout.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;

/**
 * Typed handles to the views of l_cm_meta_human_select_activity (the preset avatar picker): the
 * title bar, the template grid with its confirm and customise buttons, the fade-in cover and the
 * retry state. bind is given the page's content frame.
 */
public final class LCmMetaHumanSelectActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CommonNavigateBar titleBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView customizeButton;
    @NonNull
    public final View fadeView;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final TextView retryButton;

    /**
     * Only bind calls this, after checking that every argument is non-null.
     */
    private LCmMetaHumanSelectActivityBinding(@NonNull FrameLayout rootView, @NonNull CommonNavigateBar titleBar,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull TextView confirmButton,
            @NonNull TextView customizeButton, @NonNull View fadeView, @NonNull LinearLayout errorLayout,
            @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.customizeButton = customizeButton;
        this.fadeView = fadeView;
        this.errorLayout = errorLayout;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first view id the layout lacks. */
    @NonNull
    public static LCmMetaHumanSelectActivityBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so if titleBar is absent the throw at the end still
        // holds R.id.titleBar.
        int id = R.id.titleBar;
        CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
        // Only titleBar gates the rest; the other seven are looked up unconditionally and then
        // checked together.
        if (titleBar != null) {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.customizeButton;
            TextView customizeButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.fadeView;
            View fadeView = ViewBindings.findChildViewById(rootView, id);
            id = R.id.errorLayout;
            LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            id = R.id.retryButton;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            // All seven must be present; the cast of rootView assumes the layout root is a
            // FrameLayout, otherwise it throws ClassCastException.
            if (contentLayout != null && recyclerView != null && confirmButton != null && customizeButton != null
                    && fadeView != null && errorLayout != null && retryButton != null) {
                return new LCmMetaHumanSelectActivityBinding((FrameLayout) rootView, titleBar, contentLayout, recyclerView,
                        confirmButton, customizeButton, fadeView, errorLayout, retryButton);
            }
            // After the lookups id holds retryButton's id whichever one failed, so this chain
            // picks the first missing view in lookup order again; with recyclerView and
            // retryButton both absent it yields R.id.recyclerView, and if only retryButton is
            // absent the final else gives it.
            id = contentLayout == null ? R.id.contentLayout : recyclerView == null ? R.id.recyclerView
                    : confirmButton == null ? R.id.confirmButton : customizeButton == null ? R.id.customizeButton
                    : fadeView == null ? R.id.fadeView : errorLayout == null ? R.id.errorLayout : R.id.retryButton;
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
