/*
 * Turns one inflated c_sg_fgmt_block_user_item tree into a binding: inflate creates the row and
 * calls bind, bind fetches the four child views by id and then constructs the object. Lookup stops
 * at the first absent view, so a row binding always carries all four.
 */
package cn.syvefen.android.component.home.databinding;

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
import cn.syvefen.android.component.home.R;

/** One row of the block list: avatar, name, gender mark and the remove button. */
public final class CSgFgmtBlockUserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivGender;
    @NonNull
    public final TextView tvSignature;

    /**
     * Only bind calls this, after each lookup returned non-null.
     */
    private CSgFgmtBlockUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction, @NonNull RingAvatarView ivAvatar, @NonNull ImageView ivGender, @NonNull TextView tvSignature) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.tvSignature = tvSignature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSgFgmtBlockUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgFgmtBlockUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding by hand afterwards keeps the row using
        // the layout params that parent generates, whether or not it is attached.
        View root = inflater.inflate(R.layout.c_sg_fgmt_block_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgFgmtBlockUserItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path with id still
        // set to the view it could not find.
        missingId: {
            id = R.id.btnAction;
            // ViewBindings.findChildViewById searches the views below rootView and is generic, so
            // the result takes its type from the assignment without an explicit cast.
            TextView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }
            // The cast holds only if the row layout's root is a LinearLayout; another root type
            // fails here with a ClassCastException.
            return new CSgFgmtBlockUserItemBinding((LinearLayout) rootView, btnAction, ivAvatar, ivGender, tvSignature);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
