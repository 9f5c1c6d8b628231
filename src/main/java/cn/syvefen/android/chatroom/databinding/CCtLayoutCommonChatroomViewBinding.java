/*
 * Collects the thirteen required child views of the common chat room card, including a Lottie
 * animation view, into final fields of one object. bind walks the ids in a fixed order under a
 * root view and throws a NullPointerException naming the first id it cannot find, so a returned
 * binding always holds every view. inflate attaches the layout's views to a given parent and binds
 * that parent, so the parent serves as the root.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.FlipperImageLayout;
import cn.syvefen.android.chatroom.view.RingAvatarContainView;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtLayoutCommonChatroomViewBinding implements ViewBinding {
    /**
     * Root the lookups ran under; getRoot hands it back unchanged, and when the binding comes from
     * inflate it is the supplied parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RingAvatarContainView avatarLayout;

    @NonNull
    public final FlipperImageLayout flipperLayout;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView border;

    /**
     * Bound from the ivHighLight id; the field names here drop the iv, ll and tv prefixes of the
     * ids they come from, as with background from ivBg.
     */
    @NonNull
    public final ImageView highlight;

    /**
     * Only a plain View is required here, so any view class under ivMask satisfies bind.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final ImageView sign;

    @NonNull
    public final LinearLayout stateLayout;

    /**
     * Typed as Lottie's LottieAnimationView, so the view under this id must be that class or a
     * subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView climate;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView online;

    @NonNull
    public final TextView title;

    /**
     * Private so that only bind constructs it, after all thirteen lookups succeeded; no field is
     * ever reassigned afterwards.
     */
    private CCtLayoutCommonChatroomViewBinding(@NonNull View rootView,
            @NonNull RingAvatarContainView avatarLayout, @NonNull FlipperImageLayout flipperLayout,
            @NonNull ImageView background, @NonNull ImageView border,
            @NonNull ImageView highlight, @NonNull View mask, @NonNull ImageView sign,
            @NonNull LinearLayout stateLayout, @NonNull LottieAnimationView lottieView,
            @NonNull TextView climate, @NonNull TextView label, @NonNull TextView online,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.flipperLayout = flipperLayout;
        this.background = background;
        this.border = border;
        this.highlight = highlight;
        this.mask = mask;
        this.sign = sign;
        this.stateLayout = stateLayout;
        this.lottieView = lottieView;
        this.climate = climate;
        this.label = label;
        this.online = online;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutCommonChatroomViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked by hand because the annotation does not stop a null at runtime; failing here
        // gives the plain message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches the inflated views to parent, which is why bind is then
        // run on parent rather than on a returned view.
        inflater.inflate(R.layout.c_ct_layout_common_chatroom_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CCtLayoutCommonChatroomViewBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block, skipping the return and falling through to
        // the exception below with id still set to the view that was not found.
        missingId: {
            id = R.id.avatarLayout;
            RingAvatarContainView avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.flipperLayout;
            FlipperImageLayout flipperLayout = ViewBindings.findChildViewById(rootView, id);
            if (flipperLayout == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView border = ViewBindings.findChildViewById(rootView, id);
            if (border == null) {
                break missingId;
            }

            id = R.id.ivHighLight;
            ImageView highlight = ViewBindings.findChildViewById(rootView, id);
            if (highlight == null) {
                break missingId;
            }

            id = R.id.ivMask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.ivSign;
            ImageView sign = ViewBindings.findChildViewById(rootView, id);
            if (sign == null) {
                break missingId;
            }

            id = R.id.llState;
            LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // Checked after llState and before tvClimate; the first absent view in this order is
            // the one named in the error.
            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvClimate;
            TextView climate = ViewBindings.findChildViewById(rootView, id);
            if (climate == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.tvOnline;
            TextView online = ViewBindings.findChildViewById(rootView, id);
            if (online == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CCtLayoutCommonChatroomViewBinding(rootView, avatarLayout, flipperLayout,
                    background, border, highlight, mask, sign, stateLayout, lottieView, climate,
                    label, online, title);
        }
        // The resource name has the package:type/entry form, so a missing lottieView yields a
        // message ending in :id/lottieView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
