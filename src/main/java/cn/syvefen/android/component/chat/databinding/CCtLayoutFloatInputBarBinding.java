/*
 * Wraps the c_ct_layout_float_input_bar layout, a ConstraintLayout root with a send TextView, a
 * PasteEditText, six ImageView menu tabs, a spacer View, three LinearLayouts and a nested reply
 * area. The inflate overloads inflate the layout and pass its root to bind. bind looks up twelve
 * children in a fixed order, then looks up the vs_group_replay view and wraps it with
 * CCtLayoutGroupInputReplyBinding.bind. A binding is built only when all of these exist; otherwise
 * bind throws, naming the first id that failed. The root is stored as both rootView and container,
 * and getRoot returns it.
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
import cn.syvefen.android.square.view.PasteEditText;

public final class CCtLayoutFloatInputBarBinding implements ViewBinding {

    @NonNull
    public final TextView btnSend;

    /**
     * Same object as rootView; bind passes the one cast root as both the first and the fifth
     * constructor argument.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout editContentLayout;

    @NonNull
    public final PasteEditText etSendmessage;

    /**
     * A nested binding, not a view: it holds whatever CCtLayoutGroupInputReplyBinding.bind returns
     * for the view found under vs_group_replay.
     */
    @NonNull
    public final CCtLayoutGroupInputReplyBinding groupReply;

    @NonNull
    public final ImageView menuTabEmoji;

    @NonNull
    public final ImageView menuTabGift;

    @NonNull
    public final ImageView menuTabImg;

    @NonNull
    public final ImageView menuTabMore;

    @NonNull
    public final ImageView menuTabTakePic;

    @NonNull
    public final ImageView menuTabVoice;

    /**
     * Typed as plain View because bind does not cast the view found under place_blank, so that id
     * may sit on a view of any type.
     */
    @NonNull
    public final View placeBlank;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Parameter order differs from field order: the root comes first, container is the fifth
     * argument, and the nested reply binding comes last. Callers inside bind must keep the
     * positions matched to these assignments.
     */
    private CCtLayoutFloatInputBarBinding(@NonNull ConstraintLayout view, @NonNull TextView textView, @NonNull LinearLayout linearLayout, @NonNull PasteEditText pasteEditText, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull View view2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull CCtLayoutGroupInputReplyBinding cCtLayoutGroupInputReplyBinding) {
        this.rootView = view;
        this.btnSend = textView;
        this.editContentLayout = linearLayout;
        this.etSendmessage = pasteEditText;
        this.container = constraintLayout;
        this.menuTabEmoji = imageView;
        this.menuTabGift = imageView2;
        this.menuTabImg = imageView3;
        this.menuTabMore = imageView4;
        this.menuTabTakePic = imageView5;
        this.menuTabVoice = imageView6;
        this.placeBlank = view2;
        this.rlBottom = linearLayout2;
        this.topLayout = linearLayout3;
        this.groupReply = cCtLayoutGroupInputReplyBinding;
    }

    @NonNull
    public static CCtLayoutFloatInputBarBinding bind(@NonNull View view) {
        // Declared before the chain because it is assigned inside the final if condition,
        // alongside its id.
        View groupReplyView;
        int id = R.id.btn_send;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.edit_content_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.et_sendmessage;
                PasteEditText pasteEditText = (PasteEditText) ViewBindings.findChildViewById(view, id);
                if (pasteEditText != null) {
                    // The root is cast only after et_sendmessage is found. A root of another type
                    // therefore throws NullPointerException if one of the first three children is
                    // absent, and ClassCastException here otherwise.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = R.id.menu_tab_emoji;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.menu_tab_gift;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.menu_tab_img;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.menu_tab_more;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView4 != null) {
                                    id = R.id.menu_tab_take_pic;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView5 != null) {
                                        id = R.id.menu_tab_voice;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView6 != null) {
                                            id = R.id.place_blank;
                                            View placeBlankView = ViewBindings.findChildViewById(view, id);
                                            if (placeBlankView != null) {
                                                id = R.id.rl_bottom;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.top_layout;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    // Because && short-circuits, id is switched to
                                                    // vs_group_replay only when top_layout was found. If
                                                    // top_layout is missing, id still holds top_layout
                                                    // and the message names it; if only vs_group_replay
                                                    // is missing, the message names vs_group_replay.
                                                    if (linearLayout3 != null && (groupReplyView = ViewBindings.findChildViewById(view, (id = R.id.vs_group_replay))) != null) {
                                                        // The reply view is handed to
                                                        // CCtLayoutGroupInputReplyBinding.bind only after
                                                        // every other lookup has succeeded. Any exception
                                                        // that bind throws for the nested layout propagates
                                                        // out of this method unchanged.
                                                        return new CCtLayoutFloatInputBarBinding(constraintLayout, textView, linearLayout, pasteEditText, constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, placeBlankView, linearLayout2, linearLayout3, CCtLayoutGroupInputReplyBinding.bind(groupReplyView));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned, which is the lookup that returned null. With no
        // menu_tab_img child, for example, the message names menu_tab_img and the later tabs are
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutFloatInputBarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutFloatInputBarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a parent and false, LayoutInflater builds layout params from the parent without
        // adding the view. The manual add below runs before bind and needs a non-null viewGroup
        // when attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_float_input_bar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
