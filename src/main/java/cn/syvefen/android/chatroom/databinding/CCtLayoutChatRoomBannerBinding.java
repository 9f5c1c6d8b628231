/*
 * Binds c_ct_layout_chat_room_banner, which is inflated directly into a caller's parent, so that
 * parent becomes the binding's root. It exposes a ScaleConvenientBanner, a close icon and a
 * LinearLayout found beneath the parent. bind throws, naming the first of these it cannot find.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;

public final class CCtLayoutChatRoomBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ScaleConvenientBanner bannerView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llContain;

    private CCtLayoutChatRoomBannerBinding(@NonNull View rootView,
            @NonNull ScaleConvenientBanner bannerView, @NonNull ImageView ivClose,
            @NonNull LinearLayout llContain) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.ivClose = ivClose;
        this.llContain = llContain;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutChatRoomBannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // There is no detached overload; the layout is always added to parent, so a null parent is
        // rejected before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.c_ct_layout_chat_room_banner, parent);
        // inflate with a root and no attach flag adds the views to parent and returns parent, so
        // bind searches parent and getRoot() returns it.
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutChatRoomBannerBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.bannerView;
            ScaleConvenientBanner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llContain;
            LinearLayout llContain = ViewBindings.findChildViewById(rootView, id);
            if (llContain == null) {
                break missingId;
            }

            // rootView is stored uncast, since here it is the caller's parent and may be any View
            // type.
            return new CCtLayoutChatRoomBannerBinding(rootView, bannerView, ivClose, llContain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
