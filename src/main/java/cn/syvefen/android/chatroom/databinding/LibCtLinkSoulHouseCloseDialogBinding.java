/*
 * Binds a dialog layout whose root is a LinearLayout holding seven required children: an avatar
 * view, a close button image and five text views. The inflate overloads build the view tree from
 * lib_ct_link_soul_house_close_dialog and pass it to bind. bind looks the children up in a fixed
 * order, starting with the view whose id is RingAvatarView, and builds the instance only if each
 * one is found. Otherwise it throws a NullPointerException naming the first missing view's
 * resource.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;

public final class LibCtLinkSoulHouseCloseDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView guanZhu;
    @NonNull
    public final TextView ownerHomePage;
    @NonNull
    public final TextView ownerTag;
    @NonNull
    public final RingAvatarView ringAvatarView;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView signature;
    @NonNull
    public final TextView title;

    /**
     * Private, so every instance comes from bind; the parameters run in bind's lookup order, which
     * differs from the field declaration order above.
     */
    private LibCtLinkSoulHouseCloseDialogBinding(@NonNull LinearLayout rootView,
                                                 @NonNull RingAvatarView ringAvatarView, @NonNull ImageView closeBtn, @NonNull TextView guanZhu,
                                                 @NonNull TextView ownerHomePage, @NonNull TextView ownerTag,
                                                 @NonNull TextView signature, @NonNull TextView title) {
        this.rootView = rootView;
        this.ringAvatarView = ringAvatarView;
        this.closeBtn = closeBtn;
        this.guanZhu = guanZhu;
        this.ownerHomePage = ownerHomePage;
        this.ownerTag = ownerTag;
        this.signature = signature;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LibCtLinkSoulHouseCloseDialogBinding inflate(@NonNull LayoutInflater inflater
    ) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LibCtLinkSoulHouseCloseDialogBinding inflate(@NonNull LayoutInflater
                                                                       inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself when attachToParent is true, which requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.lib_ct_link_soul_house_close_dialog,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LibCtLinkSoulHouseCloseDialogBinding bind(@NonNull View rootView
    ) {
        // id follows the chain so a failure reports the right view; for example, if the avatar,
        // close_btn and guanZhu are found but ownerHomePage is not, id stays at R.id.ownerHomePage
        // and the last three lookups are skipped.
        int id;
        {
            id = R.id.RingAvatarView;
            RingAvatarView ringAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (ringAvatarView != null) {
                id = R.id.close_btn;
                ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
                if (closeBtn != null) {
                    id = R.id.guanZhu;
                    TextView guanZhu = ViewBindings.findChildViewById(rootView, id);
                    if (guanZhu != null) {
                        id = R.id.ownerHomePage;
                        TextView ownerHomePage = ViewBindings.findChildViewById(rootView, id);
                        if (ownerHomePage != null) {
                            id = R.id.ownerTag;
                            TextView ownerTag = ViewBindings.findChildViewById(rootView, id);
                            if (ownerTag != null) {
                                id = R.id.signature;
                                TextView signature = ViewBindings.findChildViewById(rootView, id);
                                if (signature != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // Reached only when all seven views are non-null; a root
                                        // that is not a LinearLayout throws ClassCastException
                                        // here.
                                        return new LibCtLinkSoulHouseCloseDialogBinding((LinearLayout)
                                                rootView, ringAvatarView, closeBtn, guanZhu, ownerHomePage, ownerTag,
                                                signature, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id left from the chain into a package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
