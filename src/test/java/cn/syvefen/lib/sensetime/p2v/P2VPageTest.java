package cn.syvefen.lib.sensetime.p2v;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.mediaedit.R;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A11: the photo-to-video page opens on the chosen photos, asks for templates fitting their number and offers the music chooser. */
@RunWith(RobolectricTestRunner.class)
public class P2VPageTest {

    @Test
    public void pageAsksForTemplatesAndOffersMusic() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/edit/p2v/patterns", "{\"templates\":[{\"name\":\"Sunny\",\"coverUrl\":\"\",\"resourceUrl\":\"\",\"clipType\":1}]}");
        Bundle extra = new Bundle();
        extra.putStringArrayList("img_file_path", new ArrayList<>(Arrays.asList("/tmp/a.jpg", "/tmp/b.jpg", "/tmp/c.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), P2VPage.class).putExtra("P2VCompressExtra", extra);

        ActivityController<P2VPage> controller = Robolectric.buildActivity(P2VPage.class, intent).setup();
        P2VPage page = controller.get();
        SignedInApp.await(() -> LocalApi.asked("/edit/p2v/patterns").isEmpty() ? null : true);
        assertTrue(LocalApi.asked("/edit/p2v/patterns").get(0).contains("imageCount=3"));
        View root = page.getWindow().getDecorView();
        assertTrue(SignedInApp.shows(root, "选择音乐"));
        assertTrue(SignedInApp.shows(root, "完成"));
        page.findViewById(R.id.iv_p2v_close).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
    }
}
