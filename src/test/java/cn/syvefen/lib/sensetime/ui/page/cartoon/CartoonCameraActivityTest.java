/*
 * Two Robolectric tests of the cartoon camera screen. The first navigates
 * /camera/CartoonCameraActivity with id 12 and type "comic" and builds the started activity. It
 * checks that the album button starts the photo picker for a result, with source "CartoonCamera",
 * the same id and type, and request code 2002. The second builds the screen directly, without
 * camera permission, and checks that tapping the camera switch does not finish it.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A13: turn a selfie into a cartoon (route /camera/CartoonCameraActivity): the cartoon camera opens for the chosen
 * cartoon style, and its album button opens the photo picker for that style, for the picture to be cartooned.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonCameraActivityTest {

    @Test
    public void albumButtonPicksThePhotoForTheCartoon() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/camera/CartoonCameraActivity").withLong("id", 12L).withString("type", "comic").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the cartoon camera", open);
        assertEquals(CartoonCameraActivity.class.getName(), open.getComponent().getClassName());
        CartoonCameraActivity screen = Robolectric.buildActivity(CartoonCameraActivity.class, open).setup().get();
        // Idles so that work posted during setup has run before the click.
        SignedInApp.idle(3);

        screen.findViewById(R.id.fl_photopicker).performClick();
        SignedInApp.idle(2);
        // The picker is read from the activity's own started-for-result queue because it is
        // launched with a request code, not through the application's plain start queue.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the photo picker opens", pick);
        assertEquals("cn.syvefen.android.square.photopicker.PhotoPickerActivity", pick.intent.getComponent().getClassName());
        assertEquals("CartoonCamera", pick.intent.getStringExtra("source"));
        assertEquals(12L, pick.intent.getLongExtra("id", 0L));
        assertEquals("comic", pick.intent.getStringExtra("type"));
        assertEquals(2002, pick.requestCode);
    }

    @Test
    public void switchingCameraBeforeTheCameraStartsKeepsTheScreenOpen() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Built from a plain intent with the same extras, bypassing the router, since only the
        // switch behaviour is checked here.
        Intent open = new Intent(app, CartoonCameraActivity.class).putExtra("id", 12L).putExtra("type", "comic");
        CartoonCameraActivity screen = Robolectric.buildActivity(CartoonCameraActivity.class, open).setup().get();

        // no camera permission yet, so the camera is not set up
        screen.findViewById(R.id.lot_switch).performClick();
        SignedInApp.idle(2);
        assertFalse(screen.isFinishing());
    }
}
