/*
 * Inflates or adopts the c_ct_row_room_invite view tree and exposes its required views as typed
 * final fields. Both inflate overloads end in bind, which looks up every view by id and calls the
 * private constructor only once all are found, so a holder never carries a null view. The root
 * appears twice, as the private rootView returned by getRoot and as the public rootLayout, and
 * both refer to the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtRowRoomInviteBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which returns it already typed as ConstraintLayout
     * so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View coverBg;
    @NonNull
    public final FrameLayout flUser;
    @NonNull
    public final RoundImageView ivRoomBg;
    @NonNull
    public final LottieAnimationView ivRoomMusic;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvRoomAtmosphere;
    @NonNull
    public final TextView tvRoomId;
    @NonNull
    public final TextView tvTag;

    private CCtRowRoomInviteBinding(@NonNull ConstraintLayout rootView, @NonNull
    ConstraintLayout rootLayout, @NonNull
    View coverBg, @NonNull
    FrameLayout flUser, @NonNull
    RoundImageView ivRoomBg, @NonNull
    LottieAnimationView ivRoomMusic, @NonNull
    TextView tvContent, @NonNull
    TextView tvInvite, @NonNull
    TextView tvRoomAtmosphere, @NonNull
    TextView tvRoomId, @NonNull
    TextView tvTag) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.coverBg = coverBg;
        this.flUser = flUser;
        this.ivRoomBg = ivRoomBg;
        this.ivRoomMusic = ivRoomMusic;
        this.tvContent = tvContent;
        this.tvInvite = tvInvite;
        this.tvRoomAtmosphere = tvRoomAtmosphere;
        this.tvRoomId = tvRoomId;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowRoomInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowRoomInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // The parent only guides the layout params the inflater builds, and attachment is kept
        // false here so the call returns the row itself. The row is added below with addView only
        // when asked, and passing attachToParent true with a null parent throws
        // NullPointerException at that addView.
        View root = inflater.inflate(R.layout.c_ct_row_room_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowRoomInviteBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another view type fails with
            // ClassCastException rather than with the missing-view error below.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // The id is assigned before each lookup so that after a break it names exactly the
            // view not found; if both tv_invite and tv_tag are absent, tv_invite is reported
            // because it is checked first.
            id = R.id.cover_bg;
            View coverBg = ViewBindings.findChildViewById(rootView, id);
            if (coverBg == null) {
                break missingId;
            }
            id = R.id.fl_user;
            FrameLayout flUser = ViewBindings.findChildViewById(rootView, id);
            if (flUser == null) {
                break missingId;
            }
            id = R.id.iv_room_bg;
            RoundImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomBg == null) {
                break missingId;
            }
            id = R.id.iv_room_music;
            LottieAnimationView ivRoomMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomMusic == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }
            id = R.id.tv_room_atmosphere;
            TextView tvRoomAtmosphere = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomAtmosphere == null) {
                break missingId;
            }
            id = R.id.tvRoomId;
            TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomId == null) {
                break missingId;
            }
            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }
            return new CCtRowRoomInviteBinding((ConstraintLayout) rootView, rootLayout, coverBg, flUser, ivRoomBg, ivRoomMusic, tvContent, tvInvite, tvRoomAtmosphere, tvRoomId, tvTag);
        }
        // getResourceName turns the numeric id back into its package:type/entry name, so the
        // exception message shows a readable view name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
