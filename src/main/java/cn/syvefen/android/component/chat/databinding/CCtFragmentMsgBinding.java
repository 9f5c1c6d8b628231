/*
 * Gives typed access to the views of the c_ct_fragment_msg layout, so callers reach each one
 * through a field instead of searching by id. Both inflate variants inflate the layout and hand
 * its root to bind. bind looks up every required child in a fixed order and calls the private
 * constructor only after all lookups succeed, so every view field of a returned instance is
 * non-null. If any lookup fails, bind throws instead of returning a partial object, and the
 * exception names the first id that was not found.
 */
package cn.syvefen.android.component.chat.databinding;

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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.platform.view.HandleDispatchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lufficc.lightadapter.view.SuperRecyclerView;

/**
 * Instances come only from bind, because the constructor is private; each public field is final
 * and is set once there.
 */
public final class CCtFragmentMsgBinding implements ViewBinding {
    @NonNull
    private final HandleDispatchRelativeLayout rootView;

    /**
     * Filled from the constructor argument named rootView1, which bind passes the bg_meeting view
     * in, not the root.
     */
    @NonNull
    public final LottieAnimationView bgMeeting;

    @NonNull
    public final SuperRecyclerView conversationList;

    @NonNull
    public final CommonSearchView etSearchView;

    @NonNull
    public final FrameLayout flBannerContainer;

    @NonNull
    public final TextView headerEmpty;

    @NonNull
    public final ImageView imgShadow;

    @NonNull
    public final View lineChat;

    @NonNull
    public final LinearLayout llChat;

    @NonNull
    public final LinearLayout llChatHistroy;

    @NonNull
    public final LinearLayout llContract;

    /**
     * Unlike the other fields, this holds the object returned by CCtLayoutEmptyResultBinding.bind
     * for the ll_search_empty view, not the view itself.
     */
    @NonNull
    public final CCtLayoutEmptyResultBinding llSearchEmpty;

    @NonNull
    public final CoordinatorLayout msgContainer;

    @NonNull
    public final RelativeLayout rlChatHistory;

    @NonNull
    public final RelativeLayout rlContact;

    @NonNull
    public final RelativeLayout rlList;

    /**
     * The same object as the private rootView. bind casts the passed root once for each of these
     * two fields, so both always refer to the one view that getRoot returns.
     */
    @NonNull
    public final HandleDispatchRelativeLayout root;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvContact;

    /**
     * Called only from bind, after every lookup has returned non-null. It stores the arguments and
     * does no checks of its own, so creating an instance any other way would skip the missing-view
     * check.
     */
    private CCtFragmentMsgBinding(@NonNull HandleDispatchRelativeLayout rootView, @NonNull LottieAnimationView rootView1, @NonNull SuperRecyclerView conversationList, @NonNull CommonSearchView etSearchView, @NonNull FrameLayout flBannerContainer, @NonNull TextView headerEmpty, @NonNull ImageView imgShadow, @NonNull View lineChat, @NonNull LinearLayout llChat, @NonNull LinearLayout llChatHistroy, @NonNull LinearLayout llContract, @NonNull CCtLayoutEmptyResultBinding llSearchEmpty, @NonNull CoordinatorLayout msgContainer, @NonNull RelativeLayout rlChatHistory, @NonNull RelativeLayout rlContact, @NonNull RelativeLayout rlList, @NonNull HandleDispatchRelativeLayout root, @NonNull TextView tvChat, @NonNull TextView tvContact) {
        this.rootView = rootView;
        this.bgMeeting = rootView1;
        this.conversationList = conversationList;
        this.etSearchView = etSearchView;
        this.flBannerContainer = flBannerContainer;
        this.headerEmpty = headerEmpty;
        this.imgShadow = imgShadow;
        this.lineChat = lineChat;
        this.llChat = llChat;
        this.llChatHistroy = llChatHistroy;
        this.llContract = llContract;
        this.llSearchEmpty = llSearchEmpty;
        this.msgContainer = msgContainer;
        this.rlChatHistory = rlChatHistory;
        this.rlContact = rlContact;
        this.rlList = rlList;
        this.root = root;
        this.tvChat = tvChat;
        this.tvContact = tvContact;
    }

