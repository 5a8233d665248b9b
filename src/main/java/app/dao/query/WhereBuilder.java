/*
 * Accumulates WHERE conditions for one DAO under the table alias T. addCondition checks each
 * property-based condition against the DAO's properties before appending, so a property from
 * another entity fails with a DaoException. Other condition kinds are appended unchecked.
 */
package app.dao.query;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;

import java.util.ArrayList;

/**
 * Collects the conditions of a WHERE clause.
 */
public final class WhereBuilder<T> {

    public final AbstractDao<T, ?> dao;
    public final String tableAlias;
    public final ArrayList conditions;

    public WhereBuilder(final AbstractDao<T, ?> dao) {
        this.dao = dao;
        this.tableAlias = "T";
        this.conditions = new ArrayList();
    }

    public final void verifyProperty(WhereCondition condition) {
        if (condition instanceof WhereCondition.PropertyCondition) {
            Property property = ((WhereCondition.PropertyCondition) condition).property;
            // With a null DAO the check is skipped and every property condition is accepted.
            if (this.dao != null) {
                boolean found = false;
                for (Property p : this.dao.getProperties()) {
                    // Compared by identity, so only the exact Property instances the DAO returns
                    // pass.
                    if (property == p) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    StringBuilder message = new StringBuilder();
                    message.append("Property '");
                    message.append(property.c);
                    message.append("' is not part of ");
                    message.append(this.dao);
                    throw new DaoException(message.toString());
                }
            }
        }
    }

    /**
     * Verifies and adds in argument order. If a later condition fails, the earlier ones already
     * sit in the list.
     */
    public final void addCondition(WhereCondition cond, WhereCondition... condMore) {
        verifyProperty(cond);
        conditions.add(cond);
        for (WhereCondition c : condMore) {
            verifyProperty(c);
            conditions.add(c);
        }
    }
}
