/*
 * Binds a layout whose root is a RelativeLayout with thirty required children: FrameLayouts,
 * ImageViews, a LottieAnimationView, a MateImageView, two FlexboxLayouts, LinearLayouts, a
 * RelativeLayout, TextViews and a plain View. inflate turns the layout resource into views and
 * calls bind; bind can also be used on a view tree the caller already inflated. bind walks the ids
 * in the order the fields are declared and jumps out at the first one missing, throwing a
 * NullPointerException that names it. Otherwise it casts the root and passes all thirty views to
 * the private constructor. The binding holds only final references and sets no listeners or state
 * on any view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;

public final class CCtActivityVideoChatBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as RelativeLayout, so callers receive the concrete root
     * without casting.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final FrameLayout flTime;
    /**
     * flVideo and flTime are FrameLayouts that bind only checks for; nothing here adds children to
     * them.
     */
    @NonNull
    public final FrameLayout flVideo;
    @NonNull
    public final ImageView imgMute;
    @NonNull
    public final ImageView imgSpeaker;
    @NonNull
    public final ImageView imgSwitchCamera;
    @NonNull
    public final ImageView imgVideoDisconnect;
    /**
     * Unlike the other img fields, this one is a LottieAnimationView, so besides the ImageView
     * methods it offers Lottie's animation controls, and the view under img_video_receive must be
     * of that class.
     */
    @NonNull
    public final LottieAnimationView imgVideoReceive;
    @NonNull
    public final ImageView imgVideoSpeak;
    /**
     * Typed as MateImageView from another package; bind requires the view under img_voic_head to
     * be that class or a subclass.
     */
    @NonNull
    public final MateImageView imgVoicHead;
    @NonNull
    public final ImageView imgVoiceDisconnect;
    @NonNull
    public final ImageView imgVoiceDisconnectRe;
    @NonNull
    public final ImageView imgVoiceReceive;
    /**
     * llInviteVideo and llInviteVoice are FlexboxLayouts, a ViewGroup from the flexbox library, so
     * methods that exist only on LinearLayout are not available on them.
     */
    @NonNull
    public final FlexboxLayout llInviteVideo;
    @NonNull
    public final FlexboxLayout llInviteVoice;
    @NonNull
    public final LinearLayout llMute;
    @NonNull
    public final LinearLayout llSpeaker;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final LinearLayout llVideoDisconnect;
    @NonNull
    public final LinearLayout llVideoReceive;
    @NonNull
    public final LinearLayout llVideoSpeaker;
    @NonNull
    public final LinearLayout llVideoSwitch;
    @NonNull
    public final LinearLayout llVoiceDisconnec;
    @NonNull
    public final LinearLayout llVoiceReceive;
    @NonNull
    public final RelativeLayout rlReceiveVoice;
    @NonNull
    public final TextView tvAge;
    @NonNull
    public final TextView tvConnect;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvVoiceName;
    @NonNull
    public final TextView tvVoiceState;
    /**
     * A plain View with no subclass requirement, so a view of any class under v_mask satisfies the
     * lookup.
     */
    @NonNull
    public final View vMask;

    /**
     * The thirty-one parameters are matched by position, and many share a type, such as nine
     * LinearLayouts and eight ImageViews, so reordering the arguments in bind's return can compile
     * while wiring fields to the wrong views.
     */
    private CCtActivityVideoChatBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTime, @NonNull FrameLayout flVideo, @NonNull ImageView imgMute, @NonNull ImageView imgSpeaker, @NonNull ImageView imgSwitchCamera, @NonNull ImageView imgVideoDisconnect, @NonNull LottieAnimationView imgVideoReceive, @NonNull ImageView imgVideoSpeak, @NonNull MateImageView imgVoicHead, @NonNull ImageView imgVoiceDisconnect, @NonNull ImageView imgVoiceDisconnectRe, @NonNull ImageView imgVoiceReceive, @NonNull FlexboxLayout llInviteVideo, @NonNull FlexboxLayout llInviteVoice, @NonNull LinearLayout llMute, @NonNull LinearLayout llSpeaker, @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llVideoDisconnect, @NonNull LinearLayout llVideoReceive, @NonNull LinearLayout llVideoSpeaker, @NonNull LinearLayout llVideoSwitch, @NonNull LinearLayout llVoiceDisconnec, @NonNull LinearLayout llVoiceReceive, @NonNull RelativeLayout rlReceiveVoice, @NonNull TextView tvAge, @NonNull TextView tvConnect, @NonNull TextView tvTime, @NonNull TextView tvVoiceName, @NonNull TextView tvVoiceState, @NonNull View vMask) {
        this.rootView = rootView;
        this.flTime = flTime;
        this.flVideo = flVideo;
        this.imgMute = imgMute;
        this.imgSpeaker = imgSpeaker;
        this.imgSwitchCamera = imgSwitchCamera;
        this.imgVideoDisconnect = imgVideoDisconnect;
        this.imgVideoReceive = imgVideoReceive;
        this.imgVideoSpeak = imgVideoSpeak;
        this.imgVoicHead = imgVoicHead;
        this.imgVoiceDisconnect = imgVoiceDisconnect;
        this.imgVoiceDisconnectRe = imgVoiceDisconnectRe;
        this.imgVoiceReceive = imgVoiceReceive;
        this.llInviteVideo = llInviteVideo;
        this.llInviteVoice = llInviteVoice;
        this.llMute = llMute;
        this.llSpeaker = llSpeaker;
        this.llUserInfo = llUserInfo;
        this.llVideoDisconnect = llVideoDisconnect;
        this.llVideoReceive = llVideoReceive;
        this.llVideoSpeaker = llVideoSpeaker;
        this.llVideoSwitch = llVideoSwitch;
        this.llVoiceDisconnec = llVoiceDisconnec;
        this.llVoiceReceive = llVoiceReceive;
        this.rlReceiveVoice = rlReceiveVoice;
        this.tvAge = tvAge;
        this.tvConnect = tvConnect;
        this.tvTime = tvTime;
        this.tvVoiceName = tvVoiceName;
        this.tvVoiceState = tvVoiceState;
        this.vMask = vMask;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with no parent and no attach, so the root is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded: the inflater only uses parent to build matching layout
        // params, and addView below does the attaching, so a true flag with a null parent throws
        // there.
        View view = inflater.inflate(R.layout.c_ct_activity_video_chat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CCtActivityVideoChatBinding.bind(view);
    }

    @NonNull
    public static CCtActivityVideoChatBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block keeps thirty lookups flat: each failure breaks out past the
        // constructor call to the shared error path, and only a run in which every view is found
        // reaches the return.
        missingId: {
            id = R.id.fl_time;
            // findChildViewById is generic, so the expected class comes from the local variable's
            // type; a view of another class under this id throws ClassCastException at the
            // assignment instead of reaching the missing-id path.
            FrameLayout flTime = ViewBindings.findChildViewById(rootView, id);
            if (flTime == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.img_mute;
            ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
            if (imgMute == null) {
                break missingId;
            }

            id = R.id.img_speaker;
            ImageView imgSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeaker == null) {
                break missingId;
            }

            id = R.id.img_switch_camera;
            ImageView imgSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (imgSwitchCamera == null) {
                break missingId;
            }

            id = R.id.img_video_disconnect;
            ImageView imgVideoDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoDisconnect == null) {
                break missingId;
            }

            // Here the inferred type is LottieAnimationView, so a plain ImageView placed under
            // img_video_receive would be found but would fail the cast.
            id = R.id.img_video_receive;
            LottieAnimationView imgVideoReceive = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoReceive == null) {
                break missingId;
            }

            id = R.id.img_video_speak;
            ImageView imgVideoSpeak = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoSpeak == null) {
                break missingId;
            }

            // MateImageView comes from a separate package; the generic lookup casts to it at this
            // assignment just as it does for the platform types.
            id = R.id.img_voic_head;
            MateImageView imgVoicHead = ViewBindings.findChildViewById(rootView, id);
            if (imgVoicHead == null) {
                break missingId;
            }

            id = R.id.img_voice_disconnect;
            ImageView imgVoiceDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceDisconnect == null) {
                break missingId;
            }

            id = R.id.img_voice_disconnect_re;
            ImageView imgVoiceDisconnectRe = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceDisconnectRe == null) {
                break missingId;
            }

            id = R.id.img_voice_receive;
            ImageView imgVoiceReceive = ViewBindings.findChildViewById(rootView, id);
            if (imgVoiceReceive == null) {
                break missingId;
            }

            // A FlexboxLayout lookup; if the layout held a LinearLayout under ll_invite_video, the
            // cast here would fail even though the id is present.
            id = R.id.ll_invite_video;
            FlexboxLayout llInviteVideo = ViewBindings.findChildViewById(rootView, id);
            if (llInviteVideo == null) {
                break missingId;
            }

            id = R.id.ll_invite_voice;
            FlexboxLayout llInviteVoice = ViewBindings.findChildViewById(rootView, id);
            if (llInviteVoice == null) {
                break missingId;
            }

            id = R.id.ll_mute;
            LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
            if (llMute == null) {
                break missingId;
            }

            id = R.id.ll_speaker;
            LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (llSpeaker == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.ll_video_disconnect;
            LinearLayout llVideoDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (llVideoDisconnect == null) {
                break missingId;
            }

            id = R.id.ll_video_receive;
            LinearLayout llVideoReceive = ViewBindings.findChildViewById(rootView, id);
            if (llVideoReceive == null) {
                break missingId;
            }

            id = R.id.ll_video_speaker;
            LinearLayout llVideoSpeaker = ViewBindings.findChildViewById(rootView, id);
            if (llVideoSpeaker == null) {
                break missingId;
            }

            id = R.id.ll_video_switch;
            LinearLayout llVideoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llVideoSwitch == null) {
                break missingId;
            }

            // The id is ll_voice_disconnec exactly as spelled; ids are matched exactly, so it must
            // stay in step with the layout file.
            id = R.id.ll_voice_disconnec;
            LinearLayout llVoiceDisconnec = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceDisconnec == null) {
                break missingId;
            }

            id = R.id.ll_voice_receive;
            LinearLayout llVoiceReceive = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceReceive == null) {
                break missingId;
            }

            id = R.id.rl_receive_voice;
            RelativeLayout rlReceiveVoice = ViewBindings.findChildViewById(rootView, id);
            if (rlReceiveVoice == null) {
                break missingId;
            }

            id = R.id.tv_age;
            TextView tvAge = ViewBindings.findChildViewById(rootView, id);
            if (tvAge == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_voice_name;
            TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceName == null) {
                break missingId;
            }

            id = R.id.tv_voice_state;
            TextView tvVoiceState = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceState == null) {
                break missingId;
            }

            // The last lookup; passing it is the only way to reach the constructor call below.
            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // The root is cast only after every child lookup succeeds, so a layout whose root is
            // not a RelativeLayout passes all thirty checks and then throws ClassCastException
            // here.
            return new CCtActivityVideoChatBinding((RelativeLayout) rootView, flTime, flVideo, imgMute,
                    imgSpeaker, imgSwitchCamera, imgVideoDisconnect, imgVideoReceive, imgVideoSpeak,
                    imgVoicHead, imgVoiceDisconnect, imgVoiceDisconnectRe, imgVoiceReceive, llInviteVideo,
                    llInviteVoice, llMute, llSpeaker, llUserInfo, llVideoDisconnect, llVideoReceive,
                    llVideoSpeaker, llVideoSwitch, llVoiceDisconnec, llVoiceReceive, rlReceiveVoice, tvAge,
                    tvConnect, tvTime, tvVoiceName, tvVoiceState, vMask);
        }
        // id holds whichever lookup failed first. For instance, if ll_mute and tv_time are both
        // absent, ll_mute is checked fifteenth and tv_time twenty-seventh, so only ll_mute's
        // resource name reaches the message.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form, so the message names the id as it is
        // written in resources rather than as its integer value.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
