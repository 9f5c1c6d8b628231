/*
 * Plays an award from a path inside a temporary folder where no file was ever created, and checks
 * that the end callback has already fired when play returns.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv;

import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A KTV match award plays its animation from a downloaded file and then hands over to the next one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KtvMatchToolAWardsViewTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void awardWhoseFileIsGoneEndsAtOnce() {
        KtvMatchToolAWardsView view = new KtvMatchToolAWardsView(RuntimeEnvironment.getApplication());
        boolean[] ended = {false};
        view.setAnimationEnd(() -> ended[0] = true);

        // The temporary folder is empty, so this path names a file that does not exist.
        view.play(new File(dir.getRoot(), "award.zip").getPath(), null, "Best singer", "https://cdn.example/award.zip");

        // Read straight after play with no idling, so the callback must run inside the play call
        // itself.
        assertTrue(ended[0]);
    }
}
