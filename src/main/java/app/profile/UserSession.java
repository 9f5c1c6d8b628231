/*
 * Tracks the signed-in user (Mine) and that user's token, and pushes the id and token to the HTTP
 * client, Utility, analytics, image loading and log-upload settings. The in-memory user is
 * reloaded on demand from AccountDb and then from the UserDao table. Tokens live in MMKV under the
 * encrypted user id plus "token", and a one-time "token_migrate" flag moves the legacy SharePrefs
 * token across. Several methods share the id and token fields, so setCurrentUser, updateUser,
 * loginUser and saveUserLocally must set currentUser before anything reads the token key. Also
 * holds channel resolution and user-id ciphers.
 */
package app.profile;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.chat.push.BadgeManager;
import app.config2.AppConfig2;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.http.HttpManager2;
import app.im3.CollectionUtils;
import app.model3.CameraMessage;
import app.model3.LogoutEvent;
import app.model3.TextHolder;
import app.prefs.SharePrefs;
import app.report.config.InsightKit;
import app.report.config.UploadConfig;
import channel.ChannelReader;
import app.util2.SharedPrefs;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.encrypt.UserIdDESUtils;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.encryption.EncryptUtils;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.android.starringpower.StarringPowerful;
import cn.quadavan.baseutility.Utility;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.quarolor.ringglide.config.GlideConfig;
import com.syvefen.android.client.component.middle.platform.R;
import com.tencent.mmkv.MMKV;

import core.memory.MemoryStats;

import storage.KeyValueStoreProvider;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.List;

public class UserSession {
    /**
     * Holds "userIdEcpt", "token_migrate", an unscoped "token", and one "<userIdEcpt>token" entry
     * per account.
     */
    private static final MMKV prefs = KeyValueStoreProvider.getMmkv();
    /**
     * Read through getCurrentUser, which reloads when this is null or has an empty id.
     */
    private static volatile Mine currentUser;
    /**
     * Refreshed by getCurrentUserIdEcpt and cleared to "" by logout.
     */
    private static volatile String cachedUserIdEcpt = "";
    /**
     * Cache for getChannel; while it is null or empty the next call resolves the channel again.
     */
    public static String channel;
    public static long cachedTimestamp;
    public static MemoryStats callback;
    public static boolean ready;
    public static volatile Long cachedUserId;
    /** Set once the login token has been asked for in this process (AccountApiHelper.fetchAndStoreToken). */
    public static volatile boolean tokenRequested;

    public static int minAge = 18;

    public static boolean isMale() {
        Mine user = getCurrentUser();
        return user != null && user.gender != null && user.gender == Gender.MALE;
    }

    /**
     * True only for type 2 while AppConfig2.isInit is false; once init is set every type gives
     * false.
     */
    public static boolean isTypeTwoAllowed(int type) {
        return !AppConfig2.isInit && type == 2;
    }

    /**
     * Substring match, so any tag text containing "STAR" counts.
     */
    public static boolean isStar() {
        Mine mine = getCurrentUser();
        return mine != null && mine.officialTag != null && mine.officialTag.contains("STAR");
    }

