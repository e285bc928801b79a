/*
 * Room-style implementation of NotificationDao over the notificationList table. Each write
 * (insertAll, delete, deleteAll) goes through CoroutinesRoom.execute with the transaction flag set
 * and also wraps its work in beginTransaction, setTransactionSuccessful and endTransaction, so a
 * failure commits nothing. Each read acquires a RoomSQLiteQuery before execute, maps cursor rows
 * to NotificationEntity by column name, and closes the cursor and releases the query in finally.
 * The insert and delete adapters and the delete-all statement are built once in the constructor
 * against the one RoomDatabase.
 */
package app.notification.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.notification.NotificationEntity;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;

public final class NotificationDaoImpl implements NotificationDao {

    public final NotificationDeleteAdapter __deletionAdapterOfNotificationEntity;
    public final NotificationDeleteAllStatement __preparedStmtOfDeleteAll;
    public final NotificationInsertAdapter __insertionAdapterOfNotificationEntity;
    /**
     * Every adapter and statement below is created against this database, and each callback opens
     * its transactions on it.
     */
    public final RoomDatabase __db;

    public NotificationDaoImpl(RoomDatabase roomDatabase) {

        this.__db = roomDatabase;
        this.__insertionAdapterOfNotificationEntity =
                new NotificationInsertAdapter(roomDatabase);
        this.__deletionAdapterOfNotificationEntity =
                new NotificationDeleteAdapter(roomDatabase);
        this.__preparedStmtOfDeleteAll = new NotificationDeleteAllStatement(roomDatabase);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public final Object call() {
                // The shared statement is acquired for each call and released in finally after
                // endTransaction, so it goes back for reuse even when the delete throws.
                final SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking success just before endTransaction commits the change. If
                    // executeUpdateDelete throws, endTransaction runs without this mark and the
                    // delete is rolled back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(statement);
                }
            }
        }, continuation);
    }



    @Override
    public Object delete(final NotificationEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public final Object call() {
                __db.beginTransaction();
                try {
                    // handle binds only the entity's id into DELETE ... WHERE id = ?; an id with
                    // no matching row deletes nothing and raises no error.
                    __deletionAdapterOfNotificationEntity.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatest(Continuation<? super NotificationEntity> continuation) {
        // The highest id wins: with ids 3, 7 and 5 stored, only the row with id 7 comes back. The
        // query has no arguments, hence the 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notificationList  ORDER BY id DESC LIMIT 1", 0);
        // false means the read runs without a transaction; the query acquired above is released in
        // the callback's finally.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Indexes are looked up by column name, so a missing column throws instead of
                    // reading the wrong field.
                    int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(cursor, "buttonName");
                    int cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    int cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(cursor, "onlineTime");
                    // Stays null when the table is empty, so the caller resumes with null rather
                    // than an exception.
                    Object notificationEntity = null;
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(cursorIndexOfId);
                        // Text columns may be NULL and then map to null; id and onlineTime are
                        // read with no null check.
                        String name = cursor.isNull(cursorIndexOfName) ? null : cursor.getString(cursorIndexOfName);
                        String buttonName = cursor.isNull(cursorIndexOfButtonName) ? null : cursor.getString(cursorIndexOfButtonName);
                        String url = cursor.isNull(cursorIndexOfUrl) ? null : cursor.getString(cursorIndexOfUrl);
                        String details = cursor.isNull(cursorIndexOfDetails) ? null : cursor.getString(cursorIndexOfDetails);
                        notificationEntity = new NotificationEntity(id, name, buttonName, url, details, cursor.getLong(cursorIndexOfOnlineTime));
                    }
                    return notificationEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<NotificationEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM notificationList ORDER BY id DESC", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int cursorIndexOfButtonName = CursorUtil.getColumnIndexOrThrow(cursor, "buttonName");
                    int cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    int cursorIndexOfOnlineTime = CursorUtil.getColumnIndexOrThrow(cursor, "onlineTime");
                    // The cursor starts before the first row, so moveToNext visits every row, in
                    // order of id from highest down. An empty table yields an empty list, never
                    // null.
                    ArrayList<NotificationEntity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(cursorIndexOfId);
                        String name = cursor.isNull(cursorIndexOfName) ? null : cursor.getString(cursorIndexOfName);
                        String buttonName = cursor.isNull(cursorIndexOfButtonName) ? null : cursor.getString(cursorIndexOfButtonName);
                        String url = cursor.isNull(cursorIndexOfUrl) ? null : cursor.getString(cursorIndexOfUrl);
                        String details = cursor.isNull(cursorIndexOfDetails) ? null : cursor.getString(cursorIndexOfDetails);
                        list.add(new NotificationEntity(id, name, buttonName, url, details, cursor.getLong(cursorIndexOfOnlineTime)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<NotificationEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override
            public final Object call() {
                __db.beginTransaction();
                try {
                    // All rows go in under one transaction. With INSERT OR REPLACE, a row whose id
                    // already exists replaces the stored one. If any insert throws, no row of the
                    // list is kept; an empty list inserts nothing.
                    __insertionAdapterOfNotificationEntity.insert(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every row in one statement, which deleteAll reuses through acquire and release.
     */
    public static final class NotificationDeleteAllStatement extends SharedSQLiteStatement {

        public NotificationDeleteAllStatement(RoomDatabase database) { super(database); }

        @Override
        public final String createQuery() {
            return "DELETE FROM notificationList";
        }
    }

    public static final class NotificationInsertAdapter extends EntityInsertionAdapter {

        public NotificationInsertAdapter(RoomDatabase database) { super(database); }

        @Override
        public final String createQuery() {
            // OR REPLACE turns a duplicate id into an overwrite instead of a constraint error.
            return "INSERT OR REPLACE INTO `notificationList` (`id`,`name`,`buttonName`,`url`,`details`,`onlineTime`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            NotificationEntity entity = (NotificationEntity) value;
            // Placeholders are 1-based and follow the column list in createQuery(): 1 id, 2 name, 3
            // buttonName, 4 url, 5 details, 6 onlineTime.
            statement.bindLong(1, entity.getId());
            // Nulls go through bindNull so the column stores SQL NULL, which the readers turn back
            // into null through their isNull checks.
            if (entity.getName() == null) statement.bindNull(2);
            else statement.bindString(2, entity.getName());

            if (entity.getButtonName() == null) statement.bindNull(3);
            else statement.bindString(3, entity.getButtonName());

            if (entity.getUrl() == null) statement.bindNull(4);
            else statement.bindString(4, entity.getUrl());

            if (entity.getDetails() == null) statement.bindNull(5);
            else statement.bindString(5, entity.getDetails());

            // id and onlineTime are bound as longs with no null branch.
            statement.bindLong(6, entity.getOnlineTime());
        }
    }

    /**
     * Deletes by id alone; no other field of the entity passed in is used for matching.
     */
    public static final class NotificationDeleteAdapter extends EntityDeletionOrUpdateAdapter {

        public NotificationDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `notificationList` WHERE `id` = ?";
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object value) {
            statement.bindLong(1, ((NotificationEntity) value).getId());
        }
    }

}
