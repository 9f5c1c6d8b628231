/*
 * Walks the my-packs screen through listing and deleting. LocalApi serves two packs for the list
 * request and an empty answer for delete, the screen is opened by its route, manage mode is
 * entered, and one row is picked and deleted. The test checks that the delete request carried
 * packIds=9101, the picked row's packId rather than its id of 1. It also checks that only the
 * other pack is left. row finds the RecyclerView child whose subtree shows a given text, so the
 * click lands on the row itself, not on its label.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A12: my downloaded expression packs (route /publish/expressionPackActivity): the server's packs are listed; in manage mode a picked pack is removed on the server and from the list. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionPackActivityTest {

    @Test
    public void pickedPackIsRemoved() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/expression/pack/download/myself",
                "[{\"id\":1,\"packId\":9101,\"packName\":\"Sleepy cats\"},{\"id\":2,\"packId\":9102,\"packName\":\"Happy dogs\"}]");
        // The delete endpoint answers with a bare JSON null body.
        LocalApi.answer("/expression/pack/download/delete", "null");

        SoulRouter.instance().build("/publish/expressionPackActivity").navigate();
        // No idle runs before reading, so this route is expected to record its activity intent
        // during navigate itself.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens its screen", open);
        assertEquals(ExpressionPackActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ExpressionPackActivity> controller = Robolectric.buildActivity(ExpressionPackActivity.class, open).setup();
        ExpressionPackActivity screen = controller.get();
        View root = screen.getWindow().getDecorView();
        // Polls up to 50 passes until the second pack shows. The first pack is then checked
        // without waiting, since both come from the same canned response.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Happy dogs"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Sleepy cats"));

        screen.findViewById(R.id.tv_manager).performClick();
        // Idles so the changes manage mode makes to the views are applied before a row is picked.
        SignedInApp.idle(1);
        row(root, "Sleepy cats").performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        // Polls while the picked pack is still shown, again capped at 50 passes, so a delete that
        // never lands falls through to the assertions instead of looping forever.
        for (int i = 0; i < 50 && SignedInApp.shows(root, "Sleepy cats"); i++) SignedInApp.idle(1);

        assertTrue(LocalApi.awaitAsked("/expression/pack/download/delete").get(0).contains("packIds=9101"));
        assertFalse("the removed pack leaves the list", SignedInApp.shows(root, "Sleepy cats"));
        assertTrue(SignedInApp.shows(root, "Happy dogs"));
        // Takes the screen through pause, stop and destroy once all checks have passed.
        controller.pause().stop().destroy();
    }

    /** The list row showing text. */
    private static View row(View view, String text) {
        // A RecyclerView's direct children are its rows, so only they are tested and the search
        // goes no deeper there. Other groups are walked recursively, and null means no row shows
        // the text.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only rows currently laid out are children of the list, so a row scrolled out of
                // view would not be found.
                if (SignedInApp.shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
