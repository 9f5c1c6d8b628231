/*
 * Wraps the c_usr_fragment_usercenter_follow_gift layout, whose RelativeLayout root holds a
 * FrameLayout container, two text views and a LinearLayout. inflate builds the tree and passes it
 * to bind. bind looks up the four children in a fixed order and creates the binding only when all
 * are found. Otherwise it throws a NullPointerException that names the first id not found.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrFragmentUsercenterFollowGiftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Bound from R.id.container.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView historyGift;
    @NonNull
    public final LinearLayout selectGiftType;
    /**
     * Bound from R.id.this_mouth_gift, so search for that id, not the field name, in the layout.
     */
    @NonNull
    public final TextView thisMonthGift;

    private CUsrFragmentUsercenterFollowGiftBinding(@NonNull RelativeLayout rootView,
                                                    @NonNull FrameLayout container,
                                                    @NonNull TextView historyGift,
                                                    @NonNull LinearLayout selectGiftType,
                                                    @NonNull TextView thisMonthGift) {
        this.rootView = rootView;
        this.container = container;
        this.historyGift = historyGift;
        this.selectGiftType = selectGiftType;
        this.thisMonthGift = thisMonthGift;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrFragmentUsercenterFollowGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrFragmentUsercenterFollowGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Even with attachToParent true the inflater gets false; the tree is attached by addView
        // below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_usr_fragment_usercenter_follow_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrFragmentUsercenterFollowGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each check assigns id first, so with history_gift and select_gift_type both missing the
        // message names history_gift, the earlier check.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.history_gift;
            TextView historyGift = ViewBindings.findChildViewById(rootView, id);
            if (historyGift == null) {
                break missingId;
            }

            id = R.id.select_gift_type;
            LinearLayout selectGiftType = ViewBindings.findChildViewById(rootView, id);
            if (selectGiftType == null) {
                break missingId;
            }

            id = R.id.this_mouth_gift;
            TextView thisMonthGift = ViewBindings.findChildViewById(rootView, id);
            if (thisMonthGift == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all four lookups succeed, so a
            // root of another type throws ClassCastException at this point.
            return new CUsrFragmentUsercenterFollowGiftBinding((RelativeLayout) rootView, container,
                    historyGift, selectGiftType, thisMonthGift);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
