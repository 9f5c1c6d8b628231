/*
 * Gives typed access to the group chatroom card views: an avatar container, GIF and Lottie
 * animation views, background and sign images, a state row and three text views. Its only inflate
 * overload adds the layout's content into a parent the caller must supply and then binds that
 * parent, so getRoot returns the caller's ViewGroup. bind searches the given view for nine
 * required IDs in a fixed order and throws, naming the first one it cannot find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.RingAvatarContainView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

import pl.droidsonroids.gif.GifImageView;

public final class CCtLayoutGroupChatroomViewBinding implements ViewBinding {

    @NonNull
    public final RingAvatarContainView avatarLayout;

    @NonNull
    public final TextView climateText;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSign;

    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Holds whatever view bind received. After inflate, this is the parent passed in, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound from the ID llState. Likewise, climateText, onlineText and titleText come from
     * tvClimate, tvOnline and tvTitle.
     */
    @NonNull
    public final LinearLayout stateLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView onlineText;

    /**
     * The three TextViews arrive in lookup order: climate, online, then title, matching the
     * assignments below rather than the declaration order.
     */
    private CCtLayoutGroupChatroomViewBinding(@NonNull View view, @NonNull RingAvatarContainView ringAvatarContainView, @NonNull GifImageView gifImageView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = view;
        this.avatarLayout = ringAvatarContainView;
        this.gifView = gifImageView;
        this.ivBg = imageView;
        this.ivSign = imageView2;
        this.stateLayout = linearLayout;
        this.lottieView = lottieAnimationView;
        this.climateText = textView;
        this.onlineText = textView2;
        this.titleText = textView3;
    }

    @NonNull
    public static CCtLayoutGroupChatroomViewBinding bind(@NonNull View view) {
        // The nine lookups run in order avatarLayout, gifView, ivBg, ivSign, llState, lottieView,
        // tvClimate, tvOnline, tvTitle. id is overwritten before each so the exception names the
        // one that failed.
        int id = R.id.avatarLayout;
        RingAvatarContainView ringAvatarContainView = (RingAvatarContainView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarContainView != null) {
            id = R.id.gifView;
            GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, id);
            if (gifImageView != null) {
                id = R.id.ivBg;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.ivSign;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.llState;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.lottieView;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                            if (lottieAnimationView != null) {
                                id = R.id.tvClimate;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tvOnline;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = R.id.tvTitle;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            // The root is never cast, so a root view of any type
                                            // is accepted.
                                            return new CCtLayoutGroupChatroomViewBinding(view, ringAvatarContainView, gifImageView, imageView, imageView2, linearLayout, lottieAnimationView, textView, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; id then names that missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutGroupChatroomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The parent is mandatory because the layout's views are added to it and it becomes the
        // binding's root.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to viewGroup; its return value is
        // unused because the lookups run against the parent.
        layoutInflater.inflate(R.layout.c_ct_layout_group_chatroom_view, viewGroup);
        // Lookups start from the parent, so the views just added to it are found by their IDs.
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
