/*
 * Buys an avatar card for one target user and announces it to that user. parseIntent must run
 * first: it reads the target user and the fromChat flag from the launching Intent, and it derives
 * the userId that buyAvatarCard sends. When the purchase succeeds, sendAvatarCardGift sends a
 * status notice that carries the bought card. It then opens the conversation screen unless the
 * screen was launched from chat, and the view is finished. loadAvatarCardCount stores a count from
 * a separate request in avatarCardCount.
 */
package app.chat.list;

import android.content.Intent;

import app.chatdb.ChatDatabaseProvider;
import app.chatdb.GuardPropGiveDao;
import app.recharge.PayApiRequests;
import app.recharge.RechargeRouter;
import app.relation.NoopModel;

import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.view.IGiftsView;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.cynevel.android.component.SoulRouter;

import com.syvefen.ringgift.bean.AvatarCard;
import com.syvefen.ringgift.bean.BuyAvatarCard;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import gift.AvatarCardApi;

public class AvatarCardPresenter extends BasePresenter {

    /**
     * Encrypted id of the target user, taken from targetUser in parseIntent. It stays null until
     * parseIntent gets that far.
     */
    private String userId;
    public boolean fromChat;
    public ImUserBean targetUser;
    /**
     * Written from the request callback, so a read before the response arrives sees 0.
     */
    public int avatarCardCount;
    private final GuardPropGiveDao giftApi = ChatDatabaseProvider.getInstance().getDatabase().guardPropGiveDao();

    public AvatarCardPresenter(IGiftsView view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        createApiModel();
        return null;
    }
    protected NoopModel createApiModel() {
        return null;
    }

    public void loadAvatarCardCount() {
        PayApiRequests.soulCoin2(new SimpleHttpCallback<Integer>() {
            @Override
            public void onNext(Integer integer) {
                avatarCardCount = integer;
            }
        });
    }

    public void buyAvatarCard(AvatarCard card) {
        // Uses the userId set by parseIntent and the card's itemIdentity as the item to buy.
        AvatarCardApi.buyAvatarCard(userId, card.itemIdentity, new SimpleHttpCallback<BuyAvatarCard>() {
            @Override
            public void onNext(BuyAvatarCard buyGiftCard) {
                // The notice is sent and any navigation is started before the view is finished.
                sendAvatarCardGift(buyGiftCard);
                ((IGiftsView) view).finish();
            }

            @Override
            public void onError(int code, String message) {
                // Base error handling always runs. Code 80000 is the only code that also opens the
                // recharge page, with the fixed argument "0402".
                super.onError(code, message);
                if (code == 80000) {
                    RechargeRouter.quickOpenRechargePage("0402");
                }
            }
        });
    }

    private void sendAvatarCardGift(BuyAvatarCard result) {
        // The notice type is "avatar_gift_card". The payload is the card model serialized by
        // GsonTool, and result.notice goes along as the notice text.
        ChatMessageSender.sendUserStatusNotice("avatar_gift_card", GsonTool.entityToJson(result.kneadCardModel), targetUser,result.notice);
        // When the screen was not opened from chat, the conversation with userId is opened and
        // tagged with source USER_HOME.
        if(!fromChat){
            SoulRouter.instance().build("/im/conversationActivity")
                    .withString("userIdEcpt",userId)
                    .withString("source", "USER_HOME")
                    .navigate();
        }
    }

    public void parseIntent(Intent intent) {
        // Any exception is swallowed. If the "user" extra is missing, targetUser becomes null and
        // reading userIdEcpt throws. At that point fromChat has already been set, but userId keeps
        // its previous value.
        try {
            targetUser = (ImUserBean) intent.getSerializableExtra("user");
            fromChat = intent.getBooleanExtra("fromChat", false);
            userId = targetUser.userIdEcpt;
        } catch (Exception e) {

        }
    }

    public void onGuardPropReceived(GuardProp guardProp) {
    }
}
