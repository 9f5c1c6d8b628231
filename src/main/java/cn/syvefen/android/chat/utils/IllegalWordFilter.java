/*
 * Keeps two keyword tables, severe and mild, loaded from an encrypted word file, and checks text
 * and URLs against them. When a lookup finds both tables empty, it asks the server for the current
 * word version. The reply either points at a CDN file to download or leads to rereading the local
 * copy. Downloads and file reads run off the calling thread, decrypt with a key from native code
 * and replace the tables as static state, so early lookups return null until loading finishes. The
 * saved word version is cleared when loading fails, so the next request goes out without one.
 */
package cn.syvefen.android.chat.utils;

import android.content.Context;
import android.text.TextUtils;

import executor.BackgroundExecutor;
import logging.Logger;
import app.chat.remote.WordConfigApi;

import cn.syvefen.android.user.api.bean.SensitiveWord;
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.client.component.middle.platform.utils.NativeUtil;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.encrypt.DESUtil;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.insight.log.core.SLogger;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import app.util2.SharedPrefs;

public class IllegalWordFilter {
    /**
     * Each table maps a keyword to phrases that exempt it when they enclose it in the text; either
     * table becomes null if the decrypted JSON lacks its section.
     */
    private static Map<String, String[]> severeWords = new HashMap<>();
    private static Map<String, String[]> mildWords = new HashMap<>();
    /**
     * Shared client for word downloads: 60-second connect, read and write timeouts, with up to 3
     * idle connections kept for 3 minutes.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS).connectTimeout(60, TimeUnit.SECONDS)
            .connectionPool(new ConnectionPool(3, 3, TimeUnit.MINUTES))
            .build();
    /**
     * URL warning fragments, parsed from preferences on first use and then cached for the life of
     * the process.
     */
    private static HashMap<String, String> warnings;

    static void reload() {
        loadFromFileAsync();
    }

    /**
     * Decrypts the file contents and replaces both tables from the "severeSensitive" and
     * "mildSensitive" sections. Empty input or a decryption or parse failure clears the saved
     * version; an empty decrypted result or a null parse leaves the tables unchanged.
     */
    private static void parseWords(String encryptedString) {
        if (TextUtils.isEmpty(encryptedString)) {
            SharedPrefs.putString("sp_sensitive_wordVersion", "");
            return;
        }
        Map<String, Map<String, String[]>> listMap;
        try {
            String words = DESUtil.decryption(encryptedString, getSensitiveKey(MartianApp.getInstance()));
            if (TextUtils.isEmpty(words)) {
                return;
            }
            listMap = new Gson().fromJson(words, new TypeToken<Map<String, Map<String, String[]>>>() {
            }.getType());
        } catch (Error e) {
            SharedPrefs.putString("sp_sensitive_wordVersion", "");
            SLogger.instance.e("IllegalWordFilter", "errorData: illegalWord decrypt error");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            SharedPrefs.putString("sp_sensitive_wordVersion", "");
            return;
        }
        if (listMap == null) return;
        severeWords = listMap.get("severeSensitive");
        mildWords = listMap.get("mildSensitive");
    }

