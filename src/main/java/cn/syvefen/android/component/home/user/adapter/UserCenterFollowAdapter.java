/*
 * Binds UserBean rows into one list-item layout, with an optional rank cell, user info, an
 * interaction message and a follow-state button. onCreateAdapterBinder returns a FollowItemBinder
 * for every view type. Its bindView runs bindRank, bindUserInfo, the message text and then
 * bindFollowState. Clicks go out through OnItemClick with a click id and the listType given at
 * construction. A user with inWerewolf set is handled differently: an avatar tap launches an H5
 * game instead of calling the listener.
 */
package cn.syvefen.android.component.home.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.AvatarLoader;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;

import com.vanniktech.emoji.EmojiTextView;

import java.util.List;

import app.userstatus.UserStatusLabel;

import kotlin.Unit;

import app.util2.ColorResUtils;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import pl.droidsonroids.gif.GifImageView;

import app.im3.JsonUtils;

import app.context.AppHolder;

import audio.AudioServiceHolder;

public class UserCenterFollowAdapter extends BaseTypeAdapter<UserBean> {
    /**
     * Stays null until setOnItemClickListener is called; every click handler checks it and does
     * nothing while it is null.
     */
    private OnItemClick onItemClickListener;
    private boolean showRank;
    /**
     * The avatar load size in pixels is 54 dp scaled by 1.2, so if dpToPx(54f) returns 162 the
     * size is (int) 194.4 = 194.
     */
    private int avatarSize = (int) ((DisplayUtils.dpToPx(54f)) * 1.2f);
    private int listType;       // 列表类型，随点击回调传出

    /**
     * This constructor leaves listType at its default of 0, so clicks report listType 0.
     */
    public UserCenterFollowAdapter(Context context, boolean showRank) {
        super(context);
        this.showRank = showRank;
    }

    public UserCenterFollowAdapter(Context context, boolean showRank, int listType) {
        super(context);
        this.showRank = showRank;
        this.listType = listType;
    }


    public void setOnItemClickListener(OnItemClick onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemType(int position) {
        // The view type comes from each bean's type field, but onCreateAdapterBinder ignores it,
        // so every type renders the same way.
        return getDataList().get(position).type;
    }

    @NonNull
    @Override
    public AdapterBinder<UserBean, ? extends EasyViewHolder> onCreateAdapterBinder(UserBean data, int viewType) {
        // A new binder is created on each call, whatever the data or viewType.
        return new FollowItemBinder();
    }


    /**
     * The position is zero-based: positions 0 to 2 get one of three rank backgrounds with no text,
     * and later positions show pos + 1, so pos 3 shows "4".
     */
    private void bindRank(EasyViewHolder holder, int pos, boolean showRank) {
        TextView rankNumView = (TextView) holder.obtainView(R.id.rank_number);
        if (showRank) {
            rankNumView.setVisibility(View.VISIBLE);
            if (pos < 3) {
                // The text is cleared because a recycled view may still show a number from a lower
                // row.
                rankNumView.setText("");
                switch (pos) {
                    case 0:
                        rankNumView.setBackgroundResource(R.drawable.c_usr_giftlist_no_one);
                        break;
                    case 1:
                        rankNumView.setBackgroundResource(R.drawable.c_usr_giftlist_no_two);
                        break;
                    case 2:
                        rankNumView.setBackgroundResource(R.drawable.c_usr_giftlist_no_three);
                        break;
                }
            } else {
                rankNumView.setText(String.valueOf(pos + 1));
                // Resetting the background to 0 removes any top-three image left on a recycled
                // view.
                rankNumView.setBackgroundResource(0);
            }
        } else {
            rankNumView.setVisibility(View.GONE);
        }
    }


    /**
     * A followState of 2 shows "密友" and 1 shows "已关注", both with gray styling. Any other value
     * shows the blue "+ 关注" button. A null bean returns early and leaves the previous state on the
     * view.
     */
    private void bindFollowState(EasyViewHolder holder, UserBean data) {
        if (data == null) {
            return;
        }

        TextView ivChat = (TextView) holder.obtainView(R.id.ivChat);
        // Every branch sets text, color and background, so a recycled button never keeps another
        // row's style.
        switch (data.followState) {
            case 2:
                ivChat.setText("密友");
                ivChat.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                ivChat.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 1:
                ivChat.setText("已关注");
                ivChat.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                ivChat.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            default:
                ivChat.setText("+ 关注");
                ivChat.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                ivChat.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
                break;
        }
    }


    private void bindUserInfo(EasyViewHolder holder, UserBean userInfoVo) {
        if (userInfoVo == null) {
            return;
        }

        RingAvatarView head = (RingAvatarView) holder.obtainView(R.id.avatar);
        // The tag is overwritten on every bind, so a recycled avatar view carries the current
        // row's userIdEcpt.
        head.setTag(R.id.tag_key_im_user_id, userInfoVo.userIdEcpt);
        AvatarLoader.loadAvatar(userInfoVo.defendUrl, head, avatarSize, null);

        TextView tvNickName = ((TextView) holder.obtainView(R.id.name));
        // Both branches set the name color as well as the icon visibility, which resets recycled
        // rows.
        if (userInfoVo.superStarVip) {
            holder.obtainView(R.id.iv_vip).setVisibility(View.VISIBLE);
            tvNickName.setTextColor(ColorResUtils.getColor(cn.syvefen.android.platform.usr.R.color.c_usr_vip_signature));
        } else {
            holder.obtainView(R.id.iv_vip).setVisibility(View.GONE);
            tvNickName.setTextColor(ColorResUtils.getColor(cn.syvefen.android.platform.usr.R.color.color_s_02));
        }

        tvNickName.setVisibility(View.VISIBLE);
        // The name falls back to signature when alias is empty, so an empty alias with signature
        // "abc" shows "abc".
        if (StringUtils.isEmpty(userInfoVo.alias)) {
            tvNickName.setText(userInfoVo.signature);
        } else {
            tvNickName.setText(userInfoVo.alias);
        }

        if (userInfoVo.hasDust) {
            holder.obtainView(R.id.iv_dust_mask).setVisibility(View.VISIBLE);
        } else {
            holder.obtainView(R.id.iv_dust_mask).setVisibility(View.GONE);
        }

        UserStatusLabel.showStatus((TextView) holder.obtainView(R.id.chat_text), userInfoVo);
        // Only onlineState 1 shows the online indicator; any other value hides it.
        if (userInfoVo.onlineState == 1) {
            ((RingAvatarView) holder.obtainView(R.id.avatar)).setShowOnlineStatus(true);
        } else {
            ((RingAvatarView) holder.obtainView(R.id.avatar)).setShowOnlineStatus(false);
        }
        holder.obtainView(R.id.iv_birth).setVisibility(userInfoVo.todayBirth ? View.VISIBLE : View.GONE);

        // This is a second load into the same head view, this time with avatarName and
        // avatarColor, and it runs after the defendUrl load above.
        HeadHelper.loadAvatarWithFlag(head, userInfoVo.avatarName, userInfoVo.avatarColor);

        // The conversation_soulmate GIF is hidden for every row.
        hideSoulmate(userInfoVo, holder);
        holder.obtainView(R.id.ivSsr).setVisibility(userInfoVo.isSsr() ? View.VISIBLE : View.GONE);
    }

    private void hideSoulmate(UserBean userInfoVo, EasyViewHolder holder) {
        GifImageView img = (GifImageView) holder.obtainView(R.id.conversation_soulmate);
        img.setVisibility(View.GONE);
    }

    /**
     * An inner class, so it reads the outer listener, listType, showRank and context directly.
     */
    private class FollowItemBinder extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        /**
         * A tap on the whole row reports clickId 0.
         */
        private void onChatClick(UserBean attentionVo, int position, View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(attentionVo, position, 0, listType);
            }
        }

