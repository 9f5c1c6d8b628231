/*
 * Holds typed references to the eight children of the l_cm_meta_say_hi_dialog layout and its
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind finds seven of the
 * children by ID and uses the root itself as the eighth, so rootContainer and getRoot() always
 * return the same object. An instance is created only when every lookup succeeds; otherwise bind
 * throws an exception naming the first missing ID.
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

import cn.syvefen.android.square.view.MyEditText;
import cn.syvefen.android.square.R;

public final class LCmMetaSayHiDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout container;
    /**
     * Must be a MyEditText from this module's view package. A plain EditText under editText throws
     * ClassCastException in bind.
     */
    @NonNull
    public final MyEditText editText;
    @NonNull
    public final LinearLayout emojiArea;
    @NonNull
    public final LinearLayout inputContainer;
    @NonNull
    public final ImageView ivEmoji;
    /**
     * Not looked up: bind assigns the root view itself, so it is identical to the result of
     * getRoot(). Changes made through either reference affect the same view.
     */
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final LinearLayout sendTipsListArea;
    @NonNull
    public final TextView tvSend;

    /**
     * rootView and rootContainerView arrive as the same object, which is why the class holds two
     * fields for one view.
     */
    private LCmMetaSayHiDialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout containerView,
                                      @NonNull MyEditText editTextView, @NonNull LinearLayout emojiAreaView,
                                      @NonNull LinearLayout inputContainerView, @NonNull ImageView ivEmojiView,
                                      @NonNull RelativeLayout rootContainerView, @NonNull LinearLayout sendTipsListAreaView,
                                      @NonNull TextView tvSendView) {
        this.rootLayout = rootView;
        this.container = containerView;
        this.editText = editTextView;
        this.emojiArea = emojiAreaView;
        this.inputContainer = inputContainerView;
        this.ivEmoji = ivEmojiView;
        this.rootContainer = rootContainerView;
        this.sendTipsListArea = sendTipsListAreaView;
        this.tvSend = tvSendView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LCmMetaSayHiDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaSayHiDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the returned view is the new root; parent, if given,
        // only supplies LayoutParams.
        View view = inflater.inflate(R.layout.l_cm_meta_say_hi_dialog, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LCmMetaSayHiDialogBinding bind(@NonNull View rootView) {
        // IDs are checked in a fixed order with id updated before each lookup. For example, if
        // container is found but editText is not, the message names editText and emojiArea onward
        // are not checked.
        int id = R.id.container;
        FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
        if (containerView != null) {
            id = R.id.editText;
            MyEditText editTextView = ViewBindings.findChildViewById(rootView, id);
            if (editTextView != null) {
                id = R.id.emojiArea;
                LinearLayout emojiAreaView = ViewBindings.findChildViewById(rootView, id);
                if (emojiAreaView != null) {
                    id = R.id.inputContainer;
                    LinearLayout inputContainerView = ViewBindings.findChildViewById(rootView, id);
                    if (inputContainerView != null) {
                        id = R.id.ivEmoji;
                        ImageView ivEmojiView = ViewBindings.findChildViewById(rootView, id);
                        if (ivEmojiView != null) {
                            // The root is cast directly rather than searched for, because
                            // findChildViewById looks only below rootView and would never return
                            // the root. This cast throws ClassCastException for a
                            // non-RelativeLayout root before the last two lookups run.
                            RelativeLayout rootContainerView = (RelativeLayout) rootView;
                            id = R.id.sendTipsListArea;
                            LinearLayout sendTipsListAreaView = ViewBindings.findChildViewById(rootView, id);
                            if (sendTipsListAreaView != null) {
                                id = R.id.tvSend;
                                TextView tvSendView = ViewBindings.findChildViewById(rootView, id);
                                if (tvSendView != null) {
                                    // Passes rootView twice, once as the root and once as
                                    // rootContainerView, in the constructor's parameter order.
                                    return new LCmMetaSayHiDialogBinding((RelativeLayout) rootView, containerView,
                                            editTextView, emojiAreaView, inputContainerView, ivEmojiView, rootContainerView,
                                            sendTipsListAreaView, tvSendView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the recorded ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
