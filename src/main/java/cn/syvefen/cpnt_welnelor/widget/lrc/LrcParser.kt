/*
 * Reads a lyric file as UTF-8 text, one line at a time, and turns each kept line into a LyricInfo
 * through parseLineInfo. All of those LyricInfo objects go into a single LrcData. One lyricTags
 * map is created per file and passed to every parseLineInfo call, so offset tags pile up in it and
 * every LyricInfo points at that same map. Timed lines of the form [start,duration] followed by
 * <...> segments become a LyricLineInfo with start and end times and the text stripped of those
 * segments.
 */
package cn.syvefen.cpnt_welnelor.widget.lrc

import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LrcData
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LyricInfo
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LyricLineInfo

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

/**
 * @desc：歌词Parser
 */
class LrcParser : LyricParserBase() {

    /**
     * Takes the text between the last "<" and the last ">", splits it on commas and adds the first
     * two numbers; for "[1000,2000]<0,300,0>Hel<300,500,0>lo" it returns 300+500=800. It returns 0
     * when the line is empty, has no such bracket pair, or has fewer than two fields.
     */
    private fun parseTotalTime(lastLineInfo: String): Long {
        if (lastLineInfo.isNotEmpty()) {
            val indexOf = lastLineInfo.lastIndexOf("<") + 1
            val indexOf1 = lastLineInfo.lastIndexOf(">")
            if (lastLineInfo.length > indexOf && lastLineInfo.length > indexOf1 && indexOf1 > indexOf) {
                val substring = lastLineInfo.substring(indexOf, indexOf1)
                val split = substring.split(",")
                if (split.size > 1) {
                    return split[0].toLong() + split[1].toLong()
                }
            }
        }
        return 0L
    }

    private val offset = 350
    /**
     * A line that is exactly this byte-order-mark character is skipped in parseFile, like an empty
     * line.
     */
    private val bom = "\uFEFF"

    /**
     * Always returns a one-element list. Title and artist lines fill only that field, and tag or
     * language lines add no line entries. Lines without a [digits,digits] stamp also add no line
     * entries. Non-numeric stamps raise NumberFormatException to the caller.
     */
    @Throws(Exception::class)
    private fun parseLineInfo(lineInfo: String, lyricTags: MutableMap<String, Any>): ArrayList<LyricInfo>? {

        val lyricInfos: ArrayList<LyricInfo> = ArrayList()
        val lyricInfo = LyricInfo()
        val lyricLineInfos: ArrayList<LyricLineInfo> = ArrayList()
        if (lineInfo.startsWith("[ti:")) {
            val substring = lineInfo.substring(4, lineInfo.lastIndexOf("]"))
            lyricInfo.title = substring
        } else if (lineInfo.startsWith("[ar:")) {
            val substring = lineInfo.substring(4, lineInfo.lastIndexOf("]"))
            lyricInfo.artist = substring
        }else if (lineInfo.startsWith("[offset:")) {
            // For "[offset:500]" the text "offset:500" is split on ":", so lyricTags["offset"]
            // becomes the string "500".
            val substring = lineInfo.substring(lineInfo.indexOf("[") + 1, lineInfo.lastIndexOf("]"))
                val split = substring.split(":").toTypedArray()
                val value = if (split.size == 1) "" else split[1]
                lyricTags[split[0]] = value
        } else if (lineInfo.startsWith("[by:")
            || lineInfo.startsWith("[hash:")
            || lineInfo.startsWith("[sign:")
            || lineInfo.startsWith("[id:")
            || lineInfo.startsWith("[qq:")
            || lineInfo.startsWith("[total:")
            || lineInfo.startsWith("[al:")
        ) { //自定义标签
            //过滤其他标签
        } else if (!lineInfo.startsWith("[language:")) {

            //解析一下，歌词数据
            val lyricLineInfo = LyricLineInfo()
            // Matches the first stamp such as "[1000,2000]". Its first number is the start time;
            // the second is not used here.
            val matcher = Pattern.compile("\\[\\d+,\\d+\\]").matcher(lineInfo)
            if (matcher.find()) {
                val substring = lineInfo.substring(matcher.start() + 1, matcher.end() - 1)
                val split = substring.split(",").toTypedArray()
                val startTime = split[0].toLong()
                // The end time comes from the last word segment rather than from the stamp's
                // second number: 1000+800=1800 for the example above.
                lyricLineInfo.endTime = startTime + parseTotalTime(lineInfo)
                lyricLineInfo.startTime = startTime
                val lineLyrics = lineInfo.substring(matcher.end())
                // Marks each segment start so the text can be split: "<0,300,0>Hel<300,500,0>lo"
                // becomes "@<0,300,0>Hel" and "<300,500,0>lo" after dropping the first character.
                // Keeping only what follows each ">" then gives "Hello".
                var parseStr = lineLyrics.replace("<", "@@<")
                val stringBuilder = StringBuilder()
                if (parseStr.length > 1) {
                    parseStr = parseStr.substring(1)
                    val split1: Array<String> =
                        parseStr.split("@@").toTypedArray()
                    for (split2 in split1) {
                        if (split2.isNotEmpty()) {
                            stringBuilder.append(
                                split2.substring(
                                    split2.indexOf(">") + 1
                                )
                            )
                        }
                    }
                }
                lyricLineInfo.lineLyrics = stringBuilder.toString()
                lyricLineInfos.add(lyricLineInfo)
            }
        }

        lyricInfo.lyricTags = lyricTags
        lyricInfo.lyricLineInfo = lyricLineInfos
        lyricInfos.add(lyricInfo)
        return lyricInfos
    }


    fun parseFile(file: File?): LrcData? {
        if (file == null || !file.exists()) {
            return null
        }
        val lrcData = LrcData(LrcData.Type.Default)
        val resultLyricInfos: MutableList<LyricInfo> = ArrayList()
        val lyricTags: MutableMap<String, Any> = HashMap()
        var bf: BufferedReader? = null
        try {
            bf =
                BufferedReader(InputStreamReader(FileInputStream(file), "utf-8"))
            var lineInfo: String? = null
            while (bf.readLine().also { lineInfo = it } != null) {
                // Empty lines and BOM-only lines produce no entry at all.
                if (lineInfo!!.isEmpty() || lineInfo == bom) {
                    continue
                }
                val lyricInfos = parseLineInfo(lineInfo!!, lyricTags)
                if (lyricInfos != null) {
                    resultLyricInfos.addAll(lyricInfos)
                }
            }
            bf.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } finally {
            try {
                bf?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Entries keep file order, and tag-only lines are included as entries with empty line
        // lists.
        lrcData.entrys = resultLyricInfos
        return lrcData
    }

    companion object

}
