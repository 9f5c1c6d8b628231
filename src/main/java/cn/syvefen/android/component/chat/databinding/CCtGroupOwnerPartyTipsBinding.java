/*
 * Gives typed access to the four views of the c_ct_group_owner_party_tips layout: an avatar, a
 * plain View, a TextView and a Lottie animation view. inflate creates the layout and passes its
 * root to bind. bind finds each child by id and throws, naming the first one it cannot find. An
 * instance only stores the root and these references and does not change any view itself.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtGroupOwnerPartyTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView groupOwnerAvatar;

    /**
     * Typed only as View, so bind accepts any view with this id, and callers get no
     * widget-specific methods without a cast.
     */
    @NonNull
    public final View hundanIcon;

    @NonNull
    public final TextView title;

    /**
     * Bound from the view whose id is voice_party, so the layout must keep that id for bind to
     * succeed, whatever this field is called.
     */
    @NonNull
    public final LottieAnimationView welneLor;

    private CCtGroupOwnerPartyTipsBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull RingAvatarView groupOwnerAvatar, @NonNull View hundanIcon, @NonNull TextView title,
                                          @NonNull LottieAnimationView welneLor) {
        this.rootView = rootView;
        this.groupOwnerAvatar = groupOwnerAvatar;
        this.hundanIcon = hundanIcon;
        this.title = title;
        this.welneLor = welneLor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtGroupOwnerPartyTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtGroupOwnerPartyTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens in the branch below, and parent only
        // supplies layout params for the root.
        View root = inflater.inflate(R.layout.c_ct_group_owner_party_tips, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView is called on null
            // and throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtGroupOwnerPartyTipsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order group_owner_avatar, hundan_icon, title, voice_party, and the
        // first null breaks out with id naming that view.
        missingId:
        {
            id = R.id.group_owner_avatar;
            RingAvatarView groupOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupOwnerAvatar == null) {
                break missingId;
            }

            id = R.id.hundan_icon;
            View hundanIcon = ViewBindings.findChildViewById(rootView, id);
            if (hundanIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.voice_party;
            LottieAnimationView welneLor = ViewBindings.findChildViewById(rootView, id);
            if (welneLor == null) {
                break missingId;
            }

            // Reached only when all four children exist; a root that is not a ConstraintLayout
            // fails this cast with ClassCastException.
            return new CCtGroupOwnerPartyTipsBinding((ConstraintLayout) rootView, groupOwnerAvatar,
                    hundanIcon, title, welneLor);
        }
        // Converts the failed id into its resource name for the exception message, so the report
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