        /**
         * A tap on the follow-state button reports clickId 1.
         */
        private void onFollowClick(UserBean attentionVo, int position, View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(attentionVo, position, 1, listType);
            }
        }


        /**
         * For an inWerewolf user, a voice-match conflict stops the flow silently. A running
         * ChatRoom audio service shows a toast. Otherwise the game launches with the user's
         * werewolfRoomId. Other users report clickId 0, the same as a row tap. Every path returns
         * null, which satisfies the Unit-typed single-click callback.
         */
        private Unit onAvatarClick(UserBean attentionVo, int position, View v) {
            if (attentionVo.inWerewolf) {
                if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) return null;
                IAudioService audioService = AudioServiceHolder.getAudioService();
                // A null audio service counts as not being in a room, so the game launch proceeds.
                if (audioService != null && audioService.isRunning() && audioService
                        .getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.showText(AppHolder.getContext().getResources().
                            getString(R.string.you_have_already_in_room3));
                } else {
                    // The room id reaches the game as the JSON form of GameParamsBean.
                    GameParamsBean gameParamsBean = new GameParamsBean();
                    gameParamsBean.roomId = attentionVo.werewolfRoomId;
                    IWebService service = SoulRouter.instance().getService(IWebService.class);
                    // The same id string is used both to look up the game name and to launch the
                    // game.
                    String gameId = Integer.toString(1000001);
                    service.launchH5Game(context, gameId,
                            service.gameName(gameId), JsonUtils.toJson2(gameParamsBean), null);
                }

            } else if (onItemClickListener != null) {
                onItemClickListener.onItemClick(attentionVo, position, 0, listType);
            }
            return null;
        }

        @Override
        public void bindItemClickListener(EasyViewHolder holder, UserBean data, int position) {
            // The lambdas capture the data and position from this bind, and they are replaced the
            // next time the holder is bound.
            super.bindItemClickListener(holder, data, position);
            holder.itemView.setOnClickListener(view -> {
                onChatClick(data, position, view);
            });

            holder.obtainView(R.id.ivChat).setOnClickListener(view -> {
                onFollowClick(data, position, view);
            });
            // Only the avatar goes through the single-click wrapper; the row and the follow button
            // use plain listeners.
            ViewExtKt.setOnSingleClickListener(holder.obtainView(R.id.avatar),
                    view -> onAvatarClick(data, position, view));
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull UserBean data, int position, @NonNull List<Object> payloads) {
            bindRank(holder, position, showRank);
            bindUserInfo(holder, data);
            EmojiTextView content = (EmojiTextView) holder.obtainView(R.id.message);
            if (TextUtils.isEmpty(data.interactiveContent)) {
                // INVISIBLE rather than GONE keeps the message's layout space, so rows without
                // content keep the same shape.
                content.setVisibility(View.INVISIBLE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(data.interactiveContent);
            }
            bindFollowState(holder, data);
        }

        @Override
        public int getItemLayout() {
            return R.layout.c_usr_item_usercenter_follow;
        }

    }


    /**
     * clickId is 0 for a row tap or a non-game avatar tap and 1 for the follow button; listType is
     * the constructor value, or 0.
     */
    public interface OnItemClick {
        void onItemClick(UserBean bean, int position, int clickId, int listType);
    }
}
