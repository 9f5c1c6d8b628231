package app.emoji;

import static org.junit.Assert.assertEquals;

import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A34: the link of an H5 page gets the app's parameters appended, values encoded, after any query it has. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlParamUtilsTest {

    @Test
    public void paramsAreAppendedEncodedAfterExistingQuery() {
        assertEquals("https://h5.example/game?from=chat&nick=a+b%26c",
                UrlParamUtils.appendParams("https://h5.example/game?from=chat", Map.of("nick", "a b&c")));
        assertEquals("https://h5.example/game?id=7", UrlParamUtils.appendParams("https://h5.example/game", Map.of("id", "7")));
    }
}
