/*
 * Binds the sent gift item layout, whose ConstraintLayout root contains two bubble layouts plus
 * several text, image and layout views. The private root is exposed through getRoot and again as
 * rootCopy. Inflating or binding always runs the eleven id lookups in bind, and a binding exists
 * only if every one of them succeeds. Otherwise bind throws an exception naming the first id that
 * is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatSentGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Always the same object as rootLayout, since bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout rootCopy;
    @NonNull
    public final ConstraintLayout bubble2Layout;
    @NonNull
    public final ConstraintLayout bubble3Layout;
    @NonNull
    public final TextView desc;
    /**
     * image and image3 are RoundImageView, not plain ImageView, so the layout must declare that
     * type for these ids or the lookup fails with a ClassCastException.
     */
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final RoundImageView image3;
    @NonNull
    public final ImageView charmIcon3;
    @NonNull
    public final LinearLayout charmLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView title3;
    @NonNull
    public final TextView charmText;
    @NonNull
    public final TextView charmText3;

    /**
     * Called only from bind, with every argument already checked to be non-null.
     */
    private CCtItemChatSentGiftBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull ConstraintLayout rootCopy,
                                       @NonNull ConstraintLayout bubble2Layout, @NonNull ConstraintLayout bubble3Layout,
                                       @NonNull TextView desc, @NonNull RoundImageView image,
                                       @NonNull RoundImageView image3, @NonNull ImageView charmIcon3,
                                       @NonNull LinearLayout charmLayout, @NonNull TextView title, @NonNull TextView title3,
                                       @NonNull TextView charmText, @NonNull TextView charmText3) {
        this.rootLayout = rootLayout;
        this.rootCopy = rootCopy;
        this.bubble2Layout = bubble2Layout;
        this.bubble3Layout = bubble3Layout;
        this.desc = desc;
        this.image = image;
        this.image3 = image3;
        this.charmIcon3 = charmIcon3;
        this.charmLayout = charmLayout;
        this.title = title;
        this.title3 = title3;
        this.charmText = charmText;
        this.charmText3 = charmText3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatSentGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSentGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate with attach set to false returns the layout root for bind. A given parent
        // supplies layout params and receives the manual addView when attachToParent is true, so
        // in that case the parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_chat_sent_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the eleven children in a fixed order. Reordering the lookups changes only which id
     * is reported when several are missing.
     */
    @NonNull
    public static CCtItemChatSentGiftBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast first, so a root that is not a ConstraintLayout throws a
            // ClassCastException before any child is looked up.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.bubble2;
            ConstraintLayout bubble2Layout = ViewBindings.findChildViewById(rootView, id);
            if (bubble2Layout == null) {
                break missingId;
            }

            id = R.id.bubble3;
            ConstraintLayout bubble3Layout = ViewBindings.findChildViewById(rootView, id);
            if (bubble3Layout == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.image;
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.image3;
            RoundImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.iv_charm3;
            ImageView charmIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (charmIcon3 == null) {
                break missingId;
            }

            id = R.id.ll_charm;
            LinearLayout charmLayout = ViewBindings.findChildViewById(rootView, id);
            if (charmLayout == null) {
                break missingId;
            }

            // title and title3 are separate ids, as are tv_charm and tv_charm3, so the layout must
            // contain both members of each pair.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title3;
            TextView title3 = ViewBindings.findChildViewById(rootView, id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.tv_charm;
            TextView charmText = ViewBindings.findChildViewById(rootView, id);
            if (charmText == null) {
                break missingId;
            }

            id = R.id.tv_charm3;
            TextView charmText3 = ViewBindings.findChildViewById(rootView, id);
            if (charmText3 == null) {
                break missingId;
            }

            // rootLayout fills both root slots, so getRoot and rootCopy return the same view.
            return new CCtItemChatSentGiftBinding(rootLayout, rootLayout, bubble2Layout,
                    bubble3Layout, desc, image, image3, charmIcon3, charmLayout, title, title3, charmText,
                    charmText3);
        }
        // id holds the value set just before the failed lookup, so the message names the first
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