    /**
     * Narrows the View return type declared by ViewBinding to HandleDispatchRelativeLayout, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public HandleDispatchRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching. The returned root therefore has no parent and
     * no parent-derived layout params, and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static CCtFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, even when attaching, so parent only supplies layout
        // params here. If attachToRoot were true, inflate would return parent rather than the
        // inflated layout, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.c_ct_fragment_msg, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of an inflated c_ct_fragment_msg layout, and it must be a
     * HandleDispatchRelativeLayout; otherwise the casts below throw ClassCastException.
     */
    @NonNull
    public static CCtFragmentMsgBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls to
        // the end, id still names that view. Lookups stop at the first failure. For example, if
        // bg_meeting and conversation_list are found but etSearchView is not, id stays
        // R.id.etSearchView, and fl_banner_container and the later ids are never checked.
        int id = R.id.bg_meeting;
        LottieAnimationView bgMeeting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (bgMeeting != null) {
            id = R.id.conversation_list;
            SuperRecyclerView conversationList = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (conversationList != null) {
                id = R.id.etSearchView;
                CommonSearchView etSearchView = (CommonSearchView) ViewBindings.findChildViewById(rootView, id);
                if (etSearchView != null) {
                    id = R.id.fl_banner_container;
                    FrameLayout flBannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flBannerContainer != null) {
                        id = R.id.header_empty;
                        TextView headerEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (headerEmpty != null) {
                            id = R.id.img_shadow;
                            ImageView imgShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imgShadow != null) {
                                id = R.id.line_chat;
                                View lineChat = ViewBindings.findChildViewById(rootView, id);
                                if (lineChat != null) {
                                    id = R.id.ll_chat;
                                    LinearLayout llChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (llChat != null) {
                                        id = R.id.ll_chat_histroy;
                                        LinearLayout llChatHistroy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llChatHistroy != null) {
                                            id = R.id.ll_contract;
                                            LinearLayout llContract = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llContract != null) {
                                                id = R.id.ll_search_empty;
                                                View llSearchEmpty = ViewBindings.findChildViewById(rootView, id);
                                                if (llSearchEmpty != null) {
                                                    // The found view is wrapped at once, before
                                                    // msg_container is looked up. If that call throws,
                                                    // the exception leaves bind directly and the
                                                    // remaining lookups never run.
                                                    CCtLayoutEmptyResultBinding binding_llSearchEmpty = CCtLayoutEmptyResultBinding.bind(llSearchEmpty);
                                                    id = R.id.msg_container;
                                                    CoordinatorLayout msgContainer = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (msgContainer != null) {
                                                        id = R.id.rl_chat_history;
                                                        RelativeLayout rlChatHistory = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (rlChatHistory != null) {
                                                            id = R.id.rl_contact;
                                                            RelativeLayout rlContact = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (rlContact != null) {
                                                                id = R.id.rl_list;
                                                                RelativeLayout rlList = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (rlList != null) {
                                                                    // This cast sits between lookups but does not change
                                                                    // id. A wrong root type therefore surfaces here as
                                                                    // ClassCastException, not as the missing-view
                                                                    // exception at the end.
                                                                    HandleDispatchRelativeLayout root = (HandleDispatchRelativeLayout) rootView;
                                                                    id = R.id.tv_chat;
                                                                    TextView tvChat = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvChat != null) {
                                                                        id = R.id.tv_contact;
                                                                        TextView tvContact = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvContact != null) {
                                                                            // Reached only when all seventeen lookups have
                                                                            // succeeded. rootView is cast again for the private
                                                                            // field, and root fills the public root field, so
                                                                            // both hold the same object.
                                                                            return new CCtFragmentMsgBinding((HandleDispatchRelativeLayout) rootView, bgMeeting, conversationList, etSearchView, flBannerContainer, headerEmpty, imgShadow, lineChat, llChat, llChatHistroy, llContract, binding_llSearchEmpty, msgContainer, rlChatHistory, rlContact, rlList, root, tvChat, tvContact);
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
            }
        }
        // Turns the failing id into its full resource name in package:id/entry form. For example,
        // the name ends in id/fl_banner_container when that view is absent, and it is appended to
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
