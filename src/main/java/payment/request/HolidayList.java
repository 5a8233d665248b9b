/*
 * Holiday calendar response that is itself a CalendarHolidays collection rather than a wrapper
 * around one.
 */
package payment.request;

import com.evnorix.nedbank.roa.ws.model.transfer.CalendarHolidays;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class HolidayList extends CalendarHolidays implements WsResponse, Serializable {

    public HolidayList() {
        super();
    }

    /**
     * Copies the entries of the given holidays; null adds nothing instead of throwing.
     */
    public HolidayList(CalendarHolidays calendarHolidays) {
        if (calendarHolidays != null) {
            addAll(calendarHolidays);
        }
    }
}