    /**
     * 后台始终下载，下载完成加载缓存
     */
    private static void downloadWords(String url, final String version) {
        // Without a URL there is nothing to fetch, so the existing local file is parsed again
        // instead.
        if (TextUtils.isEmpty(url)) {
            loadFromFileAsync();
            return;
        }
        String rootPath = NetWorkUtils.getRootDir() + File.separator + "soul/chat/";
        //删除旧的文件
        FileHelper2.deleteFile(new File(rootPath + "IllegalWordFilter.txt").getAbsolutePath());

        final File file = NetWorkUtils.getOrCreateFile(rootPath, "IllegalWordFilter.txt");

        Request.Builder requestBuilder = new Request.Builder();
        // Requests an uncompressed body; setting this header yourself also turns off OkHttp's
        // transparent gzip handling.
        requestBuilder.addHeader("Accept-Encoding", "identity").url(url).get();
        httpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed download clears the saved version, so the next version request goes out
                // without one.
                SharedPrefs.putString("sp_sensitive_wordVersion", "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSource source = ProgressHelper.withProgress(response.body(), new ProgressUIListener() {
                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                    }

                    // Once the whole body has been read, the version is saved and the new file is
                    // parsed in the background.
                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                        SharedPrefs.putString("sp_sensitive_wordVersion", version);
                        reload();
                    }
                }).source();

                file.createNewFile();
                // Streams the body straight into the word file, overwriting any earlier content.
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                source.readAll(sink);
                sink.flush();
                source.close();
            }
        });
    }

    private static String getSensitiveKey(Context context) {
        return NativeUtil.getSensitiveKey(context);
    }

    /**
     * Asks the server for the word config only when both tables are empty, sending the saved
     * version; loaded tables skip the request.
     */
    public static void fetchWordVersion() {
        //本地无缓存文件
        if ((severeWords == null || severeWords.size() <= 0) && (mildWords == null || mildWords.size() <= 0)) {
            WordConfigApi.getWordConfig(SharedPrefs.getString("sp_sensitive_wordVersion"), new SimpleHttpCallback<SensitiveWord>() {
                @Override
                public void onNext(SensitiveWord sensitiveWord) {
                    // A null reply is handled like one with no CDN URL, which falls back to
                    // reading the local file.
                    if (sensitiveWord == null) {
                        sensitiveWord = new SensitiveWord();
                    }
                    if (TextUtils.isEmpty(sensitiveWord.cdnUrl)) {
                        reload();
                    } else {
                        downloadWords(sensitiveWord.cdnUrl, sensitiveWord.wordVersion);
                    }
                    // The reply's version is saved right after the download or reload starts, not
                    // after it completes.
                    SharedPrefs.putString("sp_sensitive_wordVersion", sensitiveWord.wordVersion);
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                }
            });
        }
    }

    private static void loadFromFileAsync() {
        BackgroundExecutor.execute(() -> loadFromFile());
    }

    /**
     * Returns the first mild keyword in text that no exempting phrase encloses, or null. Example:
     * keyword "ab" with exempt phrase "xaby". For text "xaby", "ab" sits at 1–3 inside the phrase
     * at 0–4, so it is skipped and null comes back. For "ab xaby", "ab" sits at 0, outside the
     * phrase at 3, so "ab" is returned. A null text throws once a table is loaded.
     */
    public static String findMildWord(final String text) {
        if (mildWords != null && mildWords.size() > 0) {
            // Keys are visited in hash-map order, so when several match, which one is returned
            // does not depend on position in the text.
            for (String key : mildWords.keySet()) {
                final boolean bool = (!StringUtils.isEmpty(key)) && text.contains(key.trim());
                if (bool) {
                    String keyWord = key.trim();
                    final int keyStartIndex = text.indexOf(keyWord); //关键词在TEXT中的开始位置
                    final int keyEndIndex = keyStartIndex + keyWord.length(); //关键词在TEXT中结束的位置
                    boolean isUnIgnoredWord = true;
                    String[] ignoredList = mildWords.get(keyWord);
                    if (ignoredList != null && ignoredList.length > 0) {
                        for (String s : mildWords.get(keyWord)) {
                            if ((!StringUtils.isEmpty(s)) && text.contains(s.trim())) {
                                int startIndex = text.indexOf(s.trim()); //非关键词在TEXT中的开始位置
                                int endIndex = startIndex + s.length(); //非关键词在TEXT中的结束位置
                                // The exemption applies only when the phrase's first occurrence
                                // starts at or before the keyword's first occurrence and ends at
                                // or after it.
                                if (startIndex <= keyStartIndex && endIndex >= keyEndIndex) {
                                    isUnIgnoredWord = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (isUnIgnoredWord) {
                        Logger.d("含有不友好内容,请修改哦！");
                        return keyWord;
                    }
                }
            }
            return null;
        } else {
            // With no tables loaded, this lookup only starts loading and reports no match.
            fetchWordVersion();
            return null;
        }
    }

    /**
     * Applies the same enclosing-phrase rules as the mild lookup, using the severe table.
     */
    public static String findSevereWord(final String text) {
        if (severeWords != null && severeWords.size() > 0) {
            for (String key : severeWords.keySet()) {
                final boolean bool = (!StringUtils.isEmpty(key)) && text.contains(key.trim());
                if (bool) {
                    String keyWord = key.trim();
                    final int keyStartIndex = text.indexOf(keyWord); //关键词在TEXT中的开始位置
                    final int keyEndIndex = keyStartIndex + keyWord.length(); //关键词在TEXT中结束的位置
                    boolean isUnIgnoredWord = true;
                    String[] ignoredList = severeWords.get(keyWord);
                    if (ignoredList != null && ignoredList.length > 0) {
                        for (String s : severeWords.get(keyWord)) {
                            if ((!StringUtils.isEmpty(s)) && text.contains(s.trim())) {
                                int startIndex = text.indexOf(s.trim()); //非关键词在TEXT中的开始位置
                                int endIndex = startIndex + s.length(); //非关键词在TEXT中的结束位置
                                if (startIndex <= keyStartIndex && endIndex >= keyEndIndex) {
                                    isUnIgnoredWord = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (isUnIgnoredWord) {
                        Logger.d("含有不友好内容,请修改哦！");
                        return keyWord;
                    }
                }
            }
            return null;
        } else {
            fetchWordVersion();
            return null;
        }
    }

    /**
     * Returns true when url contains any stored warning fragment. An empty url or no stored
     * warnings gives false, and a missing preference leaves the cache unset, so later calls read
     * it again.
     */
    public static boolean containsWarning(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (warnings == null) {
            if (TextUtils.isEmpty(SharedPrefs.getString("warnings"))) {
                return false;
            }
            warnings = new Gson().fromJson(SharedPrefs.getString("warnings"), new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        if (warnings != null && !warnings.isEmpty()) {
            Set<String> keySet = warnings.keySet();
            for (String s : keySet) {
                if (url.contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the saved word file line by line, joins the lines without separators and parses the
     * result; a missing file clears the saved version.
     */
    private static void loadFromFile() {
        StringBuilder jsonString = new StringBuilder();
        try {
            File f = new File(NetWorkUtils.getRootDir() + File.separator + "/soul/chat/IllegalWordFilter.txt");
            if (!f.exists()) {
                SharedPrefs.putString("sp_sensitive_wordVersion", "");
                return;
            }
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(f));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                jsonString.append(line);
            }
            String words = jsonString.toString();
            parseWords(words);
            bufferedReader.close();
            inputStreamReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
