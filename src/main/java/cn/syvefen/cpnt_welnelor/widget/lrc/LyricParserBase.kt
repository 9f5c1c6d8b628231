/*
 * Base class for lyric parsers, holding a private charset set to UTF-8.
 */
package cn.syvefen.cpnt_welnelor.widget.lrc

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

abstract class LyricParserBase {
    private var charset: Charset = StandardCharsets.UTF_8
}
