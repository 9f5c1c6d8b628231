/*
 * Binds the view_post_gift layout, a RelativeLayout root holding three RingAvatarViews and four
 * TextViews, all required. inflate creates the tree and calls bind. bind resolves the seven
 * children one id at a time and returns a binding only after every one is found, so callers can
 * use each public field without a null check. The first id that resolves to null stops the chain,
 * and its resource name goes into a NullPointerException.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class ViewPostGiftBinding implements ViewBinding {
    /**
     * The three avatars come from ivGiftUser1, ivGiftUser2 and ivGiftUser3 in that order; the
     * number in each field name follows its id.
     */
    @NonNull
    public final RingAvatarView giftUser1Avatar;
    @NonNull
    public final RingAvatarView giftUser2Avatar;
    @NonNull
    public final RingAvatarView giftUser3Avatar;
    @NonNull
    public final TextView powerCountText;
    @NonNull
    public final TextView powerText;
    @NonNull
    public final TextView sendCountText;
    @NonNull
    public final TextView sendText;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Positional arguments: root, the three avatars, then tvPower, tvPowerCount, tvSend and
     * tvSendCount. Four TextViews of the same type sit side by side, so reordering them here still
     * compiles but binds text to the wrong fields.
     */
    private ViewPostGiftBinding(@NonNull RelativeLayout relativeLayout, @NonNull RingAvatarView ringAvatarView, @NonNull RingAvatarView ringAvatarView2, @NonNull RingAvatarView ringAvatarView3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.giftUser1Avatar = ringAvatarView;
        this.giftUser2Avatar = ringAvatarView2;
        this.giftUser3Avatar = ringAvatarView3;
        this.powerText = textView;
        this.powerCountText = textView2;
        this.sendText = textView3;
        this.sendCountText = textView4;
    }

    @NonNull
    public static ViewPostGiftBinding bind(@NonNull View view) {
        // i is updated before each lookup so the exception can name it. For example, with
        // ivGiftUser1 and ivGiftUser2 found but ivGiftUser3 missing, control drops out of the
        // third if with i equal to R.id.ivGiftUser3.
        int i = R.id.ivGiftUser1;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, i);
        if (ringAvatarView != null) {
            i = R.id.ivGiftUser2;
            RingAvatarView ringAvatarView2 = (RingAvatarView) ViewBindings.findChildViewById(view, i);
            if (ringAvatarView2 != null) {
                i = R.id.ivGiftUser3;
                RingAvatarView ringAvatarView3 = (RingAvatarView) ViewBindings.findChildViewById(view, i);
                if (ringAvatarView3 != null) {
                    i = R.id.tvPower;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.tvPowerCount;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = R.id.tvSend;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = R.id.tvSendCount;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The root is the view passed in, cast rather than searched
                                    // for, so the cast fails if the layout's top element is not a
                                    // RelativeLayout.
                                    return new ViewPostGiftBinding((RelativeLayout) view, ringAvatarView, ringAvatarView2, ringAvatarView3, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewPostGiftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewPostGiftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the new root is returned; the parent, when present, supplies
        // layout params and receives the view only if z is true.
        View inflate = layoutInflater.inflate(R.layout.view_post_gift, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
