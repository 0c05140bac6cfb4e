/*
 * Maps FileDaoBean objects to rows of the file table and back for the DAO's suspend functions.
 * Writes go through three statement adapters built once in the constructor, and each write runs
 * inside its own transaction. Reads acquire a pooled query on every call and turn each cursor row
 * into a new bean. bindColumns and readRow hold the one shared mapping of the eleven columns, so a
 * column change must be made in both and in the INSERT and UPDATE strings. All work runs through
 * CoroutinesRoom.execute, tied to the calling coroutine by the continuation parameter.
 */
package scanner.app.module.common.base.db;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.solrabex.qrcode.lingshi.dao.FileDao;
import com.solrabex.qrcode.lingshi.dao.FileDaoBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The Room implementation of FileDao for the table `file`, written in the form Room generates.
 */
public final class FileDao_Impl implements FileDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FileDaoBean> __insertionAdapterOfFileDaoBean;

    private final EntityDeletionOrUpdateAdapter<FileDaoBean> __deletionAdapterOfFileDaoBean;

    private final EntityDeletionOrUpdateAdapter<FileDaoBean> __updateAdapterOfFileDaoBean;

    public FileDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFileDaoBean = new EntityInsertionAdapter<FileDaoBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so a new bean with id 0 is inserted with a
                // NULL id for the database to fill, while any other id is written as given. OR
                // IGNORE skips a row that would break a constraint, such as an id already taken,
                // and insertAndReturnId then yields -1.
                return "INSERT OR IGNORE INTO `file` (`id`,`isFolder`,`title`,`fileDaoBeans`,`creatTime`,`updateTime`,`images`,`type`,`level`,`cardType`,`isChoose`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final FileDaoBean entity) {
                // Positions 1 to 11 follow the column list of this INSERT and of the UPDATE's SET
                // clause.
                bindColumns(statement, entity);
            }
        };
        this.__deletionAdapterOfFileDaoBean = new EntityDeletionOrUpdateAdapter<FileDaoBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `file` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final FileDaoBean entity) {
                // A delete uses only the id; the bean's other fields are ignored.
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfFileDaoBean = new EntityDeletionOrUpdateAdapter<FileDaoBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint failure throw and undo this statement. The id is
                // written back to itself, so the row keeps its key.
                return "UPDATE OR ABORT `file` SET `id` = ?,`isFolder` = ?,`title` = ?,`fileDaoBeans` = ?,`creatTime` = ?,`updateTime` = ?,`images` = ?,`type` = ?,`level` = ?,`cardType` = ?,`isChoose` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final FileDaoBean entity) {
                bindColumns(statement, entity);
                // Parameter 12 is the WHERE id, the same value that bindColumns put at position 1.
                statement.bindLong(12, entity.getId());
            }
        };
    }

    /**
     * Booleans are stored as 1 or 0, and the two time columns may be NULL. All other values are
     * bound as given.
     */
    private static void bindColumns(final SupportSQLiteStatement statement, final FileDaoBean entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.isFolder() ? 1 : 0);
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getFileDaoBeans());
        // A null time is bound as SQL NULL, and the matching isNull check in readRow brings it
        // back as null.
        if (entity.getCreatTime() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getCreatTime());
        }
        if (entity.getUpdateTime() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getUpdateTime());
        }
        statement.bindString(7, entity.getImages());
        statement.bindLong(8, entity.getType());
        statement.bindLong(9, entity.getLevel());
        statement.bindString(10, entity.getCardType());
        statement.bindLong(11, entity.isChoose() ? 1 : 0);
    }

    @Override
    public Object insertFile(final FileDaoBean editDaoBean, final Continuation<? super Long> $completion) {
        // The true flag marks the call as a write, which Room runs on its transaction executor.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // endTransaction in finally commits only when setTransactionSuccessful was
                // reached, so an exception from the insert rolls the transaction back.
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfFileDaoBean.insertAndReturnId(editDaoBean);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFile(final FileDaoBean editDaoBean, final Continuation<? super Unit> $completion) {
        // Delete and update share one transactional path and differ only in the adapter they pass.
        return handleInTransaction(__deletionAdapterOfFileDaoBean, editDaoBean, $completion);
    }

    @Override
    public Object updateFile(final FileDaoBean editDaoBean, final Continuation<? super Unit> $completion) {
        return handleInTransaction(__updateAdapterOfFileDaoBean, editDaoBean, $completion);
    }

    private Object handleInTransaction(final EntityDeletionOrUpdateAdapter<FileDaoBean> adapter,
            final FileDaoBean editDaoBean, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected row count is discarded, so a bean whose id matches no row
                    // changes nothing and raises no error.
                    adapter.handle(editDaoBean);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object queryFileAll(final Continuation<? super List<FileDaoBean>> $completion) {
        // Takes a statement from Room's pool; queryList releases it when done.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file", 0);
        return queryList(_statement, $completion);
    }

    @Override
    public Object queryFileTile(final String title, final Continuation<? super List<FileDaoBean>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE title = ?", 1);
        // Matches only titles equal to the argument; no wildcard is applied.
        _statement.bindString(1, title);
        return queryList(_statement, $completion);
    }

    @Override
    public Object queryFile(final int id, final Continuation<? super FileDaoBean> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM file WHERE id = ?", 1);
        _statement.bindLong(1, id);
        // The signal lets a cancelled coroutine stop the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read, which is not run in a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FileDaoBean>() {
            @Override
            public FileDaoBean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is read, and no row gives null.
                    return _cursor.moveToFirst() ? readRow(_cursor) : null;
                } finally {
                    _cursor.close();
                    // Releasing returns the statement to the pool, so each call must acquire its
                    // own before binding.
                    _statement.release();
                }
            }
        }, $completion);
    }

    private Object queryList(final RoomSQLiteQuery _statement, final Continuation<? super List<FileDaoBean>> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FileDaoBean>>() {
            @Override
            @NonNull
            public List<FileDaoBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count so the list never has to grow.
                    final List<FileDaoBean> _result = new ArrayList<FileDaoBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(readRow(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Columns are looked up by name for every row, and a missing column throws. Integer flags read
     * back as true for any nonzero value.
     */
    private static FileDaoBean readRow(final Cursor _cursor) {
        final FileDaoBean _item = new FileDaoBean();
        _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _item.setFolder(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isFolder")) != 0);
        _item.setTitle(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")));
        _item.setFileDaoBeans(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fileDaoBeans")));
        final int _creatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creatTime");
        // isNull is checked first because getLong alone cannot report a stored NULL.
        _item.setCreatTime(_cursor.isNull(_creatTime) ? null : _cursor.getLong(_creatTime));
        final int _updateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
        _item.setUpdateTime(_cursor.isNull(_updateTime) ? null : _cursor.getLong(_updateTime));
        _item.setImages(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "images")));
        _item.setType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
        _item.setLevel(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "level")));
        _item.setCardType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cardType")));
        _item.setChoose(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isChoose")) != 0);
        return _item;
    }

    @NonNull
    public static List<Class<?>> converters() {
        // This DAO uses no type converters.
        return Collections.emptyList();
    }
}
