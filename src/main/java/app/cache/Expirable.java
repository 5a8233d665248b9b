/*
 * Results and errors that carry their own cache expiry and cost; CachedLoader reads both from
 * them.
 */
package app.cache;

import app.util.TimeFormat;
import java.util.Date;

public interface Expirable<T> {
    Date MIN_DATE = TimeFormat.MIN_CALENDAR.getTime();
    Date EXPIRED_DATE = TimeFormat.EXPIRED_CALENDAR.getTime();

    Date getExpiry();

    long getCost();
}
