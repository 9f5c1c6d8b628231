/*
 * Gives typed access to the views of the c_ct_fragment_receptionist_conversation layout. Callers
 * get one final field per required view, plus the RelativeLayout root through getRoot. Both
 * inflate variants inflate the layout and pass the resulting root to bind. bind checks twenty-one
 * child ids one after another and constructs the object only when every lookup has succeeded. If
 * any view is absent, no instance is created and a NullPointerException names the first absent id
 * in lookup order, so a layout edit that drops or renames one of these ids fails at bind time, not
 * later at the point of use. Unlike the message-list binding, the root is exposed only through
 * getRoot, not through a second public field.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chatroom.view.MultiSquareBorderImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.view.SwitchRecyclerView;

/**
 * Instances are created only by bind, since the constructor is private, and every field is final
 * and assigned once.
 */
public final class CCtFragmentReceptionistConversationBinding implements ViewBinding {
    /**
     * Backs getRoot. This is the same view that was passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AudioRecordView audioRecordView;

    @NonNull
    public final ImageView bgIv;

    /**
     * Declared as plain View because only the base type is needed. bind stores the lookup result
     * without a cast, so any view type carrying this id is accepted.
     */
    @NonNull
    public final View bgMask;

    @NonNull
    public final SingleChatMediaMenu chatMediaMenu;

    @NonNull
    public final LinearLayout chatNavigationBar;

    @NonNull
    public final ConstraintLayout clTopBar;

    @NonNull
    public final ImageView dynamicBgIv;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final MultiSquareBorderImageView ivAvatar;

    @NonNull
    public final ImageView ivMore;

    /**
     * Like bgMask and topmask, held as plain View, so the layout may change this element's class
     * without breaking bind.
     */
    @NonNull
    public final View layoutTopGradient;

    @NonNull
    public final SwitchRecyclerView listConversation;

    @NonNull
    public final MateImageView receptionistChatBack;

    @NonNull
    public final SwipeRefreshLayout refreshConversation;

    @NonNull
    public final AnimationCoordinatorLayout relMain;

    @NonNull
    public final RelativeLayout rlAnimation;

    @NonNull
    public final RelativeLayout rlVoice;

    @NonNull
    public final View topmask;

    @NonNull
    public final TextView tvBubble;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRestart;

    /**
     * Called only from bind, after all twenty-one lookups have returned non-null. It stores each
     * reference without further checks, so its arguments must keep the same order as the fields.
     */
    private CCtFragmentReceptionistConversationBinding(@NonNull RelativeLayout rootView, @NonNull AudioRecordView audioRecordView, @NonNull ImageView bgIv, @NonNull View bgMask, @NonNull SingleChatMediaMenu chatMediaMenu, @NonNull LinearLayout chatNavigationBar, @NonNull ConstraintLayout clTopBar, @NonNull ImageView dynamicBgIv, @NonNull ImageView imgVoice, @NonNull MultiSquareBorderImageView ivAvatar, @NonNull ImageView ivMore, @NonNull View layoutTopGradient, @NonNull SwitchRecyclerView listConversation, @NonNull MateImageView receptionistChatBack, @NonNull SwipeRefreshLayout refreshConversation, @NonNull AnimationCoordinatorLayout relMain, @NonNull RelativeLayout rlAnimation, @NonNull RelativeLayout rlVoice, @NonNull View topmask, @NonNull TextView tvBubble, @NonNull TextView tvNickName, @NonNull TextView tvRestart) {
        this.rootView = rootView;
        this.audioRecordView = audioRecordView;
        this.bgIv = bgIv;
        this.bgMask = bgMask;
        this.chatMediaMenu = chatMediaMenu;
        this.chatNavigationBar = chatNavigationBar;
        this.clTopBar = clTopBar;
        this.dynamicBgIv = dynamicBgIv;
        this.imgVoice = imgVoice;
        this.ivAvatar = ivAvatar;
        this.ivMore = ivMore;
        this.layoutTopGradient = layoutTopGradient;
        this.listConversation = listConversation;
        this.receptionistChatBack = receptionistChatBack;
        this.refreshConversation = refreshConversation;
        this.relMain = relMain;
        this.rlAnimation = rlAnimation;
        this.rlVoice = rlVoice;
        this.topmask = topmask;
        this.tvBubble = tvBubble;
        this.tvNickName = tvNickName;
        this.tvRestart = tvRestart;
    }

