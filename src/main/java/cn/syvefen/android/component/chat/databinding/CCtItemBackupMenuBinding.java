/*
 * Binds the c_ct_item_backup_menu layout, a RelativeLayout root with five children: two
 * FrameLayouts, an image, a name label and a divider. inflate creates the tree and passes it to
 * bind. bind looks up each child in a fixed order and either builds the binding or throws, naming
 * the first id it did not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemBackupMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout closeBackupFrame;
    @NonNull
    public final FrameLayout headFrame;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final TextView nameText;
    /**
     * Typed as plain View, so any view type with the id v_line satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Only bind calls this. closeBackupFrame and headFrame are both FrameLayout, so swapping them
     * in the call compiles and wires the wrong frames.
     */
    private CCtItemBackupMenuBinding(@NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout closeBackupFrame, @NonNull FrameLayout headFrame,
            @NonNull ImageView headImage, @NonNull TextView nameText,
            @NonNull View dividerLine) {
        this.rootLayout = rootLayout;
        this.closeBackupFrame = closeBackupFrame;
        this.headFrame = headFrame;
        this.headImage = headImage;
        this.nameText = nameText;
        this.dividerLine = dividerLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemBackupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBackupMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, because attaching makes inflate return the parent. The
        // parent is passed only for layout params.
        View root = inflater.inflate(R.layout.c_ct_item_backup_menu, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBackupMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // Checks fl_close_backup, fl_head, img_head, tv_name and v_line in that order. If img_head
        // and v_line are both missing, the error names img_head.
        missingId: {
            id = R.id.fl_close_backup;
            FrameLayout closeBackupFrame = ViewBindings.findChildViewById(rootView, id);
            if (closeBackupFrame == null) {
                break missingId;
            }

            id = R.id.fl_head;
            FrameLayout headFrame = ViewBindings.findChildViewById(rootView, id);
            if (headFrame == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView headImage = ViewBindings.findChildViewById(rootView, id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            // rootView must be a RelativeLayout, or ClassCastException is thrown here.
            return new CCtItemBackupMenuBinding((RelativeLayout) rootView, closeBackupFrame,
                    headFrame, headImage, nameText, dividerLine);
        }
        // id still holds the one that failed, so the message ends in its resource name, such as
        // id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
