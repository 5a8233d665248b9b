/*
 * Runs SQL that returns no rows, on the owner thread only. Instances come from
 * ExecuteQueryBuilder, which clones its initial parameters into each query, so queries never share
 * a values array with the builder.
 */
package app.dao.query;

import database.SqlDatabase;

import org.greenrobot.greendao.AbstractDao;

/**
 * A query that executes SQL without returning a result.
 */
public final class ExecuteQuery<T> extends AbstractQuery<T> {

    ExecuteQuery(AbstractDao<T, ?> dao, String sql, String[] values) {
        super(dao, sql, values);
    }

    public ExecuteQuery() {
        super(null, null, null);
        throw null;
    }

    /**
     * Execute the query, inside a transaction unless the database is already locked by this thread.
     */
    public void execute() {
        assertOwnerThread();
        SqlDatabase db = dao.getDatabase();
        // The lock check decides whether a transaction is opened here or the SQL joins whatever
        // this thread already holds.
        boolean locked = db.isDbLockedByCurrentThread();
        AbstractDao<T, ?> dao = this.dao;
        String sql = this.sql;
        String[] values = this.values;
        if (locked) {
            // Already locked by this thread, so the SQL runs directly inside the surrounding work
            // without nesting a new transaction.
            dao.getDatabase().execSql(sql, values);
        } else {
            db.beginTransaction();
            try {
                // setTransactionSuccessful is reached only if execSql returns normally. When it
                // throws, endTransaction still runs via finally with the transaction left
                // unmarked.
                dao.getDatabase().execSql(sql, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * A builder for {@link ExecuteQuery} objects.
     */
    public final static class ExecuteQueryBuilder<T2> extends QueryCache<T2, ExecuteQuery<T2>> {

        protected ExecuteQueryBuilder(AbstractDao<T2, ?> dao, String sql, String[] initialValues) {
            super(dao, sql, initialValues);
        }

        @SuppressWarnings("unchecked")
        public ExecuteQuery<T2> createQuery() {
            // Cloned so each query's parameters can change without altering the builder's initial
            // values.
            String[] queryParams = this.values.clone();
            return new ExecuteQuery<T2>(this.dao, this.sql, queryParams);
        }
    }
}