    /**
     * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers can use
     * RelativeLayout methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no parent and no
     * parent-derived layout params. The caller is responsible for placing it in a hierarchy.
     */
    @NonNull
    public static CCtFragmentReceptionistConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentReceptionistConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater so that it returns the inflated layout itself. If
        // attachToRoot were true, inflate would return parent, and bind would then be searching
        // the wrong view.
        View root = inflater.inflate(R.layout.c_ct_fragment_receptionist_conversation, parent, false);
        // Attachment is done here instead of by the inflater. parent must be non-null whenever
        // attachToParent is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of an inflated c_ct_fragment_receptionist_conversation layout and
     * must be a RelativeLayout, or the cast in the constructor call throws ClassCastException. The
     * lookups are nested so that each runs only if all earlier ones succeeded.
     */
    @NonNull
    public static CCtFragmentReceptionistConversationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read after the nested checks. When any lookup
        // returns null, the remaining lookups are skipped and id still holds the id that failed.
        // For example, if audioRecordView through cl_top_bar are found but dynamicBgIv is missing,
        // id ends as R.id.dynamicBgIv and the fifteen later ids are never checked.
        int id = R.id.audioRecordView;
        AudioRecordView audioRecordView = (AudioRecordView) ViewBindings.findChildViewById(rootView, id);
        if (audioRecordView != null) {
            id = R.id.bgIv;
            ImageView bgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgIv != null) {
                id = R.id.bgMask;
                // No cast is needed here because the field type is View. A view of any class with
                // this id passes; only its absence fails.
                View bgMask = ViewBindings.findChildViewById(rootView, id);
                if (bgMask != null) {
                    id = R.id.chat_media_menu;
                    SingleChatMediaMenu chatMediaMenu = (SingleChatMediaMenu) ViewBindings.findChildViewById(rootView, id);
                    if (chatMediaMenu != null) {
                        id = R.id.chat_navigation_bar;
                        LinearLayout chatNavigationBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (chatNavigationBar != null) {
                            id = R.id.cl_top_bar;
                            ConstraintLayout clTopBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (clTopBar != null) {
                                id = R.id.dynamicBgIv;
                                ImageView dynamicBgIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (dynamicBgIv != null) {
                                    id = R.id.img_voice;
                                    ImageView imgVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (imgVoice != null) {
                                        id = R.id.iv_avatar;
                                        MultiSquareBorderImageView ivAvatar = (MultiSquareBorderImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivAvatar != null) {
                                            id = R.id.iv_more;
                                            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivMore != null) {
                                                id = R.id.layout_top_gradient;
                                                View layoutTopGradient = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutTopGradient != null) {
                                                    id = R.id.list_conversation;
                                                    SwitchRecyclerView listConversation = (SwitchRecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                    if (listConversation != null) {
                                                        id = R.id.receptionist_chat_back;
                                                        MateImageView receptionistChatBack = (MateImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (receptionistChatBack != null) {
                                                            id = R.id.refresh_conversation;
                                                            SwipeRefreshLayout refreshConversation = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (refreshConversation != null) {
                                                                id = R.id.rel_main;
                                                                AnimationCoordinatorLayout relMain = (AnimationCoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (relMain != null) {
                                                                    id = R.id.rl_animation;
                                                                    RelativeLayout rlAnimation = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (rlAnimation != null) {
                                                                        id = R.id.rl_voice;
                                                                        RelativeLayout rlVoice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (rlVoice != null) {
                                                                            id = R.id.topmask;
                                                                            View topmask = ViewBindings.findChildViewById(rootView, id);
                                                                            if (topmask != null) {
                                                                                id = R.id.tv_bubble;
                                                                                TextView tvBubble = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvBubble != null) {
                                                                                    id = R.id.tv_nick_name;
                                                                                    TextView tvNickName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvNickName != null) {
                                                                                        id = R.id.tvRestart;
                                                                                        TextView tvRestart = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvRestart != null) {
                                                                                            // Reached only when every lookup has returned a
                                                                                            // view. The single cast of rootView to
                                                                                            // RelativeLayout happens here, so a root of another
                                                                                            // type fails with ClassCastException, not with the
                                                                                            // missing-view message.
                                                                                            return new CCtFragmentReceptionistConversationBinding((RelativeLayout) rootView, audioRecordView, bgIv, bgMask, chatMediaMenu, chatNavigationBar, clTopBar, dynamicBgIv, imgVoice, ivAvatar, ivMore, layoutTopGradient, listConversation, receptionistChatBack, refreshConversation, relMain, rlAnimation, rlVoice, topmask, tvBubble, tvNickName, tvRestart);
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
                    }
                }
            }
        }
        // Resolves the id left over from the failed lookup into its full resource name in
        // package:id/entry form. For example, a missing tv_bubble yields a name ending in
        // id/tv_bubble, which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
