/*
 * Deletes one iptvList row matched on its string id, for IptvGroupDaoImpl.delete. The library's
 * handle method calls bind for the entity and then runs the statement.
 */
package iptv.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.tools.good.tv.browser.database.iptv.IptvGroupEntity;

@SuppressWarnings("unchecked")
public final class IptvGroupDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public IptvGroupDeleteAdapter(final RoomDatabase __db) {
        super(__db);
    }

    // SQL of this adapter
    @Override
    public final String createQuery() {
        return "DELETE FROM `iptvList` WHERE `id` = ?";
    }

    // Binds the entity's key to the statement
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object value) {
        final IptvGroupEntity entity = (IptvGroupEntity) value;
        // A null id binds SQL NULL, and because id = NULL is never true, such an entity deletes
        // nothing.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
    }
}
