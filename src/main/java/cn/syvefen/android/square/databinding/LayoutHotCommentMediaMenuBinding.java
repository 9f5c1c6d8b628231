/*
 * Binds the views of an input menu for hot comments: the board container, the edit box and its
 * size-tracking wrapper, the input bar, the input layout, the emoji tab, the pager layout and an
 * image send button. inflate loads the layout and passes the root to bind. bind finds the eight
 * children by id, casts the root to a LinearLayout and builds a holder of final fields. The first
 * lookup that returns null makes bind throw a NullPointerException naming that id, so every field
 * of a holder is non-null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.ui.SizeChangeLayout;
import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.android.square.R;

public final class LayoutHotCommentMediaMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout boardContainer;
    @NonNull
    public final MyEditText editText;
    /**
     * Here the SizeChangeLayout is a child found by R.id.editTextLayout, not the root.
     */
    @NonNull
    public final SizeChangeLayout editTextLayout;
    @NonNull
    public final LinearLayout inputBar;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final ImageView emojiTab;
    @NonNull
    public final RelativeLayout pagerLayout;
    /**
     * Found by R.id.btn_send as an ImageView. In the other comment input layouts the same id binds
     * a TextView, so the types must match what each layout declares.
     */
    @NonNull
    public final ImageView sendButton;

    private LayoutHotCommentMediaMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout boardContainer, @NonNull MyEditText editText, @NonNull SizeChangeLayout editTextLayout, @NonNull LinearLayout inputBar, @NonNull LinearLayout inputLayout, @NonNull ImageView emojiTab, @NonNull RelativeLayout pagerLayout, @NonNull ImageView sendButton) {
        this.rootView = rootView;
        this.boardContainer = boardContainer;
        this.editText = editText;
        this.editTextLayout = editTextLayout;
        this.inputBar = inputBar;
        this.inputLayout = inputLayout;
        this.emojiTab = emojiTab;
        this.pagerLayout = pagerLayout;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHotCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHotCommentMediaMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to create suitable layout params. Attaching is done by
        // addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_hot_comment_media_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHotCommentMediaMenuBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break it names the missing view. The
        // lookups run in the order of the id names; for example, if editText and tab_emoji are
        // both absent, R.id.editText is reported.
        missingId: {
            id = R.id.board_container;
            FrameLayout boardContainer = ViewBindings.findChildViewById(rootView, id);
            if (boardContainer == null) {
                break missingId;
            }

            id = R.id.btn_send;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.editText;
            MyEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.editTextLayout;
            SizeChangeLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (editTextLayout == null) {
                break missingId;
            }

            id = R.id.input_bar;
            LinearLayout inputBar = ViewBindings.findChildViewById(rootView, id);
            if (inputBar == null) {
                break missingId;
            }

            id = R.id.llInput;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.pagerLayout;
            RelativeLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
            if (pagerLayout == null) {
                break missingId;
            }

            id = R.id.tab_emoji;
            ImageView emojiTab = ViewBindings.findChildViewById(rootView, id);
            if (emojiTab == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds. A root of another type then fails
            // with a ClassCastException.
            LinearLayout rootView_ = (LinearLayout) rootView;
            // The argument order follows the constructor, not the lookup order. The two ImageViews
            // and the two LinearLayouts would compile if swapped, but they would bind the wrong
            // views.
            return new LayoutHotCommentMediaMenuBinding(rootView_, boardContainer, editText, editTextLayout,
                    inputBar, inputLayout, emojiTab, pagerLayout, sendButton);
        }
        // Reached only by a break, so id is the first id whose lookup returned null, and
        // getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
