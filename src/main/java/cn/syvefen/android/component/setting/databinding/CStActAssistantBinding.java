/*
 * Holds typed references to the views of the c_st_act_assistant layout, whose root is a
 * DropFinishLayout. Both inflate overloads load the layout and hand its root to bind. bind looks
 * up sixteen required children in a fixed order and casts the root itself. It builds an instance
 * through the private constructor only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id. The root object fills two fields, so getRoot
 * and dropLayout give the same view.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.assistant.view.KeyboardRecyclerView;
import cn.syvefen.android.view.DropFinishLayout;

import com.vanniktech.emoji.EmojiEditText;

public final class CStActAssistantBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; bind stores the same cast root view here and in dropLayout.
     */
    @NonNull
    private final DropFinishLayout rootLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    /**
     * Bound from R.id.cancel rather than an id matching the field name.
     */
    @NonNull
    public final TextView cancelText;
    /**
     * Not a looked-up child: it is the root view itself, so any change made through it also
     * applies to getRoot().
     */
    @NonNull
    public final DropFinishLayout dropLayout;
    @NonNull
    public final EmojiEditText editText;
    @NonNull
    public final LinearLayout inputBar;
    /**
     * Bound from R.id.list_conversation, and refreshConversation below from
     * R.id.refresh_conversation.
     */
    @NonNull
    public final KeyboardRecyclerView listConversation;
    @NonNull
    public final LinearLayout noFunctionLayout;
    @NonNull
    public final SwipeRefreshLayout refreshConversation;
    /**
     * A child RelativeLayout bound from R.id.root, distinct from getRoot(), which returns the
     * DropFinishLayout at the top of the layout.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ImageView showKeyboard;
    @NonNull
    public final ImageView soundGif;
    @NonNull
    public final ConstraintLayout soundLayout;
    @NonNull
    public final ImageView soundTouch;
    @NonNull
    public final ImageView soundWave;
    /**
     * textTitle is the TextView from R.id.text_title, while title below is the ConstraintLayout
     * from R.id.title.
     */
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ConstraintLayout title;

    /**
     * Private, so bind is the only way to get an instance, and every field of an instance was
     * found and is non-null.
     */
    private CStActAssistantBinding(@NonNull DropFinishLayout rootLayout, @NonNull ConstraintLayout bottomLayout, @NonNull TextView cancelText, @NonNull DropFinishLayout dropLayout, @NonNull EmojiEditText editText, @NonNull LinearLayout inputBar, @NonNull KeyboardRecyclerView listConversation, @NonNull LinearLayout noFunctionLayout, @NonNull SwipeRefreshLayout refreshConversation, @NonNull RelativeLayout root, @NonNull ImageView showKeyboard, @NonNull ImageView soundGif, @NonNull ConstraintLayout soundLayout, @NonNull ImageView soundTouch, @NonNull ImageView soundWave, @NonNull TextView textTitle, @NonNull ConstraintLayout title) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.cancelText = cancelText;
        this.dropLayout = dropLayout;
        this.editText = editText;
        this.inputBar = inputBar;
        this.listConversation = listConversation;
        this.noFunctionLayout = noFunctionLayout;
        this.refreshConversation = refreshConversation;
        this.root = root;
        this.showKeyboard = showKeyboard;
        this.soundGif = soundGif;
        this.soundLayout = soundLayout;
        this.soundTouch = soundTouch;
        this.soundWave = soundWave;
        this.textTitle = textTitle;
        this.title = title;
    }

    @NonNull
    public static CStActAssistantBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failed check leaves it on the failing id
        // for the message at the end. For example, if sound_layout is missing, the eight lookups
        // before it succeed, id stays at sound_layout, and that name is reported.
        int id = R.id.bottom_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout != null) {
            id = R.id.cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The cast comes after bottom_layout and cancel are found and before edit_text is
                // looked up. A missing bottom_layout or cancel therefore still gives the
                // NullPointerException. If both are present and the root is not a
                // DropFinishLayout, this line throws ClassCastException before any later child is
                // checked.
                DropFinishLayout dropFinishLayout = (DropFinishLayout) rootView;
                id = R.id.edit_text;
                EmojiEditText emojiEditText = (EmojiEditText) ViewBindings.findChildViewById(rootView, id);
                if (emojiEditText != null) {
                    id = R.id.input_bar;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.list_conversation;
                        KeyboardRecyclerView keyboardRecyclerView = (KeyboardRecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (keyboardRecyclerView != null) {
                            id = R.id.no_function_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout2 != null) {
                                id = R.id.refresh_conversation;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                if (swipeRefreshLayout != null) {
                                    id = R.id.root;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (relativeLayout != null) {
                                        id = R.id.show_keyboard;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (imageView != null) {
                                            id = R.id.sound_gif;
                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (imageView2 != null) {
                                                id = R.id.sound_layout;
                                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (constraintLayout2 != null) {
                                                    id = R.id.sound_touch;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (imageView3 != null) {
                                                        id = R.id.sound_wave;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView4 != null) {
                                                            id = R.id.text_title;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView2 != null) {
                                                                id = R.id.title;
                                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (constraintLayout3 != null) {
                                                                    // dropFinishLayout is passed twice, first as
                                                                    // rootLayout and then as dropLayout; the remaining
                                                                    // arguments follow the constructor's order, not the
                                                                    // lookup order of ids.
                                                                    return new CStActAssistantBinding(dropFinishLayout, constraintLayout, textView, dropFinishLayout, emojiEditText, linearLayout, keyboardRecyclerView, linearLayout2, swipeRefreshLayout, relativeLayout, imageView, imageView2, constraintLayout2, imageView3, imageView4, textView2, constraintLayout3);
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
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStActAssistantBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public DropFinishLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CStActAssistantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // parent without adding it; the manual addView below means attachToParent true needs a
        // non-null parent.
        View inflate = inflater.inflate(R.layout.c_st_act_assistant, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
