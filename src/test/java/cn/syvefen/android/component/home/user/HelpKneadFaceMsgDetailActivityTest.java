/*
 * Checks the given-face detail page from display to the use action. A local server records queries
 * to /cuteface/useGiftAvatar and answers with an empty data object. ApiConstants.APIA is pointed
 * at that server, and a user with an old avatar is signed in. The jump parcel is made by writing
 * raw fields into a Parcel and reading them back through its CREATOR, then passed to the route as
 * extra_jump_params. After the button is clicked the main looper is pumped until the activity
 * finishes. The test then checks the request and the avatar fields now held in UserSession.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.model.HelpKneadFaceMsgDetailJumpParcel;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.lib.basic.app.MartianApp;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A29: a knead-face image given to me shows the giver's words; "use" sends it to the server and it becomes my avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HelpKneadFaceMsgDetailActivityTest.App.class)
public class HelpKneadFaceMsgDetailActivityTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * Empty so no MartianApp init work runs when Robolectric creates the application; the test
         * builds what the page needs itself.
         */
        @Override
        protected void init() {
        }
    }

    @Test
    public void givenFaceImageIsUsedAsMyAvatar() throws Exception {
        List<String> asked = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cuteface/useGiftAvatar", ex -> {
            asked.add(ex.getRequestURI().getQuery());
            byte[] body = "{\"code\":10001,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            // This page's request goes through the APIA client, so that is the one redirected to
            // the local server.
            ApiConstants.APIA = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AccountDb.clearAllAccounts();
            Mine me = new Mine();
            me.userIdEcpt = "me-ecpt";
            me.avatarName = "old-face";
            UserSession.setCurrentUser(me);

            // A Parcel has no field names, so these writes must follow exactly the order and types
            // CREATOR reads; one slip shifts every later field. The assertions show where some
            // values land: 55 as giftId, new-face as the avatar name, new-face-ori as the original
            // avatar name, and Made this for you as the text shown.
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(1);
            parcel.writeString("me-ecpt");
            parcel.writeLong(55L);
            parcel.writeString("new-face");
            parcel.writeString("new-face-ori");
            parcel.writeInt(2);
            parcel.writeString("Made this for you");
            parcel.writeString("msg-1");
            parcel.writeInt(0);
            parcel.writeString("friend-ecpt");
            parcel.writeString("");
            parcel.writeString("");
            // Rewinds to the start so createFromParcel reads from the first write.
            parcel.setDataPosition(0);
            HelpKneadFaceMsgDetailJumpParcel jump = HelpKneadFaceMsgDetailJumpParcel.CREATOR.createFromParcel(parcel);

            SoulRouter.instance().build("/user/HelpKneadFaceMsg").withParcelable("extra_jump_params", jump).navigate();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            HelpKneadFaceMsgDetailActivity activity =
                    Robolectric.buildActivity(HelpKneadFaceMsgDetailActivity.class, intent).setup().get();

            assertEquals("Made this for you", ((TextView) activity.findViewById(R.id.tv_autograph)).getText().toString());
            TextView use = activity.findViewById(R.id.tv_operate_btn);
            // The label is compared with the string resource rather than a literal, so the test
            // follows whatever that resource holds.
            assertEquals(activity.getString(R.string.planet_use), use.getText().toString());

            use.performClick();
            // The page finishing is taken as the sign the request has returned; the loop stops
            // there or after 300 rounds of 20 ms.
            for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, asked.size());
            // The query must carry the gift id and the new avatar name that were written into the
            // parcel.
            assertTrue(asked.get(0), asked.get(0).contains("giftId=55") && asked.get(0).contains("avatarName=new-face"));
            assertTrue(activity.isFinishing());
            // Both avatar fields of the current user now hold the parcel's values, replacing
            // old-face.
            assertEquals("new-face", UserSession.getCurrentUser().avatarName);
            assertEquals("new-face-ori", UserSession.getCurrentUser().oriAvatarName);
        } finally {
            server.stop(0);
        }
    }
}
