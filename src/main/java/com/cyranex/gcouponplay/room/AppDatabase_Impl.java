/*
 * Implements AppDatabase for Room by supplying the open helper, invalidation tracker, table wipe,
 * converter map and DAO getters. createOpenHelper() wraps an anonymous RoomOpenHelper.Delegate
 * whose hooks build the schema, drop it, and check the live schema against the expected one. On
 * open, a hook stores the handle in mDatabase before starting the invalidation tracker.
 * clearAllTables() works through that helper's writable database inside one transaction. Each DAO
 * getter builds its DaoImpl on first call, passing this database, and returns that same instance
 * afterwards.
 */
package com.cyranex.gcouponplay.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.converter.Converters;

import app.dao.AdDao;
import app.dao.AdDaoImpl;
import app.dao.CouponActionDao;
import app.dao.CouponActionDaoImpl;
import app.dao.CustomGameDao;
import app.dao.CustomGameDaoImpl;
import app.dao.CustomGameJoinDao;
import app.dao.CustomGameJoinDaoImpl;
import app.dao.EventLogDao;
import app.dao.EventLogDaoImpl;
import app.dao.GameAccountDao;
import app.dao.GameAccountDaoImpl;
import app.dao.GameAppListDao;
import app.dao.GameAppListDaoImpl;
import app.dao.GameStoreDaoImpl;
import app.dao.GameStoreDao;
import app.dao.LatestNotificationDao;
import app.dao.LatestNotificationDaoImpl;
import app.dao.NotificationSettingDao;
import app.dao.NotificationSettingDaoImpl;
import app.dao.PostConfirmationDao;
import app.dao.PostConfirmationDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Creates, drops and validates eleven tables and lazily builds one instance of each DAO. A table
 * change must be made together in createAllTables(), dropAllTables(), onValidateSchema() and the
 * name list in createInvalidationTracker(), because onValidateSchema() compares the
 * live schema column by column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // Each DAO field starts null and is written inside its getter's synchronized block; volatile
    // lets the getter's unlocked read see a fully built instance once another thread has stored
    // it.
    public volatile GameStoreDaoImpl gameStoreDao;
    public volatile CustomGameDaoImpl customGameDao;
    public volatile GameAccountDaoImpl gameAccountDao;
    public volatile CustomGameJoinDaoImpl customGameJoinDao;
    public volatile AdDaoImpl adDao;
    public volatile CouponActionDaoImpl couponActionDao;
    public volatile EventLogDaoImpl eventLogDao;
    public volatile LatestNotificationDaoImpl latestNotificationDao;
    public volatile NotificationSettingDaoImpl notificationSettingDao;
    public volatile PostConfirmationDaoImpl postConfirmationDao;
    public volatile GameAppListDaoImpl gameAppListDao;

    // Room calls this with the builder's configuration. The returned helper is what later opens
    // the file, and opening is what drives the delegate hooks defined inside.
    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(
            DatabaseConfiguration config) {
        // Delegate(4) declares schema version 4. The two strings after the delegate are the
        // identity hash, which createAllTables() also writes into room_master_table, and a second
        // accepted hash. On open, RoomOpenHelper compares the stored hash with them and throws if
        // it matches neither.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
            // Removes every table that createAllTables() creates, then walks the callback list.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Each DROP uses IF EXISTS, so a database missing some tables does not fail here.
                // A table left off this list would survive, and the IF NOT EXISTS in createAllTables() would
                // then keep its old shape.
                db.execSQL("DROP TABLE IF EXISTS `GameApp`");
                db.execSQL("DROP TABLE IF EXISTS `Store`");
                db.execSQL("DROP TABLE IF EXISTS `CustomGame`");
                db.execSQL("DROP TABLE IF EXISTS `GameAccount`");
                db.execSQL("DROP TABLE IF EXISTS `Ad`");
                db.execSQL("DROP TABLE IF EXISTS `CouponAction`");
                db.execSQL("DROP TABLE IF EXISTS `User`");
                db.execSQL("DROP TABLE IF EXISTS `EventLog`");
                db.execSQL("DROP TABLE IF EXISTS `LatestNotification`");
                db.execSQL("DROP TABLE IF EXISTS `NotificationSetting`");
                db.execSQL("DROP TABLE IF EXISTS `PostConfirmation`");
                // A null entry in mCallbacks throws NullPointerException. No method on any callback is
                // invoked on this path.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    // Callbacks only get a null check on destructive migration
                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            // Runs each callback's onCreate with the same handle, in list order. A null mCallbacks
            // means none run.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {

                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        // RoomOpenHelper runs createAllTables() before this hook, so each callback
                        // sees the new tables already in place.
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            // Runs every time the helper opens the database, after any create or migration step
            // has finished.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the tracker init and the callbacks' onOpen, so all of them
                // run after this handle is stored.
                AppDatabase_Impl.this.mDatabase = _db;
                // Prepares invalidation tracking on this handle for the table names given in
                // createInvalidationTracker(), on every open rather than once.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {

                    for (int i = 0, size = AppDatabase_Impl.this.mCallbacks.size(); i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            // Runs for a new database file and after dropAllTables() on a destructive migration.
            // IF NOT EXISTS lets the statements run where a table is already present without
            // raising an error.
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // gameId is the only key column, so a plain INSERT of a second row with the same
                // gameId is rejected.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GameApp` (`gameId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `couponCnt` TEXT NOT NULL, PRIMARY KEY(`gameId`))");
                // Store keys on the pair (gameId, installer), so one game may have a row per
                // installer; onValidateSchema() records gameId at key position 1 and installer at
                // 2.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`gameId` TEXT NOT NULL, `installer` TEXT NOT NULL, `packageNm` TEXT NOT NULL, PRIMARY KEY(`gameId`, `installer`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CustomGame` (`gameId` TEXT NOT NULL, PRIMARY KEY(`gameId`))");
                // The AUTOINCREMENT ids in GameAccount, Ad and EventLog have no NOT NULL, which
                // onValidateSchema() mirrors by passing false for id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GameAccount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameId` TEXT NOT NULL, `account` TEXT NOT NULL, `sub` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameId` TEXT NOT NULL, `earnedRewardDate` INTEGER NOT NULL, `type` TEXT NOT NULL)");
                // CouponAction keys on (gameId, coupon), so the same coupon text under two games
                // forms two separate rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CouponAction` (`gameId` TEXT NOT NULL, `coupon` TEXT NOT NULL, `registDate` INTEGER NOT NULL, PRIMARY KEY(`gameId`, `coupon`))");
                // User keys on uid and declares every column NOT NULL, so an insert that leaves
                // any column null fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`uid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `email` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `registDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `EventLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT NOT NULL, `gameId` TEXT NOT NULL, `coupon` TEXT NOT NULL, `content` TEXT NOT NULL, `link` TEXT NOT NULL, `registDate` INTEGER NOT NULL, `confirm` INTEGER NOT NULL)");
                // LatestNotification and NotificationSetting key on a NOT NULL id with no
                // AUTOINCREMENT, so the caller supplies each id and a repeated id collides with
                // the existing row. Their Dto columns are TEXT, the two tables tied to Converters
                // in getRequiredTypeConverters().
                db.execSQL("CREATE TABLE IF NOT EXISTS `LatestNotification` (`id` INTEGER NOT NULL, `latestNotificationDto` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationSetting` (`id` INTEGER NOT NULL, `notificationSettingDto` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PostConfirmation` (`postId` INTEGER NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`postId`))");
                // room_master_table is not in the dropAllTables() list, so it survives a
                // destructive drop and this statement leaves it as it is.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row, so rerunning after a
                // drop overwrites the stored hash instead of adding another. The value equals the
                // first hash passed to RoomOpenHelper, and the two must change together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec5e94fbf216caa2ebedfe8318c7f6ea')");
            }

            // Nothing runs here; by the time RoomOpenHelper calls this hook after migrating,
            // onValidateSchema() has already accepted the schema.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops the FTS sync triggers Room keeps before any migration runs. None of the
                // eleven tables is FTS, and the shadow table map in createInvalidationTracker() is
                // empty.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks tables in createAllTables() order, building the expected TableInfo and
            // comparing it with TableInfo.read() of the live database. It returns at the first
            // mismatch, so a message names only one table even when several differ.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsGameApp = new HashMap<>(3);
                // Column arguments are name, SQL type, not-null flag, primary key position (0 when
                // outside the key) and default value. gameId is NOT NULL and the sole key column,
                // so true and 1; the flag and position must mirror createAllTables().
                _columnsGameApp.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
                _columnsGameApp.put("gameName", new TableInfo.Column("gameName", "TEXT", true, 0, null, 1));
                _columnsGameApp.put("couponCnt", new TableInfo.Column("couponCnt", "TEXT", true, 0, null, 1));
                // No table declares foreign keys or indices, so these sets stay empty. Adding
                // either in createAllTables() needs matching entries here.
                final HashSet<TableInfo.ForeignKey> _foreignKeysGameApp = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesGameApp = new HashSet<>(0);
                final TableInfo _infoGameApp = new TableInfo("GameApp", _columnsGameApp, _foreignKeysGameApp, _indicesGameApp);
                final TableInfo _existingGameApp = TableInfo.read(_db, "GameApp");
                // TableInfo.equals compares the table name, columns, foreign keys and indices, so
                // an added, renamed or retyped column, or a changed NOT NULL, fails here.
                if (!_infoGameApp.equals(_existingGameApp)) {
                    // The message prints both the expected and the found TableInfo. RoomOpenHelper
                    // turns an invalid result into an exception, so the open stops at this table.
                    return new RoomOpenHelper.ValidationResult(false, "GameApp(com.cyranex.gcouponplay.entity.GameApp).\n"
                            + " Expected:\n" + _infoGameApp + "\n"
                            + " Found:\n" + _existingGameApp);
                }
                final HashMap<String, TableInfo.Column> _columnsStore = new HashMap<>(3);
                _columnsStore.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
                // installer gets 2 because it is the second column of PRIMARY KEY(gameId,
                // installer); swapping the key order in createAllTables() would fail this check.
                _columnsStore.put("installer", new TableInfo.Column("installer", "TEXT", true, 2, null, 1));
                _columnsStore.put("packageNm", new TableInfo.Column("packageNm", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStore = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesStore = new HashSet<>(0);
                final TableInfo _infoStore = new TableInfo("Store", _columnsStore, _foreignKeysStore, _indicesStore);
                final TableInfo _existingStore = TableInfo.read(_db, "Store");
                if (!_infoStore.equals(_existingStore)) {
                    return new RoomOpenHelper.ValidationResult(false, "Store(com.cyranex.gcouponplay.entity.Store).\n"
                            + " Expected:\n" + _infoStore + "\n"
                            + " Found:\n" + _existingStore);
                }
                final HashMap<String, TableInfo.Column> _columnsCustomGame = new HashMap<>(1);
                _columnsCustomGame.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCustomGame = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesCustomGame = new HashSet<>(0);
                final TableInfo _infoCustomGame = new TableInfo("CustomGame", _columnsCustomGame, _foreignKeysCustomGame, _indicesCustomGame);
                final TableInfo _existingCustomGame = TableInfo.read(_db, "CustomGame");
                if (!_infoCustomGame.equals(_existingCustomGame)) {
                    return new RoomOpenHelper.ValidationResult(false, "CustomGame(com.cyranex.gcouponplay.entity.CustomGame).\n"
                            + " Expected:\n" + _infoCustomGame + "\n"
                            + " Found:\n" + _existingCustomGame);
                }
                final HashMap<String, TableInfo.Column> _columnsGameAccount = new HashMap<>(4);
                // False because createAllTables() declares this AUTOINCREMENT id without NOT NULL.
                _columnsGameAccount.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsGameAccount.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
                _columnsGameAccount.put("account", new TableInfo.Column("account", "TEXT", true, 0, null, 1));
                _columnsGameAccount.put("sub", new TableInfo.Column("sub", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGameAccount = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesGameAccount = new HashSet<>(0);
                final TableInfo _infoGameAccount = new TableInfo("GameAccount", _columnsGameAccount, _foreignKeysGameAccount, _indicesGameAccount);
                final TableInfo _existingGameAccount = TableInfo.read(_db, "GameAccount");
                if (!_infoGameAccount.equals(_existingGameAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "GameAccount(com.cyranex.gcouponplay.entity.GameAccount).\n"
                            + " Expected:\n" + _infoGameAccount + "\n"
                            + " Found:\n" + _existingGameAccount);
                }
                final HashMap<String, TableInfo.Column> _columnsAd = new HashMap<>(4);
                // Like GameAccount, Ad's id is false. Both migrations in AppDatabase create the
                // same four Ad columns, so an Ad rebuilt by them matches.
                _columnsAd.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsAd.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
                _columnsAd.put("earnedRewardDate", new TableInfo.Column("earnedRewardDate", "INTEGER", true, 0, null, 1));
                _columnsAd.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAd = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAd = new HashSet<>(0);
                final TableInfo _infoAd = new TableInfo("Ad", _columnsAd, _foreignKeysAd, _indicesAd);
                final TableInfo _existingAd = TableInfo.read(_db, "Ad");
                if (!_infoAd.equals(_existingAd)) {
                    return new RoomOpenHelper.ValidationResult(false, "Ad(com.cyranex.gcouponplay.entity.Ad).\n"
                            + " Expected:\n" + _infoAd + "\n"
                            + " Found:\n" + _existingAd);
                }
                final HashMap<String, TableInfo.Column> _columnsCouponAction = new HashMap<>(3);
                _columnsCouponAction.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
                // coupon is key position 2, after gameId at 1, following PRIMARY KEY(gameId,
                // coupon).
                _columnsCouponAction.put("coupon", new TableInfo.Column("coupon", "TEXT", true, 2, null, 1));
                _columnsCouponAction.put("registDate", new TableInfo.Column("registDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCouponAction = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesCouponAction = new HashSet<>(0);
                final TableInfo _infoCouponAction = new TableInfo("CouponAction", _columnsCouponAction, _foreignKeysCouponAction, _indicesCouponAction);
                final TableInfo _existingCouponAction = TableInfo.read(_db, "CouponAction");
                if (!_infoCouponAction.equals(_existingCouponAction)) {
                    return new RoomOpenHelper.ValidationResult(false, "CouponAction(com.cyranex.gcouponplay.entity.CouponAction).\n"
                            + " Expected:\n" + _infoCouponAction + "\n"
                            + " Found:\n" + _existingCouponAction);
                }
                // Five entries for User's five columns; only uid has a nonzero key position.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<>(5);
                _columnsUser.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                _columnsUser.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", true, 0, null, 1));
                _columnsUser.put("registDate", new TableInfo.Column("registDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<>(0);
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "User(com.cyranex.gcouponplay.entity.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                // Capacity 8 matches the eight EventLog columns put below; it only sizes the map.
                final HashMap<String, TableInfo.Column> _columnsEventLog = new HashMap<>(8);
                // Same false flag as the other AUTOINCREMENT ids, since EventLog's id is declared
                // without NOT NULL.
                _columnsEventLog.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsEventLog.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("gameId", new TableInfo.Column("gameId", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("coupon", new TableInfo.Column("coupon", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("registDate", new TableInfo.Column("registDate", "INTEGER", true, 0, null, 1));
                _columnsEventLog.put("confirm", new TableInfo.Column("confirm", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEventLog = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesEventLog = new HashSet<>(0);
                final TableInfo _infoEventLog = new TableInfo("EventLog", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
                final TableInfo _existingEventLog = TableInfo.read(_db, "EventLog");
                if (!_infoEventLog.equals(_existingEventLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "EventLog(com.cyranex.gcouponplay.entity.EventLog).\n"
                            + " Expected:\n" + _infoEventLog + "\n"
                            + " Found:\n" + _existingEventLog);
                }
                final HashMap<String, TableInfo.Column> _columnsLatestNotification = new HashMap<>(2);
                // Here id is true because LatestNotification declares id INTEGER NOT NULL, unlike
                // the AUTOINCREMENT ids.
                _columnsLatestNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLatestNotification.put("latestNotificationDto", new TableInfo.Column("latestNotificationDto", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLatestNotification = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesLatestNotification = new HashSet<>(0);
                final TableInfo _infoLatestNotification = new TableInfo("LatestNotification", _columnsLatestNotification, _foreignKeysLatestNotification, _indicesLatestNotification);
                final TableInfo _existingLatestNotification = TableInfo.read(_db, "LatestNotification");
                if (!_infoLatestNotification.equals(_existingLatestNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "LatestNotification(com.cyranex.gcouponplay.entity.LatestNotification).\n"
                            + " Expected:\n" + _infoLatestNotification + "\n"
                            + " Found:\n" + _existingLatestNotification);
                }
                final HashMap<String, TableInfo.Column> _columnsNotificationSetting = new HashMap<>(2);
                _columnsNotificationSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Whatever the Dto column holds, the live schema must show it as TEXT NOT NULL for
                // this entry to match.
                _columnsNotificationSetting.put("notificationSettingDto", new TableInfo.Column("notificationSettingDto", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationSetting = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesNotificationSetting = new HashSet<>(0);
                final TableInfo _infoNotificationSetting = new TableInfo("NotificationSetting", _columnsNotificationSetting, _foreignKeysNotificationSetting, _indicesNotificationSetting);
                final TableInfo _existingNotificationSetting = TableInfo.read(_db, "NotificationSetting");
                if (!_infoNotificationSetting.equals(_existingNotificationSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationSetting(com.cyranex.gcouponplay.entity.NotificationSetting).\n"
                            + " Expected:\n" + _infoNotificationSetting + "\n"
                            + " Found:\n" + _existingNotificationSetting);
                }
                final HashMap<String, TableInfo.Column> _columnsPostConfirmation = new HashMap<>(2);
                // postId is both the only key column and NOT NULL, so true and 1.
                _columnsPostConfirmation.put("postId", new TableInfo.Column("postId", "INTEGER", true, 1, null, 1));
                _columnsPostConfirmation.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPostConfirmation = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesPostConfirmation = new HashSet<>(0);
                final TableInfo _infoPostConfirmation = new TableInfo("PostConfirmation", _columnsPostConfirmation, _foreignKeysPostConfirmation, _indicesPostConfirmation);
                final TableInfo _existingPostConfirmation = TableInfo.read(_db, "PostConfirmation");
                if (!_infoPostConfirmation.equals(_existingPostConfirmation)) {
                    return new RoomOpenHelper.ValidationResult(false, "PostConfirmation(com.cyranex.gcouponplay.entity.PostConfirmation).\n"
                            + " Expected:\n" + _infoPostConfirmation + "\n"
                            + " Found:\n" + _existingPostConfirmation);
                }
                // Reached only when all eleven tables matched; the null message goes with a valid
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
                , "ec5e94fbf216caa2ebedfe8318c7f6ea", "431e3f17f0a7199c831d35ff506cb266");
        final Context context = config.context;
        final String name = config.name;
        // A null context throws before the factory is called. name is passed on unchecked,
        // including null.
        if (context != null) {
            SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
            // The configured factory builds the real helper, with the RoomOpenHelper above as its
            // callback, which is how the delegate hooks are invoked.
            return config.sqliteOpenHelperFactory.create(configuration);
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    // Both maps are empty, so no table has a shadow or view entry. The array must name every table
    // created in createAllTables().
    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The names follow createAllTables() order. Only tables named here are tracked, so a table
        // left off would not notify observers when it changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"GameApp", "Store", "CustomGame", "GameAccount", "Ad", "CouponAction", "User", "EventLog", "LatestNotification", "NotificationSetting", "PostConfirmation"});
    }

    // Empties every table in one transaction, then checkpoints and compacts the file.
    @Override
    public final void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries, so
        // callers must run this off the UI thread.
        super.assertNotMainThread();
        // Getting the writable database opens it if needed, which can itself run the delegate's
        // create, migrate and onOpen hooks before any row is deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The DELETEs share one transaction, so either every table is emptied or none is.
            super.beginTransaction();
            for (String table : new String[]{"GameApp", "Store", "CustomGame", "GameAccount", "Ad", "CouponAction", "User", "EventLog", "LatestNotification", "NotificationSetting", "PostConfirmation"}) {
                // DELETE without WHERE removes every row but keeps the table, and sqlite_sequence
                // is left alone, so AUTOINCREMENT ids in GameAccount, Ad and EventLog continue
                // from their previous highest value.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // If any DELETE throws, this is skipped and endTransaction() rolls all of them back,
            // so a table is never left half cleared.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even after a failed DELETE. The cursor is closed at
            // once because only the checkpoint's side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller had an outer transaction open,
            // endTransaction() only closed the inner level, so VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Only LatestNotificationDao and NotificationSettingDao list Converters, matching the two
    // tables that store a Dto column as TEXT. Every other DAO maps to an empty list.
    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the DAO interfaces as AppDatabase declares them, not the DaoImpl classes the
        // getters build.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(GameStoreDao.class, Collections.emptyList());
        _typeConvertersMap.put(CustomGameDao.class, Collections.emptyList());
        _typeConvertersMap.put(GameAccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(CustomGameJoinDao.class, Collections.emptyList());
        _typeConvertersMap.put(AdDao.class, Collections.emptyList());
        _typeConvertersMap.put(CouponActionDao.class, Collections.emptyList());
        _typeConvertersMap.put(EventLogDao.class, Collections.emptyList());
        _typeConvertersMap.put(LatestNotificationDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(NotificationSettingDao.class, Arrays.asList(Converters.class));
        _typeConvertersMap.put(PostConfirmationDao.class, Collections.emptyList());
        _typeConvertersMap.put(GameAppListDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because getAutoMigrations() supplies no Migration that would need a spec.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so upgrades rely only on hand-written Migration objects such
        // as those in AppDatabase.
        return Arrays.asList(new Migration[0]);
    }

    // Double-checked locking. The unlocked read serves calls after the first, and the second check
    // under the lock stops two racing threads from each building an instance. The field is typed
    // GameStoreDaoImpl while the method returns GameStoreDao.
    @Override
    public final GameStoreDao gameStoreDao() {
        if (gameStoreDao != null) {
            return gameStoreDao;
        } else {
            synchronized (this) {
                if (gameStoreDao == null) {
                    gameStoreDao = new GameStoreDaoImpl(this);
                }
                return gameStoreDao;
            }
        }
    }

    // Same locking as gameStoreDao(). All getters lock on this database, so building one DAO
    // briefly blocks a thread that is building any other.
    @Override
    public final CustomGameDao customGameDao() {
        if (customGameDao != null) {
            return customGameDao;
        } else {
            synchronized (this) {
                if (customGameDao == null) {
                    customGameDao = new CustomGameDaoImpl(this);
                }
                return customGameDao;
            }
        }
    }

    // The DAO is reused for as long as this database object lives; nothing here resets the field,
    // not even clearAllTables().
    @Override
    public final GameAccountDao gameAccountDao() {
        if (gameAccountDao != null) {
            return gameAccountDao;
        } else {
            synchronized (this) {
                if (gameAccountDao == null) {
                    gameAccountDao = new GameAccountDaoImpl(this);
                }
                return gameAccountDao;
            }
        }
    }

    // CustomGameJoinDaoImpl is built at most once, separately from CustomGameDaoImpl.
    @Override
    public final CustomGameJoinDao customGameJoinDao() {
        if (customGameJoinDao != null) {
            return customGameJoinDao;
        } else {
            synchronized (this) {
                if (customGameJoinDao == null) {
                    customGameJoinDao = new CustomGameJoinDaoImpl(this);
                }
                return customGameJoinDao;
            }
        }
    }

    // The constructor runs while holding the lock on this database, so it must not wait on another
    // thread that calls a DAO getter.
    @Override
    public final AdDao adDao() {
        if (adDao != null) {
            return adDao;
        } else {
            synchronized (this) {
                if (adDao == null) {
                    adDao = new AdDaoImpl(this);
                }
                return adDao;
            }
        }
    }

    @Override
    public final CouponActionDao couponActionDao() {
        if (couponActionDao != null) {
            return couponActionDao;
        } else {
            synchronized (this) {
                if (couponActionDao == null) {
                    couponActionDao = new CouponActionDaoImpl(this);
                }
                return couponActionDao;
            }
        }
    }

    // When two threads make the first call together, they still share one EventLogDaoImpl, because
    // the thread that loses the race finds the field already set in its locked check.
    @Override
    public final EventLogDao eventLogDao() {
        if (eventLogDao != null) {
            return eventLogDao;
        } else {
            synchronized (this) {
                if (eventLogDao == null) {
                    eventLogDao = new EventLogDaoImpl(this);
                }
                return eventLogDao;
            }
        }
    }

    // This DAO and notificationSettingDao() are the two entries mapped to Converters in
    // getRequiredTypeConverters().
    @Override
    public final LatestNotificationDao latestNotificationDao() {
        if (latestNotificationDao != null) {
            return latestNotificationDao;
        } else {
            synchronized (this) {
                if (latestNotificationDao == null) {
                    latestNotificationDao = new LatestNotificationDaoImpl(this);
                }
                return latestNotificationDao;
            }
        }
    }

    @Override
    public final NotificationSettingDao notificationSettingDao() {
        if (notificationSettingDao != null) {
            return notificationSettingDao;
        } else {
            synchronized (this) {
                if (notificationSettingDao == null) {
                    notificationSettingDao = new NotificationSettingDaoImpl(this);
                }
                return notificationSettingDao;
            }
        }
    }

    @Override
    public final PostConfirmationDao postConfirmationDao() {
        if (postConfirmationDao != null) {
            return postConfirmationDao;
        } else {
            synchronized (this) {
                if (postConfirmationDao == null) {
                    postConfirmationDao = new PostConfirmationDaoImpl(this);
                }
                return postConfirmationDao;
            }
        }

    }

    // AppDatabase declares this accessor first but it is built last here; getter order has no
    // effect, because each builds only on its own first call.
    @Override
    public final GameAppListDao gameAppListDao() {
        if (gameAppListDao != null) {
            return gameAppListDao;
        } else {
            synchronized (this) {
                if (gameAppListDao == null) {
                    gameAppListDao = new GameAppListDaoImpl(this);
                }
                return gameAppListDao;
            }
        }
    }
}
