/*
 * Builds a dialog by hand that holds one view for each id the presenter's card listener uses,
 * signs in a current user with a signature, and calls the listener directly. Only the signature
 * view is read back; the others exist so each id the listener uses is present. No share link is
 * fetched first, so the check shows the signature is set without one.
 */
package app.usergroup;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.context.AppHolder;
import app.profile.UserSession;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.basic.app.MartianApp;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserHomeFollowPresenterTest.App.class)
public class UserHomeFollowPresenterTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        @Override
        protected void init() {
        }
    }

    /**
     * Gives the view the id the listener looks up, attaches it to root and returns it with its own
     * type, so a caller can keep it, as with the signature TextView.
     */
    private static <T extends View> T add(LinearLayout root, T view, int id) {
        view.setId(id);
        root.addView(view);
        return view;
    }

    @Test
    public void qrCardShowsMySignatureBeforeTheShareLinkIsKnown() {
        // The app holder, MMKV store and account table are set up, and stored accounts cleared,
        // before the user is set, so the session starts from no saved account.
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        AccountDb.clearAllAccounts();
        Mine me = new Mine();
        me.userIdEcpt = "me-ecpt";
        me.signature = "Stargazer";
        UserSession.setCurrentUser(me);

        LinearLayout root = new LinearLayout(app);
        add(root, new ImageView(app), R.id.img_close);
        add(root, new RingAvatarView(app), R.id.user_avatar);
        TextView sign = add(root, new TextView(app), R.id.tv_sign_name);
        add(root, new TextView(app), R.id.me_time);
        add(root, new ImageView(app), R.id.iv_qrCode);
        Dialog dialog = new Dialog(app);
        dialog.setContentView(root);

        // The presenter is made with null, and its dialogClickListener is run straight on the
        // dialog, with no dialog shown and no share link requested.
        new UserHomeFollowPresenter(null).dialogClickListener.onCustomListener(dialog);
        assertEquals("Stargazer", sign.getText().toString());
    }
}
