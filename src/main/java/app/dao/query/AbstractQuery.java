/*
 * Holds the shared state of a prepared query: SQL, string parameters, DAO and the creating thread.
 * Subclasses run the SQL against the DAO's database. assertOwnerThread guards that run, so the
 * mutable values array is touched only by its owner. Other threads get their own instance through
 * QueryCache.
 */
package app.dao.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import support.TaggedValue;

public abstract class AbstractQuery<T> {
    public final String sql;
    public final String[] values;
    public final AbstractDao<T, ?> dao;
    public final Thread ownerThread;
    public final TaggedValue statementHolder;

    public AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] values) {
        this.dao = dao;
        this.statementHolder = new TaggedValue(11, dao);
        this.sql = sql;
        this.values = values;
        // Captured at construction, so whichever thread builds the query owns it.
        this.ownerThread = Thread.currentThread();
    }

    /**
     * Converts each element with toString and keeps null entries as null. For example, {5, null}
     * becomes {"5", null}, and an empty array yields an empty array.
     */
    public static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] stringValues = new String[length];
        for (int i = 0; i < length; i++) {
            Object object = values[i];
            if (object != null) {
                stringValues[i] = object.toString();
            } else {
                stringValues[i] = null;
            }
        }
        return stringValues;
    }

    public final void assertOwnerThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new DaoException("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
    }
}
