/*
 * Declares the Room database's DAO accessors as abstract methods and holds two hand-written
 * migrations. Each migration replaces the Ad table, so Ad rows do not survive an upgrade from
 * version 1 or 2. No other table is touched by them.
 */
package com.cyranex.gcouponplay.room;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.dao.AdDao;
import app.dao.CouponActionDao;
import app.dao.CustomGameDao;
import app.dao.CustomGameJoinDao;
import app.dao.EventLogDao;
import app.dao.GameAccountDao;
import app.dao.GameAppListDao;
import app.dao.GameStoreDao;
import app.dao.LatestNotificationDao;
import app.dao.NotificationSettingDao;
import app.dao.PostConfirmationDao;

public abstract class AppDatabase extends RoomDatabase {

    // Recreates the Ad table
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // DROP without IF EXISTS throws if Ad is absent, which aborts the migration; every row
            // in Ad is discarded here.
            db.execSQL(
                    "DROP TABLE 'Ad'"
            );
            // These columns match the Ad entry in createAllTables() and onValidateSchema() of
            // AppDatabase_Impl, where id is INTEGER without NOT NULL, so a table rebuilt here
            // passes validation.
            db.execSQL(
                    "CREATE TABLE 'Ad' ( 'id' INTEGER PRIMARY KEY AUTOINCREMENT, 'gameId' TEXT NOT NULL, 'earnedRewardDate' INTEGER NOT NULL, 'type' TEXT NOT NULL)"
            );
        }
    };
    // Recreates the Ad table
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // Same statements as MIGRATION_1_2, so an upgrade from 1 to 3 runs both, emptying Ad
            // twice and ending with the same shape.
            db.execSQL(
                    "DROP TABLE 'Ad'"
            );
            db.execSQL(
                    "CREATE TABLE 'Ad' ( 'id' INTEGER PRIMARY KEY AUTOINCREMENT, 'gameId' TEXT NOT NULL, 'earnedRewardDate' INTEGER NOT NULL, 'type' TEXT NOT NULL)"
            );

        }
    };

    /**
     * AppDatabase_Impl implements each accessor, returning one lazily built instance per DAO.
     */
    public abstract GameAppListDao gameAppListDao();

    public abstract PostConfirmationDao postConfirmationDao();

    public abstract AdDao adDao();

    public abstract CouponActionDao couponActionDao();

    public abstract CustomGameDao customGameDao();

    public abstract EventLogDao eventLogDao();

    public abstract CustomGameJoinDao customGameJoinDao();

    public abstract GameAccountDao gameAccountDao();

    public abstract GameStoreDao gameStoreDao();

    public abstract LatestNotificationDao latestNotificationDao();

    public abstract NotificationSettingDao notificationSettingDao();

}
