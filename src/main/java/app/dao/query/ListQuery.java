package app.dao.query;

import android.database.Cursor;

import database.SqlDatabase;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * A query returning a list of entities.
 */
public final class ListQuery<T> extends QueryBase<T> {

    public final ListQueryBuilder<T> prototype;

    public ListQuery(ListQueryBuilder<T> prototype, AbstractDao<T, ?> dao, String sql, String[] values, int limitPosition, int offsetPosition) {
        super(dao, sql, values);
        this.prototype = prototype;
    }

    public ListQuery() {
        super();
        throw null;
    }

    /**
     * Returns this query with its parameters reset when called on the owner thread,
     * otherwise the instance for the current thread.
     */
    public ListQuery<T> forCurrentThread() {
        if (Thread.currentThread() == ownerThread) {
            // On the owner thread, parameters are reset from the builder's initial values, so
            // changes from a previous run never carry into the next one.
            System.arraycopy(prototype.values, 0, values, 0, prototype.values.length);
            return this;
        }
        // Any other thread gets its own instance from the builder's per-thread cache.
        return prototype.forCurrentThread();
    }

    /**
     * Runs the query in the current thread and returns the result list.
     */
    public List<T> list() {
        assertOwnerThread();
        SqlDatabase db = dao.getDatabase();
        Cursor cursor = db.rawQuery(sql, values);
        // Loads through the DAO kept in statementHolder, not the dao field. loadAllAndCloseCursor
        // closes the cursor.
        return ((AbstractDao) statementHolder.value).loadAllAndCloseCursor(cursor);
    }

    /**
     * A builder for {@link ListQuery} objects.
     */
    public final static class ListQueryBuilder<T2> extends QueryCache<T2, ListQuery<T2>> {

        public final int limit;
        public final int offset;

        public ListQueryBuilder(AbstractDao<T2, ?> dao, String sql, String[] initialValues, int limit) {
            super(dao, sql, initialValues);
            this.limit = limit;
            // Every builder made here uses offset -1.
            this.offset = -1;
        }

        public ListQuery<T2> createQuery() {
            return new ListQuery<T2>(this, dao, sql, values.clone(), limit, offset);
        }

    }
}
