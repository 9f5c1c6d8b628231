/*
 * Renders an invite card for a JsonMsg, using one layout for both send and receive rows. Binding
 * reads the title, platform and thumbnail from the message ext. A bubble tap parses the message
 * body as JSON, reads "targetUidEcpt" and "url", builds a query through IWebService and launches
 * the H5 game with id 1000002. parseContent returns an empty object for unparsable content, so a
 * tap still launches, only with empty values.
 */
package cn.syvefen.android.component.chat.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.cynevel.android.component.SoulRouter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.List;

import org.json.JSONObject;

import transform.RoundedCornersTransform;

public class PetInviteItem extends BaseChatDualItem {

    /**
     * Wraps the row's views. A new instance is built on every bind, so the three view lookups
     * repeat each time.
     */
    static class PetInviteViewHolder extends AbsChatDualItem.ViewHolder {
        TextView inviteView;
        ImageView roomBgView;
        TextView titleView;

        PetInviteViewHolder(@NonNull EasyViewHolder holder) {
            super(holder.itemView);
            this.roomBgView = (ImageView) obtainView(R.id.iv_room_bg);
            this.titleView = (TextView) obtainView(R.id.tv_room_title);
            this.inviteView = (TextView) obtainView(R.id.tv_invite);
        }
    }

    public PetInviteItem(int type, ImUserBean currentUser, AbsChatDualItem.OnRowChatItemClickListener rowChatItemClickListener) {
        super(type, currentUser, rowChatItemClickListener);
    }

    @Override
    protected int getSendLayoutId() {
        return R.layout.c_ct_pet_invite;
    }

    @Override
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        // The base click handling runs first and its result is ignored; this override always
        // reports the click as handled.
        super.onBubbleClick(view, message, position);
        JSONObject json = parseContent(message);
        // optString returns an empty string for a missing key, so createQuery receives "" rather
        // than null.
        String nixName = json.optString("targetUidEcpt");
        String url = json.optString("url");
        IWebService webService = SoulRouter.instance().service(IWebService.class);
        String params = webService.createQuery(nixName, url);
        // The fixed id is turned into a string and also used to look up the game's display name.
        String gameId = Integer.toString(1000002);
        webService.launchH5Game(view.getContext(), gameId, webService.gameName(gameId), null, params);
        return true;
    }

    private void bindInviteCard(ImMessage message, PetInviteViewHolder contentHolder) {
        JsonMsg jsonMsg = (JsonMsg) message.getChatMessage().getMsgContent();
        String platform = (String) jsonMsg.getExt("platform");
        String thumb = (String) jsonMsg.getExt("thumb");
        String text = (String) jsonMsg.getExt("title");
        // "thumbImage" is the fallback when "thumb" is null or empty.
        if (TextUtils.isEmpty(thumb)) {
            thumb = (String) jsonMsg.getExt("thumbImage");
        }
        // A missing or empty platform shows a fixed default title instead.
        if (TextUtils.isEmpty(platform)) {
            contentHolder.titleView.setText("FunApp");
        } else {
            contentHolder.titleView.setText(platform);
        }
        contentHolder.inviteView.setText(text);
        // The thumbnail is center-cropped, then given rounded corners of radius 12. A new
        // transform object is made on each bind.
        RequestManager manager = Glide.with(this.context);
        ((RequestBuilder) ((RequestBuilder) manager.load(thumb).centerCrop()).transform(new RoundedCornersTransform(12))).into(contentHolder.roomBgView);
    }

    @Override
    protected int getReceiveLayoutId() {
        return R.layout.c_ct_pet_invite;
    }

    @Override
    protected void bindReceiveContent(AbsChatDualItem.ReceiveViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        // Send and receive rows go through the same bindInviteCard call.
        PetInviteViewHolder contentHolder = new PetInviteViewHolder(holder);
        bindInviteCard(message, contentHolder);
    }

    @Override
    protected void bindSendContent(AbsChatDualItem.SendViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        PetInviteViewHolder contentHolder = new PetInviteViewHolder(holder);
        bindInviteCard(message, contentHolder);
    }

    /**
     * Any exception while parsing the body, such as malformed JSON, is logged and replaced by an
     * empty JSONObject.
     */
    public JSONObject parseContent(ImMessage message) {
        JsonMsg msg = (JsonMsg) message.getChatMessage().getMsgContent();
        try {
            JSONObject jsonObject = new JSONObject(msg.content);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
