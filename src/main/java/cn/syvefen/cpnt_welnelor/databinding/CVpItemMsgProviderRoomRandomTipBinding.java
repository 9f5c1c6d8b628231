/*
 * Binds the room-random-tip message item layout, whose LinearLayout root holds two text views,
 * tvContent and tvUpdate. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up both children and builds the instance, or throws naming whichever id is missing
 * first.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMsgProviderRoomRandomTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvUpdate;

    private CVpItemMsgProviderRoomRandomTipBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.tvContent = textView;
        this.tvUpdate = textView2;
    }

    @NonNull
    public static CVpItemMsgProviderRoomRandomTipBinding bind(@NonNull View view) {
        // tvContent is checked before tvUpdate. If both are absent, the exception names tvContent,
        // because i is not advanced past the first failed lookup.
        int i = R.id.tvContent;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.tvUpdate;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // The root is cast directly, so a root that is not a LinearLayout fails here with
                // ClassCastException.
                return new CVpItemMsgProviderRoomRandomTipBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpItemMsgProviderRoomRandomTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRoomRandomTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated detached, so the result is the item root rather than the parent.
        // When z is true, viewGroup must be non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_msg_provider_room_random_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
