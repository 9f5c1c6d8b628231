/*
 * Wraps the inflated group input bar layout so callers can reach its send button, edit field, menu
 * tab icons, nested containers and embedded reply panel through typed final fields instead of
 * repeated id lookups. Either inflate overload parses the layout and passes the root to bind. bind
 * looks up each required child by id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that id. The reply panel is wrapped by delegating to
 * CCtLayoutGroupInputReplyBinding.bind, so both bindings work over one view tree. The private
 * constructor sets every field once, and they never change after that.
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

public final class CCtLayoutGroupInputBarBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; the same object is also exposed publicly as
     * containerLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final LinearLayout editContentLayout;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final PasteEditText etSendMessage;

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

    @NonNull
    public final LinearLayout rlBottom;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Nested binding over the reply panel child, built from the same view tree, so its views sit
     * inside this layout's root.
     */
    @NonNull
    public final CCtLayoutGroupInputReplyBinding vsGroupReplay;

    /**
     * Parameter order differs from field order (etSendMessage comes before containerLayout), so
     * the call in bind must pass arguments in this parameter order, not the field order.
     */
    private CCtLayoutGroupInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSend,
            @NonNull LinearLayout editContentLayout, @NonNull PasteEditText etSendMessage,
            @NonNull ConstraintLayout containerLayout, @NonNull ImageView menuTabEmoji,
            @NonNull ImageView menuTabGift, @NonNull ImageView menuTabImg, @NonNull ImageView menuTabMore,
            @NonNull ImageView menuTabTakePic, @NonNull ImageView menuTabVoice, @NonNull LinearLayout rlBottom,
            @NonNull LinearLayout topLayout, @NonNull CCtLayoutGroupInputReplyBinding vsGroupReplay) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.editContentLayout = editContentLayout;
        this.containerLayout = containerLayout;
        this.etSendMessage = etSendMessage;
        this.menuTabEmoji = menuTabEmoji;
        this.menuTabGift = menuTabGift;
        this.menuTabImg = menuTabImg;
        this.menuTabMore = menuTabMore;
        this.menuTabTakePic = menuTabTakePic;
        this.menuTabVoice = menuTabVoice;
        this.rlBottom = rlBottom;
        this.topLayout = topLayout;
        this.vsGroupReplay = vsGroupReplay;
    }

    /**
     * Declared with the ConstraintLayout return type, so callers get the concrete root class
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutGroupInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so the parent only supplies layout parameters; the
     * root is then added by hand when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static CCtLayoutGroupInputBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_group_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutGroupInputBarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Any break out of this labelled block skips the return and falls through to the throw
        // below; lookups run in order, so if both btn_send and rl_bottom are absent only btn_send
        // is reported.
        missingId: {
            id = R.id.btn_send;
            // findChildViewById searches below the root and returns null when nothing matches; a
            // view with the right id but a different class fails at this assignment with
            // ClassCastException instead.
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.edit_content_layout;
            LinearLayout editContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (editContentLayout == null) {
                break missingId;
            }

            id = R.id.et_sendmessage;
            PasteEditText etSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (etSendMessage == null) {
                break missingId;
            }

            // The root is cast without a lookup; a root that is not a ConstraintLayout fails here
            // with ClassCastException, not with the missing-id exception.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.menu_tab_emoji;
            ImageView menuTabEmoji = ViewBindings.findChildViewById(rootView, id);
            if (menuTabEmoji == null) {
                break missingId;
            }

            id = R.id.menu_tab_gift;
            ImageView menuTabGift = ViewBindings.findChildViewById(rootView, id);
            if (menuTabGift == null) {
                break missingId;
            }

            id = R.id.menu_tab_img;
            ImageView menuTabImg = ViewBindings.findChildViewById(rootView, id);
            if (menuTabImg == null) {
                break missingId;
            }

            id = R.id.menu_tab_more;
            ImageView menuTabMore = ViewBindings.findChildViewById(rootView, id);
            if (menuTabMore == null) {
                break missingId;
            }

            id = R.id.menu_tab_take_pic;
            ImageView menuTabTakePic = ViewBindings.findChildViewById(rootView, id);
            if (menuTabTakePic == null) {
                break missingId;
            }

            id = R.id.menu_tab_voice;
            ImageView menuTabVoice = ViewBindings.findChildViewById(rootView, id);
            if (menuTabVoice == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.vs_group_replay;
            View vsGroupReplay = ViewBindings.findChildViewById(rootView, id);
            if (vsGroupReplay == null) {
                break missingId;
            }
            // A child missing inside the reply panel throws from the nested bind with one of that
            // panel's ids, never reaching this block's throw.
            CCtLayoutGroupInputReplyBinding binding_vsGroupReplay = CCtLayoutGroupInputReplyBinding.bind(vsGroupReplay);

            return new CCtLayoutGroupInputBarBinding((ConstraintLayout) rootView, btnSend,
                    editContentLayout, etSendMessage, rootLayout, menuTabEmoji,
                    menuTabGift, menuTabImg, menuTabMore, menuTabTakePic,
                    menuTabVoice, rlBottom, topLayout, binding_vsGroupReplay);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
