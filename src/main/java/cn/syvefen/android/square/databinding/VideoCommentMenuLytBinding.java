/*
 * Binds the video_comment_menu_lyt layout: a LinearLayout root and eight required children, among
 * them a PasteEditText, a send button, two face icons, an emoji tab and a bottom bar. inflate
 * creates the tree and calls bind. bind fetches the children one after another in a fixed id order
 * and builds the binding only after all eight are found. One absent id stops the chain and raises
 * a NullPointerException that names it, so a binding never holds a null view.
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

public final class VideoCommentMenuLytBinding implements ViewBinding {
    @NonNull
    public final ImageView anonymousIcon;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final RelativeLayout editTextLayout;
    @NonNull
    public final PasteEditText editText;
    @NonNull
    public final RelativeLayout emojiTab;
    @NonNull
    public final ImageView faceCheckedIcon;
    @NonNull
    public final ImageView faceNormalIcon;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Arguments are positional, and their order differs from the field declarations: root,
     * anonymousIv, btn_send, edittext_layout, et_sendmessage, iv_face_checked, iv_face_normal,
     * menu_tab_emoji, rl_bottom. Swapping two ImageView arguments would still compile but wire up
     * the wrong views.
     */
    private VideoCommentMenuLytBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RelativeLayout relativeLayout, @NonNull PasteEditText pasteEditText, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.anonymousIcon = imageView;
        this.sendButton = imageView2;
        this.editTextLayout = relativeLayout;
        this.editText = pasteEditText;
        this.faceCheckedIcon = imageView3;
        this.faceNormalIcon = imageView4;
        this.emojiTab = relativeLayout2;
        this.bottomBar = linearLayout2;
    }

    @NonNull
    public static VideoCommentMenuLytBinding bind(@NonNull View view) {
        // Before each lookup, i is set to the id being sought, and the nested ifs fall through to
        // the throw at the first null. For example, if every child down to et_sendmessage exists
        // but iv_face_checked is missing, i still equals R.id.iv_face_checked when the throw runs,
        // and its resource name goes into the message.
        int i = R.id.anonymousIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.btn_send;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.edittext_layout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.et_sendmessage;
                    PasteEditText pasteEditText = (PasteEditText) ViewBindings.findChildViewById(view, i);
                    if (pasteEditText != null) {
                        i = R.id.iv_face_checked;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            i = R.id.iv_face_normal;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView4 != null) {
                                i = R.id.menu_tab_emoji;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                if (relativeLayout2 != null) {
                                    i = R.id.rl_bottom;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        // The root cast assumes the layout's top element is a
                                        // LinearLayout; any other type fails here with a
                                        // ClassCastException.
                                        return new VideoCommentMenuLytBinding((LinearLayout) view, imageView, imageView2, relativeLayout, pasteEditText, imageView3, imageView4, relativeLayout2, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static VideoCommentMenuLytBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoCommentMenuLytBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the inflater returns the new root rather than the parent; the
        // parent, if given, only sets layout params.
        View inflate = layoutInflater.inflate(R.layout.video_comment_menu_lyt, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
