/*
 * Binds the room-list ad item layout, whose only looked-up child is a BannerViewPager. inflate
 * builds R.layout.c_vp_item_room_list_ad and passes it to bind; bind finds the banner by id and
 * returns it with the ConstraintLayout root, or throws a NullPointerException naming the missing
 * id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.zhpan.bannerview.BannerViewPager;

public final class CVpItemRoomListAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager bannerView;

    private CVpItemRoomListAdBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bannerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomListAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomListAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is wanted, because the add is done separately after
        // inflation, with the parent's layout params already applied.
        View root = inflater.inflate(R.layout.c_vp_item_room_list_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomListAdBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.bannerView;
            BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout makes this cast throw.
            return new CVpItemRoomListAdBinding((ConstraintLayout) rootView, bannerView);
        }
        // With a single lookup, id here can only be R.id.bannerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
