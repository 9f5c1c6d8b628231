/*
 * Binds the history list item: a ConstraintLayout root with a description text, a RingAvatarView
 * head image, a time text and a name text. inflate creates the root detached and adds it to the
 * parent only when attachToParent is true, then bind resolves the four children in order. A
 * binding is returned only when every child is found; otherwise bind throws a NullPointerException
 * naming the first missing ID.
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

public final class CCtItemHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final RingAvatarView imgHead;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final TextView tvName;

    private CCtItemHistoryBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView descTv, @NonNull RingAvatarView imgHead, @NonNull TextView timeTv, @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.descTv = descTv;
        this.imgHead = imgHead;
        this.timeTv = timeTv;
        this.tvName = tvName;
    }

    @NonNull
    public static CCtItemHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item root rather than the parent, and
        // bind receives the view it expects.
        View root = inflater.inflate(R.layout.c_ct_item_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block to the error path, and id is set just
        // before each lookup, so it then identifies the missing view.
        missingId: {
            id = R.id.descTv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            // The avatar is looked up under img_head and must be a RingAvatarView, or the cast on
            // the generic lookup result fails.
            id = R.id.img_head;
            RingAvatarView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CCtItemHistoryBinding((ConstraintLayout) rootView, descTv, imgHead, timeTv,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
