/*
 * Tests H5Activity, the web container, which the tests build straight from an intent carrying
 * "url" and "isShare" after SignedInApp.start and LocalApi.start. One test checks that the
 * /H5/H5Activity route resolves to that class through navigateWithCallback. The bridge tests call
 * BridgeWebView.call with a module, method, JSON parameters and a callback id. They then wait
 * until the shadow web view's last evaluated JavaScript contains that id, and check the answer
 * text and the LocalApi paths that were asked. The other tests check toolbar visibility, the share
 * sheet fragment, the mood pop and the share channel dialog.
 */
package cn.syvefen.android.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.http.LocalApi;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.quarolor.android.lib.publish.mood.MoodPopDialog;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.service.IMoodPopService;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's web container: the H5 route opens H5Activity, which loads the page it was given. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void h5RouteOpensTheGivenPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        String page = "https://web.example/app/feedback.html";

        // seen[0] receives the destination class from onFound. seen[1] receives a message from
        // onLost or an exception from onError, so a null there means neither failure path ran. An
        // array is used because the anonymous callback can only capture effectively final locals.
        final Object[] seen = new Object[2];
        SoulRouter.instance().build("/H5/H5Activity").withString("url", page).withBoolean("isShare", false)
                .navigateWithCallback(app, new SoulRouter.NavigateCallback() {
                    @Override
                    public void onFound(RouteRequest request) {
                        seen[0] = request.getDestination();
                    }

                    @Override
                    public void onLost(String path) {
                        seen[1] = "no route for " + path;
                    }

                    @Override
                    public void onError(RouteRequest request, Exception e) {
                        seen[1] = e;
                    }
                });
        // Idling first lets a callback that arrives through queued work fill in seen before it is
        // read.
        SignedInApp.idle(2);
        assertEquals("the H5 route leads to the web container", H5Activity.class, seen[0]);
        assertNull("the route is not refused: " + seen[1], seen[1]);

        // the screen as the route starts it: the page address in "url"
        Intent open = new Intent(app, H5Activity.class).putExtra("url", page).putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(5);
        WebView web = activity.findViewById(R.id.webview_soul);
        assertNotNull("the page has its web view", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull("the web view was given a page", loaded);
        // startsWith lets the container add parameters to the given address.
        assertTrue("the given page is loaded: " + loaded, loaded.startsWith(page));
    }

    /** A34: a page asks the bridge's user module whether I signed in today (user.isSignIn): the app asks the server and answers the page. */
    @Test
    public void pageLearnsWhetherISignedInToday() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The server reports already as 1, which the page is expected to receive as true.
        LocalApi.answer("/sign-in/already", "{\"already\":1}");
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/sign.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        com.walid.jsbridge.BridgeWebView web = activity.findViewById(R.id.webview_soul);

        // Each test uses its own callback id, so the wait below only accepts the answer to this
        // call and not some earlier evaluated script.
        web.call("user", "isSignIn", "{}", "cb-sign-in");
        String answer = SignedInApp.await(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("cb-sign-in") ? js : null;
        });
        assertFalse(LocalApi.awaitAsked("/sign-in/already").isEmpty());
        // Either a quoted "true" or a bare true after a colon is accepted, so the check does not
        // depend on how the boolean is serialized.
        assertTrue(answer, answer.contains("\"true\"") || answer.contains(":true"));
    }

    @Test
    public void shareButtonOpensShareSheet() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent open = new Intent(app, H5Activity.class)
                .putExtra("url", "https://web.example/app/test.html")
                .putExtra("isShare", true);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);

        activity.findViewById(R.id.toolbar_share).performClick();
        SignedInApp.idle(3);
        SeedsShareDialogFragment sheet = null;
        // All attached fragments are scanned, and the last SeedsShareDialogFragment found is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SeedsShareDialogFragment) sheet = (SeedsShareDialogFragment) f;
        }
        assertNotNull("the share sheet is open", sheet);
        assertTrue("the sheet shows", sheet.getDialog() != null && sheet.getDialog().isShowing());
    }

    /** An ordinary page opened with sharing on shows its share button, not the more menu of outside links. */
    @Test
    public void ordinaryPageShowsItsShareButton() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent open = new Intent(app, H5Activity.class)
                .putExtra("url", "https://web.example/app/news.html")
                .putExtra("isShare", true);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);

        // With isShare true on an ordinary page, the share button is expected to be visible and
        // the more button gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_more).getVisibility());
    }

    /** A34: a page asks which domains may use the bridge (app.config): the server is asked for its address (jump/html/mapping) and the page is answered. */
    @Test
    public void serverNamesTheDomainsThatMayUseTheBridge() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The answer names a single domain in bridgeList. The page is only expected to hear
        // success, not to have that domain echoed back.
        LocalApi.answer("/jump/html/mapping", "{\"bridgeList\":[\"partner.example\"]}");
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/map-3401.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        com.walid.jsbridge.BridgeWebView web = activity.findViewById(R.id.webview_soul);

        web.call("app", "config", "{}", "cb-config-3401");
        String answer = SignedInApp.await(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("cb-config-3401") ? js : null;
        });
        assertTrue(answer, answer.contains("success"));
        String asked = LocalApi.awaitAsked("/jump/html/mapping").get(0);
        // The recorded request must carry the page's own address as its url parameter.
        assertTrue(asked, asked.contains("url=https://web.example/app/map-3401.html"));
    }
    /** A07: a page opens the mood pop (user.toSignInV2): the pop's moods come from the server, their files are fetched, the pop shows. */
    @Test
    public void pageOpensTheMoodPop() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The three mood files are answered with "{}" only so that fetching them succeeds. The
        // mood list below points at them through LocalApi.url.
        for (String file : new String[] {"/mood/head-3283.json", "/mood/sunny.png", "/mood/sunny.json"}) LocalApi.answer(file, "{}");
        LocalApi.answer("/v1/moods", "{\"moodHeads\":[{\"id\":3283,\"url\":\"" + LocalApi.url("/mood/head-3283.json") + "\",\"moodType\":\"sun\"}],"
                + "\"moods\":[{\"id\":1,\"name\":\"Sunny\",\"picJsonUrl\":\"" + LocalApi.url("/mood/sunny.json") + "\",\"picBigUrl\":\""
                + LocalApi.url("/mood/sunny.png") + "\",\"picSmallUrl\":\"\",\"orderNum\":1,\"defaultShow\":true,\"sendPost\":false,"
                + "\"moodType\":\"sun\",\"postPicUrls\":[]}]}");
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/mood.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        // The callback returns null until the service reports its resources ready, so await keeps
        // waiting. The bridge call is only made after the files are in place.
        SignedInApp.await(() -> SoulRouter.instance().service(IMoodPopService.class).resourcesReady() ? true : null);
        com.walid.jsbridge.BridgeWebView web = activity.findViewById(R.id.webview_soul);

        web.call("user", "toSignInV2", "{}", "cb-mood");
        // await returns once a fragment tagged "moodPop" has been added to the activity.
        Fragment pop = SignedInApp.await(() -> activity.getSupportFragmentManager().findFragmentByTag("moodPop"));
        assertTrue(pop instanceof MoodPopDialog && ((MoodPopDialog) pop).getDialog().isShowing());
    }

    /** A35: a game page has a player's text checked (game.sensitive): text without a severe word is answered as not sensitive. */
    @Test
    public void pageLearnsThatPlainTextIsNotSensitive() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/games/werewolf.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        com.walid.jsbridge.BridgeWebView web = activity.findViewById(R.id.webview_soul);

        web.call("game", "sensitive", "{\"text\":\"good evening\"}", "cb-sensitive");
        String answer = SignedInApp.await(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("cb-sensitive") ? js : null;
        });
        // Backslashes are removed first, because the answer may be JSON inside a JavaScript string
        // with escaped quotes. After that, isSensitive must be 0.
        assertTrue(answer, answer.replace("\\", "").contains("\"isSensitive\":0"));
    }

    /** A34: a page shares without naming a channel (page.share): the channel board opens, and when the picked channel's app is missing the page is told the share failed. */
    @Test
    public void pageLearnsThatASharePickedToAMissingAppFailed() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent open = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/party-invite.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, open).setup().get();
        SignedInApp.idle(3);
        com.walid.jsbridge.BridgeWebView web = activity.findViewById(R.id.webview_soul);

        // The latest dialog is recorded before the call, so a dialog left over from earlier is not
        // mistaken for the channel board.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        web.call("page", "share", "{\"title\":\"Party tonight\",\"url\":\"https://web.example/app/party.html\"}", "cb-share-party");
        android.app.AlertDialog board = SignedInApp.await(() -> {
            android.app.AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            return shown != null && shown != before && shown.isShowing() ? shown : null;
        });
        // The first listed channel is picked, whichever it is. The test only needs the share to
        // that channel to fail.
        shadowOf(board).clickOnItem(0);
        String answer = SignedInApp.await(() -> {
            String js = shadowOf(web).getLastEvaluatedJavascript();
            return js != null && js.contains("cb-share-party") ? js : null;
        });
        // The page's answer for this callback id must contain "fail".
        assertTrue(answer, answer.contains("fail"));
    }
}
