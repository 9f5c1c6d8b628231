/*
 * Binds followed-user rows in a RecyclerView: onCreateViewHolder inflates each row and
 * UserFollowHolder looks up its views once, then onBindViewHolder fills them from a UserBean
 * through bindUserInfo and updateFollowState and attaches click handlers. Row, follow-button and
 * avatar clicks all go to the one listener set by setItemClickListener, with a code telling them
 * apart: 0 for the row or avatar, 1 for the follow button. An avatar click on a bean with
 * inWerewolf set instead launches an H5 game, using the sourceType stored by setSourceType; if
 * that was never called, the game receives 0.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.utils.AvatarLoader;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;

import com.vanniktech.emoji.EmojiTextView;

import kotlin.Unit;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import pl.droidsonroids.gif.GifImageView;

import app.userstatus.UserStatusLabel;
import app.context.AppHolder;
import audio.AudioServiceHolder;
import app.im3.JsonUtils;

import recycler.BaseRecyclerAdapter;

public class UserFollowAdapter extends BaseRecyclerAdapter<UserBean, UserFollowAdapter.UserFollowHolder> {
    private ItemClick itemClickListener;
    private int avatarSize;
    private int sourceType;
    private Context context;

    public UserFollowAdapter(Context context) {
        // Avatars are requested at 1.2 times the 54dp size; for example, if dpToPx returns 162,
        // the product 194.4 is truncated to 194 pixels.
        avatarSize = (int) (DisplayUtils.dpToPx(54f) * 1.2f);
        this.context = context;
    }

    /**
     * Styles the follow button from followState: 1 and 2 get the gray "已关注" and "密友" labels, while
     * 3 and any other value fall through to the blue "+ 关注" label. A null bean returns early and
     * leaves the button as the recycled row last had it.
     */
    private void updateFollowState(@NonNull UserFollowHolder holder, UserBean userBean) {
        if (userBean == null) {
            return;
        }

        switch (userBean.followState) {
            case 1:
                holder.chatButton.setText("已关注");
                holder.chatButton.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_06));
                holder.chatButton.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 2:
                holder.chatButton.setText("密友");
                holder.chatButton.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_06));
                holder.chatButton.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 3:
            default:
                holder.chatButton.setText("+ 关注");
                holder.chatButton.setTextColor(MartianApp.getInstance().getResources().getColor(R.color.color_s_01));
                holder.chatButton.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
                break;

        }
    }

    /**
     * Every bind resets each view and listener, because holders are recycled and would otherwise
     * keep the previous user's text, visibility or click target. The lambdas capture the bean and
     * position of this bind.
     */
    @Override
    public void onBindViewHolder(Context context, UserBean bean, UserFollowHolder holder, int position) {
        bindUserInfo(holder, bean);

        if (TextUtils.isEmpty(bean.interactiveContent)) {
            // INVISIBLE rather than GONE keeps the message's space, so the row layout does not
            // shift when a user has no interactive content.
            holder.message.setVisibility(View.INVISIBLE);
        } else {
            holder.message.setVisibility(View.VISIBLE);
            holder.message.setText(bean.interactiveContent);
        }

        updateFollowState(holder, bean);

        holder.itemView.setOnClickListener(view -> onContentClick(bean, position, view));

        if (bean.hasDust) {
            holder.dustIcon.setVisibility(View.VISIBLE);
        } else {
            holder.dustIcon.setVisibility(View.GONE);
        }

        holder.chatButton.setOnClickListener(view -> onChatClick(bean, position, view));
        ViewExtKt.setOnSingleClickListener(holder.avatar, view -> onAvatarClick(bean, position, view));
        holder.ssrIcon.setVisibility(bean.isSsr() ? View.VISIBLE : View.GONE);
    }

    /**
     * Its Unit return type lets it serve as the Kotlin lambda given to setOnSingleClickListener;
     * every path returns null.
     */
    private Unit onAvatarClick(UserBean bean, int position, RingAvatarView view) {
        if (bean.inWerewolf) {
            // 爽爽约中，不可进狼人杀
            if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
                return null;
            }
            // 开黑中，不可进狼人杀
            IAudioService audioService = AudioServiceHolder.getAudioService();
            // Only a running audio service whose holder type is ChatRoom blocks the launch with a
            // toast; a missing service or any other holder type lets it continue.
            if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.you_have_already_in_room3));
                return null;
            }
            // The room id and the stored sourceType reach the game as the JSON produced by
            // JsonUtils.toJson2.
            GameParamsBean gameParamsBean = new GameParamsBean();
            gameParamsBean.roomId = bean.werewolfRoomId;
            gameParamsBean.source = sourceType;

            IWebService iWebService = SoulRouter.instance().service(IWebService.class);
            // The game id string comes from a fixed number and is also used to look up the game
            // name passed alongside it.
            String gameId = Integer.toString(1000001);
            iWebService.launchH5Game(context, gameId, iWebService.gameName(gameId), JsonUtils.toJson2(gameParamsBean), null);
        } else {
            // Without inWerewolf, an avatar click is reported with code 0, the same code a row
            // click uses.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(bean, position, 0);
            }
        }

        return null;
    }

    /**
     * The soulmate GIF is hidden on every bind whatever the bean holds.
     */
    private void hideSoulmate(UserBean bean, @NonNull UserFollowHolder holder) {
        holder.soulmateView.setVisibility(View.GONE);
    }

    /**
     * The name view shows the alias, or the signature when the alias is empty; a null bean leaves
     * all identity views unchanged.
     */
    private void bindUserInfo(@NonNull UserFollowHolder holder, UserBean userBean) {
        if (userBean == null) {
            return;
        }
        // Stores userIdEcpt on the avatar under tag_key_im_user_id, so code holding only the view
        // can read it back with getTag.
        holder.avatar.setTag(R.id.tag_key_im_user_id, userBean.userIdEcpt);
        AvatarLoader.loadAvatar(userBean.defendUrl, holder.avatar, avatarSize, null);
        if (StringUtils.isEmpty(userBean.alias)) {
            holder.nameText.setText(userBean.signature);
            holder.nameText.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(userBean.alias);
        }
        holder.vipIcon.setVisibility(userBean.superStarVip ? View.VISIBLE : View.GONE);
        // Only onlineState 1 turns the online indicator on; any other value turns it off.
        if (userBean.onlineState == 1) {
            holder.avatar.setShowOnlineStatus(true);
        } else {
            holder.avatar.setShowOnlineStatus(false);
        }
        UserStatusLabel.showStatus(holder.chatText, userBean);
        holder.birthIcon.setVisibility(userBean.todayBirth ? View.VISIBLE : View.GONE);

        // HeadHelper runs after AvatarLoader on the same view, so whatever it sets on the avatar
        // is applied last.
        HeadHelper.loadAvatarWithFlag(holder.avatar, userBean.avatarName, userBean.avatarColor);
        hideSoulmate(userBean, holder);
    }

    @Override
    public UserFollowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new UserFollowHolder(inflater.inflate(R.layout.item_user_follow_new, parent, false));
    }

    private void onContentClick(UserBean bean, int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(bean, position, 0);
        }
    }

    /**
     * The follow button changes no follow state here; it only reports code 1 and leaves any follow
     * action and redraw to the listener.
     */
    private void onChatClick(UserBean bean, int position, View view) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(bean, position, 1);
        }
    }

    public void setItemClickListener(ItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up every row view once in the constructor so binds do not repeat findViewById;
     * chatButton is the view with id ivChat.
     */
    class UserFollowHolder extends RecyclerView.ViewHolder {
        RingAvatarView avatar;
        TextView nameText;
        TextView chatText;
        TextView chatButton;
        EmojiTextView message;
        ImageView vipIcon;
        ImageView birthIcon;
        ImageView dustIcon;
        ImageView ssrIcon;
        GifImageView soulmateView;

        public UserFollowHolder(@NonNull View itemView) {
            super(itemView);

            message = itemView.findViewById(R.id.message);
            chatButton = itemView.findViewById(R.id.ivChat);
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            chatText = itemView.findViewById(R.id.chat_text);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            birthIcon = itemView.findViewById(R.id.iv_birth);
            dustIcon = itemView.findViewById(R.id.iv_dust_mask);
            soulmateView = itemView.findViewById(R.id.conversation_soulmate);
            ssrIcon = itemView.findViewById(R.id.ivSsr);
        }
    }

    /**
     * The field is read at click time, so a change applies to every avatar click after it, even on
     * rows already bound.
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
