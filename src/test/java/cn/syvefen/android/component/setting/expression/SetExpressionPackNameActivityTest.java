/*
 * Opens the pack rename screen through startEdit for pack 7301 named Cats and checks that the name
 * field is prefilled. It then enters a new name, confirms, and waits until the screen finishes.
 * The fake server must have received an update request carrying both the pack id and the new name.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A12: renaming an expression pack: the screen opens on the pack's name, and confirming a new name sends it for that pack and closes. */
@RunWith(RobolectricTestRunner.class)
public class SetExpressionPackNameActivityTest {

    @Test
    public void renamedPackIsSentAndScreenCloses() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/expression/pack/update", "null");

        // startEdit takes no context, and its start is recorded on the application's shadow, where
        // the next line reads it.
        SetExpressionPackNameActivity.startEdit(7301L, "Cats");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SetExpressionPackNameActivity.class.getName(), open.getComponent().getClassName());
        SetExpressionPackNameActivity screen = Robolectric.buildActivity(SetExpressionPackNameActivity.class, open).setup().get();
        EditText name = screen.findViewById(R.id.packNameEt);
        assertEquals("Cats", name.getText().toString());

        name.setText("Cats and dogs");
        // The confirm button must be enabled once the field holds a name.
        assertTrue("a named pack may be confirmed", screen.findViewById(R.id.exp_finish).isEnabled());
        screen.findViewById(R.id.exp_finish).performClick();
        // Up to 50 idle rounds for the answer to come back and close the screen.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) SignedInApp.idle(1);

        String asked = LocalApi.awaitAsked("/expression/pack/update").get(0);
        // The request must name both the pack, 7301, and the new text, so renaming one pack cannot
        // send another's id.
        assertTrue(asked, asked.contains("packId=7301") && asked.contains("packName=Cats and dogs"));
        assertTrue(screen.isFinishing());
    }
}
