/*
 * Binds the chat card layout to thirty-five public fields. The layout is a ConstraintLayout tree
 * of avatars, image and text views, Lottie animations, a progress bar, nested containers and
 * custom interest and voice-card views. inflate builds R.layout.c_ct_view_chat_card detached, adds
 * it to a parent if asked, and passes it to bind. bind searches the tree for each required ID in
 * one nested chain, in the same order as the constructor's parameters, and builds the binding only
 * after every search succeeds. The first missing ID ends the chain with an exception naming it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.ChatCardInterestLayout;
import cn.syvefen.android.component.chat.view.VoiceCardAudioView;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtViewChatCardBinding implements ViewBinding {

    /**
     * The top-level ConstraintLayout returned by getRoot. bind stores the same object in root, so
     * the two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of five RelativeLayout fields. It is found by R.id.bottom_padding, the first ID bind
     * checks, so a layout missing it reports that ID before any other.
     */
    @NonNull
    public final RelativeLayout bottomPadding;

    /**
     * Found by R.id.chatCard_Interest_Layout, whose mixed case differs from the field name.
     * Renaming that ID in the layout needs the same change in bind.
     */
    @NonNull
    public final ChatCardInterestLayout chatCardInterestLayout;

    /**
     * headGif, myAvatar and userAvatar are the three RingAvatarView fields, each found by its own
     * ID. bind casts each one, so changing any of them to another view type in the layout makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final RingAvatarView headGif;

    /**
     * One of two LottieAnimationView fields, together with ivTeenage. The layout must declare that
     * type, or a subclass, for R.id.img_avatar_touch_end.
     */
    @NonNull
    public final LottieAnimationView imgAvatarTouchEnd;

    /**
     * One of eight plain ImageView fields. A view of another type under R.id.imgBackground would
     * fail the cast in bind.
     */
    @NonNull
    public final ImageView imgBackground;

    @NonNull
    public final ImageView imgVoice;

    @NonNull
    public final ImageView ivBirthMe;

    @NonNull
    public final ImageView ivBirthOther;

    @NonNull
    public final ImageView ivSpam;

    @NonNull
    public final ImageView ivSpamTips;

    @NonNull
    public final LottieAnimationView ivTeenage;

    @NonNull
    public final ImageView loveBellSpeedUpIcon;

    @NonNull
    public final TextView loveBellSpeedUpText;

    /**
     * A nested ConstraintLayout, separate from the root. It is one of two nested
     * ConstraintLayouts, the other being subRootView.
     */
    @NonNull
    public final ConstraintLayout loveBellVipSpeedUpContainer;

    @NonNull
    public final TextView matchLocation;

    @NonNull
    public final RelativeLayout mineLayout;

    @NonNull
    public final RingAvatarView myAvatar;

    /**
     * Found by R.id.otherlayout, which is all lower case, not by an ID spelled like the field.
     */
    @NonNull
    public final RelativeLayout otherLayout;

    @NonNull
    public final TextView percentTv;

    @NonNull
    public final TextView pipeidu;

    /**
     * Found by R.id.pipeilayout, all lower case, unlike the field name.
     */
    @NonNull
    public final RelativeLayout pipeiLayout;

    @NonNull
    public final TextView planetTv;

    @NonNull
    public final TextView planetTvF;

    /**
     * Found by R.id.progress_bar. It is the last view searched before the root cast in bind.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * The same ConstraintLayout as rootView and getRoot. Unlike every other field, it is taken
     * from the view passed to bind rather than searched for.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * A separate ConstraintLayout found by R.id.subRootView inside the tree. It is not the
     * top-level view, despite its name.
     */
    @NonNull
    public final ConstraintLayout subRootView;

    @NonNull
    public final ImageView superLikeIcon;

    /**
     * A LinearLayout found by R.id.textContainer. It is the only LinearLayout among the fields.
     */
    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView tvAvatarAnimPromt;

    @NonNull
    public final TextView tvMaskedMatchTime;

    /**
     * One of ten TextView fields, found by R.id.tv_visit_homepage.
     */
    @NonNull
    public final TextView tvVisitHomepage;

    @NonNull
    public final TextView tvVoiceCard;

    @NonNull
    public final RingAvatarView userAvatar;

    @NonNull
    public final RelativeLayout userInfo;

    /**
     * Found by R.id.vc_audio_View, the last ID bind checks. It is reported missing only when all
     * thirty-three earlier searches succeeded.
     */
    @NonNull
    public final VoiceCardAudioView vcAudioView;

    /**
     * Parameters follow the field order. bind passes the top-level layout twice, first as rootView
     * and again in the root position.
     */
    private CCtViewChatCardBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bottomPadding, @NonNull ChatCardInterestLayout chatCardInterestLayout, @NonNull RingAvatarView headGif, @NonNull LottieAnimationView imgAvatarTouchEnd, @NonNull ImageView imgBackground, @NonNull ImageView imgVoice, @NonNull ImageView ivBirthMe, @NonNull ImageView ivBirthOther, @NonNull ImageView ivSpam, @NonNull ImageView ivSpamTips, @NonNull LottieAnimationView ivTeenage, @NonNull ImageView loveBellSpeedUpIcon, @NonNull TextView loveBellSpeedUpText, @NonNull ConstraintLayout loveBellVipSpeedUpContainer, @NonNull TextView matchLocation, @NonNull RelativeLayout mineLayout, @NonNull RingAvatarView myAvatar, @NonNull RelativeLayout otherLayout, @NonNull TextView percentTv, @NonNull TextView pipeidu, @NonNull RelativeLayout pipeiLayout, @NonNull TextView planetTv, @NonNull TextView planetTvF, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root, @NonNull ConstraintLayout subRootView, @NonNull ImageView superLikeIcon, @NonNull LinearLayout textContainer, @NonNull TextView tvAvatarAnimPromt, @NonNull TextView tvMaskedMatchTime, @NonNull TextView tvVisitHomepage, @NonNull TextView tvVoiceCard, @NonNull RingAvatarView userAvatar, @NonNull RelativeLayout userInfo, @NonNull VoiceCardAudioView vcAudioView) {
        this.rootView = rootView;
        this.bottomPadding = bottomPadding;
        this.chatCardInterestLayout = chatCardInterestLayout;
        this.headGif = headGif;
        this.imgAvatarTouchEnd = imgAvatarTouchEnd;
        this.imgBackground = imgBackground;
        this.imgVoice = imgVoice;
        this.ivBirthMe = ivBirthMe;
        this.ivBirthOther = ivBirthOther;
        this.ivSpam = ivSpam;
        this.ivSpamTips = ivSpamTips;
        this.ivTeenage = ivTeenage;
        this.loveBellSpeedUpIcon = loveBellSpeedUpIcon;
        this.loveBellSpeedUpText = loveBellSpeedUpText;
        this.loveBellVipSpeedUpContainer = loveBellVipSpeedUpContainer;
        this.matchLocation = matchLocation;
        this.mineLayout = mineLayout;
        this.myAvatar = myAvatar;
        this.otherLayout = otherLayout;
        this.percentTv = percentTv;
        this.pipeidu = pipeidu;
        this.pipeiLayout = pipeiLayout;
        this.planetTv = planetTv;
        this.planetTvF = planetTvF;
        this.progressBar = progressBar;
        this.root = root;
        this.subRootView = subRootView;
        this.superLikeIcon = superLikeIcon;
        this.textContainer = textContainer;
        this.tvAvatarAnimPromt = tvAvatarAnimPromt;
        this.tvMaskedMatchTime = tvMaskedMatchTime;
        this.tvVisitHomepage = tvVisitHomepage;
        this.tvVoiceCard = tvVoiceCard;
        this.userAvatar = userAvatar;
        this.userInfo = userInfo;
        this.vcAudioView = vcAudioView;
    }

    @NonNull
    public static CCtViewChatCardBinding bind(@NonNull View rootView) {
        String missingId;
        // i is reassigned before each search and left unchanged by the root cast, so at the
        // fall-through it holds the ID whose search returned null. For example, if everything
        // through ivSpam is present but ivSpamTips is absent, the chain stops at that test and the
        // message names R.id.ivSpamTips.
        int i = R.id.bottom_padding;
        // Each search covers the whole subtree below rootView, so a view may sit at any depth. If
        // an ID appears more than once, the first view the search reaches is used.
        RelativeLayout bottomPadding = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (bottomPadding != null) {
            // Lookups run in the order of the field names, not the order of views in the layout.
            // When several views are missing, only the earliest in this sequence is reported.
            i = R.id.chatCard_Interest_Layout;
            ChatCardInterestLayout chatCardInterestLayout = (ChatCardInterestLayout) ViewBindings.findChildViewById(rootView, i);
            if (chatCardInterestLayout != null) {
                i = R.id.head_gif;
                RingAvatarView headGif = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                if (headGif != null) {
                    i = R.id.img_avatar_touch_end;
                    // A view with this ID that is not a LottieAnimationView fails this cast with
                    // ClassCastException, not the missing-view exception.
                    LottieAnimationView imgAvatarTouchEnd = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                    if (imgAvatarTouchEnd != null) {
                        i = R.id.imgBackground;
                        ImageView imgBackground = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imgBackground != null) {
                            i = R.id.img_voice;
                            ImageView imgVoice = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imgVoice != null) {
                                i = R.id.iv_birth_me;
                                ImageView ivBirthMe = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                if (ivBirthMe != null) {
                                    i = R.id.iv_birth_other;
                                    ImageView ivBirthOther = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (ivBirthOther != null) {
                                        i = R.id.ivSpam;
                                        ImageView ivSpam = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (ivSpam != null) {
                                            i = R.id.ivSpamTips;
                                            ImageView ivSpamTips = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (ivSpamTips != null) {
                                                i = R.id.ivTeenage;
                                                // The second LottieAnimationView lookup. The same
                                                // cast rule as img_avatar_touch_end applies.
                                                LottieAnimationView ivTeenage = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                                if (ivTeenage != null) {
                                                    i = R.id.loveBellSpeedUpIcon;
                                                    ImageView loveBellSpeedUpIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                    if (loveBellSpeedUpIcon != null) {
                                                        i = R.id.loveBellSpeedUpText;
                                                        TextView loveBellSpeedUpText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (loveBellSpeedUpText != null) {
                                                            i = R.id.loveBellVipSpeedUpContainer;
                                                            // The container is checked after its icon and text
                                                            // lookups, purely because of the name order; this
                                                            // check does not depend on those two.
                                                            ConstraintLayout loveBellVipSpeedUpContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                            if (loveBellVipSpeedUpContainer != null) {
                                                                i = R.id.match_location;
                                                                TextView matchLocation = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (matchLocation != null) {
                                                                    i = R.id.mineLayout;
                                                                    RelativeLayout mineLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (mineLayout != null) {
                                                                        i = R.id.myAvatar;
                                                                        RingAvatarView myAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (myAvatar != null) {
                                                                            // Note the lower-case ID R.id.otherlayout used for
                                                                            // the otherLayout field.
                                                                            i = R.id.otherlayout;
                                                                            RelativeLayout otherLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (otherLayout != null) {
                                                                                i = R.id.percentTv;
                                                                                TextView percentTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (percentTv != null) {
                                                                                    i = R.id.pipeidu;
                                                                                    TextView pipeidu = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (pipeidu != null) {
                                                                                        // Note the lower-case ID R.id.pipeilayout used for
                                                                                        // the pipeiLayout field.
                                                                                        i = R.id.pipeilayout;
                                                                                        RelativeLayout pipeiLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (pipeiLayout != null) {
                                                                                            i = R.id.planetTv;
                                                                                            TextView planetTv = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (planetTv != null) {
                                                                                                i = R.id.planetTvF;
                                                                                                TextView planetTvF = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (planetTvF != null) {
                                                                                                    i = R.id.progress_bar;
                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (progressBar != null) {
                                                                                                        // The top-level view is cast here rather than
                                                                                                        // searched for. The cast leaves i unchanged, so if
                                                                                                        // subRootView is then missing the message still
                                                                                                        // names R.id.subRootView. A root that is not a
                                                                                                        // ConstraintLayout fails here with
                                                                                                        // ClassCastException before any further ID is
                                                                                                        // checked.
                                                                                                        ConstraintLayout root = (ConstraintLayout) rootView;
                                                                                                        i = R.id.subRootView;
                                                                                                        ConstraintLayout subRootView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (subRootView != null) {
                                                                                                            i = R.id.superLikeIcon;
                                                                                                            ImageView superLikeIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (superLikeIcon != null) {
                                                                                                                i = R.id.textContainer;
                                                                                                                LinearLayout textContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (textContainer != null) {
                                                                                                                    i = R.id.tv_avatar_anim_promt;
                                                                                                                    TextView tvAvatarAnimPromt = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (tvAvatarAnimPromt != null) {
                                                                                                                        i = R.id.tv_masked_match_time;
                                                                                                                        TextView tvMaskedMatchTime = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (tvMaskedMatchTime != null) {
                                                                                                                            i = R.id.tv_visit_homepage;
                                                                                                                            TextView tvVisitHomepage = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (tvVisitHomepage != null) {
                                                                                                                                i = R.id.tv_voice_card;
                                                                                                                                TextView tvVoiceCard = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (tvVoiceCard != null) {
                                                                                                                                    i = R.id.userAvatar;
                                                                                                                                    RingAvatarView userAvatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (userAvatar != null) {
                                                                                                                                        i = R.id.userInfo;
                                                                                                                                        RelativeLayout userInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (userInfo != null) {
                                                                                                                                            // Last search. Reaching the constructor below means
                                                                                                                                            // all thirty-four searched IDs resolved to views of
                                                                                                                                            // the expected types.
                                                                                                                                            i = R.id.vc_audio_View;
                                                                                                                                            VoiceCardAudioView vcAudioView = (VoiceCardAudioView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (vcAudioView != null) {
                                                                                                                                                // root appears both first and in the root position,
                                                                                                                                                // so rootView and root share one object.
                                                                                                                                                return new CCtViewChatCardBinding(root, bottomPadding, chatCardInterestLayout, headGif, imgAvatarTouchEnd, imgBackground, imgVoice, ivBirthMe, ivBirthOther, ivSpam, ivSpamTips, ivTeenage, loveBellSpeedUpIcon, loveBellSpeedUpText, loveBellVipSpeedUpContainer, matchLocation, mineLayout, myAvatar, otherLayout, percentTv, pipeidu, pipeiLayout, planetTv, planetTvF, progressBar, root, subRootView, superLikeIcon, textContainer, tvAvatarAnimPromt, tvMaskedMatchTime, tvVisitHomepage, tvVoiceCard, userAvatar, userInfo, vcAudioView);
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
        // Reached only after a search returned null, because every complete path returns from
        // inside the nesting.
        missingId = rootView.getResources().getResourceName(i);
        // The exception is a NullPointerException whose message is the fixed prefix followed by
        // the resource name. If only the voice-card view is absent, the message ends with
        // "id/vc_audio_View".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtViewChatCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no parent layout params and is not attached.
        // The caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtViewChatCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the card's own ConstraintLayout, which bind casts.
        // Passing parent still lets the inflater derive layout params.
        View root = inflater.inflate(R.layout.c_ct_view_chat_card, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent. The view is added before bind
            // runs, so a bind failure still leaves it inside parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
