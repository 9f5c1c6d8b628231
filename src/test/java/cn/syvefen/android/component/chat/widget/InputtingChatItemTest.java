/*
 * Sets the current user's online-state preference to 0 and builds a receive row with the inputting
 * layout placed in its container. It binds an InputtingChatItem with state type 1 through the
 * row's receive holder and checks that the loading flag is visible.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import app.profile.UserSession;
import app.util2.SharedPrefs;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A04: the chat's inputting row shows the peer's state: online (the eye with its flag) or typing (the loader alone). */
@RunWith(RobolectricTestRunner.class)
public class InputtingChatItemTest {

    @Test
    public void onlinePeerShowsOnlineFlag() throws Exception {
        SignedInApp.start();
        // The key ends with the current user's id, so it can only be built after start has signed
        // a user in.
        SharedPrefs.putInt("CHAT_ONLINESTATE_USER_HOME" + UserSession.getCurrentUserId(), 0);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        View row = LayoutInflater.from(activity).inflate(R.layout.item_chat_message_receive, list, false);
        // Attaching to the row's container puts the inputting views, the loading flag among them,
        // inside the row the holder is made from.
        LayoutInflater.from(activity).inflate(R.layout.c_ct_ease_row_inputing, (ViewGroup) row.findViewById(R.id.container), true);

        InputtingChatItem item = new InputtingChatItem(0, null, null);
        // The state type is set before binding, and the assertion checks what that bind produced.
        item.setStateType(1);
        item.bindReceiveContent((AbsChatDualItem.ReceiveViewHolder) item.onCreateViewHolder(row), null, 0, new ArrayList<>());

        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_loading_flag).getVisibility());
    }
}
