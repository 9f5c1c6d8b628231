/*
 * Walks the report flow for an expression pack. The detail screen is started for pack 9301 and
 * loads its info from a fake server, and the report button opens a dialog of reasons. Picking row
 * 1 starts the image-pick screen, where the second of the pack's two images is picked and
 * confirmed. The complaint body the fake server got must name the pack id, its author, the reason
 * text and only the picked image, and the pick screen must finish.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A12: reporting an expression pack: from the pack's detail a reason is picked, then the offending expressions; the complaint names the pack, its author, the reason and the picked image. */
@RunWith(RobolectricTestRunner.class)
public class ReportExpressionSelectImgActivityTest {

    @Test
    public void pickedExpressionIsReported() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The two pics here are exactly what the pick screen's grid later shows, meme1 at position
        // 0 and meme2 at position 1.
        LocalApi.answer("/expression/pack/info", "{\"id\":9301,\"packId\":9301,\"packTitle\":\"Loud memes\",\"userIdEcpt\":\"a930\","
                + "\"pics\":[{\"id\":1,\"packUrl\":\"http://127.0.0.1/meme1.png\"},{\"id\":2,\"packUrl\":\"http://127.0.0.1/meme2.png\"}]}");
        LocalApi.answer("/complaints/add", "null");

        // opened from a pack list (shop or my packs), an activity
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Robolectric records this start on the application, and the detail screen is built from
        // that intent next.
        ExpressionPackDetailActivity.start(list, 9301L, false);
        ExpressionPackDetailActivity detail = Robolectric.buildActivity(ExpressionPackDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View root = detail.getWindow().getDecorView();
        // Up to 50 idle rounds until the pack title shows, so the pack id and author are loaded
        // before the report starts.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Loud memes"); i++) SignedInApp.idle(1);
        detail.findViewById(R.id.exp_report).performClick();
        // The dialog's list has no id used here, so find searches the dialog window's views for
        // it.
        ListView reasons = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Picks row 1, passing its view, position 1 and id 1; the complaint is later expected to
        // carry the reason text asserted below.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        SignedInApp.idle(1);

        // Picking a reason starts the image-pick screen, whose intent Robolectric recorded on the
        // application.
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(ReportExpressionSelectImgActivity.class.getName(), pick.getComponent().getClassName());
        ReportExpressionSelectImgActivity screen = Robolectric.buildActivity(ReportExpressionSelectImgActivity.class, pick).setup().get();
        GridView grid = screen.findViewById(R.id.expression_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is meme2; the later check that meme1 is absent shows only the picked image is
        // sent.
        grid.getAdapter().getView(1, null, grid).performClick();
        screen.findViewById(R.id.exp_finish).performClick();
        // Up to 50 idle rounds for the submission to finish the screen.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) SignedInApp.idle(1);

        String complaint = LocalApi.awaitAsked("/complaints/add").get(0);
        assertTrue(complaint, complaint.contains("\"targetId\":9301") && complaint.contains("\"targetUserIdEcpt\":\"a930\"")
                && complaint.contains("广告骚扰") && complaint.contains("meme2.png") && !complaint.contains("meme1.png"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Depth-first search in child order that returns the first ListView, the given view itself
     * included, or null when there is none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
