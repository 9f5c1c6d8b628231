/*
 * Checks that the place picker lists places around the device and sends the tapped one as a
 * position message. A Robolectric shadow replaces Geocoder so any lookup returns the places the
 * test sets. The test grants location permissions, sets a last known network location and one
 * nearby address, and opens the picker through the router. It then lays out the list until the
 * address shows, taps the row, and reads the last message of the chat to check its address and
 * latitude.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A15: sending a location in a private chat: the place picker (/poi/poiChat) lists the places around the device and sends the tapped one to the chat partner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PoiChatActivityTest.PlacesAround.class)
public class PoiChatActivityTest {

    /** The device's geocoder: the places it names around any point. */
    @Implements(Geocoder.class)
    public static class PlacesAround {
        /**
         * Shared across all Geocoder instances and every lookup. It starts empty, so a test must
         * set it before the picker asks.
         */
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }
    }

    @Test
    public void pickedPlaceIsSentToTheChat() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        // The device position 30.25, 120.16 is served as the network provider's last known
        // location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Address park = new Address(Locale.CHINA);
        park.setFeatureName("West Lake Pier 9541");
        park.setAddressLine(0, "2 Lakeside Road");
        // The place lies 0.001 degrees north and east of the device position, and its latitude is
        // checked on the sent message.
        park.setLatitude(30.251);
        park.setLongitude(120.161);
        PlacesAround.places = Collections.singletonList(park);
        // The chat is stored with no messages, so the last message read at the end can only come
        // from the pick.
        SignedInApp.storedChat("9541");

        SoulRouter.instance().build("/poi/poiChat").withString("TO_CHAT_USER_ID", "9541").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PoiChatActivity.class.getName(), open.getComponent().getClassName());
        PoiChatActivity activity = Robolectric.buildActivity(PoiChatActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Each poll forces a 1080 by 1800 layout. It returns the first row only once the place's
        // name shows in the list.
        View row = SignedInApp.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1800);
            return list.getChildCount() > 0 && SignedInApp.shows(list, "West Lake Pier 9541") ? list.getChildAt(0) : null;
        });
        row.performClick();
        // Lets the send finish before the conversation is read.
        SignedInApp.idle(5);

        ImMessage sent = IMManager.getInstance().getChatManager().getConversationByTo("9541").getLastMessage();
        PositionMsg place = (PositionMsg) sent.getChatMessage().getMsgContent();
        assertEquals("2 Lakeside Road", place.address);
        // Latitude is compared with a tolerance of 1e-6, so 30.251 must survive the send apart
        // from float rounding.
        assertEquals(30.251, place.lat, 1e-6);
    }
}
