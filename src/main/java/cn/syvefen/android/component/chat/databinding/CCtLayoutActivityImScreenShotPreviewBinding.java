/*
 * Binds the c_ct_layout_activity_im_screen_shot_preview layout to typed fields: a LinearLayout
 * root holding a TitleBar, a ZoomLayout with a content ImageView, and a menu ConstraintLayout with
 * a complete button and an edit text. inflate builds the tree and calls bind, which finds six
 * children by ID in a fixed order. bind throws an exception naming the first ID that returns null.
 * Otherwise it passes all six views and the cast root to the private constructor, after which the
 * fields never change.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.client.component.middle.platform.view.TitleBar;
import cn.syvefen.android.component.chat.R;

import com.otaliastudios.zoom.ZoomLayout;

public final class CCtLayoutActivityImScreenShotPreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot. Declared as LinearLayout because bind casts the layout root to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageButton completeButton;
    @NonNull
    public final ImageView contentImage;
    @NonNull
    public final TextView editText;
    @NonNull
    public final ZoomLayout zoomLayout;

    /**
     * Only bind calls this, and only after all six lookups succeed, so no public field is ever
     * null.
     */
    private CCtLayoutActivityImScreenShotPreviewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout menuLayout, @NonNull TitleBar titleBar, @NonNull ImageButton completeButton, @NonNull ImageView contentImage, @NonNull TextView editText, @NonNull ZoomLayout zoomLayout) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.titleBar = titleBar;
        this.completeButton = completeButton;
        this.contentImage = contentImage;
        this.editText = editText;
        this.zoomLayout = zoomLayout;
    }

    @NonNull
    public static CCtLayoutActivityImScreenShotPreviewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup so that, once a lookup returns null and the nested
        // ifs unwind, it holds the failing ID. If tv_edit is missing, for example, the zl_img
        // lookup is skipped and the message names tv_edit.
        int id = R.id.cl_menu;
        ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
        if (menuLayout != null) {
            id = R.id.component_middle_platform_tb_title_bar;
            // Each result is assigned to the declared view class, so a view of another type under
            // one of these IDs throws ClassCastException rather than producing the missing-view
            // message.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar != null) {
                id = R.id.ib_complete;
                ImageButton completeButton = ViewBindings.findChildViewById(rootView, id);
                if (completeButton != null) {
                    id = R.id.iv_content;
                    ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
                    if (contentImage != null) {
                        id = R.id.tv_edit;
                        TextView editText = ViewBindings.findChildViewById(rootView, id);
                        if (editText != null) {
                            id = R.id.zl_img;
                            ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
                            if (zoomLayout != null) {
                                // The root cast succeeds only when the layout's top element is a
                                // LinearLayout; findChildViewById never returns the root itself,
                                // so it is taken by cast.
                                return new CCtLayoutActivityImScreenShotPreviewBinding((LinearLayout) rootView, menuLayout, titleBar, completeButton, contentImage, editText, zoomLayout);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the int ID to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutActivityImScreenShotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutActivityImScreenShotPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout root for bind while still letting the parent
        // supply layout params. addView is then called on parent, so attachToParent true requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_activity_im_screen_shot_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
