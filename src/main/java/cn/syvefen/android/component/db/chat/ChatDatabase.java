/*
 * Room database holding the two history tables. Each DAO is created lazily on its first request
 * and then reused for the life of this database object.
 */
package cn.syvefen.android.component.db.chat;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.chatdb.GiftGivingTipsDao;
import app.chatdb.GiftGivingTipsDaoImpl;
import app.chatdb.GiftGivingTipsShowHistory;
import app.chatdb.GuardPropGiveDao;
import app.chatdb.GuardPropGiveDaoImpl;

/**
 * The chat business database ("component_business_chat_biz"): the guard props given and when the
 * gift-giving tips were last shown, per user pair.
 */
@Database(entities = {GuardPropGiveHistory.class, GiftGivingTipsShowHistory.class}, version = 2, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {

    // Volatile, so that a DAO published by one thread is seen fully built by the others in the
    // double-checked lock below.
    private volatile GuardPropGiveDao guardPropGiveDao;
    private volatile GiftGivingTipsDao giftGivingTipsDao;

    public GuardPropGiveDao guardPropGiveDao() {
        if (guardPropGiveDao == null) {
            // The second null check under the lock stops two threads that both saw null from
            // creating two DAOs.
            synchronized (this) {
                if (guardPropGiveDao == null) guardPropGiveDao = new GuardPropGiveDaoImpl(this);
            }
        }
        return guardPropGiveDao;
    }

    public GiftGivingTipsDao giftGivingTipsDao() {
        if (giftGivingTipsDao == null) {
            synchronized (this) {
                if (giftGivingTipsDao == null) giftGivingTipsDao = new GiftGivingTipsDaoImpl(this);
            }
        }
        return giftGivingTipsDao;
    }
}
