/*
 * Uploads local files in two stages. First it asks UploadApiService for an upload token through an
 * asynchronous SimpleHttpCallback. Then, in onNext, it passes that token and the local path to one
 * of the simpleUpload* methods, which hand both to the OssUploadManager singleton along with the
 * application context. Results come back through four nested callback interfaces, which differ in
 * whether they carry an error code or the UploadToken. The fetch* methods stop after the token
 * stage, and every method is static with no shared state.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import app.context.AppHolder;

import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.cdn.OssUploadManager;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 七牛存储
 */

public class QiNiuHelper {


    /**
     * 获取上传头像的token并上传
     */
    public static void uploadHeadImage(String path, String suffix, boolean isAvatar, final NetCallback qiNiuUploadCallBackLogin) {
        // The token request is named with the current epoch milliseconds plus ".png", so at 1234
        // ms it is "1234.png". The local path is used only later, for the actual upload.
        UploadApiService.getNewUploadTokenNoSource(System.currentTimeMillis() + ".png", Media.HEAD.name(), new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                // Once a token arrives, the file at path is uploaded and the outcome goes to the
                // caller's NetCallback.
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, qiNiuUploadCallBackLogin);
            }

            @Override
            public void onError(int code, String message) {
                // This keeps the base callback's own error handling and only then tells the
                // caller.
                super.onError(code, message);
                // The server code and message are dropped, and the caller gets a null URL with a
                // fixed network-failure message.
                qiNiuUploadCallBackLogin.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * 七牛上传文件统一入口
     *
     * @param type                    类型
     * @param path                    路径
     * @param suffix                  后缀
     * @param qiNiuUploadCallBackLogin 回调
     */
    @Deprecated
    public static void uploadWithTokenLegacy(String type, final String path, String suffix, final NetCallback qiNiuUploadCallBackLogin) {
        // The token stage gets type, path and suffix, and path is reused below as the file to
        // upload.
        UploadApiService.getNewUploadToken(type, path, suffix, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, qiNiuUploadCallBackLogin);
            }

            @Override
            public void onError(int code, String message) {
                // Unlike uploadHeadImage, this does not call super.onError and only reports the
                // fixed failure message.
                qiNiuUploadCallBackLogin.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * 七牛上传文件统一入口
     *
     * @param bType                   后台类型
     * @param type                    类型
     * @param path                    路径
     * @param suffix                  后缀
     * @param qiNiuUploadCallBackLogin 回调
     */
    public static void uploadFileWithToken(String bType, String type, final String path, String suffix, final NetCallback qiNiuUploadCallBackLogin) {
        // The token stage gets only bType, type and suffix. Path stays local and is read only
        // after the token comes back.
        UploadApiService.getNewUploadToken(bType, type, suffix, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, qiNiuUploadCallBackLogin);
            }

            @Override
            public void onError(int code, String message) {
                qiNiuUploadCallBackLogin.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * 七牛上传文件统一入口，带上传回调
     *
     * @param bType                   类型
     * @param type                    资源类型
     * @param path                    路径
     * @param suffix                  后缀
     * @param fileName                          文件名
     * @param qiNiuUploadCallBackLogin 回调
     * @param os                      上传回调
     */
    public static void uploadFileWithProgress(String bType, String type, final String path, String suffix,
                                              String fileName, final NetCallback qiNiuUploadCallBackLogin, final UploadCallBack os) {
        // This also sends fileName for the token, and on success it takes the progress route so
        // that os reaches the upload manager.
        UploadApiService.getNewUploadToken(bType, type, suffix, fileName, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                // The token is unwrapped to its data and uploaded with both the result callback
                // and the progress callback.
                QiNiuHelper.uploadWithProgressCallback(uploadToken, path, qiNiuUploadCallBackLogin, os);
            }

            @Override
            public void onError(int code, String message) {
                qiNiuUploadCallBackLogin.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * 上传图片单独接口
     */
    public static void uploadImage(final String path, final NetCallback qiNiuUploadCallBack) {
        // The name ends in ".gif" only when getImageExtension returns non-null text containing
        // "gif", and in ".png" otherwise, null included. At 1234 ms, "a.gif" gives "1234.gif".
        UploadApiService.getNewUploadTokenNoSource(
                (UriFileUtils.getImageExtension(path) != null && UriFileUtils.getImageExtension(path).contains("gif")) ? System.currentTimeMillis() + ".gif" : System.currentTimeMillis() + ".png",
                Media.IMAGE.name(), new SimpleHttpCallback<UploadToken>() {
                    @Override
                    public void onNext(UploadToken uploadToken) {
                        QiNiuHelper.uploadWithNetCallback(uploadToken, path, qiNiuUploadCallBack);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        qiNiuUploadCallBack.onCallback(false, null, "上传失败，请检查网络后再试");
                    }
                });
    }

    public static void uploadImageWithToken(final String path, final TokenNetCallBack qiNiuUploadCallBack) {
        // The name ends in ".gif" only when getImageExtension is non-null and
        // getLegacyImageExtension contains "gif", and in ".png" otherwise.
        UploadApiService.getNewUploadTokenNoSource(
                (UriFileUtils.getImageExtension(path) != null && UriFileUtils.getLegacyImageExtension(path).contains("gif")) ? System.currentTimeMillis() + ".gif" : System.currentTimeMillis() + ".png",
                Media.IMAGE.name(), new SimpleHttpCallback<UploadToken>() {
                    @Override
                    public void onNext(UploadToken uploadToken) {
                        // The full UploadToken is passed on so the caller's TokenNetCallBack
                        // receives it along with the URL.
                        QiNiuHelper.uploadWithTokenNetCallBack(uploadToken, path, qiNiuUploadCallBack);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // No token exists on this path, so the fourth argument is null.
                        qiNiuUploadCallBack.onCallback(false, null, "上传失败，请检查网络后再试", null);
                    }
                });
    }

    /**
     * 获取多个上传token
     *
     * @param bizType  业务类型
     * @param desc     上传描述
     * @param ext      上传文件类型
     * @param fileName 文件名称
     * @param callBack 回调
     */
    public static void fetchUploadTokensWithKey(String bizType, String desc, String ext, List<String> fileName, final TokenCallBack callBack) {
        // One request covers every name in fileName, and onNext delivers a single UploadToken
        // holding the server's reply.
        UploadApiService.getNewUploadTokens(bizType, desc, ext, fileName, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int code, String message) {
                // Unlike the upload helpers, this forwards the server code and message unchanged.
                callBack.onCallback(false, null, code, message);
            }

            @Override
            public void onNext(UploadToken uploadToken) {
                // Success is signalled with the fixed code 10001 and an empty message, so callers
                // that test code instead of success must compare against 10001.
                callBack.onCallback(true, uploadToken, 10001, "");
            }
        });
    }

    /**
     * 获取多个上传token
     *
     * @param bType    业务类型
     * @param desc     上传描述
     * @param fileName 文件名称
     * @param callBack 回调
     */
    public static void fetchUploadTokens(String bType, String desc, List<String> fileName, final TokenCallBack callBack) {
        // Same as fetchUploadTokensWithKey but without an extension argument, and it uses the same
        // success and failure mapping.
        UploadApiService.getNewUploadTokens(bType, desc, fileName, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int code, String message) {
                callBack.onCallback(false, null, code, message);
            }

            @Override
            public void onNext(UploadToken uploadToken) {
                callBack.onCallback(true, uploadToken, 10001, "");
            }
        });
    }

    /**
     * 拆分上传接口，只获取单个 上传token
     *
     * @param fileName   名称
     * @param desc       描述
     * @param fromSource 来源标记，为1时才传给接口
     * @param callBack   回调
     */
    public static void fetchUploadTokenWithSource(String fileName, String desc, int fromSource, final TokenCallBack callBack) {
        // The request body is built as a map, and the keys below are the field names the token
        // endpoint receives.
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", fileName);
        map.put("type", desc);
        // The "fromSoul" key is added only when fromSource equals 1. Any other value, 0 included,
        // leaves the key out entirely.
        if (fromSource == 1) {
            map.put("fromSoul", fromSource);
        }
        UploadApiService.getNewUploadToken(map, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int code, String message) {
                callBack.onCallback(false, null, code, message);
            }

            @Override
            public void onNext(UploadToken uploadToken) {
                callBack.onCallback(true, uploadToken, 10001, "");
            }
        });
    }

    /**
     * @param path     文件地址
     * @param ext      后缀名
     * @param callBack 回调
     */
    public static void uploadFileDefault(final String path, String ext, final NetCallback callBack) {
        // An empty string is the first argument, and path goes both to the token request and to
        // the later upload.
        UploadApiService.getNewUploadToken("", path, ext, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, callBack);
            }

            @Override
            public void onError(int code, String message) {
                callBack.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * @param path     文件地址
     * @param ext      后缀名
     * @param callBack 回调
     */
    public static void uploadFileNew(final String path, String ext, final NetCallbackNew callBack) {
        // Path is sent as the token-request name and ext as its type argument.
        UploadApiService.getNewUploadTokenNoSource(path, ext, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallbackNew(uploadToken, path, callBack);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // The server code is forwarded, so the caller can tell a token failure (server
                // code) from an upload failure (the upload manager's code).
                callBack.onCallback(false, null, "上传失败，请检查网络后再试", code);
            }
        });
    }

    /**
     * 上传图片单独接口（不需要登录）
     */
    public static void uploadImageNoLogin(final String path, final NetCallback qiNiuUploadCallBack) {
        // The callback is built first and then handed to the no-login token endpoint, while the
        // upload stage matches the logged-in paths.
        SimpleHttpCallback<UploadToken> callback = new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, qiNiuUploadCallBack);
            }

            @Override
            public void onError(int code, String message) {
                qiNiuUploadCallBack.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        };
        // Path is sent as the token name, and Media.IMAGE as the type.
        UploadApiService.getNewUploadTokenNoLogin(path, Media.IMAGE.name(), callback);
    }

    /**
     * 上传素材单独接口（不需要登录）
     *
     * @param path     文件路径
     * @param ext      后缀名
     * @param callBack 回调
     */
    public static void uploadFileNoLogin(final String path, String ext, final NetCallback callBack) {
        UploadApiService.getNewUploadTokenNoLogin(path, ext, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onNext(UploadToken uploadToken) {
                QiNiuHelper.uploadWithNetCallback(uploadToken, path, callBack);
            }

            @Override
            public void onError(int code, String message) {
                callBack.onCallback(false, null, "上传失败，请检查网络后再试");
            }
        });
    }

    /**
     * This only fetches a token and uploads nothing. Failures keep the server code but replace its
     * message with the fixed text.
     */
    public static void fetchUploadTokenNoSource(String bizType, String desc, final TokenCallBack callBack) {
        UploadApiService.getNewUploadTokenNoSource(bizType, desc, new SimpleHttpCallback<UploadToken>() {
            @Override
            public void onError(int code, String message) {
                callBack.onCallback(false, null, code, "上传失败，请检查网络后再试");
            }

            @Override
            public void onNext(UploadToken uploadToken) {
                callBack.onCallback(true, uploadToken, 10001, "");
            }
        });
    }

    public static void uploadWithNetCallback(UploadToken uploadToken, String path,
                                              NetCallback qiNiuUploadCallBack) {
        // This unwraps uploadToken.data, so a null uploadToken throws NullPointerException here,
        // before any upload starts.
        simpleUploadWithCallback(uploadToken.data, path, qiNiuUploadCallBack);
    }

    public static void uploadWithNetCallbackNew(UploadToken uploadToken, String path, NetCallbackNew qiNiuUploadCallBack) {
        simpleUploadNew(uploadToken.data, path, qiNiuUploadCallBack);
    }

    public static void uploadWithTokenNetCallBack(UploadToken uploadToken, String path, TokenNetCallBack qiniuUploadCallBack) {
        // The whole UploadToken is passed along because simpleUploadWithToken hands it back in
        // both outcomes.
        simpleUploadWithToken(uploadToken, path, qiniuUploadCallBack);
    }

    /**
     * This takes an already-unwrapped Token, for callers that fetched tokens separately, and
     * isLogin does not affect the call.
     */
    public static void uploadTokenPart(boolean isLogin, final UploadToken.Token uploadToken, final String filepath, final NetCallback qiNiuUploadCallBack) {
        simpleUploadWithCallback(uploadToken, filepath, qiNiuUploadCallBack);
    }

    /**
     * 用进度回调上传文件
     *
     * @param uploadToken         上传token
     * @param path                文件路径
     * @param qiNiuUploadCallBack 结果回调
     * @param progressCallback    上传回调
     */
    public static void uploadWithProgressCallback(UploadToken uploadToken, String path, NetCallback qiNiuUploadCallBack, UploadCallBack progressCallback) {
        // Only uploadToken.data is passed on, and the progress callback goes to the manager
        // unchanged.
        simpleUploadWithProgress(uploadToken.data, path, qiNiuUploadCallBack, progressCallback);
    }

    /**
     * This is the Token-level form of the method above, for callers holding a Token from an
     * earlier fetch.
     */
    public static void uploadTokenPartWithProgress(boolean isLogin, UploadToken.Token uploadToken, final String filepath, NetCallback qiNiuUploadCallBack, UploadCallBack progressCallback) {
        simpleUploadWithProgress(uploadToken, filepath, qiNiuUploadCallBack, progressCallback);

    }

    /**
     * The object key comes from token.key. On failure the manager's code is dropped and the
     * callback gets an empty URL with the manager's message. On success it gets the URL and a
     * fixed success text. A null callback is allowed, and the result is then discarded.
     */
    public static void simpleUploadWithCallback(UploadToken.Token token, String filepath, NetCallback qiNiuUploadCallBack) {
        OssUploadManager.Companion.getInstance().simpleUpload(
                AppHolder.getContext(),
                token,
                token.key,
                filepath,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadFailed(int code, @NotNull String msg) {
                        if (qiNiuUploadCallBack != null) {
                            qiNiuUploadCallBack.onCallback(false, "", msg);
                        }
                    }

                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (qiNiuUploadCallBack != null) {
                            qiNiuUploadCallBack.onCallback(true, url, "上传成功");
                        }
                    }
                });
    }

    /**
     * 用进度回调上传文件
     *
     * @param token               上传token
     * @param filepath            文件路径
     * @param qiniuUploadCallBack 结果回调
     * @param progressCallback    上传回调
     */
    public static void simpleUploadWithProgress(UploadToken.Token token, String filepath, NetCallback qiniuUploadCallBack, UploadCallBack progressCallback) {
        // The result mapping matches simpleUploadWithCallback, and progressCallback is passed as
        // the manager's extra argument.
        OssUploadManager.Companion.getInstance().simpleUpload(
                AppHolder.getContext(),
                token,
                token.key,
                filepath,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadFailed(int code, @NotNull String msg) {
                        if (qiniuUploadCallBack != null) {
                            qiniuUploadCallBack.onCallback(false, "", msg);
                        }
                    }

                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (qiniuUploadCallBack != null) {
                            qiniuUploadCallBack.onCallback(true, url, "上传成功");
                        }
                    }
                },
                progressCallback
        );

    }

    /**
     * The numeric code is kept: the manager's code on failure and 0 on success.
     */
    public static void simpleUploadNew(UploadToken.Token token, String filepath, NetCallbackNew qiNiuUploadCallBack) {
        OssUploadManager.Companion.getInstance().simpleUpload(
                AppHolder.getContext(),
                token,
                token.key,
                filepath,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadFailed(int code, @NotNull String msg) {
                        if (qiNiuUploadCallBack != null) {
                            qiNiuUploadCallBack.onCallback(false, "", msg, code);
                        }
                    }

                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (qiNiuUploadCallBack != null) {
                            qiNiuUploadCallBack.onCallback(true, url, "上传成功", 0);
                        }
                    }
                }
        );
    }

    /**
     * The key comes from uploadToken.getKey() rather than from data.key, and both outcomes return
     * the same uploadToken object.
     */
    public static void simpleUploadWithToken(UploadToken uploadToken, String filepath, TokenNetCallBack qiniuUploadCallBack) {
        OssUploadManager.Companion.getInstance().simpleUpload(
                AppHolder.getContext(),
                uploadToken.data,
                uploadToken.getKey(),
                filepath,
                new OssUploadManager.OnUploadCallback() {
                    @Override
                    public void onUploadFailed(int code, @NotNull String msg) {
                        if (qiniuUploadCallBack != null) {
                            qiniuUploadCallBack.onCallback(false, "", msg, uploadToken);
                        }
                    }

                    @Override
                    public void onUploadSuccess(@NotNull String url) {
                        if (qiniuUploadCallBack != null) {
                            qiniuUploadCallBack.onCallback(true, url, "上传成功", uploadToken);
                        }
                    }
                }
        );
    }

    /**
     * This reports an upload outcome together with the token used. The token is null when the
     * token request itself failed.
     */
    public interface TokenNetCallBack {

        void onCallback(boolean success, String url, String msg, UploadToken uploadToken);

    }

    /**
     * The URL is null when the token request failed, "" when the upload failed, and the uploaded
     * file's URL on success.
     */
    public interface NetCallback {
        void onCallback(boolean success, String url, String msg);
    }

    /**
     * The code is the token request's error code, the upload manager's failure code, or 0 on
     * success.
     */
    public interface NetCallbackNew {
        void onCallback(boolean success, String url, String msg, int code);
    }

    /**
     * This reports only a token fetch. On success the token is the server reply and the code is
     * 10001.
     */
    public interface TokenCallBack {

        void onCallback(boolean success, UploadToken token, int code, String msg);

    }
}
