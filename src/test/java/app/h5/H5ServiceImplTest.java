/*
 * Gets the H5 service from the router by its interface and checks that it is this package's
 * implementation. It then feeds the service two view intents on a bare activity and reads what the
 * activity started through Robolectric's shadow.
 */
package app.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.app.AppCompatActivity;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.service.IH5Service;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A34: an intent that carries a web address is handed to the H5 container (/service/H5Service) and opens the web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class H5ServiceImplTest {

    @Test
    public void webAddressOpensTheWebPage() {
        IH5Service service = SoulRouter.instance().service(IH5Service.class);
        assertTrue(service instanceof H5ServiceImpl);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).create().get();

        // An app-scheme link is declined, and nothing is started.
        assertFalse(service.handleH5(page, new Intent(Intent.ACTION_VIEW, Uri.parse("app://open/ixderia/login"))));
        assertNull(shadowOf(page).getNextStartedActivity());

        // An https address is accepted and starts the web activity.
        assertTrue(service.handleH5(page, new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.example/event?id=3"))));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), started.getComponent().getClassName());
        // The address is passed in the "url" extra unchanged, query included.
        assertEquals("https://h5.example/event?id=3", started.getStringExtra("url"));
    }
}
