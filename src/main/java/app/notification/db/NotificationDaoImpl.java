package app.notification.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.e;
import androidx.room.t_2;
import androidx.room.h_2;

import b1.f_2;

import com.tools.good.tv.browser.database.history.BrowserHistoryEntity;
import com.tools.good.tv.browser.database.notification.NotificationEntity;

import e6.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.reflect.p_2;

/**
 * Each write runs between the call on __db before its try and the one in its finally, so a thrown
 * statement still reaches the finally call. Each read closes its cursor and query in finally.
 */
public final class NotificationDaoImpl implements NotificationDao {

    public final NotificationDeleteAdapter __deletionAdapterOfNotificationEntity;
    public final NotificationDeleteAllStatement __preparedStmtOfDeleteAll;
    public final NotificationInsertAdapter __insertionAdapterOfNotificationEntity;
    public final RoomDatabase __db;

    public NotificationDaoImpl(RoomDatabase roomDatabase) {

        this.__db = roomDatabase;
        this.__insertionAdapterOfNotificationEntity =
                new NotificationInsertAdapter(roomDatabase);
        this.__deletionAdapterOfNotificationEntity =
                new NotificationDeleteAdapter(roomDatabase);
        // The browser-history update adapter is created but never stored
        new BrowserHistoryUpdateAdapter(roomDatabase);
        this.__preparedStmtOfDeleteAll = new NotificationDeleteAllStatement(roomDatabase);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return e.b(this.__db, new Callable() {
            @Override
            public final Object call() {
                // The acquired statement is handed back in finally, after the finally call on
                // __db, whether or not execution threw.
                final f_2 acquire = __preparedStmtOfDeleteAll.a();
                __db.c();
                try {
                    acquire.u();
                    // Reached only when the statement did not throw, and always before Unit is
                    // returned.
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                    __preparedStmtOfDeleteAll.d(acquire);
                }
            }
        }, continuation);
    }



