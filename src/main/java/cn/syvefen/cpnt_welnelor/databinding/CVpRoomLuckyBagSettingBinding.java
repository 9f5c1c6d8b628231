/*
 * Wraps the inflated R.layout.c_vp_room_lucky_bag_setting hierarchy in an object that holds final,
 * typed references to five child views and the root. Both inflate overloads inflate the layout
 * detached, attach it by hand if asked, and pass the root to bind. bind looks the five ids up in a
 * fixed order and calls the private constructor only after all of them succeed, so an instance
 * never holds a partial set of views. Once built, the object holds only these final references and
 * no other state.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_room_lucky_bag_setting: the lucky-bag settings sheet with the
 * countdown row, the join-type row (each showing its chosen value) and the confirm button. Every
 * listed view is required; bind throws naming the first id it cannot find.
 */
public final class CVpRoomLuckyBagSettingBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same view that was passed to bind, cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout countDownSetting;

    @NonNull
    public final ConstraintLayout joinTypeSetting;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvJoinType;

    /**
     * Private: bind is the only caller, and it passes only views it has already checked for null.
     */
    private CVpRoomLuckyBagSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout countDownSetting,
            @NonNull ConstraintLayout joinTypeSetting, @NonNull TextView tvConfirm, @NonNull TextView tvCountDown,
            @NonNull TextView tvJoinType) {
        this.rootView = rootView;
        this.countDownSetting = countDownSetting;
        this.joinTypeSetting = joinTypeSetting;
        this.tvConfirm = tvConfirm;
        this.tvCountDown = tvCountDown;
        this.tvJoinType = tvJoinType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static CVpRoomLuckyBagSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpRoomLuckyBagSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false makes inflate return the layout's own root rather than parent,
        // which is the view bind needs; a non-null parent still lends its layout params.
        View root = inflater.inflate(R.layout.c_vp_room_lucky_bag_setting, parent, false);
        // Attaching is done by hand after inflating; with attachToParent true and a null parent,
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpRoomLuckyBagSettingBinding bind(@NonNull View rootView) {
        // Each step sets this before its lookup, so after a break it still holds the id of the
        // view that was not found.
        int id;
        // The labeled block acts as a jump: any failed lookup breaks out to the throw below, and a
        // full pass returns from inside, so the code after the block runs only on failure.
        missingId: {
            id = R.id.countDownSetting;
            ConstraintLayout countDownSetting = ViewBindings.findChildViewById(rootView, id);
            if (countDownSetting == null) {
                break missingId;
            }
            id = R.id.joinTypeSetting;
            ConstraintLayout joinTypeSetting = ViewBindings.findChildViewById(rootView, id);
            if (joinTypeSetting == null) {
                break missingId;
            }
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }
            id = R.id.tvJoinType;
            TextView tvJoinType = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinType == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout,
            // even when all five children were found.
            return new CVpRoomLuckyBagSettingBinding((ConstraintLayout) rootView, countDownSetting, joinTypeSetting,
                    tvConfirm, tvCountDown, tvJoinType);
        }
        // getResourceName turns the integer id into its full resource name. For example, if
        // tvConfirm and tvJoinType are both absent, the lookups stop at tvConfirm, so only that
        // name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
