/*
 * Implements ScanAppDatabase on Room for a single `file` table. createOpenHelper wires a
 * RoomOpenHelper delegate at schema version 1 that creates the table, validates the on-disk schema
 * against the expected columns, and forwards create, open and destructive-migration events to the
 * registered callbacks. The invalidation tracker watches only `file`, clearAllTables empties it,
 * and fileDao hands out one lazily created FileDao_Impl shared by all callers.
 */
package com.solrabex.qrcode.lingshi.tool.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import scanner.app.module.common.base.db.FileDao_Impl;
import com.solrabex.qrcode.lingshi.dao.FileDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScanAppDatabase_Impl extends ScanAppDatabase {
    // The field is volatile so the unlocked read in fileDao() sees a fully constructed instance
    // published by another thread.
    public volatile FileDao fileDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The second constructor argument passed below must equal the identity hash written into
        // room_master_table in createAllTables; RoomOpenHelper compares them on open to detect a
        // changed schema.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // creatTime and updateTime are the only nullable columns; onValidateSchema expects
                // exactly this layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isFolder` INTEGER NOT NULL, `title` TEXT NOT NULL, `fileDaoBeans` TEXT NOT NULL, `creatTime` INTEGER, `updateTime` INTEGER, `images` TEXT NOT NULL, `type` INTEGER NOT NULL, `level` INTEGER NOT NULL, `cardType` TEXT NOT NULL, `isChoose` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cab8e879e20970e0cd3cfeecca83fb7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // This runs during a destructive migration. The table is dropped first, then each
                // callback is told, in registration order, that the data was discarded.
                _db.execSQL("DROP TABLE IF EXISTS `file`");
                if (ScanAppDatabase_Impl.this.mCallbacks != null) {
                    int size = ScanAppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ScanAppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (ScanAppDatabase_Impl.this.mCallbacks != null) {
                    int size = ScanAppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ScanAppDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the user callbacks run, so
                // a callback's onOpen can already query through this database.
                ScanAppDatabase_Impl.this.mDatabase = _db;
                ScanAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ScanAppDatabase_Impl.this.mCallbacks != null) {
                    int size = ScanAppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ScanAppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // This clears FTS sync triggers before a migration. The tracker below declares no
                // shadow tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The TableInfo.Column arguments are name, type, not-null flag, primary-key
                // position (1 only for id, 0 elsewhere), default value and created-from marker.
                HashMap<String, TableInfo.Column> _columnsFile = new HashMap<>(11);
                _columnsFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFile.put("isFolder", new TableInfo.Column("isFolder", "INTEGER", true, 0, null, 1));
                _columnsFile.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsFile.put("fileDaoBeans", new TableInfo.Column("fileDaoBeans", "TEXT", true, 0, null, 1));
                _columnsFile.put("creatTime", new TableInfo.Column("creatTime", "INTEGER", false, 0, null, 1));
                _columnsFile.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", false, 0, null, 1));
                _columnsFile.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
                _columnsFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsFile.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
                _columnsFile.put("cardType", new TableInfo.Column("cardType", "TEXT", true, 0, null, 1));
                _columnsFile.put("isChoose", new TableInfo.Column("isChoose", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFile = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFile = new HashSet<>(0);
                TableInfo _infoFile = new TableInfo("file", _columnsFile, _foreignKeysFile, _indicesFile);
                TableInfo _existingFile = TableInfo.read(_db, "file");
                // Any difference in columns, foreign keys or indices fails validation. The message
                // lists the expected and found table info, and Room then refuses to open the
                // database.
                if (!_infoFile.equals(_existingFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "file(com.solrabex.qrcode.lingshi.tool.dao.ScanFileDaoBean).\n Expected:\n" + _infoFile + "\n Found:\n" + _existingFile);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6cab8e879e20970e0cd3cfeecca83fb7", "1e854f945772a3b96715722430a22514");
        // The database file name comes from the configuration, and the creation of the actual
        // helper is delegated to the configured factory.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The empty maps mean there are no FTS shadow tables and no views. Observers are notified
        // only for changes to `file`.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "file");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs in a transaction, and the finally block ends the transaction whether
            // or not the delete succeeds.
            _db.execSQL("DELETE FROM `file`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the deleted pages back to the main file first, so
            // VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // com.solrabex.qrcode.lingshi.tool.dao.ScanAppDatabase
    public FileDao fileDao() {
        FileDao _result;
        // This fast path avoids locking once the DAO exists. The second check inside the lock
        // keeps two threads from each creating an instance.
        if (this.fileDao != null) {
            return this.fileDao;
        }
        synchronized (this) {
            if (this.fileDao == null) {
                this.fileDao = new FileDao_Impl(this);
            }
            _result = this.fileDao;
        }
        return _result;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Registers the converter classes that FileDao_Impl needs; Room requires instances of
        // these to be provided when the database is built.
        _typeConvertersMap.put(FileDao.class, FileDao_Impl.converters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, because getAutoMigrations returns none.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list means no automatic migrations are defined from version 1.
        List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }
}
