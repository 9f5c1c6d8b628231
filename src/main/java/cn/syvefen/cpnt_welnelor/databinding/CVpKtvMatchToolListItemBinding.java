/*
 * Inflates or wraps the c_vp_ktv_match_tool_list_item layout and resolves its child views into
 * public final fields, so callers reach them without repeated id searches. Both inflate overloads
 * end in bind, which looks each child up by id in a fixed order. It builds the instance only when
 * every lookup succeeds, and otherwise throws a NullPointerException naming the first missing id.
 * The root view is held twice, privately for getRoot and publicly as root, and both point at the
 * same RoundLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.lib.widget.view.RoundLayout;

public final class CVpKtvMatchToolListItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as the public root field, because bind passes the
     * one cast root view for both parameters.
     */
    @NonNull
    private final RoundLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout giftContainer;

    @NonNull
    public final ImageView microPhone;

    @NonNull
    public final RoundLayout root;

    @NonNull
    public final TextView signature;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView sponsor;

    /**
     * The view under R.id.status must be a RingShapeTextView or a subclass of it, or the cast in
     * bind throws ClassCastException.
     */
    @NonNull
    public final RingShapeTextView status;

    @NonNull
    public final TextView title;

    private CVpKtvMatchToolListItemBinding(@NonNull RoundLayout rootView, @NonNull TextView content, @NonNull LinearLayout giftContainer, @NonNull ImageView microPhone, @NonNull RoundLayout root, @NonNull TextView signature, @NonNull ImageView avatar, @NonNull TextView sponsor, @NonNull RingShapeTextView status, @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.giftContainer = giftContainer;
        this.microPhone = microPhone;
        this.root = root;
        this.signature = signature;
        this.avatar = avatar;
        this.sponsor = sponsor;
        this.status = status;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RoundLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpKtvMatchToolListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpKtvMatchToolListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_ktv_match_tool_list_item, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpKtvMatchToolListItemBinding bind(@NonNull View rootView) {
        int id = R.id.content;
        TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.giftContainer;
            LinearLayout giftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (giftContainer != null) {
                id = R.id.micro_phone;
                ImageView microPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (microPhone != null) {
                    // This cast sits in the middle of the chain and does not change id. A root
                    // that is not a RoundLayout therefore fails with ClassCastException, not with
                    // the missing-view exception.
                    RoundLayout root = (RoundLayout) rootView;
                    id = R.id.signature;
                    TextView signature = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (signature != null) {
                        // The avatar field is looked up by R.id.soul_avatar, not by an id matching
                        // its name.
                        id = R.id.soul_avatar;
                        ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (avatar != null) {
                            id = R.id.sponsor;
                            TextView sponsor = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sponsor != null) {
                                id = R.id.status;
                                RingShapeTextView status = (RingShapeTextView) ViewBindings.findChildViewById(rootView, id);
                                if (status != null) {
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        return new CVpKtvMatchToolListItemBinding((RoundLayout) rootView, content, giftContainer, microPhone, root, signature, avatar, sponsor, status, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the int id back into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
