/*
 * Runs the nearby-user share flow end to end in Robolectric. The setup is a signed-in app, a local
 * API with fixed JSON answers, granted location permission and a simulated network fix. An H5 page
 * fires the gameShareToSquare bridge event, and the test waits for the share fragment's view. It
 * checks that the location report carried the simulated coordinates, finds the neighbour row and
 * taps its avatar. That tap must look up the neighbour's app version and send a JSON card whose
 * extras carry the game title and room id. Each asynchronous step is waited for with
 * SignedInApp.await.
 */
package cn.syvefen.android.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import com.walid.jsbridge.BridgeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

/** A25 nearby users: a game page's share sheet (event.gameShareToSquare) reports where I am, lists the users near me, and a tapped one is invited. */
@RunWith(RobolectricTestRunner.class)
public class CommonShareFragmentTest {

    @Test
    public void sheetReportsMyPlaceAndInvitesANearbyUser() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Router tasks are run before the H5 activity starts, so routes used by the page and the
        // sheet are registered.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/lbs/report", "{}");
        // The neighbour's id is encrypted with UserSession so the list entry carries the same form
        // of id the version lookup is later checked for.
        String neighbourId = UserSession.encryptUserId("2504");
        LocalApi.answer("/nearby/user/list", "[{\"userIdEcpt\":\"" + neighbourId + "\",\"signature\":\"Neighbour 2504\",\"gender\":1}]");
        LocalApi.answer("/user/getTargetAppVersion", "{\"appId\":\"1\",\"version\":\"5.0.0\"}");
        // Without both permissions and an enabled network provider, no fix reaches the app for the
        // location report.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        // setTime stamps the fix with the current time, because a new Location otherwise has time
        // 0.
        here.setTime(System.currentTimeMillis());
        locations.simulateLocation(here);
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/wolf.html").putExtra("isShare", false);
        H5Activity page = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        // Pending work is run in several rounds so the page has loaded before the bridge event is
        // sent.
        SignedInApp.idle(3);
        BridgeWebView web = page.findViewById(cn.syvefen.android.h5.R.id.webview_soul);

        // The JSON carries the room id and title expected on the sent card. The last argument is
        // the bridge callback id.
        web.call("event", "gameShareToSquare", "{\"roomId\":\"g2504\",\"title\":\"Night game\"}", "cb-share-2504");
        // The sheet counts as shown only once its fragment has a view. Until then the lambda
        // returns null and await keeps waiting.
        View sheet = SignedInApp.await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonShareFragment && f.getView() != null) return f.getView();
            }
            return null;
        });
        // The first recorded request to the report path is read as text, and the assertion prints
        // it if the coordinates are missing.
        String reported = SignedInApp.await(() -> LocalApi.asked("/user/lbs/report").isEmpty() ? null : LocalApi.asked("/user/lbs/report").get(0));
        assertTrue(reported, reported.contains("longitude=121.5") && reported.contains("latitude=31.25"));
        View neighbour = SignedInApp.await(() -> row(sheet.findViewById(R.id.rvUserList), "Neighbour 2504"));

        neighbour.findViewById(R.id.avatarView).performClick();
        ImMessage sent = SignedInApp.await(() -> {
            // The invite is detected as the last message of the conversation addressed to the
            // plain user id 2504, not the encrypted one.
            Conversation chat = IMManager.getInstance().getChatManager().getConversationByTo("2504");
            return chat == null ? null : chat.getLastMessage();
        });
        // The version lookup must name the neighbour by its encrypted id.
        assertTrue(LocalApi.awaitAsked("/user/getTargetAppVersion").stream().anyMatch(q -> q.contains("userIdEcpt=" + neighbourId)));
        JsonMsg card = (JsonMsg) sent.getChatMessage().getMsgContent();
        assertEquals("Night game", String.valueOf(card.getExt("title")));
        assertEquals("g2504", String.valueOf(card.getExt("tagRight")));
    }

    /**
     * Returns the first child row that SignedInApp.shows matches for the name, or null, so await
     * keeps polling while the list is still filling.
     */
    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInApp.shows(list.getChildAt(i), name)) return list.getChildAt(i);
        }
        return null;
    }
}
