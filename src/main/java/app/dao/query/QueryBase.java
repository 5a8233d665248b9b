/*
 * Intermediate base; the no-argument constructor leaves SQL, values and DAO null.
 */
package app.dao.query;

import org.greenrobot.greendao.AbstractDao;

public abstract class QueryBase<T> extends AbstractQuery<T> {

    protected QueryBase() {
        super(null, null, null);
    }

    protected QueryBase(AbstractDao<T, ?> dao, String sql, String[] values) {
        super(dao, sql, values);
    }
}
