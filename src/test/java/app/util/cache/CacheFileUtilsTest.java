/*
 * Checks that deleteRecursively, given a plain file rather than a folder as its root and true as
 * its flag, removes that file.
 */
package app.util.cache;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheFileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void deletesAPlainFileGivenAsTheRoot() throws Exception {
        File file = folder.newFile("cache.tmp");
        CacheFileUtils.deleteRecursively(file, true);
        assertFalse(file.exists());
    }
}
