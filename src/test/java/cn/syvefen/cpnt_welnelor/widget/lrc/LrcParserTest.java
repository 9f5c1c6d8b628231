/*
 * Writes a three-line lyric file and parses it: a title tag, a good line and a line whose word
 * duration is not a number. It then checks that the good line before the bad one is kept with its
 * text and end time.
 */
package cn.syvefen.cpnt_welnelor.widget.lrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LrcData;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** KTV lyrics: a song's lyric file is read line by line into timed lines. */
public class LrcParserTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void lineWithBadWordTimingKeepsTheLinesBeforeIt() throws Exception {
        File file = dir.newFile("song.krc");
        // Each line is [start,duration] followed by <offset,duration,0>word parts. In the good
        // line Hi sits at offset 0 for 300 and yo at offset 300 for 400. The end time checked
        // below is therefore 1000 + 300 + 400 = 1700, not start plus the line's 2000.
        Files.write(file.toPath(), ("[ti:Morning]\n"
                + "[1000,2000]<0,300,0>Hi<300,400,0>yo\n"
                + "[3000,1000]<0,x,0>la\n").getBytes(StandardCharsets.UTF_8));

        // parseFile must return data rather than fail on the "x" duration.
        LrcData data = new LrcParser().parseFile(file);

        assertNotNull(data);
        // The line's text is its words joined with nothing between them: Hi and yo give Hiyo.
        assertEquals("Hiyo", data.getLyricInfo(1).getLyricLineInfo().get(0).getLineLyrics());
        assertEquals(1700L, data.getLyricInfo(1).getLyricLineInfo().get(0).getEndTime());
    }
}
