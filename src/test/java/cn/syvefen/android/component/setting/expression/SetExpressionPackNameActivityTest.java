package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** A12: renaming an expression pack: the screen opens (rename mode) on the pack's name, and confirming a new name sends it for that pack and closes. */
@RunWith(RobolectricTestRunner.class)
public class SetExpressionPackNameActivityTest {

    @Test
    public void renamedPackIsSentAndScreenCloses() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/expression/pack/update", "null");

        // the rename mode's extras, as SetExpressionPackNameActivity.startEdit(7301, "Cats") fills them (it starts the
        // screen from MartianApp's current activity, which in a shared test JVM may be an earlier test's)
        Intent open = new Intent(app, SetExpressionPackNameActivity.class).putExtra("oldName", "Cats").putExtra("packId", 7301L);
        SetExpressionPackNameActivity screen = Robolectric.buildActivity(SetExpressionPackNameActivity.class, open).setup().get();
        EditText name = screen.findViewById(R.id.packNameEt);
        assertEquals("Cats", name.getText().toString());

        name.setText("Cats and dogs");
        assertTrue("a named pack may be confirmed", screen.findViewById(R.id.exp_finish).isEnabled());
        screen.findViewById(R.id.exp_finish).performClick();
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) SignedInApp.idle(1);

        String asked = LocalApi.asked("/expression/pack/update").get(0);
        assertTrue(asked, asked.contains("packId=7301") && asked.contains("packName=Cats and dogs"));
        assertTrue(screen.isFinishing());
    }
}
