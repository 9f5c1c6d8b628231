/*
 * Binds the c_ct_act_soul_mp_news_menu layout, whose root is a ScrollView. It holds a navigation
 * bar and three setting rows, each with an ImageView switch, plus an avatar row and a text view.
 * bind looks up nine required ids under the root and hands them to the private constructor. Both
 * inflate overloads inflate the layout and then call bind. Unlike the select-friend bindings, it
 * has no nested binding; a missing id aborts with a NullPointerException naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

public final class CCtActSoulMpNewsMenuBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final CommonNavigateBar commonNavBar;
    @NonNull
    public final ImageView hideSwitch;
    @NonNull
    public final LinearLayout llHundanAvatar;
    @NonNull
    public final ConstraintLayout setHideChat;
    @NonNull
    public final ConstraintLayout setSmallTalk;
    @NonNull
    public final LinearLayout setToppedChat;
    @NonNull
    public final TextView smallTalkContent;
    @NonNull
    public final ImageView smallTalkSwitch;
    @NonNull
    public final ImageView toppedSwitch;

    /**
     * Parameters are positional, and the three switches share the ImageView type. Swapping
     * hideSwitch, smallTalkSwitch or toppedSwitch would still compile but would bind the wrong
     * views.
     */
    private CCtActSoulMpNewsMenuBinding(@NonNull ScrollView rootView, @NonNull CommonNavigateBar commonNavBar, @NonNull ImageView hideSwitch, @NonNull LinearLayout llHundanAvatar, @NonNull ConstraintLayout setHideChat, @NonNull ConstraintLayout setSmallTalk, @NonNull LinearLayout setToppedChat, @NonNull TextView smallTalkContent, @NonNull ImageView smallTalkSwitch, @NonNull ImageView toppedSwitch) {
        this.rootView = rootView;
        this.commonNavBar = commonNavBar;
        this.hideSwitch = hideSwitch;
        this.llHundanAvatar = llHundanAvatar;
        this.setHideChat = setHideChat;
        this.setSmallTalk = setSmallTalk;
        this.setToppedChat = setToppedChat;
        this.smallTalkContent = smallTalkContent;
        this.smallTalkSwitch = smallTalkSwitch;
        this.toppedSwitch = toppedSwitch;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtActSoulMpNewsMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // Ids are checked in this order, so only the first missing one is named in the exception.
        missingId: {
            id = R.id.common_nav_bar;
            CommonNavigateBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (commonNavBar == null) {
                break missingId;
            }

            id = R.id.hide_switch;
            ImageView hideSwitch = ViewBindings.findChildViewById(rootView, id);
            if (hideSwitch == null) {
                break missingId;
            }

            id = R.id.ll_hundan_avatar;
            LinearLayout llHundanAvatar = ViewBindings.findChildViewById(rootView, id);
            if (llHundanAvatar == null) {
                break missingId;
            }

            id = R.id.set_hide_chat;
            // findChildViewById's generic result is cast to ConstraintLayout on assignment. Any
            // other class under set_hide_chat throws a ClassCastException here.
            ConstraintLayout setHideChat = ViewBindings.findChildViewById(rootView, id);
            if (setHideChat == null) {
                break missingId;
            }

            id = R.id.set_small_talk;
            ConstraintLayout setSmallTalk = ViewBindings.findChildViewById(rootView, id);
            if (setSmallTalk == null) {
                break missingId;
            }

            id = R.id.set_topped_chat;
            LinearLayout setToppedChat = ViewBindings.findChildViewById(rootView, id);
            if (setToppedChat == null) {
                break missingId;
            }

            id = R.id.small_talk_content;
            TextView smallTalkContent = ViewBindings.findChildViewById(rootView, id);
            if (smallTalkContent == null) {
                break missingId;
            }

            id = R.id.small_talk_switch;
            ImageView smallTalkSwitch = ViewBindings.findChildViewById(rootView, id);
            if (smallTalkSwitch == null) {
                break missingId;
            }

            id = R.id.topped_switch;
            ImageView toppedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toppedSwitch == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView; any other root type throws a
            // ClassCastException.
            return new CCtActSoulMpNewsMenuBinding((ScrollView) rootView, commonNavBar, hideSwitch,
                    llHundanAvatar, setHideChat, setSmallTalk, setToppedChat, smallTalkContent,
                    smallTalkSwitch, toppedSwitch);
        }
        // Reached only by a break, with id still set to the id whose lookup returned null.
        // getResourceName gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtActSoulMpNewsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActSoulMpNewsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes inflate return the ScrollView root instead of the parent. The
        // parent is still passed so that its layout params apply.
        View root = inflater.inflate(R.layout.c_ct_act_soul_mp_news_menu, parent, false);
        if (attachToParent) {
            // Attached by hand, so parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
