/*
 * Adapts a list of UserBean rows into section titles, user entries and a "follow more" row,
 * choosing the binder from each bean's type field. User rows are filled with avatar, name, badges,
 * online state, status label and latest message; the follow button is styled from followState, and
 * the soulmate icon is always hidden. Taps on a row, its follow button, its avatar and the more
 * row's title all go to one OnItemClick listener set by the owner. The exception is an avatar tap
 * on a user flagged inWerewolf, which launches the H5 game instead.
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

import pl.droidsonroids.gif.GifImageView;

public class UserFollowNewAdapter extends BaseTypeAdapter<UserBean> {
    /**
     * View-type codes checked by onCreateAdapterBinder. Any other code produces a title row.
     */
    final private int itemTypeUser = 0;//普通用户
    /**
     * Also sent as the click type from the more row, so the listener can receive 0, 1 or 3.
     */
    final private int itemTypeMore = 3;//关注更多

    public UserFollowNewAdapter(Context context) {
        super(context);
    }


    @Override
    public int getItemType(int position) {
        // Each bean supplies its own view type, so it must be set before the bean is added to the
        // list.
        return dataList.get(position).type;
    }


    /**
     * followState 1 gives 已关注 and 2 gives 密友, both grey. Every other value gives + 关注 in blue. All
     * three properties are rewritten on every bind, so recycled buttons carry nothing over.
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
        // 0 selects the user binder and 3 the more binder. Every other code, for example 1 or 2,
        // gets a title binder, whose text then depends on the bean's type.
        switch (position) {
            case itemTypeUser:
                return new UserFollowItemBinder();

            case itemTypeMore:
                return new UserFollowMoreBinder();

            default:
                return new UserFollowTitleBinder();
        }
    }


    private class UserFollowTitleBinder extends AdapterBinder<UserBean, EasyViewHolder> {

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
            // type 1 shows 资深关注; any other type, for example 2, shows 全部关注.
            if (data.type == 1){
                title.setText("资深关注");
            }else{
                title.setText("全部关注");
            }
        }
    }

    private class UserFollowItemBinder extends AdapterBinder<UserBean, EasyViewHolder> {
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
            // Base binding first. The listeners below then take over the item view, the follow
            // button and the avatar.
            super.bindItemClickListener(holder, data, position);
            holder.itemView.setOnClickListener(v -> {
                onContentClick(data, position, v);
            });
            holder.obtainView(R.id.ivChat).setOnClickListener(v -> {
                onChatClick(data, position, v);
            });
            // The Kotlin single-click callback expects a Unit result, so null is returned after
            // handling.
            ViewExtKt.setOnSingleClickListener(holder.obtainView(R.id.avatar), bussinessView -> {
                onAvatarClick(data, position, bussinessView);
                return null;
            });
        }

        /**
         * Row tap reports type 0, and only when a listener is set.
         */
        private void onContentClick(UserBean data, int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, position, 0);
            }
        }

        /**
         * Follow-button tap reports type 1.
         */
        private void onChatClick(UserBean data, int position, View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data, position, 1);
            }
        }

        /**
         * Without the inWerewolf flag this reports type 0, the same as a row tap. With it, the
         * method first bails out on a voice-match conflict. It then shows a toast and bails out if
         * a chat room is already running in the audio service. Only after both checks does it open
         * the game with the user's room id.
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

                // The room id reaches the game only through this bean's JSON form, passed as the
                // launch parameter string.
                GameParamsBean gameParamsBean = new GameParamsBean();
                gameParamsBean.roomId = data.werewolfRoomId;

                final IWebService webService = SoulRouter.instance().service(IWebService.class);
                // The same fixed id drives both the title lookup and the launch.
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
            EmojiTextView emojiTextView = holder.obtainView(R.id.message);
            // INVISIBLE keeps the message line's space, so row height does not depend on whether
            // there is content.
            if (TextUtils.isEmpty(data.interactiveContent)) {
                emojiTextView.setVisibility(View.INVISIBLE);
            } else {
                emojiTextView.setVisibility(View.VISIBLE);
                emojiTextView.setText(data.interactiveContent);
            }
            updateFollowButton(holder, data);
        }
    }

    private class UserFollowMoreBinder extends AdapterBinder<UserBean, EasyViewHolder> {
        @Override
        public int getItemLayout() {
            return R.layout.item_user_follow_more;
        }

        @Override
        public EasyViewHolder onCreateViewHolder(View itemView) {
            return new EasyViewHolder(itemView);
        }

        @Override
        public void bindItemClickListener(EasyViewHolder holder, UserBean data, int position) {
            super.bindItemClickListener(holder, data, position);
            // Only the title text is clickable on this row, not the whole item. A tap reports
            // itemTypeMore, 3, as the type.
            holder.obtainView(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(data, position, itemTypeMore);
                    }
                }
            });
        }

        /**
         * The more row's layout is static, so nothing is bound.
         */
        @Override
        public void bindView(@NonNull EasyViewHolder holder, @NonNull UserBean data, int position, @NonNull List<Object> payloads) {

        }
    }

    /**
     * Unlike the profile fields set elsewhere, the VIP badge is toggled inside the VIP colour
     * branch. A null bean returns before any view is touched.
     */
    private void bindUserInfo(EasyViewHolder holder, UserBean data) {
        if (data == null) {
            return;
        }

        RingAvatarView avatar = holder.obtainView(R.id.avatar);
        // Stores the encrypted user id on the avatar view, so readers of that tag see the current
        // row's user.
        avatar.setTag(R.id.tag_key_im_user_id, data.userIdEcpt);
        HeadHelper.loadPendant(data.defendUrl, avatar);

        TextView name = holder.obtainView(R.id.name);
        if (data.superStarVip) {
            holder.obtainView(R.id.iv_vip).setVisibility(View.VISIBLE);
            name.setTextColor(ColorResUtils.getColor(R.color.c_usr_vip_signature));
        } else {
            holder.obtainView(R.id.iv_vip).setVisibility(View.GONE);
            name.setTextColor(ColorResUtils.getColor(R.color.color_s_02));
        }
        // An empty alias falls back to the signature, and the name view is made visible in both
        // branches.
        if (StringUtils.isEmpty(data.alias)) {
            holder.setText(R.id.name, data.signature);
            holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
        } else {
            holder.obtainView(R.id.name).setVisibility(View.VISIBLE);
            holder.setText(R.id.name, data.alias);
        }

        // Each badge is shown or hidden on every bind, so a reused row never keeps an earlier
        // user's badge.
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
        // Runs on every bind, so the soulmate icon stays hidden even in a reused row that once
        // showed it.
        hideSoulmateIcon(data, holder);//隐藏灵魂伴侣图标
    }

    /**
     * Hides the conversation_soulmate view for every user, whatever the bean holds.
     */
    private void hideSoulmateIcon(UserBean data, EasyViewHolder holder) {
        GifImageView mConversationSoulmate = holder.obtainView(R.id.conversation_soulmate);
        mConversationSoulmate.setVisibility(View.GONE);
    }


    /**
     * Shared by every binder, including the more row. It may be null, and each call site checks
     * for that before use.
     */
    private OnItemClick itemClickListener;

    public void setItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClick {
        void onItemClick(UserBean data, int position, int type);//type 0：点击item 1：点击关注按钮
    }
}
