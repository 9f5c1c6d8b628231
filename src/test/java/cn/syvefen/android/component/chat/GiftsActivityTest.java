package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A32: giving a gift from the gift sheet: the avatar card is bought for the user from the server, then their chat opens. */
@RunWith(RobolectricTestRunner.class)
public class GiftsActivityTest {

    @Test
    public void tappedAvatarCardIsBoughtForTheUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/gift/avatarCard/list",
                "[{\"itemIdentity\":\"card-77\",\"name\":\"Cute card\",\"deductions\":3,\"price\":10,\"originalPrice\":10}]");
        LocalApi.answer("/gift/avatarCard/buy", "{\"kneadCardModel\":{\"id\":1},\"notice\":\"sent\"}");
        // the chat's route checks the chat limit (ConversationLimitInterceptor) on the IO pool, and asks the server
        // when the chat it finds holds no message (an earlier test's open conversation list may reload the chats)
        LocalApi.answer("/chat/limitInfo", "{}");
        GiftsActivity activity = tapCard(app).get();
        List<String> asked = LocalApi.asked("/gift/avatarCard/buy");
        Intent chat = null;
        for (int i = 0; i < 300 && chat == null; i++) {
            SignedInApp.idle(1);
            chat = shadowOf(app).getNextStartedActivity();
            asked = LocalApi.asked("/gift/avatarCard/buy");
        }
        assertEquals(1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("targetUserIdEcpt=u61") && asked.get(0).contains("itemIdentity=card-77"));
        assertNotNull("the user's chat opens", chat);
        assertEquals("u61", chat.getStringExtra("userIdEcpt"));
        assertTrue(activity.isFinishing());
    }

    /** A33: buying the card without enough coins (the server refuses with 80000) opens the coin recharge page for that source; the sheet's refresh of the user's rights makes them super VIP. */
    @Test
    public void cardWithoutCoinsOpensRecharge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/gift/avatarCard/list",
                "[{\"itemIdentity\":\"card-78\",\"name\":\"Cute card\",\"deductions\":3,\"price\":10,\"originalPrice\":10}]");
        LocalApi.refuse("/gift/avatarCard/buy", 80000, "not enough coins");
        LocalApi.answer("/privilege/supervip/status", "{\"superVIP\":true}");
        UserSession.setSuperVip(false);
        ActivityController<GiftsActivity> sheet = tapCard(app);

        Intent recharge = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        sheet.pause().stop().destroy();
        assertEquals(cn.syvefen.android.h5.activity.H5Activity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getStringExtra("url"), recharge.getStringExtra("url").contains("coin") && recharge.getStringExtra("url").contains("sourceCode=0402"));
        // the sheet refreshed the user's rights from the server
        SignedInApp.await(() -> UserSession.isSuperVip() ? true : null);
    }

    /** Opens the gift sheet for user u61 on its avatar cards and taps give on the server's card. */
    private static ActivityController<GiftsActivity> tapCard(Application app) throws InterruptedException {
        ImUserBean user = new ImUserBean();
        user.userIdEcpt = "u61";
        user.signature = "Reed";
        Intent intent = new Intent(app, GiftsActivity.class).putExtra("user", user);
        ActivityController<GiftsActivity> sheet = Robolectric.buildActivity(GiftsActivity.class, intent).setup();
        GiftsActivity activity = sheet.get();
        ((ViewPager) activity.findViewById(R.id.gift_pager)).setCurrentItem(1);

        View confirm = null;
        for (int i = 0; i < 100 && confirm == null; i++) {
            SignedInApp.idle(1);
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2200);
            if (SignedInApp.shows(root, "Cute card")) confirm = root.findViewById(R.id.tv_confirm);
        }
        assertNotNull("the card from the server is shown", confirm);

        confirm.performClick();
        return sheet;
    }
}
