/*
 * Binds the em_choose_griditem layout, a FrameLayout holding a photo, text labels, icons, a mask
 * and video info areas. Inflation runs through bind, which finds ten children by ID and sets the
 * container field to the root itself. The instance is built only when all ten are found. Otherwise
 * bind throws a NullPointerException naming the first missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * <p>Class for the em_choose_griditem.xml layout</p>
 */
public final class EmChooseGriditemBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot; container holds the same object.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Filled from the ID chatting_length_iv, which must be a TextView despite its suffix.
     */
    @NonNull
    public final TextView lengthText;

    /**
     * Filled from the ID chatting_size_iv, likewise a TextView.
     */
    @NonNull
    public final TextView sizeText;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final ImageView deleteIcon;

    /**
     * Typed as plain View, so any view type under the ID mask is accepted.
     */
    @NonNull
    public final View mask;

    @NonNull
    public final RelativeLayout timeLayout;

    @NonNull
    public final LinearLayout videoDataArea;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final TextView videoTime;

    /**
     * Not found by ID: bind sets it to the root, so container and getRoot() are the same
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    private EmChooseGriditemBinding(@NonNull FrameLayout rootView, @NonNull TextView lengthText,
                                    @NonNull TextView sizeText, @NonNull ImageView checkmark, @NonNull ImageView photo,
                                    @NonNull ImageView deleteIcon, @NonNull View mask,
                                    @NonNull RelativeLayout timeLayout, @NonNull LinearLayout videoDataArea,
                                    @NonNull ImageView videoIcon, @NonNull TextView videoTime,
                                    @NonNull FrameLayout container) {
        this.root = rootView;
        this.lengthText = lengthText;
        this.sizeText = sizeText;
        this.checkmark = checkmark;
        this.photo = photo;
        this.deleteIcon = deleteIcon;
        this.mask = mask;
        this.timeLayout = timeLayout;
        this.videoDataArea = videoDataArea;
        this.videoIcon = videoIcon;
        this.videoTime = videoTime;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmChooseGriditemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmChooseGriditemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is attached by addView only when asked. attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.em_choose_griditem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmChooseGriditemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // IDs are checked in this order; the first absent one is reported, and later ones are
            // not checked.
            id = R.id.chatting_length_iv;
            TextView lengthText = ViewBindings.findChildViewById(rootView, id);
            if (lengthText == null) {
                break missingId;
            }

            id = R.id.chatting_size_iv;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.checkmark;
            ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.imageview_photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.mask;
            // The assigned type is View, so no ClassCastException can occur for this lookup.
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.timeLayout;
            RelativeLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.video_data_area;
            LinearLayout videoDataArea = ViewBindings.findChildViewById(rootView, id);
            if (videoDataArea == null) {
                break missingId;
            }

            id = R.id.video_icon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = R.id.video_time;
            TextView videoTime = ViewBindings.findChildViewById(rootView, id);
            if (videoTime == null) {
                break missingId;
            }

            // Unlike the visitor login binding, the root is cast only after all lookups. A missing
            // child is therefore reported before a wrong root type.
            FrameLayout container = (FrameLayout) rootView;

            // The same root object fills both root and container.
            return new EmChooseGriditemBinding((FrameLayout) rootView, lengthText, sizeText,
                    checkmark, photo, deleteIcon, mask, timeLayout, videoDataArea, videoIcon,
                    videoTime, container);
        }
        // For example, if video_time alone is absent, the nine earlier lookups pass, id is
        // R.id.video_time at the break, and its name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
