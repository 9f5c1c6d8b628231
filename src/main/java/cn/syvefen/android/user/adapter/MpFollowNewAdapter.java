/*
 * Adapts a list of UserBean rows into user entries, a section title and an empty placeholder, with
 * each row's view type taken from its bean. User rows show the avatar, name, badges, online state,
 * status label and the latest message, and the follow button is styled from followState. Taps on a
 * row, its follow button and its avatar are forwarded to one OnItemClick listener supplied by the
 * owner. The exception is an avatar tap on a user flagged inWerewolf, which launches the H5 game
 * with that user's room id instead.
 */
package cn.syvefen.android.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.userstatus.UserStatusLabel;
import app.context.AppHolder;
import app.im3.JsonUtils;
import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.platform.usr.R;
import cn.syvefen.android.user.api.bean.GameParamsBean;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;

import com.vanniktech.emoji.EmojiTextView;

import java.util.List;

import kotlin.Unit;

import audio.AudioServiceHolder;
import app.util2.ColorResUtils;
import app.util2.ToastUtils;

public class MpFollowNewAdapter extends BaseTypeAdapter<UserBean> {

    public MpFollowNewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // The view type is read straight from the bean at this position, so every bean must carry
        // its type before the list is shown.
        return dataList.get(position).type;
    }

    /**
     * Maps followState to the button. 1 shows 已关注 and 2 shows 密友, both in the grey style; any
     * other value, 0 included, shows + 关注 in the blue style. Each branch resets text, colour and
     * background, so a reused button never keeps the previous row's look.
     */
    private void updateFollowButton(EasyViewHolder holder, UserBean userBean) {
        //这里设置关注按钮状态
        if (userBean == null) return;
        TextView followButton = holder.obtainView(R.id.ivChat);
        switch (userBean.followState) {
            case 1:
                followButton.setText("已关注");
                followButton.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                followButton.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            case 2:
                followButton.setText("密友");
                followButton.setTextColor(getContext().getResources().getColor(R.color.color_s_06));
                followButton.setBackgroundResource(R.drawable.shape_rect_gray_user_follow);
                break;
            default:
                followButton.setText("+ 关注");
                followButton.setTextColor(getContext().getResources().getColor(R.color.color_s_01));
                followButton.setBackgroundResource(R.drawable.shape_rect_blue_user_follow_chat);
                break;
        }
    }

    @NonNull
    @Override
    public AdapterBinder<UserBean, ? extends EasyViewHolder> onCreateAdapterBinder(UserBean data, int position) {
        // Code 1 selects the title binder and 2 the empty binder. Code 0 and any unexpected code
        // fall through to the user binder, so an unknown code still renders as a user row.
        switch (position) {
            case 0:
            default:
                return new MpFollowUserBinder();
            case 1:
                return new MpFollowTitleBinder();
            case 2:
                return new MpFollowEmptyBinder();
        }
    }

    /**
     * Heading row whose text is fixed; the bean's fields are not read.
     */
    private class MpFollowTitleBinder extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.item_user_follow_title;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull UserBean data, int position, @NonNull List<Object> payloads) {
            TextView title = holder.obtainView(R.id.tv_title);
            title.setText("推荐官方号");
        }
    }


    /**
     * Placeholder row with a static layout, so binding has nothing to set.
     */
    private class MpFollowEmptyBinder extends AdapterBinder<UserBean, EasyViewHolder> {

        @Override
        public int getItemLayout() {
            return R.layout.item_mp_empty;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull UserBean data, int position, @NonNull List<Object> payloads) {

        }
    }

    private class MpFollowUserBinder extends AdapterBinder<UserBean, EasyViewHolder> {
        @Override
        public int getItemLayout() {
            return R.layout.item_user_follow_new;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindItemClickListener(EasyViewHolder holder, UserBean data, int position) {
            // The base binding runs first. The listeners set after it replace any listener it may
            // have put on the item view.
            super.bindItemClickListener(holder, data, position);
            holder.itemView.setOnClickListener(v -> {
                onContentClick(data, position, v);
            });
            holder.obtainView(R.id.ivChat).setOnClickListener(v -> {
                onChatClick(data, position, v);
            });
            // The avatar goes through the single-click helper, whose Kotlin callback must return
            // Unit, so the lambda returns null.
            ViewExtKt.setOnSingleClickListener(holder.obtainView(R.id.avatar), bussinessView -> {
                onAvatarClick(data, position, bussinessView);
                return null;
            });

        }

        /**
         * A row tap reports type 0. Nothing happens while no listener is set.
         */
        private void onContentClick(UserBean data, int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, position, 0);
            }
        }

        /**
         * A follow-button tap reports type 1.
         */
        private void onChatClick(UserBean data, int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, position, 1);
            }
        }

        /**
         * For a user not flagged inWerewolf, this acts like a row tap and reports type 0.
         * Otherwise it stops silently on a voice-match conflict, and stops with a toast if the
         * audio service is running a chat room. Only when both checks pass does it launch the
         * game.
         */
        private Unit onAvatarClick(UserBean data, int position, View view) {

            if (data.inWerewolf) {
                if (VoiceRtcEngine.getInstance().checkVoiceMatchConflict()) {
                    return null;
                }

                IAudioService audioService = AudioServiceHolder.getAudioService();

                if (null != audioService && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
                    ToastUtils.showText(AppHolder.getContext().getResources().getString(R.string.you_have_already_in_room3));
                    return null;
                }

                // The room id is wrapped in a GameParamsBean and serialized to JSON, which becomes
                // the parameter string given to launchH5Game.
                GameParamsBean gameParamsBean = new GameParamsBean();
                gameParamsBean.roomId = data.werewolfRoomId;

                final IWebService webService = SoulRouter.instance().service(IWebService.class);
                // One fixed id is used both to look up the title and to launch the game, so the
                // two always refer to the same game entry.
                String id = Integer.toString(1000001);
                String title = webService.gameName(id);
                webService.launchH5Game(context, id, title, JsonUtils.toJson2(gameParamsBean), null);

            } else {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data, position, 0);
                }
            }
            return null;
        }

        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull UserBean data, int position, @NonNull List<Object> payloads) {
            bindUserInfo(holder, data);
            // INVISIBLE rather than GONE keeps the message line's space, so rows with and without
            // a message keep the same layout.
            EmojiTextView emojiTextView = holder.obtainView(R.id.message);
            if (TextUtils.isEmpty(data.interactiveContent)) {
                emojiTextView.setVisibility(View.INVISIBLE);
            } else {
                emojiTextView.setVisibility(View.VISIBLE);
                emojiTextView.setText(data.interactiveContent);
            }
            updateFollowButton(holder, data);
        }

    }

    /**
     * Shared by every user row. A null bean returns at once and leaves whatever the holder showed
     * before.
     */
    private void bindUserInfo(EasyViewHolder holder, UserBean data) {
        if (data == null) {
            return;
        }
        RingAvatarView avatar = holder.obtainView(R.id.avatar);
        // Tags the avatar view with the encrypted user id, so anything reading that tag gets the
        // user of the current row.
        avatar.setTag(R.id.tag_key_im_user_id, data.userIdEcpt);
        HeadHelper.loadPendant(data.defendUrl, avatar);

        TextView name = holder.obtainView(R.id.name);
        if (data.superStarVip) {
            name.setTextColor(ColorResUtils.getColor(R.color.c_usr_vip_signature));
        } else {
            name.setTextColor(ColorResUtils.getColor(R.color.color_s_02));
        }

        View viewById = holder.obtainView(R.id.name);
        viewById.setVisibility(View.VISIBLE);
        // A non-empty alias wins; with an empty alias and a set signature, the signature is shown
        // as the name.
        if (StringUtils.isEmpty(data.alias)) {
            name.setText(data.signature);
        } else {
            name.setText(data.alias);
        }

        // Both branches of each badge are written, so a reused row never keeps the previous user's
        // badge.
        holder.obtainView(R.id.iv_vip).setVisibility(data.superStarVip ? View.VISIBLE : View.GONE);
        holder.obtainView(R.id.ivSsr).setVisibility(data.isSsr() ? View.VISIBLE : View.GONE);
        //在线
        if (data.onlineState == 1) {
            avatar.setShowOnlineStatus(true);
        } else {//离线
            avatar.setShowOnlineStatus(false);
        }
        UserStatusLabel.showStatus(holder.obtainView(R.id.chat_text), data);
        holder.obtainView(R.id.iv_birth).setVisibility(data.todayBirth ? View.VISIBLE : View.GONE);
        HeadHelper.loadAvatarWithFlag(avatar, data.avatarName, data.avatarColor);
    }

    /**
     * A single listener shared by all binders. It may be null, and every call site checks for that
     * first.
     */
    private OnItemClick itemClickListener;

    public void setItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClick {
        void onItemClick(UserBean data, int position, int type);//type 0：点击item 1：点击关注按钮
    }
}
