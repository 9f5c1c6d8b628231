/*
 * Wraps the c_vp_sign_failure layout: a FrameLayout root holding two MusicMarketSignRingAvatarView
 * avatars, a LinearLayout avatar container, a title, a tips text and a confirm text. inflate
 * produces the view tree and hands it to bind, which fetches the six children by ID in a fixed
 * order. The binding is built only when all six are present. The first absent child ends the
 * search and is reported in a NullPointerException, while a child of the wrong class fails its
 * cast with ClassCastException.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketSignRingAvatarView;

public final class CVpSignFailureBinding implements ViewBinding {
    /**
     * bind casts the supplied view to FrameLayout, so the layout's root must be a FrameLayout or a
     * subclass of it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final MusicMarketSignRingAvatarView avatar1;
    @NonNull
    public final MusicMarketSignRingAvatarView avatar2;
    @NonNull
    public final LinearLayout avatarContainer;
    /**
     * Bound from the ID sign_failure_title, so the field name and the layout ID are spelled
     * differently.
     */
    @NonNull
    public final TextView signFailureTitle;
    @NonNull
    public final TextView signUpTips;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Called only from bind, after every lookup has returned a view, so a returned binding has all
     * six fields set.
     */
    private CVpSignFailureBinding(@NonNull FrameLayout rootView, @NonNull MusicMarketSignRingAvatarView avatar1, @NonNull MusicMarketSignRingAvatarView avatar2, @NonNull LinearLayout avatarContainer, @NonNull TextView signFailureTitle, @NonNull TextView signUpTips, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarContainer = avatarContainer;
        this.signFailureTitle = signFailureTitle;
        this.signUpTips = signUpTips;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSignFailureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static CVpSignFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout's own root. The parent is
        // still passed, and its layout params are applied.
        View root = inflater.inflate(R.layout.c_vp_sign_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSignFailureBinding bind(@NonNull View rootView) {
        // Assigned only in the branch of the lookup that fails, then used once in the exception
        // message.
        String missingId;
        // IDs are checked in the order avatar1, avatar2, avatarContainer, sign_failure_title,
        // sign_up_tips, tvConfirm. i carries the current ID so the failure branch names exactly
        // that one.
        int i = R.id.avatar1;
        // Cast to the custom avatar class. A view of another class under this ID throws
        // ClassCastException, not the missing-view error.
        MusicMarketSignRingAvatarView avatar1 = (MusicMarketSignRingAvatarView) ViewBindings.findChildViewById(rootView, i);
        if (avatar1 == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.avatar2;
            MusicMarketSignRingAvatarView avatar2 = (MusicMarketSignRingAvatarView) ViewBindings.findChildViewById(rootView, i);
            if (avatar2 == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.avatarContainer;
                LinearLayout avatarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (avatarContainer == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    i = R.id.sign_failure_title;
                    TextView signFailureTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (signFailureTitle == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.sign_up_tips;
                        TextView signUpTips = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (signUpTips == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            i = R.id.tvConfirm;
                            TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvConfirm == null) {
                                missingId = rootView.getResources().getResourceName(i);
                            } else {
                                return new CVpSignFailureBinding((FrameLayout) rootView, avatar1, avatar2, avatarContainer, signFailureTitle, signUpTips, tvConfirm);
                            }
                        }
                    }
                }
            }
        }
        // Example: if avatar2 is absent, avatarContainer and the later IDs are never looked up,
        // and the message ends with the full resource name of avatar2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
