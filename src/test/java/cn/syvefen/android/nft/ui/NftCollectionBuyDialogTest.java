/*
 * Robolectric test that builds a wish-list item with a name and a price, shows the buy dialog made
 * from it inside a bare FragmentActivity, and reads the name, the price and the buy label back
 * from the dialog's inflated view.
 */
package cn.syvefen.android.nft.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.context.AppHolder;
import cn.syvefen.android.nft.model.NftWishListItemMo;
import cn.syvefen.lib.sensetime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The NFT buy sheet shows the wished item and the buy label. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NftCollectionBuyDialogTest {

    @Test
    public void buySheetShowsTheWishedItem() {
        // The application is placed on AppHolder before the item or the dialog is created.
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        NftWishListItemMo item = new NftWishListItemMo();
        item.setPropertyName("Star Crown");
        item.setPrice(30);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NftCollectionBuyDialog dialog = NftCollectionBuyDialog.newInstance(item, true);
        dialog.show(activity.getSupportFragmentManager(), "buy");
        // Draining the main looper lets the fragment transaction started by show() finish, so
        // requireView() returns the inflated view.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Star Crown", ((TextView) dialog.requireView().findViewById(R.id.tvName)).getText().toString());
        // The integer price 30 must show as the plain text "30".
        assertEquals("30", ((TextView) dialog.requireView().findViewById(R.id.tvSoulCoin)).getText().toString());
        assertEquals(activity.getString(R.string.ct_nft_wish_list_buy), ((TextView) dialog.requireView().findViewById(R.id.tvBuy)).getText().toString());
    }
}
