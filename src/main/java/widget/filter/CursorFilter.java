/*
 * Filter that gets a cursor from its owner on the filtering worker thread and passes the new
 * cursor back to the owner when results are published on the main thread. convertResultToString,
 * performFiltering and publishResults cast the owner to g0_2, and publishResults also casts it to
 * CursorBackedAdapter, so the owner must be both. A hidden view, a failed query or a null cursor
 * all produce an empty result.
 */
package widget.filter;

import android.database.Cursor;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.g0_2;

public final class CursorFilter extends Filter
{
    public final FilterOwner owner;

    public CursorFilter(FilterOwner owner) {
        this.owner = owner;
    }

    @Override
    public final CharSequence convertResultToString(Object resultValue)
    {
        Cursor cursor = (Cursor) resultValue;
        return ((g0_2) this.owner).d(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint)
    {
        g0_2 client = (g0_2) this.owner;
        String s;
        // A null constraint becomes an empty string, so the query always gets non-null text.
        if (constraint == null) {
            s = "";
        } else {
            s = constraint.toString();
        }
        Cursor cursor;
        View v = client.l;
        // queries only run while the owning view is shown
        if (v.getVisibility() == View.VISIBLE && v.getWindowVisibility() == View.VISIBLE)
        {
            // When hidden, no query runs and the result is empty.
            cursor = null;
            try
            {
                Cursor cursor1 = client.h(client.m, s);
                if (cursor1 != null)
                {
                    // touches the cursor here, on the filtering thread
                    cursor1.getCount();
                    cursor = cursor1;
                }
            }
            catch (RuntimeException ex)
            {
                // a failed query yields no results
            }
        } else {
            cursor = null;
        }
        // Results carry the cursor and its row count, or a count of 0 with null values when the
        // view was hidden, the query failed or it returned null.
        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null)
        {
            results.count = cursor.getCount();
            results.values = cursor;
        }
        else
        {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results)
    {
        FilterOwner local = this.owner;
        Cursor current = ((CursorBackedAdapter) local).cursor;
        Object obj = results.values;
        // Only a new non-null cursor is passed to the owner's c; an empty result or the same
        // cursor leaves the adapter as it is.
        if (obj != null && obj != current) {
            Cursor cursor = (Cursor) obj;
            g0_2 client = (g0_2) local;
            client.c(cursor);
        }
    }

    public interface FilterOwner
    {

    }
}
