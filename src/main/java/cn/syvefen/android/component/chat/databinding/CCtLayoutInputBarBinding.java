/*
 * Turns the inflated input-bar layout into one object holding a typed reference to each of its
 * named child views, so callers reach views through fields and never call findViewById themselves.
 * Both inflate overloads load the layout resource and pass its root to bind, which looks up every
 * required id in a fixed order and builds the instance only if all of them are found. The first
 * absent id stops the lookups, and bind then throws a NullPointerException naming that id's
 * resource. The root appears twice: as the private rootView returned by getRoot and as the public
 * rootLayout field, which hold the same object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.view.CaptureTouchImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * guaranteed non-null once a caller holds a binding.
 */
public final class CCtLayoutInputBarBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which is the member the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView associateGuideText;
    @NonNull
    public final View associateMask;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final LinearLayout editContentLayout;
    @NonNull
    public final ConstraintLayout editLayout;
    @NonNull
    public final View editLayoutTopMask;
    @NonNull
    public final CaptureTouchImageView editVoice;
    @NonNull
    public final PasteEditText etSendMessage;
    @NonNull
    public final View fillLayout;
    @NonNull
    public final FrameLayout flReflectEmoji;
    @NonNull
    public final FrameLayout flTuyaPop;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final View iconVideoChatNewTip;
    @NonNull
    public final ImageView imgChatGuess;
    @NonNull
    public final ImageView imgHi;
    @NonNull
    public final ImageView imgInspiration;
    @NonNull
    public final RingRedDotView imgRedPotAdd;
    /**
     * Not a looked-up child: bind fills it by casting the root itself, so it is always the same
     * object as rootView.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout inputBarTopContainer;
    @NonNull
    public final ImageView ivAiGouTip1;
    @NonNull
    public final ImageView ivAiGouTip2;
    @NonNull
    public final ImageView ivAssociateMore;
    @NonNull
    public final ImageView ivAssociateTips;
    @NonNull
    public final ImageView ivCustomAi;
    @NonNull
    public final ImageView ivDressUp;
    @NonNull
    public final ImageView ivHundan;
    @NonNull
    public final LinearLayout llHi;
    @NonNull
    public final LottieAnimationView lotGift;
    @NonNull
    public final LottieAnimationView menuTabAssistant;
    @NonNull
    public final CaptureTouchImageView menuTabAudio;
    @NonNull
    public final CaptureTouchImageView menuTabEmoji;
    @NonNull
    public final ImageView menuTabGift;
    @NonNull
    public final CaptureTouchImageView menuTabImg;
    @NonNull
    public final ImageView menuTabMore;
    @NonNull
    public final CaptureTouchImageView menuTabMpPhoto;
    @NonNull
    public final ImageView menuTabPhone;
    @NonNull
    public final CaptureTouchImageView menuTabTakePic;
    @NonNull
    public final CaptureTouchImageView menuTabVoice;
    @NonNull
    public final View placeBlank;
    @NonNull
    public final FrameLayout prompt;
    @NonNull
    public final RingRedDotView redPot;
    @NonNull
    public final RelativeLayout rlAssociate;
    @NonNull
    public final RelativeLayout rlAssociateGuide;
    @NonNull
    public final LinearLayout rlBottom;
    @NonNull
    public final RelativeLayout rlEmotion;
    @NonNull
    public final RelativeLayout rlMenuTabGift;
    @NonNull
    public final RelativeLayout rlMenuTabMore;
    @NonNull
    public final RelativeLayout rlRobot;
    /**
     * Only the view is bound here; this class sets no adapter or layout manager on either
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView rvAssociate;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final HorizontalScrollView scrollViewFunctionLayout;
    @NonNull
    public final Space spaceEditLayoutStart;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView tvNewAdd;
    @NonNull
    public final TextView tvTuyaPop;
    /**
     * Each of these four fields keeps referring to the stub object itself; once a stub is
     * inflated, ViewStub removes itself from the hierarchy, and the inflated content must be
     * reached through the view that inflate() returns.
     */
    @NonNull
    public final ViewStub vsReplay;
    @NonNull
    public final ViewStub vsReplay2;
    @NonNull
    public final ViewStub vsReplay3;
    @NonNull
    public final ViewStub vsReplay4;

    private CCtLayoutInputBarBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView associateGuideText,
        @NonNull View associateMask,
        @NonNull TextView btnSend,
        @NonNull LinearLayout editContentLayout,
        @NonNull ConstraintLayout editLayout,
        @NonNull View editLayoutTopMask,
        @NonNull CaptureTouchImageView editVoice,
        @NonNull PasteEditText etSendMessage,
        @NonNull View fillLayout,
        @NonNull FrameLayout flReflectEmoji,
        @NonNull FrameLayout flTuyaPop,
        @NonNull LinearLayout functionLayout,
        @NonNull View iconVideoChatNewTip,
        @NonNull ImageView imgChatGuess,
        @NonNull ImageView imgHi,
        @NonNull ImageView imgInspiration,
        @NonNull RingRedDotView imgRedPotAdd,
        @NonNull ConstraintLayout rootLayout,
        @NonNull FrameLayout inputBarTopContainer,
        @NonNull ImageView ivAiGouTip1,
        @NonNull ImageView ivAiGouTip2,
        @NonNull ImageView ivAssociateMore,
        @NonNull ImageView ivAssociateTips,
        @NonNull ImageView ivCustomAi,
        @NonNull ImageView ivDressUp,
        @NonNull ImageView ivHundan,
        @NonNull LinearLayout llHi,
        @NonNull LottieAnimationView lotGift,
        @NonNull LottieAnimationView menuTabAssistant,
        @NonNull CaptureTouchImageView menuTabAudio,
        @NonNull CaptureTouchImageView menuTabEmoji,
        @NonNull ImageView menuTabGift,
        @NonNull CaptureTouchImageView menuTabImg,
        @NonNull ImageView menuTabMore,
        @NonNull CaptureTouchImageView menuTabMpPhoto,
        @NonNull ImageView menuTabPhone,
        @NonNull CaptureTouchImageView menuTabTakePic,
        @NonNull CaptureTouchImageView menuTabVoice,
        @NonNull View placeBlank,
        @NonNull FrameLayout prompt,
        @NonNull RingRedDotView redPot,
        @NonNull RelativeLayout rlAssociate,
        @NonNull RelativeLayout rlAssociateGuide,
        @NonNull LinearLayout rlBottom,
        @NonNull RelativeLayout rlEmotion,
        @NonNull RelativeLayout rlMenuTabGift,
        @NonNull RelativeLayout rlMenuTabMore,
        @NonNull RelativeLayout rlRobot,
        @NonNull RecyclerView rvAssociate,
        @NonNull RecyclerView rvImage,
        @NonNull HorizontalScrollView scrollViewFunctionLayout,
        @NonNull Space spaceEditLayoutStart,
        @NonNull LinearLayout topLayout,
        @NonNull TextView tvNewAdd,
        @NonNull TextView tvTuyaPop,
        @NonNull ViewStub vsReplay,
        @NonNull ViewStub vsReplay2,
        @NonNull ViewStub vsReplay3,
        @NonNull ViewStub vsReplay4) {
      // Plain field copies with no side effects, so the order of these assignments does not
      // matter.
      this.rootView = rootView;
      this.associateGuideText = associateGuideText;
      this.associateMask = associateMask;
      this.btnSend = btnSend;
      this.editContentLayout = editContentLayout;
      this.editLayout = editLayout;
      this.editLayoutTopMask = editLayoutTopMask;
      this.editVoice = editVoice;
      this.etSendMessage = etSendMessage;
      this.fillLayout = fillLayout;
      this.flReflectEmoji = flReflectEmoji;
      this.flTuyaPop = flTuyaPop;
      this.functionLayout = functionLayout;
      this.iconVideoChatNewTip = iconVideoChatNewTip;
      this.imgChatGuess = imgChatGuess;
      this.imgHi = imgHi;
      this.imgInspiration = imgInspiration;
      this.imgRedPotAdd = imgRedPotAdd;
      this.rootLayout = rootLayout;
      this.inputBarTopContainer = inputBarTopContainer;
      this.ivAiGouTip1 = ivAiGouTip1;
      this.ivAiGouTip2 = ivAiGouTip2;
      this.ivAssociateMore = ivAssociateMore;
      this.ivAssociateTips = ivAssociateTips;
      this.ivCustomAi = ivCustomAi;
      this.ivDressUp = ivDressUp;
      this.ivHundan = ivHundan;
      this.llHi = llHi;
      this.lotGift = lotGift;
      this.menuTabAssistant = menuTabAssistant;
      this.menuTabAudio = menuTabAudio;
      this.menuTabEmoji = menuTabEmoji;
      this.menuTabGift = menuTabGift;
      this.menuTabImg = menuTabImg;
      this.menuTabMore = menuTabMore;
      this.menuTabMpPhoto = menuTabMpPhoto;
      this.menuTabPhone = menuTabPhone;
      this.menuTabTakePic = menuTabTakePic;
      this.menuTabVoice = menuTabVoice;
      this.placeBlank = placeBlank;
      this.prompt = prompt;
      this.redPot = redPot;
      this.rlAssociate = rlAssociate;
      this.rlAssociateGuide = rlAssociateGuide;
      this.rlBottom = rlBottom;
      this.rlEmotion = rlEmotion;
      this.rlMenuTabGift = rlMenuTabGift;
      this.rlMenuTabMore = rlMenuTabMore;
      this.rlRobot = rlRobot;
      this.rvAssociate = rvAssociate;
      this.rvImage = rvImage;
      this.scrollViewFunctionLayout = scrollViewFunctionLayout;
      this.spaceEditLayoutStart = spaceEditLayoutStart;
      this.topLayout = topLayout;
      this.tvNewAdd = tvNewAdd;
      this.tvTuyaPop = tvTuyaPop;
      this.vsReplay = vsReplay;
      this.vsReplay2 = vsReplay2;
      this.vsReplay3 = vsReplay3;
      this.vsReplay4 = vsReplay4;
    }

    /**
     * Returns exactly the view that was handed to bind, whether or not it was attached to a
     * parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Passes no parent. The inflater then has no container from which to build layout params, so
     * the root's layout attributes are not applied until the view is added somewhere.
     */
    @NonNull
    public static CCtLayoutInputBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null; otherwise the addView call throws a
     * NullPointerException after inflation has already run.
     */
    @NonNull
    public static CCtLayoutInputBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach. A non-null parent is still used to build
      // matching layout params for the root, and attaching is left to the explicit addView below.
      View root = inflater.inflate(R.layout.c_ct_layout_input_bar, parent, false);
      if (attachToParent) {
        // addView with no index appends the root as the parent's last child.
        parent.addView(root);
      }
      // Binding runs after any attach, so a missing view throws only after the root has already
      // been added to the parent.
      return bind(root);
    }

    @NonNull
    public static CCtLayoutInputBarBinding bind(@NonNull View rootView) {
      // id always holds the view being looked up, so a missing one can be reported by name.
      int id;
      // Labeled block: every break skips the constructor call and falls through to the error path
      // at the end, with id still set to the lookup that failed.
      missingId: {
        id = R.id.associate_guide_text;
        // findChildViewById searches only the descendants of rootView, not rootView itself, and
        // returns null when none matches. If a match exists but has a different class, the generic
        // assignment throws ClassCastException instead of reaching the null check.
        TextView associateGuideText = ViewBindings.findChildViewById(rootView, id);
        if (associateGuideText == null) {
          break missingId;
        }

        id = R.id.associate_mask;
        View associateMask = ViewBindings.findChildViewById(rootView, id);
        if (associateMask == null) {
          break missingId;
        }

        id = R.id.btn_send;
        TextView btnSend = ViewBindings.findChildViewById(rootView, id);
        if (btnSend == null) {
          break missingId;
        }

        id = R.id.edit_content_layout;
        LinearLayout editContentLayout = ViewBindings.findChildViewById(rootView, id);
        if (editContentLayout == null) {
          break missingId;
        }

        id = R.id.edit_layout;
        ConstraintLayout editLayout = ViewBindings.findChildViewById(rootView, id);
        if (editLayout == null) {
          break missingId;
        }

        id = R.id.edit_layout_top_mask;
        View editLayoutTopMask = ViewBindings.findChildViewById(rootView, id);
        if (editLayoutTopMask == null) {
          break missingId;
        }

        id = R.id.edit_voice;
        CaptureTouchImageView editVoice = ViewBindings.findChildViewById(rootView, id);
        if (editVoice == null) {
          break missingId;
        }

        // The id and the field name differ in spelling. Renaming either one in XML means updating
        // the R reference here as well.
        id = R.id.et_sendmessage;
        PasteEditText etSendMessage = ViewBindings.findChildViewById(rootView, id);
        if (etSendMessage == null) {
          break missingId;
        }

        id = R.id.fill_layout;
        View fillLayout = ViewBindings.findChildViewById(rootView, id);
        if (fillLayout == null) {
          break missingId;
        }

        id = R.id.fl_reflect_emoji;
        FrameLayout flReflectEmoji = ViewBindings.findChildViewById(rootView, id);
        if (flReflectEmoji == null) {
          break missingId;
        }

        id = R.id.fl_tuya_pop;
        FrameLayout flTuyaPop = ViewBindings.findChildViewById(rootView, id);
        if (flTuyaPop == null) {
          break missingId;
        }

        id = R.id.function_layout;
        LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
        if (functionLayout == null) {
          break missingId;
        }

        id = R.id.icon_video_chat_new_tip;
        View iconVideoChatNewTip = ViewBindings.findChildViewById(rootView, id);
        if (iconVideoChatNewTip == null) {
          break missingId;
        }

        id = R.id.img_chat_guess;
        ImageView imgChatGuess = ViewBindings.findChildViewById(rootView, id);
        if (imgChatGuess == null) {
          break missingId;
        }

        id = R.id.img_hi;
        ImageView imgHi = ViewBindings.findChildViewById(rootView, id);
        if (imgHi == null) {
          break missingId;
        }

        id = R.id.img_inspiration;
        ImageView imgInspiration = ViewBindings.findChildViewById(rootView, id);
        if (imgInspiration == null) {
          break missingId;
        }

        id = R.id.img_red_pot_add;
        RingRedDotView imgRedPotAdd = ViewBindings.findChildViewById(rootView, id);
        if (imgRedPotAdd == null) {
          break missingId;
        }

        // No lookup happens here and id is not reassigned. If this cast fails, the exception is a
        // ClassCastException rather than the missing-view message, and id still holds
        // img_red_pot_add.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        id = R.id.input_bar_top_container;
        FrameLayout inputBarTopContainer = ViewBindings.findChildViewById(rootView, id);
        if (inputBarTopContainer == null) {
          break missingId;
        }

        // Some ids are camel case and others snake case. Each one is referenced exactly as it is
        // declared in R, so its spelling must match the layout file.
        id = R.id.ivAiGouTip1;
        ImageView ivAiGouTip1 = ViewBindings.findChildViewById(rootView, id);
        if (ivAiGouTip1 == null) {
          break missingId;
        }

        id = R.id.ivAiGouTip2;
        ImageView ivAiGouTip2 = ViewBindings.findChildViewById(rootView, id);
        if (ivAiGouTip2 == null) {
          break missingId;
        }

        id = R.id.iv_associate_more;
        ImageView ivAssociateMore = ViewBindings.findChildViewById(rootView, id);
        if (ivAssociateMore == null) {
          break missingId;
        }

        id = R.id.iv_associate_tips;
        ImageView ivAssociateTips = ViewBindings.findChildViewById(rootView, id);
        if (ivAssociateTips == null) {
          break missingId;
        }

        id = R.id.ivCustomAi;
        ImageView ivCustomAi = ViewBindings.findChildViewById(rootView, id);
        if (ivCustomAi == null) {
          break missingId;
        }

        id = R.id.ivDressUp;
        ImageView ivDressUp = ViewBindings.findChildViewById(rootView, id);
        if (ivDressUp == null) {
          break missingId;
        }

        id = R.id.iv_hundan;
        ImageView ivHundan = ViewBindings.findChildViewById(rootView, id);
        if (ivHundan == null) {
          break missingId;
        }

        id = R.id.ll_hi;
        LinearLayout llHi = ViewBindings.findChildViewById(rootView, id);
        if (llHi == null) {
          break missingId;
        }

        id = R.id.lot_gift;
        LottieAnimationView lotGift = ViewBindings.findChildViewById(rootView, id);
        if (lotGift == null) {
          break missingId;
        }

        // Declared as a LottieAnimationView, so the view with this id in the layout must be that
        // class or a subclass, or the assignment fails with a ClassCastException.
        id = R.id.menu_tab_assistant;
        LottieAnimationView menuTabAssistant = ViewBindings.findChildViewById(rootView, id);
        if (menuTabAssistant == null) {
          break missingId;
        }

        id = R.id.menu_tab_audio;
        CaptureTouchImageView menuTabAudio = ViewBindings.findChildViewById(rootView, id);
        if (menuTabAudio == null) {
          break missingId;
        }

        id = R.id.menu_tab_emoji;
        CaptureTouchImageView menuTabEmoji = ViewBindings.findChildViewById(rootView, id);
        if (menuTabEmoji == null) {
          break missingId;
        }

        id = R.id.menu_tab_gift;
        ImageView menuTabGift = ViewBindings.findChildViewById(rootView, id);
        if (menuTabGift == null) {
          break missingId;
        }

        id = R.id.menu_tab_img;
        CaptureTouchImageView menuTabImg = ViewBindings.findChildViewById(rootView, id);
        if (menuTabImg == null) {
          break missingId;
        }

        id = R.id.menu_tab_more;
        ImageView menuTabMore = ViewBindings.findChildViewById(rootView, id);
        if (menuTabMore == null) {
          break missingId;
        }

        id = R.id.menu_tab_mp_photo;
        CaptureTouchImageView menuTabMpPhoto = ViewBindings.findChildViewById(rootView, id);
        if (menuTabMpPhoto == null) {
          break missingId;
        }

        id = R.id.menu_tab_phone;
        ImageView menuTabPhone = ViewBindings.findChildViewById(rootView, id);
        if (menuTabPhone == null) {
          break missingId;
        }

        id = R.id.menu_tab_take_pic;
        CaptureTouchImageView menuTabTakePic = ViewBindings.findChildViewById(rootView, id);
        if (menuTabTakePic == null) {
          break missingId;
        }

        id = R.id.menu_tab_voice;
        CaptureTouchImageView menuTabVoice = ViewBindings.findChildViewById(rootView, id);
        if (menuTabVoice == null) {
          break missingId;
        }

        id = R.id.place_blank;
        View placeBlank = ViewBindings.findChildViewById(rootView, id);
        if (placeBlank == null) {
          break missingId;
        }

        // A view with the id prompt is expected somewhere under the root, as one more required
        // lookup.
        id = R.id.prompt;
        FrameLayout prompt = ViewBindings.findChildViewById(rootView, id);
        if (prompt == null) {
          break missingId;
        }

        id = R.id.red_pot;
        RingRedDotView redPot = ViewBindings.findChildViewById(rootView, id);
        if (redPot == null) {
          break missingId;
        }

        id = R.id.rl_associate;
        RelativeLayout rlAssociate = ViewBindings.findChildViewById(rootView, id);
        if (rlAssociate == null) {
          break missingId;
        }

        id = R.id.rl_associate_guide;
        RelativeLayout rlAssociateGuide = ViewBindings.findChildViewById(rootView, id);
        if (rlAssociateGuide == null) {
          break missingId;
        }

        id = R.id.rl_bottom;
        LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
        if (rlBottom == null) {
          break missingId;
        }

        id = R.id.rl_emotion;
        RelativeLayout rlEmotion = ViewBindings.findChildViewById(rootView, id);
        if (rlEmotion == null) {
          break missingId;
        }

        id = R.id.rl_menu_tab_gift;
        RelativeLayout rlMenuTabGift = ViewBindings.findChildViewById(rootView, id);
        if (rlMenuTabGift == null) {
          break missingId;
        }

        // This id uses a different spelling convention from its neighbor rl_menu_tab_gift. Each
        // one is checked independently.
        id = R.id.rlMenuTabMore;
        RelativeLayout rlMenuTabMore = ViewBindings.findChildViewById(rootView, id);
        if (rlMenuTabMore == null) {
          break missingId;
        }

        id = R.id.rl_robot;
        RelativeLayout rlRobot = ViewBindings.findChildViewById(rootView, id);
        if (rlRobot == null) {
          break missingId;
        }

        id = R.id.rv_associate;
        RecyclerView rvAssociate = ViewBindings.findChildViewById(rootView, id);
        if (rvAssociate == null) {
          break missingId;
        }

        id = R.id.rv_image;
        RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
        if (rvImage == null) {
          break missingId;
        }

        // The field and id spellings differ here too. The R constant is what decides which view is
        // found.
        id = R.id.scrollview_function_layout;
        HorizontalScrollView scrollViewFunctionLayout = ViewBindings.findChildViewById(rootView, id);
        if (scrollViewFunctionLayout == null) {
          break missingId;
        }

        id = R.id.space_editlayout_start;
        Space spaceEditLayoutStart = ViewBindings.findChildViewById(rootView, id);
        if (spaceEditLayoutStart == null) {
          break missingId;
        }

        id = R.id.top_layout;
        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
        if (topLayout == null) {
          break missingId;
        }

        id = R.id.tv_new_add;
        TextView tvNewAdd = ViewBindings.findChildViewById(rootView, id);
        if (tvNewAdd == null) {
          break missingId;
        }

        id = R.id.tv_tuya_pop;
        TextView tvTuyaPop = ViewBindings.findChildViewById(rootView, id);
        if (tvTuyaPop == null) {
          break missingId;
        }

        // Stubs are looked up while they are still in the hierarchy. If bind were run again on the
        // same root after a stub had been inflated, that stub would no longer be found, and this
        // step would throw with the vs_replay id name.
        id = R.id.vs_replay;
        ViewStub vsReplay = ViewBindings.findChildViewById(rootView, id);
        if (vsReplay == null) {
          break missingId;
        }

        id = R.id.vs_replay2;
        ViewStub vsReplay2 = ViewBindings.findChildViewById(rootView, id);
        if (vsReplay2 == null) {
          break missingId;
        }

        id = R.id.vs_replay3;
        ViewStub vsReplay3 = ViewBindings.findChildViewById(rootView, id);
        if (vsReplay3 == null) {
          break missingId;
        }

        // The last required lookup. Reaching the return means all the lookups above have
        // succeeded.
        id = R.id.vs_replay4;
        ViewStub vsReplay4 = ViewBindings.findChildViewById(rootView, id);
        if (vsReplay4 == null) {
          break missingId;
        }

        // rootView is cast again for the private root, and the already-cast rootLayout is passed
        // alongside it. Both arguments are the same object. The argument order must match the
        // constructor's parameter list exactly, because several adjacent parameters share a type
        // and a swap would still compile.
        return new CCtLayoutInputBarBinding((ConstraintLayout) rootView, associateGuideText,
            associateMask, btnSend, editContentLayout, editLayout, editLayoutTopMask, editVoice,
            etSendMessage, fillLayout, flReflectEmoji, flTuyaPop, functionLayout,
            iconVideoChatNewTip, imgChatGuess, imgHi, imgInspiration, imgRedPotAdd, rootLayout,
            inputBarTopContainer, ivAiGouTip1, ivAiGouTip2, ivAssociateMore, ivAssociateTips,
            ivCustomAi, ivDressUp, ivHundan, llHi, lotGift, menuTabAssistant, menuTabAudio,
            menuTabEmoji, menuTabGift, menuTabImg, menuTabMore, menuTabMpPhoto, menuTabPhone,
            menuTabTakePic, menuTabVoice, placeBlank, prompt, redPot, rlAssociate, rlAssociateGuide,
            rlBottom, rlEmotion, rlMenuTabGift, rlMenuTabMore, rlRobot, rvAssociate, rvImage,
            scrollViewFunctionLayout, spaceEditLayoutStart, topLayout, tvNewAdd, tvTuyaPop,
            vsReplay, vsReplay2, vsReplay3, vsReplay4);
      }
      // Reached only through a break. getResourceName turns the numeric id into its full
      // package:type/entry form; a missing btn_send, for example, yields a name ending in
      // id/btn_send.
      String missingId = rootView.getResources().getResourceName(id);
      // A lookup failure is reported as a NullPointerException rather than a resource or state
      // exception, so callers that want to recover from a layout mismatch must catch that type.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
