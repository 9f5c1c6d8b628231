/*
 * Binds the c_vp_item_msg_provider_microphone_on layout, whose root is a CardView holding an
 * avatar and two text views. inflate builds the tree and passes its root to bind. bind resolves
 * ivAvatar, tvAgreeMicro and tvContent in that order and builds the binding only if all three
 * exist. Otherwise it throws a NullPointerException named after the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMsgProviderMicrophoneOnBinding implements ViewBinding {
    /**
     * Typed as CardView, so getRoot returns a CardView, and bind's cast fails if the layout root
     * is a different type.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final TextView tvAgreeMicro;

    @NonNull
    public final TextView tvContent;

    private CVpItemMsgProviderMicrophoneOnBinding(@NonNull CardView rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull TextView tvAgreeMicro,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvAgreeMicro = tvAgreeMicro;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderMicrophoneOnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderMicrophoneOnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that the inflater returns the CardView itself and not
        // parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_microphone_on, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderMicrophoneOnBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // For example, if tvAgreeMicro is missing, the ivAvatar check passes, the break leaves id
        // as R.id.tvAgreeMicro, and tvContent is never looked up.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tvAgreeMicro;
            TextView tvAgreeMicro = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreeMicro == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Runs only after all three lookups succeeded; the cast requires the layout root to be
            // a CardView.
            return new CVpItemMsgProviderMicrophoneOnBinding((CardView) rootView, ivAvatar,
                    tvAgreeMicro, tvContent);
        }
        // Gives the exception a readable resource name for the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
