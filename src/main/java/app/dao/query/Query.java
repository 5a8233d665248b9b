/*
 * A query holding SQL, parameters, DAO and owner thread, with no execution method of its own. Its
 * builder hands each thread an instance whose parameters are a clone of the initial values.
 */
package app.dao.query;

import org.greenrobot.greendao.AbstractDao;

public final class Query<T> extends AbstractQuery<T> {

    Query(AbstractDao<T, ?> dao, String sql, String[] values) {
        super(dao, sql, values);
    }

    public Query() {
        super(null, null, null);
        throw null;
    }

    /**
     * A builder for {@link Query} objects.
     */
    public final static class QueryBuilder<T2> extends QueryCache<T2, Query<T2>> {

        protected QueryBuilder(AbstractDao<T2, ?> dao, String sql, String[] initialValues) {
            super(dao, sql, initialValues);
        }

        @SuppressWarnings("unchecked")
        public Query<T2> createQuery() {
            // The clone keeps per-query edits from reaching the builder's array.
            String[] queryParams = this.values.clone();
            return new Query<T2>(this.dao, this.sql, queryParams);
        }
    }
}
