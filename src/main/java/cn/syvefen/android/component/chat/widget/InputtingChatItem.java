/*
 * Received-only chat row that shows the peer's live state as a Lottie animation inside a chat
 * bubble. setStateType picks between an online eye animation and a typing animation, and night
 * mode picks the asset variants of each. In the online state a text flag appears only on the first
 * three shows per signed-in user. That count is kept in SharedPrefs under a key built from the
 * current user id. Tapping the avatar routes to the user's homepage unless the id is "admin".
 */
package cn.syvefen.android.component.chat.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.helper.ChatBubbleUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import app.profile.UserSession;

import app.util2.SharedPrefs;

public class InputtingChatItem extends BaseChatDualItem{

    private boolean nightMode;
    private String userId;
    private int stateType;
    private int onlineShowCount;

    public InputtingChatItem(int constraint, ImUserBean user, OnRowChatItemClickListener listener) {
        super(constraint, user, listener);
        // Both values are read once here, so a later night-mode change, or a count written by
        // another instance, is not seen by this item.
        nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode);
        onlineShowCount = SharedPrefs.getInt("CHAT_ONLINESTATE_USER_HOME"+UserSession.getCurrentUserId());
    }

    /** The peer's state that the row shows: 1 is online, any other value is typing. */
    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    @Override
    protected int getSendLayoutId() {
        return 0;
    }

    @Override
    protected void openUserHome(View view, String userId, int position, boolean isSenderHead) {
        // The literal comes first, so a null userId falls through to navigation instead of
        // throwing.
        if(("admin").equals(userId)){
            return;
        }
        SoulRouter.instance().build("/account/userHomepage")
                .withString("KEY_USER_ID_ECPT", userId)
                .withString("KEY_SOURCE", "CHAT_DETAIL")
                .navigate();
    }

   /**
    * Only received rows are bound; the send side does nothing.
    */
   @Override
    protected void bindSendContent(SendViewHolder holder, ImMessage data, int position, List<Object> payloads) {

    }

    @Override
    protected void bindReceiveContent(ReceiveViewHolder holder, ImMessage data, int position, List<Object> payloads) {
        // A fresh wrapper is built on every bind and looks up the animation, flag and background
        // views from the recycled item view.
        InputtingViewHolder inputtingViewHolder = new InputtingViewHolder(holder);
        bindInputState(inputtingViewHolder,data);
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_ease_row_inputing;
    }


    private void bindInputState(InputtingViewHolder holder, ImMessage data) {
        holder.itemView.setVisibility(View.VISIBLE);
        holder.timeText.setVisibility(View.GONE);
        if (stateType == 1) {
            // Example: a stored count of 2 shows the flag and persists 3; the next online bind
            // reads 3 and hides it. The pre-increment makes the saved value match the field.
            if (onlineShowCount >= 3) {
                holder.flagText.setVisibility(View.GONE);
            } else {
                holder.flagText.setVisibility(View.VISIBLE);
                SharedPrefs.putInt("CHAT_ONLINESTATE_USER_HOME"+UserSession.getCurrentUserId(), ++onlineShowCount);
            }
            holder.animationView.setAnimation(nightMode ? R.raw.c_ct_chat_online_eye_night : R.raw.c_ct_chat_online_eye);
        } else {
            holder.flagText.setVisibility(View.GONE);
            // Only the typing animation sets an image assets folder; the online branch sets none.
            holder.animationView.setImageAssetsFolder(nightMode ? "input_chat_loading_night/" : "input_chat_loading/");
            holder.animationView.setAnimation(nightMode ? R.raw.c_ct_input_chat_loading_night : R.raw.c_ct_input_chat_loading);
        }
        holder.animationView.playAnimation();
        ChatBubbleUtils.setBubbleBackground(holder.bgLottieLayout,userId,false,nightMode);
    }

    static class InputtingViewHolder extends AbsChatDualItem.ViewHolder {
        LottieAnimationView animationView;
        TextView flagText;
        FrameLayout bgLottieLayout;
        InputtingViewHolder(@NonNull EasyViewHolder viewHolder) {
            super(viewHolder.itemView);
            animationView = obtainView(R.id.loading);
            flagText = obtainView(R.id.tv_loading_flag);
            bgLottieLayout = obtainView(R.id.bg_lottie);
        }
    }

}
