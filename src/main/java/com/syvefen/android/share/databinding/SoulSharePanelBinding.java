/*
 * Binds the soul_share_panel layout, whose root is a horizontal scroller that holds a row
 * container and eight channel text views. Both inflate methods inflate the layout and pass the
 * root to bind. bind looks up each child id in a fixed order, and only when all of them are found
 * does it call the private constructor. The first id that is not found stops the lookup and throws
 * a NullPointerException naming that resource, so a binding never holds a null view.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.syvefen.android.share.R;

/** Views of soul_share_panel. */
public final class SoulSharePanelBinding implements ViewBinding {
    /**
     * bind casts whatever view it is given to this type, so a root of any other type fails with a
     * ClassCastException instead of producing a binding.
     */
    @NonNull
    private final HorizontalScrollView rootView;
    @NonNull
    public final LinearLayout channelContainer;
    @NonNull
    public final TextView saveChannel;
    @NonNull
    public final TextView squareChannel;
    @NonNull
    public final TextView wechatChannel;
    @NonNull
    public final TextView momentsChannel;
    @NonNull
    public final TextView qqChannel;
    @NonNull
    public final TextView qzoneChannel;
    @NonNull
    public final TextView weiboChannel;
    @NonNull
    public final TextView linkChannel;

    /**
     * Private, so bind is the only way to build one, and bind has already checked every view for
     * null.
     */
    private SoulSharePanelBinding(@NonNull HorizontalScrollView rootView, @NonNull LinearLayout channelContainer, @NonNull TextView saveChannel, @NonNull TextView squareChannel, @NonNull TextView wechatChannel, @NonNull TextView momentsChannel, @NonNull TextView qqChannel, @NonNull TextView qzoneChannel, @NonNull TextView weiboChannel, @NonNull TextView linkChannel) {
        this.rootView = rootView;
        this.channelContainer = channelContainer;
        this.saveChannel = saveChannel;
        this.squareChannel = squareChannel;
        this.wechatChannel = wechatChannel;
        this.momentsChannel = momentsChannel;
        this.qqChannel = qqChannel;
        this.qzoneChannel = qzoneChannel;
        this.weiboChannel = weiboChannel;
        this.linkChannel = linkChannel;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SoulSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so LayoutInflater ignores the layout_ attributes of the root element
        // until the caller adds the view to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoulSharePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params and attach is always false, so inflate
        // returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.soul_share_panel, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoulSharePanelBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Each null lookup breaks out of this labelled block, and only the full run reaches the
        // return inside it; any break falls through to the throw.
        missingId: {
            id = R.id.channelContainer;
            LinearLayout channelContainer = ViewBindings.findChildViewById(rootView, id);
            if (channelContainer == null) break missingId;
            id = R.id.saveChannel;
            TextView saveChannel = ViewBindings.findChildViewById(rootView, id);
            if (saveChannel == null) break missingId;
            id = R.id.squareChannel;
            TextView squareChannel = ViewBindings.findChildViewById(rootView, id);
            if (squareChannel == null) break missingId;
            id = R.id.wechatChannel;
            TextView wechatChannel = ViewBindings.findChildViewById(rootView, id);
            if (wechatChannel == null) break missingId;
            id = R.id.momentsChannel;
            TextView momentsChannel = ViewBindings.findChildViewById(rootView, id);
            if (momentsChannel == null) break missingId;
            id = R.id.qqChannel;
            TextView qqChannel = ViewBindings.findChildViewById(rootView, id);
            if (qqChannel == null) break missingId;
            id = R.id.qzoneChannel;
            TextView qzoneChannel = ViewBindings.findChildViewById(rootView, id);
            if (qzoneChannel == null) break missingId;
            id = R.id.weiboChannel;
            TextView weiboChannel = ViewBindings.findChildViewById(rootView, id);
            if (weiboChannel == null) break missingId;
            id = R.id.linkChannel;
            TextView linkChannel = ViewBindings.findChildViewById(rootView, id);
            if (linkChannel == null) break missingId;
            // The cast requires the layout root to be a HorizontalScrollView.
            return new SoulSharePanelBinding((HorizontalScrollView) rootView, channelContainer, saveChannel, squareChannel, wechatChannel, momentsChannel, qqChannel, qzoneChannel, weiboChannel, linkChannel);
        }
        // For example, if weiboChannel is absent, id is still R.id.weiboChannel, so the message
        // ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
