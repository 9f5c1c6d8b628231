/*
 * Loads a word list from the dictionary.txt asset when the class is first used, builds a character
 * trie from it, and then finds dictionary words inside text. The trie is a tree of HashMaps. Each
 * node maps the next Character to a child node and holds an "isEnd" entry, "1" where a word ends
 * and "0" otherwise. matchLength walks the trie from one start index. findWords calls it at each
 * index and skips past every hit, so reported words never overlap.
 */
package cn.syvefen.android.square.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.context.AppHolder;

/**
 * Description: 词库相关类
 *
 */
public class WordDictionary {

    /**
     * Root of the trie, read and written through raw Map casts: keys are Character values, values
     * are child maps, and the root itself has no "isEnd" entry.
     */
    public static Map<String, String> wordTrie;

    /**
     * Compared with each call's matchType: equal values stop at the first word end (shortest
     * match), and any other value keeps walking to the longest word end.
     */
    public static int matchMode = 1;

    public static Set<String> words;

    static {
        // Runs before any static method can be used; if the asset cannot be read, the set and trie
        // hold only the lines read before the error, possibly none, so matches may all return 0.
        words = loadWords();
        buildTrie(words);
    }

    private static void buildTrie(Set<String> words) {
        wordTrie = new HashMap<>(words.size());
        for (String word : words) {
            Map curNode = wordTrie;
            for (int i = 0; i < word.length(); i++) {
                char cur = word.charAt(i);

                Map tmp = null;
                Object curObj = curNode.get(cur);
                if (curObj != null) {
                    // 说明已经有这个分支了，那么就直接进这个分支继续走就好
                    tmp = (Map) curObj;
                } else {
                    // 没有这个分支，就创建对应分支数
                    tmp = new HashMap<>();
                    // 结束标识
                    tmp.put("isEnd", "0");
                    curNode.put(cur, tmp);
                }
                curNode = tmp;

                // 到了子节点, 标识成单词
                if (i == word.length() - 1) {
                    // A word that is a prefix of another, like "ab" under "abc", marks its inner
                    // node as an end; a node first created with "0" is upgraded here.
                    curNode.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * 从指定位置沿词库树匹配。
     *
     * @param str       需要匹配的字符串
     * @param beginLoc  开始扫描的下标，从0开始
     * @param matchType 匹配类型，与matchMode相同时命中一个词即停止
     * @return 命中过词时返回到最后一个词尾为止的字符数，0表示未匹配到。
     */
    public static int matchLength(String str, int beginLoc, int matchType) {
        // A beginLoc at or past the end of str skips the loop and returns 0.
        int len = 0;
        int matchFlag = 0;
        int matchEnd = 0;
        Map curNode = wordTrie;
        for (int i = beginLoc; i < str.length(); i++) {
            curNode = (Map) curNode.get(str.charAt(i));
            if (curNode == null) {
                break;
            }
            // len counts every character walked; matchEnd keeps the length at the last word end.
            // With words "ab" and "abcd", input "abcx" gives 2.
            len++;
            // 判断是否是单词的末尾，如果是则等于匹配到词
            if ("1".equals(curNode.get("isEnd"))) {
                matchFlag = 1;
                matchEnd = len;
                // 判断是否是最小匹配规则；是，直接返回匹配到的长度
                if (matchMode == matchType) {
                    break;
                }
            }
        }
        return matchFlag != 0 ? matchEnd : 0;
    }

    /**
     * 判断字符串中是否包含属于词库的字符串
     *
     * @param str       需要判断的字符串
     * @param matchType 匹配类型
     * @return 命中的词集合
     */
    public static Set<String> findWords(String str, int matchType) {
        // Hits go into a set, so a word found twice is reported once and discovery order is not
        // kept.
        Set<String> sensitiveWord = new HashSet<>();
        int length;
        for (int i = 0; i < str.length(); i++) {
            length = matchLength(str, i, matchType);
            if (length > 0) {
                sensitiveWord.add(str.substring(i, i + length));
                // After a hit of length n at i, i becomes i+n-1 and the loop increment moves it to
                // i+n. With words "ab" and "bc", input "abc" yields only "ab", because scanning
                // resumes at "c".
                i = i + length - 1;
            }
        }
        return sensitiveWord;
    }

    public static Set<String> loadWords() {
        Set<String> wordSet = new HashSet<>();

        BufferedReader bufReader = null;
        try {
            // Each UTF-8 line becomes one word as is, without trimming; an empty line adds an
            // empty string, which buildTrie turns into no nodes.
            bufReader = new BufferedReader(new InputStreamReader(AppHolder.getContext().getAssets().open("dictionary.txt"), StandardCharsets.UTF_8));
            String wordText;
            while ((wordText = bufReader.readLine()) != null) {
                wordSet.add(wordText);
            }
        } catch (Exception e) {
            // A read error is printed, and the words read up to that point are still returned.
            e.printStackTrace();
        } finally {

            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return wordSet;
    }
}
