/*
 * Room DAO for the gift-tips show history; it declares no query methods.
 */
package app.chatdb;

import androidx.room.Dao;

@Dao
public abstract class GiftGivingTipsDao {
}