    @Override
    public Object delete(final NotificationEntity entity, Continuation<? super Unit> continuation) {
        return e.b(this.__db, new Callable() {
            @Override
            public final Object call() {
                __db.c();
                try {
                    // Matching is by id alone (see the adapter's SQL), so other fields of the
                    // entity are ignored.
                    __deletionAdapterOfNotificationEntity.f(entity);
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLatest(Continuation<? super NotificationEntity> continuation) {
        // Descending id with LIMIT 1 selects the row with the highest id; onlineTime plays no part
        // in the choice.
        final t_2 acquire = t_2.g(0, "SELECT * FROM notificationList  ORDER BY id DESC LIMIT 1");
        return e.a(this.__db, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Cursor query = p_2.a0(__db, acquire);
                try {
                    // Indexes are resolved by column name once before reading, so the column order
                    // of SELECT * does not matter.
                    int columnIndexOrThrow = App.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = App.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = App.getColumnIndexOrThrow(query, "buttonName");
                    int columnIndexOrThrow4 = App.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow5 = App.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow6 = App.getColumnIndexOrThrow(query, "onlineTime");
                    // Stays null when the table is empty, so the continuation then receives null.
                    Object notificationEntity = null;
                    if (query.moveToFirst()) {
                        int i = query.getInt(columnIndexOrThrow);
                        // Only the four text columns are checked for null; id and onlineTime are
                        // read without a check.
                        String str = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String str2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String str3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String str4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        notificationEntity = new NotificationEntity(i, str, str2, str3, str4, query.getLong(columnIndexOrThrow6));
                    }
                    return notificationEntity;
                } finally {
                    query.close();
                    acquire.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<NotificationEntity>> continuation) {
        final t_2 acquire = t_2.g(0, "SELECT * FROM notificationList ORDER BY id DESC");
        return e.a(this.__db, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Cursor query = p_2.a0(__db, acquire);
                try {
                    int columnIndexOrThrow = App.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = App.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = App.getColumnIndexOrThrow(query, "buttonName");
                    int columnIndexOrThrow4 = App.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow5 = App.getColumnIndexOrThrow(query, "details");
                    int columnIndexOrThrow6 = App.getColumnIndexOrThrow(query, "onlineTime");
                    // Sized to the row count so the list does not grow while filling. An empty
                    // table gives an empty list, never null.
                    ArrayList<NotificationEntity> list = new ArrayList<>(query.getCount());
                    // The cursor starts before the first row, so this loop reads every row, in
                    // descending id order.
                    while (query.moveToNext()) {
                        int i = query.getInt(columnIndexOrThrow);
                        String str = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String str2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String str3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String str4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        list.add(new NotificationEntity(i, str, str2, str3, str4, query.getLong(columnIndexOrThrow6)));
                    }
                    return list;
                } finally {
                    query.close();
                    acquire.k();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<NotificationEntity> list, Continuation<? super Unit> continuation) {
        return e.b(this.__db, new Callable() {
            @Override
            public final Object call() {
                __db.c();
                try {
                    // Every item is written inside one bracketed block, so the earlier inserts are
                    // part of the same block when a later one fails.
                    __insertionAdapterOfNotificationEntity.h(list);
                    __db.o();
                    return Unit.INSTANCE;
                } finally {
                    __db.l();
                }
            }
        }, continuation);
    }

    public static final class NotificationDeleteAllStatement extends SharedSQLiteStatement {

        public NotificationDeleteAllStatement(RoomDatabase database) { super(database); }

        @Override
        public final String c() {
            return "DELETE FROM notificationList";
        }
    }

    public static final class NotificationInsertAdapter extends h_2 {

        public NotificationInsertAdapter(RoomDatabase database) { super(database, 1); }

        @Override
        public final String c() {
            // OR REPLACE means an existing id is overwritten rather than rejected. If one list
            // holds the same id twice, the last one wins.
            return "INSERT OR REPLACE INTO `notificationList` (`id`,`name`,`buttonName`,`url`,`details`,`onlineTime`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        public final void e(f_2 statement, Object value) {
            NotificationEntity entity = (NotificationEntity) value;
            // Placeholders are 1-based and follow the column list in c(): 1 id, 2 name, 3
            // buttonName, 4 url, 5 details, 6 onlineTime.
            statement.K(1, (long) entity.getId());
            if (entity.getName() == null) statement.j0(2);
            else statement.r(2, entity.getName());

            if (entity.getButtonName() == null) statement.j0(3);
            else statement.r(3, entity.getButtonName());

            if (entity.getUrl() == null) statement.j0(4);
            else statement.r(4, entity.getUrl());

            if (entity.getDetails() == null) statement.j0(5);
            else statement.r(5, entity.getDetails());

            statement.K(6, entity.getOnlineTime());
        }
    }

    public static final class BrowserHistoryUpdateAdapter extends h_2 {

        public BrowserHistoryUpdateAdapter(RoomDatabase database) {
            super(database, 0);
        }

        @Override
        public final String c() {
            // Six placeholders for five columns: the sixth repeats the id for the WHERE clause, so
            // the key is bound twice.
            return "UPDATE OR ABORT `browserHistory` SET `id` = ?,`title` = ?,`time` = ?,`url` = ?,`type` = ? WHERE `id` = ?";
        }

        @Override
        public final void e(f_2 statement, Object value) {
            BrowserHistoryEntity entity = (BrowserHistoryEntity) value;
            statement.K(1, (long) entity.getId());

            if (entity.getTitle() == null) statement.j0(2);
            else statement.r(2, entity.getTitle());

            statement.K(3, entity.getTime());

            if (entity.getUrl() == null) statement.j0(4);
            else statement.r(4, entity.getUrl());

            statement.K(5, (long) entity.getType());
            // Same value as placeholder 1; it selects the row being updated.
            statement.K(6, (long) entity.getId());
        }
    }

    public static final class NotificationDeleteAdapter extends h_2 {

        public NotificationDeleteAdapter(RoomDatabase database) {
            super(database, 0);
        }

        @Override
        public final String c() {
            // Only id is matched, so the row with that id is removed whatever its other fields
            // hold.
            return "DELETE FROM `notificationList` WHERE `id` = ?";
        }

        @Override
        public final void e(f_2 statement, Object value) {
            statement.K(1, (long) ((NotificationEntity) value).getId());
        }
    }

}
