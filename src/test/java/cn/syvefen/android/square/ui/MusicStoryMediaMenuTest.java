/*
 * Puts a MusicStoryMediaMenu into a CoordinatorLayout inside a plain FragmentActivity, as a bottom
 * sheet. The first test opens the @ picker from the menu's input bar, ticks a mutual follow in the
 * dialog, confirms, and checks the mention text and at-list on the menu. The second test checks
 * that, after setNavigationBarShow(false), a sheet state change reaches a newly set listener
 * exactly once. Each test removes the menu from its parent before destroying the host.
 */
package cn.syvefen.android.square.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A37: the music story's comment menu: its @ tab opens the @ picker (AtDialogService) on my mutual follows; the user
 * ticked there is written into the comment as a mention.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicStoryMediaMenuTest {

    @Test
    public void atTabMentionsAFollowPickedInTheDialog() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Two mutual follows: s17at1 shown as "s17Ivy" and s17at2 shown as "s17Oak".
        LocalApi.answer("/user/follow/getList", "{\"userList\":[{\"userIdEcpt\":\"s17at1\",\"signature\":\"s17Ivy\"},"
                + "{\"userIdEcpt\":\"s17at2\",\"signature\":\"s17Oak\"}]}");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // the menu as the comment screen lays it out: a bottom sheet in a coordinator layout
        CoordinatorLayout root = new CoordinatorLayout(host.get());
        // The menu is created with a null second argument.
        MusicStoryMediaMenu menu = new MusicStoryMediaMenu(host.get(), null);
        root.addView(menu, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.get().setContentView(root);
        try {
            SignedInApp.idle(1);
            // The input bar's second child is the tab that opens the @ picker.
            menu.inputBar.getChildAt(1).performClick();
            SignedInApp.idle(1);
            DialogFragment picker = null;
            // Scans the shown fragments for a DialogFragment; if more than one were shown, the
            // last one found wins.
            for (Fragment shown : host.get().getSupportFragmentManager().getFragments()) {
                if (shown instanceof DialogFragment) picker = (DialogFragment) shown;
            }
            // Copied into a final local so the lambda below can use it.
            DialogFragment dialog = picker;
            // A dialog has its own window, so the search runs in the dialog's decor view rather
            // than the activity's; await retries until the follow list has loaded.
            CheckBox ivy = (CheckBox) SignedInApp.await(() -> SignedInApp.shownText(dialog.getDialog().getWindow().getDecorView(), "s17Ivy"));
            ivy.performClick();
            dialog.getView().findViewById(R.id.tvConfirm).performClick();
            // Two rounds let the confirmed pick travel back to the menu before it is checked.
            SignedInApp.idle(2);

            // The mention is written as '@' plus the signature, and the at-list holds the picked
            // user's id s17at1.
            assertEquals("@s17Ivy", menu.getEditText().getText().toString());
            assertEquals(1, menu.getAtList().size());
            assertEquals("s17at1", menu.getAtList().get(0).userIdEcpt);
        } finally {
            // off the window, the menu leaves EventBus
            root.removeView(menu);
            // Then the host runs through pause, stop and destroy.
            host.pause().stop().destroy();
        }
    }

    @Test
    public void sheetStateReachesTheListenerOnceAfterTheBarsAreSetAgain() throws Exception {
        SignedInApp.start();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CoordinatorLayout root = new CoordinatorLayout(host.get());
        MusicStoryMediaMenu menu = new MusicStoryMediaMenu(host.get(), null);
        root.addView(menu, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.get().setContentView(root);
        try {
            SignedInApp.idle(1);
            menu.setNavigationBarShow(false);
            SignedInApp.idle(1);
            List<Integer> states = new ArrayList<>();
            // The listener is set only after the bar change has settled, so the one recorded state
            // comes from the call below.
            menu.setOnInputStateChangeListener(states::add);
            // Asserted straight after this call with no idling, so the state must reach the
            // listener synchronously.
            menu.bottomSheet.setStateWithoutAnimation(3);
            // Equality with a one-item list means state 3 arrived exactly once: no repeat, and no
            // other state.
            assertEquals(Collections.singletonList(3), states);
        } finally {
            root.removeView(menu);
            host.pause().stop().destroy();
        }
    }
}
