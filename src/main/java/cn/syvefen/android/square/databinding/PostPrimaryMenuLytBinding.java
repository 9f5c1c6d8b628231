/*
 * Wraps the post_primary_menu_lyt layout: a LinearLayout root with eight children bound by id,
 * among them a PasteEditText, four ImageViews and two RelativeLayouts. inflate builds the tree and
 * passes it to bind. bind looks up every child in a fixed order and hands them to the private
 * constructor, failing on the first one that is absent. Field names often differ from ids, so
 * changes to the layout must be traced through the id assignments in bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.square.R;

public final class PostPrimaryMenuLytBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from the id anonymousIv.
     */
    @NonNull
    public final ImageView anonymousIcon;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final RelativeLayout editTextLayout;

    /**
     * Filled from the id et_sendmessage and typed as PasteEditText. A plain EditText under that id
     * fails the cast in bind.
     */
    @NonNull
    public final PasteEditText sendMessageEditText;

    @NonNull
    public final ImageView faceCheckedIcon;

    @NonNull
    public final ImageView faceNormalIcon;

    @NonNull
    public final RelativeLayout emojiTabLayout;

    /**
     * Filled from the id rl_bottom and typed as a LinearLayout.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Argument order must match the call in bind. Several same-typed ImageView and RelativeLayout
     * parameters sit next to each other, so a swap still compiles but binds the wrong views.
     */
    private PostPrimaryMenuLytBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView anonymousIcon, @NonNull ImageView sendButton,
            @NonNull RelativeLayout editTextLayout, @NonNull PasteEditText sendMessageEditText,
            @NonNull ImageView faceCheckedIcon, @NonNull ImageView faceNormalIcon,
            @NonNull RelativeLayout emojiTabLayout, @NonNull LinearLayout bottomLayout) {
        this.root = rootView;
        this.anonymousIcon = anonymousIcon;
        this.sendButton = sendButton;
        this.editTextLayout = editTextLayout;
        this.sendMessageEditText = sendMessageEditText;
        this.faceCheckedIcon = faceCheckedIcon;
        this.faceNormalIcon = faceNormalIcon;
        this.emojiTabLayout = emojiTabLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostPrimaryMenuLytBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostPrimaryMenuLytBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.post_primary_menu_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostPrimaryMenuLytBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // Eight lookups run from anonymousIv to rl_bottom. If btn_send and menu_tab_emoji are both
        // absent, the message names only btn_send.
        missingId: {
            id = R.id.anonymousIv;
            ImageView anonymousIcon = ViewBindings.findChildViewById(rootView, id);
            if (anonymousIcon == null) {
                break missingId;
            }

            id = R.id.btn_send;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.edittext_layout;
            RelativeLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayout == null) {
                break missingId;
            }

            // The result is assigned to PasteEditText. A view of another class under this id
            // throws ClassCastException, not the missing-view error.
            id = R.id.et_sendmessage;
            PasteEditText sendMessageEditText = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageEditText == null) {
                break missingId;
            }

            id = R.id.iv_face_checked;
            ImageView faceCheckedIcon = ViewBindings.findChildViewById(rootView, id);
            if (faceCheckedIcon == null) {
                break missingId;
            }

            id = R.id.iv_face_normal;
            ImageView faceNormalIcon = ViewBindings.findChildViewById(rootView, id);
            if (faceNormalIcon == null) {
                break missingId;
            }

            // Stored as emojiTabLayout. The id and field name differ.
            id = R.id.menu_tab_emoji;
            RelativeLayout emojiTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (emojiTabLayout == null) {
                break missingId;
            }

            // Stored as bottomLayout and looked up as a LinearLayout.
            id = R.id.rl_bottom;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            // It runs only after all eight lookups succeed.
            return new PostPrimaryMenuLytBinding((LinearLayout) rootView, anonymousIcon, sendButton,
                    editTextLayout, sendMessageEditText, faceCheckedIcon, faceNormalIcon,
                    emojiTabLayout, bottomLayout);
        }
        // id holds the lookup that failed, resolved here to its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
