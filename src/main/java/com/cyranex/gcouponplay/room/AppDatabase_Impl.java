package com.cyranex.gcouponplay.room;

import android.content.Context;

import converter.DtoConverter;

import app.dao.AdDao;
import app.dao.AdDaoImpl;
import app.dao.CouponActionDao;
import app.dao.CouponActionDaoImpl;
import app.dao.CustomGameDao;
import app.dao.CustomGameDaoImpl;
import app.dao.CustomGameDao2;
import app.dao.CustomGameDaoImpl2;
import app.dao.EventLogDao;
import app.dao.EventLogDaoImpl;
import app.dao.GameAccountDao;
import app.dao.GameAccountDaoImpl;
import dao.GameAppDao;
import app.dao.GameAppListDao;
import app.dao.GameAppListDaoImpl;
import app.dao.GameAppStoreDaoImpl;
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
 * change must be made together in a(), b(), g() and the name list in e(), because g() compares the
 * live schema column by column.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // The fields are volatile so the unlocked null check in each getter never sees a DAO reference
    // before its construction is visible to that thread.
    public volatile GameAppStoreDaoImpl gameStoreDao;
    public volatile CustomGameDaoImpl customGameDao;
    public volatile GameAccountDaoImpl gameAccountDao;
    public volatile CustomGameDaoImpl2 customGameDao2;
    public volatile AdDaoImpl adDao;
    public volatile CouponActionDaoImpl couponActionDao;
    public volatile EventLogDaoImpl eventLogDao;
    public volatile LatestNotificationDaoImpl latestNotificationDao;
    public volatile NotificationSettingDaoImpl notificationSettingDao;
    public volatile PostConfirmationDaoImpl postConfirmationDao;
    public volatile GameAppListDaoImpl gameAppListDao;

    @Override
    public final n4.b_2 f(
            androidx.room.b_2 config) {
        androidx.room.h_2 _openCallback = new androidx.room.h_2(config, new androidx.room.h_2.a_2(4) {
            // Removes every table that a() creates, then walks the callback list.
            @Override
            public final void b(n4.a_2 _db) {
                o4.a_2 db = (o4.a_2) _db;
                // Each DROP uses IF EXISTS, so a database missing some tables does not fail here.
                // A table left off this list would survive, and the IF NOT EXISTS in a() would
                // then keep its old shape.
                db.y("DROP TABLE IF EXISTS `GameApp`");
                db.y("DROP TABLE IF EXISTS `Store`");
                db.y("DROP TABLE IF EXISTS `CustomGame`");
                db.y("DROP TABLE IF EXISTS `GameAccount`");
                db.y("DROP TABLE IF EXISTS `Ad`");
                db.y("DROP TABLE IF EXISTS `CouponAction`");
                db.y("DROP TABLE IF EXISTS `User`");
                db.y("DROP TABLE IF EXISTS `EventLog`");
                db.y("DROP TABLE IF EXISTS `LatestNotification`");
                db.y("DROP TABLE IF EXISTS `NotificationSetting`");
                db.y("DROP TABLE IF EXISTS `PostConfirmation`");
                // A null entry in g throws NullPointerException. No method on any callback is
                // invoked on this path.
                if (AppDatabase_Impl.this.g != null) {
                    // Callbacks only get a null check on destructive migration
                    for (int i = 0, size = AppDatabase_Impl.this.g.size(); i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.g.get(i));
                    }
                }
            }

            // Runs each callback's a with the same handle, in list order. A null g means none run.
            @Override
            public final void c(n4.a_2 _db) {
                if (AppDatabase_Impl.this.g != null) {

                    for (int i = 0, size = AppDatabase_Impl.this.g.size(); i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).a(_db);
                    }
                }
            }

            @Override
            public final void d(n4.a_2 _db) {
                // a is assigned before m and before the callbacks' b, so all of them run after
                // this handle is stored.
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.m(_db);
                if (AppDatabase_Impl.this.g != null) {

                    for (int i = 0, size = AppDatabase_Impl.this.g.size(); i < size; i++) {
                        AppDatabase_Impl.this.g.get(i).b(_db);
                    }
                }
            }

            // Creates every table and the identity row.
            @Override
            public final void a(n4.a_2 _db) {
                // IF NOT EXISTS lets this run over tables that already exist without error, but it
                // leaves their existing rows and columns unchanged.
                o4.a_2 db = (o4.a_2) _db;
                db.y("CREATE TABLE IF NOT EXISTS `GameApp` (`gameId` TEXT NOT NULL, `gameName` TEXT NOT NULL, `couponCnt` TEXT NOT NULL, PRIMARY KEY(`gameId`))");
                // Store and CouponAction use composite keys. A row conflicts only when both key
                // columns match, so the same gameId with a different installer is a separate row.
                db.y("CREATE TABLE IF NOT EXISTS `Store` (`gameId` TEXT NOT NULL, `installer` TEXT NOT NULL, `packageNm` TEXT NOT NULL, PRIMARY KEY(`gameId`, `installer`))");
                db.y("CREATE TABLE IF NOT EXISTS `CustomGame` (`gameId` TEXT NOT NULL, PRIMARY KEY(`gameId`))");
                // The AUTOINCREMENT ids in GameAccount, Ad and EventLog have no NOT NULL, which
                // g() mirrors by passing false for id.
                db.y("CREATE TABLE IF NOT EXISTS `GameAccount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameId` TEXT NOT NULL, `account` TEXT NOT NULL, `sub` TEXT NOT NULL)");
                db.y("CREATE TABLE IF NOT EXISTS `Ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `gameId` TEXT NOT NULL, `earnedRewardDate` INTEGER NOT NULL, `type` TEXT NOT NULL)");
                db.y("CREATE TABLE IF NOT EXISTS `CouponAction` (`gameId` TEXT NOT NULL, `coupon` TEXT NOT NULL, `registDate` INTEGER NOT NULL, PRIMARY KEY(`gameId`, `coupon`))");
                db.y("CREATE TABLE IF NOT EXISTS `User` (`uid` TEXT NOT NULL, `displayName` TEXT NOT NULL, `email` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `registDate` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
                db.y("CREATE TABLE IF NOT EXISTS `EventLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT NOT NULL, `gameId` TEXT NOT NULL, `coupon` TEXT NOT NULL, `content` TEXT NOT NULL, `link` TEXT NOT NULL, `registDate` INTEGER NOT NULL, `confirm` INTEGER NOT NULL)");
                // These two tables key on a plain INTEGER id with no AUTOINCREMENT, so every
                // insert must supply the id.
                db.y("CREATE TABLE IF NOT EXISTS `LatestNotification` (`id` INTEGER NOT NULL, `latestNotificationDto` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.y("CREATE TABLE IF NOT EXISTS `NotificationSetting` (`id` INTEGER NOT NULL, `notificationSettingDto` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.y("CREATE TABLE IF NOT EXISTS `PostConfirmation` (`postId` INTEGER NOT NULL, `category` TEXT NOT NULL, PRIMARY KEY(`postId`))");
                // INSERT OR REPLACE on id 42 keeps exactly one identity row. Its hash literal must
                // stay equal to the first string passed after the delegate below.
                db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ec5e94fbf216caa2ebedfe8318c7f6ea')");
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(n4.a_2 _db) {
                l4.c_2.a(_db);
            }

            // Checks tables in a fixed order and returns at the first mismatch, so tables after a
            // failing one are not checked.
            @Override
            public final androidx.room.h_2.b_2 g(n4.a_2 _db) {
                // In each column entry, the third argument is true exactly for NOT NULL columns.
                // The fourth is the column's place in the primary key, or 0: in Store, gameId is
                // 1, installer is 2 and packageNm is 0.
                final HashMap<String, l4.d_2.a_2> _columnsGameApp = new HashMap<>(3);
                _columnsGameApp.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 1, null, 1));
                _columnsGameApp.put("gameName", new l4.d_2.a_2("gameName", "TEXT", true, 0, null, 1));
                _columnsGameApp.put("couponCnt", new l4.d_2.a_2("couponCnt", "TEXT", true, 0, null, 1));
                // No table declares foreign keys or indices, so these sets stay empty. Adding
                // either in a() needs matching entries here.
                final HashSet<l4.d_2.b_2> _foreignKeysGameApp = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesGameApp = new HashSet<>(0);
                final l4.d_2 _infoGameApp = new l4.d_2("GameApp", _columnsGameApp, _foreignKeysGameApp, _indicesGameApp);
                final l4.d_2 _existingGameApp = l4.d_2.a(_db, "GameApp");
                if (!_infoGameApp.equals(_existingGameApp)) {
                    // The message names the entity class and prints both the expected and the
                    // found table shapes.
                    return new androidx.room.h_2.b_2(false, "GameApp(com.cyranex.gcouponplay.entity.GameApp).\n"
                            + " Expected:\n" + _infoGameApp + "\n"
                            + " Found:\n" + _existingGameApp);
                }
                final HashMap<String, l4.d_2.a_2> _columnsStore = new HashMap<>(3);
                _columnsStore.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 1, null, 1));
                _columnsStore.put("installer", new l4.d_2.a_2("installer", "TEXT", true, 2, null, 1));
                _columnsStore.put("packageNm", new l4.d_2.a_2("packageNm", "TEXT", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysStore = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesStore = new HashSet<>(0);
                final l4.d_2 _infoStore = new l4.d_2("Store", _columnsStore, _foreignKeysStore, _indicesStore);
                final l4.d_2 _existingStore = l4.d_2.a(_db, "Store");
                if (!_infoStore.equals(_existingStore)) {
                    return new androidx.room.h_2.b_2(false, "Store(com.cyranex.gcouponplay.entity.Store).\n"
                            + " Expected:\n" + _infoStore + "\n"
                            + " Found:\n" + _existingStore);
                }
                final HashMap<String, l4.d_2.a_2> _columnsCustomGame = new HashMap<>(1);
                _columnsCustomGame.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 1, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysCustomGame = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesCustomGame = new HashSet<>(0);
                final l4.d_2 _infoCustomGame = new l4.d_2("CustomGame", _columnsCustomGame, _foreignKeysCustomGame, _indicesCustomGame);
                final l4.d_2 _existingCustomGame = l4.d_2.a(_db, "CustomGame");
                if (!_infoCustomGame.equals(_existingCustomGame)) {
                    return new androidx.room.h_2.b_2(false, "CustomGame(com.cyranex.gcouponplay.entity.CustomGame).\n"
                            + " Expected:\n" + _infoCustomGame + "\n"
                            + " Found:\n" + _existingCustomGame);
                }
                final HashMap<String, l4.d_2.a_2> _columnsGameAccount = new HashMap<>(4);
                // False because a() declares this AUTOINCREMENT id without NOT NULL.
                _columnsGameAccount.put("id", new l4.d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsGameAccount.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 0, null, 1));
                _columnsGameAccount.put("account", new l4.d_2.a_2("account", "TEXT", true, 0, null, 1));
                _columnsGameAccount.put("sub", new l4.d_2.a_2("sub", "TEXT", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysGameAccount = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesGameAccount = new HashSet<>(0);
                final l4.d_2 _infoGameAccount = new l4.d_2("GameAccount", _columnsGameAccount, _foreignKeysGameAccount, _indicesGameAccount);
                final l4.d_2 _existingGameAccount = l4.d_2.a(_db, "GameAccount");
                if (!_infoGameAccount.equals(_existingGameAccount)) {
                    return new androidx.room.h_2.b_2(false, "GameAccount(com.cyranex.gcouponplay.entity.GameAccount).\n"
                            + " Expected:\n" + _infoGameAccount + "\n"
                            + " Found:\n" + _existingGameAccount);
                }
                final HashMap<String, l4.d_2.a_2> _columnsAd = new HashMap<>(4);
                _columnsAd.put("id", new l4.d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsAd.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 0, null, 1));
                _columnsAd.put("earnedRewardDate", new l4.d_2.a_2("earnedRewardDate", "INTEGER", true, 0, null, 1));
                _columnsAd.put("type", new l4.d_2.a_2("type", "TEXT", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysAd = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesAd = new HashSet<>(0);
                final l4.d_2 _infoAd = new l4.d_2("Ad", _columnsAd, _foreignKeysAd, _indicesAd);
                final l4.d_2 _existingAd = l4.d_2.a(_db, "Ad");
                if (!_infoAd.equals(_existingAd)) {
                    return new androidx.room.h_2.b_2(false, "Ad(com.cyranex.gcouponplay.entity.Ad).\n"
                            + " Expected:\n" + _infoAd + "\n"
                            + " Found:\n" + _existingAd);
                }
                final HashMap<String, l4.d_2.a_2> _columnsCouponAction = new HashMap<>(3);
                _columnsCouponAction.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 1, null, 1));
                _columnsCouponAction.put("coupon", new l4.d_2.a_2("coupon", "TEXT", true, 2, null, 1));
                _columnsCouponAction.put("registDate", new l4.d_2.a_2("registDate", "INTEGER", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysCouponAction = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesCouponAction = new HashSet<>(0);
                final l4.d_2 _infoCouponAction = new l4.d_2("CouponAction", _columnsCouponAction, _foreignKeysCouponAction, _indicesCouponAction);
                final l4.d_2 _existingCouponAction = l4.d_2.a(_db, "CouponAction");
                if (!_infoCouponAction.equals(_existingCouponAction)) {
                    return new androidx.room.h_2.b_2(false, "CouponAction(com.cyranex.gcouponplay.entity.CouponAction).\n"
                            + " Expected:\n" + _infoCouponAction + "\n"
                            + " Found:\n" + _existingCouponAction);
                }
                final HashMap<String, l4.d_2.a_2> _columnsUser = new HashMap<>(5);
                _columnsUser.put("uid", new l4.d_2.a_2("uid", "TEXT", true, 1, null, 1));
                _columnsUser.put("displayName", new l4.d_2.a_2("displayName", "TEXT", true, 0, null, 1));
                _columnsUser.put("email", new l4.d_2.a_2("email", "TEXT", true, 0, null, 1));
                _columnsUser.put("photoUrl", new l4.d_2.a_2("photoUrl", "TEXT", true, 0, null, 1));
                _columnsUser.put("registDate", new l4.d_2.a_2("registDate", "INTEGER", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysUser = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesUser = new HashSet<>(0);
                final l4.d_2 _infoUser = new l4.d_2("User", _columnsUser, _foreignKeysUser, _indicesUser);
                final l4.d_2 _existingUser = l4.d_2.a(_db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    return new androidx.room.h_2.b_2(false, "User(com.cyranex.gcouponplay.entity.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                final HashMap<String, l4.d_2.a_2> _columnsEventLog = new HashMap<>(8);
                _columnsEventLog.put("id", new l4.d_2.a_2("id", "INTEGER", false, 1, null, 1));
                _columnsEventLog.put("tag", new l4.d_2.a_2("tag", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("gameId", new l4.d_2.a_2("gameId", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("coupon", new l4.d_2.a_2("coupon", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("content", new l4.d_2.a_2("content", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("link", new l4.d_2.a_2("link", "TEXT", true, 0, null, 1));
                _columnsEventLog.put("registDate", new l4.d_2.a_2("registDate", "INTEGER", true, 0, null, 1));
                _columnsEventLog.put("confirm", new l4.d_2.a_2("confirm", "INTEGER", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysEventLog = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesEventLog = new HashSet<>(0);
                final l4.d_2 _infoEventLog = new l4.d_2("EventLog", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
                final l4.d_2 _existingEventLog = l4.d_2.a(_db, "EventLog");
                if (!_infoEventLog.equals(_existingEventLog)) {
                    return new androidx.room.h_2.b_2(false, "EventLog(com.cyranex.gcouponplay.entity.EventLog).\n"
                            + " Expected:\n" + _infoEventLog + "\n"
                            + " Found:\n" + _existingEventLog);
                }
                final HashMap<String, l4.d_2.a_2> _columnsLatestNotification = new HashMap<>(2);
                _columnsLatestNotification.put("id", new l4.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsLatestNotification.put("latestNotificationDto", new l4.d_2.a_2("latestNotificationDto", "TEXT", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysLatestNotification = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesLatestNotification = new HashSet<>(0);
                final l4.d_2 _infoLatestNotification = new l4.d_2("LatestNotification", _columnsLatestNotification, _foreignKeysLatestNotification, _indicesLatestNotification);
                final l4.d_2 _existingLatestNotification = l4.d_2.a(_db, "LatestNotification");
                if (!_infoLatestNotification.equals(_existingLatestNotification)) {
                    return new androidx.room.h_2.b_2(false, "LatestNotification(com.cyranex.gcouponplay.entity.LatestNotification).\n"
                            + " Expected:\n" + _infoLatestNotification + "\n"
                            + " Found:\n" + _existingLatestNotification);
                }
                final HashMap<String, l4.d_2.a_2> _columnsNotificationSetting = new HashMap<>(2);
                _columnsNotificationSetting.put("id", new l4.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsNotificationSetting.put("notificationSettingDto", new l4.d_2.a_2("notificationSettingDto", "TEXT", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysNotificationSetting = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesNotificationSetting = new HashSet<>(0);
                final l4.d_2 _infoNotificationSetting = new l4.d_2("NotificationSetting", _columnsNotificationSetting, _foreignKeysNotificationSetting, _indicesNotificationSetting);
                final l4.d_2 _existingNotificationSetting = l4.d_2.a(_db, "NotificationSetting");
                if (!_infoNotificationSetting.equals(_existingNotificationSetting)) {
                    return new androidx.room.h_2.b_2(false, "NotificationSetting(com.cyranex.gcouponplay.entity.NotificationSetting).\n"
                            + " Expected:\n" + _infoNotificationSetting + "\n"
                            + " Found:\n" + _existingNotificationSetting);
                }
                final HashMap<String, l4.d_2.a_2> _columnsPostConfirmation = new HashMap<>(2);
                _columnsPostConfirmation.put("postId", new l4.d_2.a_2("postId", "INTEGER", true, 1, null, 1));
                _columnsPostConfirmation.put("category", new l4.d_2.a_2("category", "TEXT", true, 0, null, 1));
                final HashSet<l4.d_2.b_2> _foreignKeysPostConfirmation = new HashSet<>(0);
                final HashSet<l4.d_2.d_3> _indicesPostConfirmation = new HashSet<>(0);
                final l4.d_2 _infoPostConfirmation = new l4.d_2("PostConfirmation", _columnsPostConfirmation, _foreignKeysPostConfirmation, _indicesPostConfirmation);
                final l4.d_2 _existingPostConfirmation = l4.d_2.a(_db, "PostConfirmation");
                if (!_infoPostConfirmation.equals(_existingPostConfirmation)) {
                    return new androidx.room.h_2.b_2(false, "PostConfirmation(com.cyranex.gcouponplay.entity.PostConfirmation).\n"
                            + " Expected:\n" + _infoPostConfirmation + "\n"
                            + " Found:\n" + _existingPostConfirmation);
                }
                // Reached only when all eleven tables match.
                return new androidx.room.h_2.b_2(true, null);
            }
        }
                , "ec5e94fbf216caa2ebedfe8318c7f6ea", "431e3f17f0a7199c831d35ff506cb266");
        final Context context = config.b;
        final String name = config.c;
        // A null context throws before config.a.a is called. name is passed on unchecked,
        // including null.
        if (context != null) {
            n4.b_2.b_3 configuration = new n4.b_2.b_3(context, name, _openCallback, false);
            return config.a.a(configuration);
        } else {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
    }

    // Both maps are empty, so no table has a shadow or view entry. The array must name every table
    // created in a().
    @Override
    public final j4.m_2 e() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new j4.m_2(this, _shadowTablesMap, _viewTables, new String[]{"GameApp", "Store", "CustomGame", "GameAccount", "Ad", "CouponAction", "User", "EventLog", "LatestNotification", "NotificationSetting", "PostConfirmation"});
    }

    // Only LatestNotificationDao and NotificationSettingDao list DtoConverter, matching the two
    // tables that store a Dto column as TEXT. Every other DAO maps to an empty list.
    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(GameStoreDao.class, Collections.emptyList());
        _typeConvertersMap.put(CustomGameDao.class, Collections.emptyList());
        _typeConvertersMap.put(GameAccountDao.class, Collections.emptyList());
        _typeConvertersMap.put(CustomGameDao2.class, Collections.emptyList());
        _typeConvertersMap.put(AdDao.class, Collections.emptyList());
        _typeConvertersMap.put(CouponActionDao.class, Collections.emptyList());
        _typeConvertersMap.put(GameAppDao.class, Collections.emptyList());
        _typeConvertersMap.put(EventLogDao.class, Collections.emptyList());
        _typeConvertersMap.put(LatestNotificationDao.class, Arrays.asList(DtoConverter.class));
        _typeConvertersMap.put(NotificationSettingDao.class, Arrays.asList(DtoConverter.class));
        _typeConvertersMap.put(PostConfirmationDao.class, Collections.emptyList());
        _typeConvertersMap.put(GameAppListDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // Returns a new, empty set on each call.
    @Override
    public final Set<Class<? extends k4.a_2>> h() {
        final HashSet<Class<? extends k4.a_2>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    // Returns an empty list. Arrays.asList over a zero-length array is fixed-size, so callers
    // cannot add to it.
    @Override
    public final List g() {
        return Arrays.asList(new k4.b_2[0]);
    }

    // Double-checked locking. The unlocked read serves calls after the first, and the second check
    // under the lock stops two racing threads from each building an instance. The field is typed
    // GameAppStoreDaoImpl while the method returns GameStoreDao.
    @Override
    public final GameStoreDao gameStoreDao() {
        if (gameStoreDao != null) {
            return gameStoreDao;
        } else {
            synchronized (this) {
                if (gameStoreDao == null) {
                    gameStoreDao = new GameAppStoreDaoImpl(this);
                }
                return gameStoreDao;
            }
        }
    }

    // Same locking on this as gameStoreDao(): CustomGameDaoImpl is built at most once.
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

    // GameAccountDaoImpl is built at most once under the lock on this, then returned without
    // locking.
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

    // CustomGameDaoImpl2 is built at most once, separately from CustomGameDaoImpl.
    @Override
    public final CustomGameDao2 customGameDao2() {
        if (customGameDao2 != null) {
            return customGameDao2;
        } else {
            synchronized (this) {
                if (customGameDao2 == null) {
                    customGameDao2 = new CustomGameDaoImpl2(this);
                }
                return customGameDao2;
            }
        }
    }

    // AdDaoImpl is built at most once under the lock on this.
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

    // CouponActionDaoImpl is built at most once under the lock on this.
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

    // EventLogDaoImpl is built at most once under the lock on this.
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

    // LatestNotificationDaoImpl is built at most once under the lock on this.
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

    // NotificationSettingDaoImpl is built at most once under the lock on this.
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

    // PostConfirmationDaoImpl is built at most once under the lock on this.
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

    // GameAppListDaoImpl is built at most once under the lock on this.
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
