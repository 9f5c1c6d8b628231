/*
 * Builds a DaubEditController on a bare activity and binds it to a NewOperateView canvas. It
 * clicks the eraser and then the pen, and checks that the canvas is back to paint type 0 and the
 * eraser button is no longer selected.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import cn.syvefen.android.mediaedit.editfunc.view.NewOperateView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.EditFuncDaubView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A11: the editor's paint panel: pen, mosaic and eraser are picked from its buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DaubEditControllerTest {

    @Test
    public void penCanBePickedAfterTheEraser() {
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        NewOperateView canvas = new NewOperateView(editor);
        // The controller is built with null, and attachDaubView also gets null; this test relies
        // only on the views bound next.
        DaubEditController paint = new DaubEditController(null);
        paint.bindViews(new FrameLayout(editor), canvas);
        paint.attachDaubView(null);
        EditFuncDaubView panel = paint.getDaubView();

        View eraser = panel.findViewById(R.id.ivEraser);
        eraser.performClick();
        panel.findViewById(R.id.tvSignature).performClick();

        assertEquals("the pen draws", 0, canvas.getPaintType());
        assertFalse("the eraser is no longer lit", eraser.isSelected());
    }
}
