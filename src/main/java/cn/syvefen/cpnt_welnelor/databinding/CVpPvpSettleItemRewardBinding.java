/*
 * Binds one row of a settlement reward list: a LinearLayout root with a description text and a
 * value text. Callers get it through inflate, which creates the row and may add it to a parent, or
 * through bind on a row created another way. bind finds both texts in order and throws if either
 * is absent.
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

/**
 * Typed references for R.layout.c_vp_pvp_settle_item_reward: one reward line of the settlement. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpPvpSettleItemRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRewardDesc;

    @NonNull
    public final TextView tvRewardValue;

    private CVpPvpSettleItemRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRewardDesc, @NonNull TextView tvRewardValue) {
        this.rootView = rootView;
        this.tvRewardDesc = tvRewardDesc;
        this.tvRewardValue = tvRewardValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpPvpSettleItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the row's layout_ attributes stay unapplied until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpPvpSettleItemRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_pvp_settle_item_reward, parent, false);
        // Attaching after inflation keeps the row, not parent, as the root that bind searches and
        // casts.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpPvpSettleItemRewardBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order matters when several views are absent: if both texts are missing, only
        // tvRewardDesc is reported, because the search stops at the first miss.
        missingId: {
            id = R.id.tvRewardDesc;
            TextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDesc == null) {
                break missingId;
            }

            id = R.id.tvRewardValue;
            TextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardValue == null) {
                break missingId;
            }

            // Reached only when both texts exist; the root must be a LinearLayout or the cast
            // throws.
            return new CVpPvpSettleItemRewardBinding((LinearLayout) rootView, tvRewardDesc, tvRewardValue);
        }
        // Gives a name ending in id/tvRewardDesc or id/tvRewardValue for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