    /**
     * Uses Long.parseLong, so "42" and "+7" give false, while null, "", "1.5" or a value beyond
     * the long range give true.
     */
    public static boolean isNotNumeric(String str) {
        try {
            Long.parseLong(str);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * A birthday of 0 counts as unset, and a missing user counts as incomplete.
     */
    public static boolean isProfileIncomplete() {
        Mine user = getCurrentUser();
        return user == null || user.signature == null || user.birthday == 0 || user.gender == null || user.avatarName == null;
    }

    /**
     * CameraMessage(206) is the refresh event; loginUser schedules this on a delay.
     */
    private static void postRefreshEvent() {
        EventBusHelper.post(new CameraMessage(206));
    }

    /**
     * Clears memory first, then storage. Every saved account is read before AccountDb is cleared,
     * because each token key is built from that account's id. Any exception ends the remaining
     * steps silently.
     */
    public static synchronized void logout() {
        currentUser = null;
        cachedUserIdEcpt = "";
        try {
            // one-time move of the token out of the old preferences
            if (!prefs.getBoolean("token_migrate", false)) {
                prefs.putBoolean("token_migrate", true);
                SharePrefs.removeShareValue("token");
            }
            prefs.remove("userIdEcpt");
            prefs.remove("token");
            List<Mine> accounts = AccountDb.getAllAccounts();
            if (!CollectionUtils.isEmpty(accounts)) {
                for (Mine account : accounts) {
                    prefs.remove(account.userIdEcpt + "token");
                }
            }
            HttpManager2.getInstance().setAppChannel("");
            Utility.getInstance().setExtraInfo("");
            AccountDb.clearAllAccounts();
            // The empty Mine is written asynchronously and replaces the previous user's cached
            // row.
            UserDao.saveUser(new Mine());
            RingAnalyticsV2.getInstance().setUid("");
            WindowQueue.clearAll();
            EventBusHelper.post(new LogoutEvent());
        } catch (Exception unused) {
        }
    }

    /**
     * isProfileIncomplete already covers a null user; a missing token alone is enough to return
     * true.
     */
    public static boolean isLoginRequired() {
        final boolean isUserNull = getCurrentUser() == null;
        return !isLoggedIn() || isUserNull || isProfileIncomplete();
    }

    /**
     * Changes only the in-memory user; nothing is written to AccountDb or UserDao here.
     */
    public static void setBindMail(String email) {
        if (!TextUtils.isEmpty(email) && getCurrentUser() != null) {
            getCurrentUser().bindMail = email;
            SharedPrefs.putBooleanById(R.string.sp_setting_email_red_pot_dismiss, true);
        }
    }

    public static void setHasFlyPackage(boolean has) {
        SharePrefs.putShareValue("hasFlyPackage", has);
    }

    public static void setCachedUserId(Long id) {
        cachedUserId = id;
    }

    public static void setHasMyMeet(boolean has) {
        SharePrefs.putShareValue("hasMyMeet", has);
    }

    public static void setCachedTimestamp(long timestamp) {
        cachedTimestamp = timestamp;
    }

    /**
     * An empty token returns early, so the stored token and client settings stay as they were. The
     * key comes from getCurrentUserIdEcpt, so callers must set currentUser first.
     */
    public static void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // A pending legacy token is dropped rather than copied, because the new token replaces it.
        if (!prefs.getBoolean("token_migrate", false)) {
            SharePrefs.removeShareValue("token");
            prefs.putBoolean("token_migrate", true);
        }
        prefs.putString(getCurrentUserIdEcpt() + "token", token);
        HttpManager2.getInstance().setAppChannel(token);
        Utility.getInstance().setExtraInfo(token);
        GlideConfig imageManager = GlideConfig.INSTANCE;
        imageManager.setToken(token);
        imageManager.setAppVersion(app.context.AppConfig2.versionName);
    }

    /**
     * Stores only; no empty check and nothing pushed to the HTTP client or image loader.
     */
    public static void saveTokenForUser(String userIdEcpt, String token) {
        prefs.putString(userIdEcpt + "token", token);
    }

    /**
     * Once the email red dot is marked dismissed it stays dismissed; otherwise it becomes
     * dismissed when a mail is bound. The official-push value is inverted, so openOperationPush
     * true stores 0.
     */
    private static void applyUserSettings(Mine user) {
        RingAnalyticsV2.getInstance().setUid(user.userIdEcpt);
        if (!SharedPrefs.getBooleanById(R.string.sp_setting_email_red_pot_dismiss)) {
            SharedPrefs.putBooleanById(R.string.sp_setting_email_red_pot_dismiss, !TextUtils.isEmpty(user.bindMail));
        }
        SharePrefs.putNotifyOpen("LIKE", user.isLikeNotice);
        SharePrefs.putNotifyOpen("HOMEPAGE", user.isHomepageNotice);
        SharePrefs.putNotifyOpen("OFFICIAL_PUSH", user.openOperationPush ? 0 : 1);
    }

    public static void setSuperVip(boolean value) {
        SharePrefs.putShareValue("superVIP", value);
    }

    public static boolean isRegisteredForDays(int days) {
        return isRegisteredBeyondDays(getCurrentUser(), days);
    }

    /**
     * Casting days to long first keeps the product in long: 30 days is 2,592,000,000 ms, above
     * Integer.MAX_VALUE. The comparison is strict and a null user gives false.
     */
    public static boolean isRegisteredBeyondDays(Mine user, int days) {
        return user != null && System.currentTimeMillis() - user.registerTime > (long) days * 24 * 60 * 60 * 1000;
    }

    /**
     * Does not write AccountDb or save a token; it pushes whatever token is already stored for
     * this id. A null id is stored and used as "", and both events are posted at once rather than
     * delayed.
     */
    public static synchronized void setCurrentUser(Mine user) {
        if (user == null) return;
        currentUser = user;
        String userIdEcpt = user.userIdEcpt;
        if (userIdEcpt == null) {
            userIdEcpt = "";
            prefs.putString("userIdEcpt", "");
        } else {
            prefs.putString("userIdEcpt", userIdEcpt);
        }
        UserDao.saveUser(user);
        applyUserSettings(user);
        InsightKit insightKit = InsightKit.INSTANCE;
        insightKit.setUserId(userIdEcpt);
        RingAnalyticsV2.getInstance().setUid(userIdEcpt);
        HttpManager2.getInstance().setAppChannel(app.profile.UserSession.getTokenForUser(userIdEcpt));
        Utility.getInstance().setExtraInfo(app.profile.UserSession.getTokenForUser(userIdEcpt));
        EventBusHelper.post(new TextHolder(user.getUserId()));
        EventBusHelper.post(new CameraMessage(206));
        try {
            UploadConfig uploadConfig = insightKit.getSettings();
            UploadConfig.Builder builder = uploadConfig.getBuilder();
            // getCurrentUserIdEcpt can reload storage if this user's id is empty, and a null id
            // becomes "".
            builder.setUserId(getCurrentUserIdEcpt() == null ? "" : getCurrentUserIdEcpt());
            uploadConfig = builder.build();
            insightKit.updateSettings(uploadConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With more than one account, only the current account may be updated. updateUser writes both
     * stores and saves user.token, which is ignored when empty.
     */
    public static synchronized void updateUser(Mine user) {
        if (user == null) return;
        if (AccountDb.getAccountCount() > 1 && !AccountDb.isCurrentUser(user.userIdEcpt)) return;
        // Taken from the in-memory user before it is replaced, so the value carries over to the
        // new object.
        user.commodityUrl = getCurrentUser().commodityUrl;
        currentUser = user;
        AccountDb.saveUser(user);
        UserDao.saveUser(user);
        cachedUserIdEcpt = user.userIdEcpt;
        prefs.putString("userIdEcpt", user.userIdEcpt);
        saveToken(user.token);
        applyUserSettings(user);
    }

    /**
     * Unlike updateUser, there is no account-count check. currentUser is set before saveToken so
     * the token lands under the new id. The IM client logs out before the new user's database is
     * opened, and connects as the new user once logged out. The refresh event is posted on the main thread after 300 ms.
     */
    public static synchronized void loginUser(Mine user, String token) {
        if (user == null) return;
        currentUser = user;
        // Only AccountDb is written; the UserDao table row keeps its old contents.
        AccountDb.saveUser(user);
        cachedUserIdEcpt = user.userIdEcpt;
        prefs.putString("userIdEcpt", user.userIdEcpt);
        saveToken(token);
        applyUserSettings(user);
        IMManager.getInstance().logout(new cn.syvefen.imlib.listener.LoginListener() {
            @Override
            public void onSuccess() {
                IMManager.getInstance().connectIfLoggedIn();
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onDoing() {
            }
        });
        BadgeManager.getInstance().refresh();
        IMManager.getInstance().openUserDb(MartianApp.getInstance(), user.getUserId());
        ChatManager.getInstance().reset();
        // runOnMainDelayed runs the refresh on the main thread after the IM database has been
        // opened and ChatManager reset.
        LightExecutor.runOnMainDelayed(300L, app.profile.UserSession::postRefreshEvent);
        try {
            InsightKit insightKit = InsightKit.INSTANCE;
            UploadConfig uploadConfig = insightKit.getSettings();
            UploadConfig.Builder builder = uploadConfig.getBuilder();
            builder.setUserId(getCurrentUserIdEcpt() == null ? "" : getCurrentUserIdEcpt());
            uploadConfig = builder.build();
            insightKit.updateSettings(uploadConfig);
        } catch (Exception second) {
            second.printStackTrace();
        }
    }

    /**
     * Same account guard as updateUser, but no token is saved. currentUser is replaced last, so
     * commodityUrl comes from the previous user and applyUserSettings runs before the swap.
     */
    public static synchronized void saveUserLocally(Mine user) {
        if (user == null) return;
        if (AccountDb.getAccountCount() > 1 && !AccountDb.isCurrentUser(user.userIdEcpt)) return;
        cachedUserIdEcpt = user.userIdEcpt;
        prefs.putString("userIdEcpt", cachedUserIdEcpt);
        user.commodityUrl = getCurrentUser().commodityUrl;
        AccountDb.saveUser(user);
        UserDao.saveUser(user);
        applyUserSettings(user);
        currentUser = user;
    }

    /**
     * Null or empty input gives ""; otherwise DES with the app's user-id key, the same as
     * encryptUserIdValue.
     */
    public static String encryptUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return UserIdDESUtils.encryption(userId, EncryptUtils.getUserIdKey(MartianApp.getInstance()));
    }

    /** A phone number as the account API takes it: enciphered like user ids; empty input gives "". */
    public static String encodeMobile(String mobile) {
        return encryptUserId(mobile);
    }

    public static String encryptUserIdValue(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return UserIdDESUtils.encryption(userId, EncryptUtils.getUserIdKey(MartianApp.getInstance()));
    }

    /**
     * The result is trimmed, which drops any whitespace padding left after decryption.
     */
    public static String decryptUserId(String encryptedUserId) {
        if (TextUtils.isEmpty(encryptedUserId)) {
            return "";
        }
        return UserIdDESUtils.decryption(encryptedUserId, EncryptUtils.getUserIdKey(MartianApp.getInstance())).trim();
    }

    /**
     * Null when there is no user or no avatarName.
     */
    public static Avatar getAvatar() {
        Mine user = getCurrentUser();
        Avatar avatar = null;
        if (user != null) {
            if (user.avatarName != null) {
                avatar = new Avatar(user.avatarName, user.avatarBgColor, user.avatarParams, user.oriAvatarName);
            }
        }
        return avatar;
    }

    /**
     * Order: the cached field, then the Google Play and Samsung flavors, then a system property
     * named after the package, then "huawei" for the Huawei flavor or ChannelReader otherwise. A
     * "huawei" result is then refined through the Huawei app market provider. For example, with
     * the Huawei flavor, no property, and a provider row whose column 4 holds JSON with channel
     * "x", the result is "x".
     */
    public static synchronized String getChannel() {
        String resolvedChannel;
        resolvedChannel = channel;
        if (!TextUtils.isEmpty(resolvedChannel)) return resolvedChannel;
        if ("fNormalGoogleplay".equals(app.context.AppConfig2.flavor)) {
            resolvedChannel = "googleplay";
            channel = "googleplay";
        } else if ("fNormalSamsung".equals(app.context.AppConfig2.flavor)) {
            resolvedChannel = "samsung";
            channel = "samsung";
        } else {
            String singleton = getSystemProperty(AppHolder.getApplication().getPackageName());
            if (!TextUtils.isEmpty(singleton)) {
                resolvedChannel = singleton;
                channel = resolvedChannel;
            } else {
                if ("fNormalHuawei".equals(app.context.AppConfig2.flavor)) {
                    resolvedChannel = "huawei";
                } else {
                    resolvedChannel = ChannelReader.getChannel(AppHolder.getContext(), "soul");
                }
                channel = resolvedChannel;
                if ("huawei".equals(resolvedChannel)) {
                    // ask the Huawei app market which channel this install came from
                    String channelJson = null;
                    String appMarketChannel = null;
                    Cursor cursor = null;
                    try {
                        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
                        cursor = AppHolder.getContext().getContentResolver().query(uri, null, null, new String[]{AppHolder.getContext().getPackageName()}, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            // More than four columns: column 4 holds JSON. Three or four columns:
                            // column 0 holds the channel directly.
                            if (cursor.getColumnCount() > 4) {
                                channelJson = cursor.getString(4);
                            } else if (cursor.getColumnCount() > 2) {
                                appMarketChannel = cursor.getString(0);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    try {
                        if (!TextUtils.isEmpty(channelJson)) {
                            appMarketChannel = new JSONObject(channelJson).getString("channel");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // channel still holds "huawei" here, so a failed or empty lookup keeps
                    // "huawei".
                    resolvedChannel = TextUtils.isEmpty(appMarketChannel) ? channel : appMarketChannel;
                    channel = resolvedChannel;
                } else {
                    resolvedChannel = channel;
                }
            }
        }
        return resolvedChannel;
    }

    /**
     * The plain user id of an encrypted one (userIdEcpt).
     */
    public static String genUserIdFromEcpt(String userIdEcpt) {
        return decryptUserId(userIdEcpt);
    }

    /**
     * Uses the StarringPowerful key rather than the app user-id key; its decrypt counterpart does
     * not trim.
     */
    public static String encryptUserIdStarring(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        return UserIdDESUtils.encryption(userId, StarringPowerful.n());
    }

    public static boolean hasFlyPackage() {
        return SharePrefs.getShareValue("hasFlyPackage", false);
    }

    /**
     * SystemProperties.get is static, so the receiver passed to invoke is ignored. The parameter
     * is the property key, and any reflection failure is logged and gives "".
     */
    private static String getSystemProperty(String channel) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            return (String) method.invoke(clazz, channel);
        } catch (Exception e) {
            SLogHolder.logger.e("channel", "get huawei channel meets Exception" + e.getMessage());
            return "";
        }
    }

    public static Long getCachedUserId() {
        return cachedUserId;
    }

    private static Mine loadUserFromDb() {
        return AccountDb.getCurrentUser();
    }

    private static Mine loadUserFromCache() {
        return UserDao.getUser();
    }

    public static boolean hasMyMeet() {
        return SharePrefs.getShareValue("hasMyMeet", false);
    }

    /**
     * 4 for the Google Play flavor, 1 for every other flavor.
     */
    public static int getAppType() {
        return isGooglePlayChannel() ? 4 : 1;
    }

    public static String decryptUserIdStarring(String encryptedUserId) {
        if (TextUtils.isEmpty(encryptedUserId)) {
            return "";
        }
        return UserIdDESUtils.decryption(encryptedUserId, StarringPowerful.n());
    }

    /**
     * The first call with the flag unset copies the legacy token under the current user's key,
     * removes it, and returns it, possibly "". Later calls read the per-user key and fall back to
     * the unscoped "token", copying it forward. With no user the prefix is "", so the key is
     * "token" itself.
     */
    public static String getToken() {
        String userIdEcpt = getCurrentUserIdEcpt();
        if (!prefs.getBoolean("token_migrate", false)) {
            prefs.putBoolean("token_migrate", true);
            String token = SharePrefs.<String>getShareValue("token", "");
            if (!TextUtils.isEmpty(token)) {
                prefs.putString(userIdEcpt + "token", token);
            }
            SharePrefs.removeShareValue("token");
            return token;
        }
        String token = prefs.getString(userIdEcpt + "token", "");
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                prefs.putString(userIdEcpt + "token", token);
            }
        }
        return token;
    }

    /**
     * No migration or fallback; returns "" when nothing is stored.
     */
    public static String getTokenForUser(String userIdEcpt) {
        return prefs.getString(userIdEcpt + "token", "");
    }

    /**
     * A user with an empty id counts as absent: AccountDb is tried first, then the UserDao table.
     * If both come back empty, every later call reads storage again.
     */
    public static synchronized Mine getCurrentUser() {
        if (currentUser == null || TextUtils.isEmpty(currentUser.userIdEcpt)) {
            currentUser = loadUserFromDb();
        }
        if (currentUser == null || TextUtils.isEmpty(currentUser.userIdEcpt)) {
            currentUser = loadUserFromCache();
        }
        return currentUser;
    }

    public static String getCurrentUserId() {
        Mine user = getCurrentUser();
        return user == null ? "" : user.getUserId();
    }

    /**
     * Returns null, not "", when the user exists but has a null id.
     */
    public static String getCurrentUserIdEcpt() {
        Mine user = getCurrentUser();
        if (user == null) {
            return "";
        }
        cachedUserIdEcpt = user.userIdEcpt;
        return cachedUserIdEcpt;
    }

    public static boolean isSuperVip() {
        return SharePrefs.getShareValue("superVIP", false);
    }

    /**
     * Any failure gives 0, including no user, a decryption error, non-numeric text, or a value
     * beyond int range.
     */
    public static int getUserIdAsInt() {
        try {
            Mine user = getCurrentUser();
            if (user != null) {
                String encUserId = user.userIdEcpt;
                return encUserId == null ? 0 : Integer.parseInt(UserIdDESUtils.decryption(encUserId, EncryptUtils.getUserIdKey(MartianApp.getInstance())).trim());
            }
        } catch (Exception unused) {
        }
        return 0;
    }

    /**
     * Uses the same test as isLoginRequired, and opens the login route instead of returning a
     * flag.
     */
    public static void requireLogin() {
        if (!isLoggedIn() || isProfileIncomplete()) {
            SoulRouter.instance().build("/ixderia/login").navigate();
        }
    }

    public static boolean isGooglePlayChannel() {
        return "fNormalGoogleplay".equals(app.context.AppConfig2.flavor);
    }

    /**
     * Goes through getToken, so the first call can run the token migration writes.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static boolean isPlaceholder() {
        return false;
    }

    /**
     * Returns false for any activity; the parameter is not read.
     */
    public static boolean isActivityBlocked(Activity activity) {
        return false;
    }
}
