/*
 * Every method casts primary and secondary to the types its kind needs, so a method called on an
 * instance built for another kind throws ClassCastException. addEntry needs the two-list layout of
 * kind 3, findNearestEntry and the formatted toString need the kind 4 row table, and get needs two
 * suppliers.
 */
package backend.transport;

import android.content.Context;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a pair of objects whose meaning depends on the kind: paired lists,
 * a reference map with its queue, a row table, or two suppliers.
 */
public class SlotTable implements inject.ValueFactory
{
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public SlotTable(Object primary, int kind, Object secondary)
    {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public SlotTable(int num)
    {
        this.kind = num;
        // Any kind but 3 gets a concurrent map with capacity 16, load factor 0.75 and concurrency
        // level 10, plus a reference queue; kind 3 gets two empty lists.
        if (num != 3) {
            this.primary = new ConcurrentHashMap(0x10, 0.75F, 0xA);
            this.secondary = new ReferenceQueue();
        } else {
            this.primary = new ArrayList();
            this.secondary = new ArrayList();
        }
    }

    // one slot per row between the range's bounds
    public SlotTable(barcode.RowRange range)
    {
        this.kind = 4;
        this.primary = new barcode.RowRange(range);
        // Both bounds count: rows 10 to 14 give 5 slots at offsets 0 to 4.
        this.secondary = new barcode.RowEntry[range.maxRow - range.minRow + 1];
    }

    /**
     * integ goes to primary and ly to secondary at the same index, which keeps the two lists
     * aligned.
     */
    public final void addEntry(String ly, int[] integ)
    {
        ((List)this.primary).add(integ);
        ((List)this.secondary).add(ly);
    }

    @Override
    public String toString()
    {
        if (this.kind == 4)
        {
            Formatter formatter = new Formatter();
            String result;
            try
            {
                int count = 0;
                for(barcode.RowEntry entry : (barcode.RowEntry[])this.secondary)
                {
                    if(entry != null)
                    {
                        // Offset 2 holding index 5 and value 7 prints "  2:   5|  7", while an
                        // empty slot prints only its offset; the number shown is the offset from
                        // minRow, not the row.
                        Object args[] = new Object[] { count, entry.index, entry.value };
                        formatter.format("%3d: %3d|%3d%n", args);
                    }
                    else
                    {
                        formatter.format("%3d:    |   %n", new Object[] { count});
                    }
                    count++;
                }
                result = formatter.toString();
            }
            catch(Throwable throwable)
            {
                // Closes the formatter and keeps any close error as suppressed before rethrowing,
                // as try-with-resources would.
                try
                {
                    formatter.close();
                }
                catch(Throwable next)
                {
                    throwable.addSuppressed(next);
                }
                throw throwable;
            }
            formatter.close();
            return result;
        }
        return super.toString();
    }

    // returns the entry for the row, or the closest filled one within four rows
    public final barcode.RowEntry findNearestEntry(int i)
    {
        // i is a row number, not an index; a row outside the range makes offsetOf give an index
        // outside the array, which throws.
        barcode.RowEntry table = ((barcode.RowEntry[])this.secondary)[offsetOf(i)];
        if(table != null)
        {
            return table;
        }
        // At each distance the slot above is checked before the one below, so for offset 6 the
        // order is 5, 7, 4, 8, 3, 9, 2, 10.
        for(int step = 1; step < 5; step++)
        {
            int upper = offsetOf(i) - step;
            if(upper >= 0)
            {
                barcode.RowEntry table_ = ((barcode.RowEntry[])this.secondary)[upper];
                if(table_ != null)
                {
                    return table_;
                }
            }
            int lower = offsetOf(i) + step;
            if(lower < ((barcode.RowEntry[])this.secondary).length)
            {
                barcode.RowEntry table_ = ((barcode.RowEntry[])this.secondary)[lower];
                if(table_ != null)
                {
                    return table_;
                }
            }
        }
        return null;
    }

    public final int offsetOf(int positionMask)
    {
        // With minRow 10, row 13 gives offset 3.
        return positionMask - ((barcode.RowRange)this.primary).minRow;
    }

    @Override
    public final Object get()
    {
        Context context = (Context) ((supply.ValueSupplier) this.primary).get();
        Object secondary = ((supply.ValueSupplier) this.secondary).get();
        return new BackendLookup(context, (BackendContextFactory)secondary);
    }
}
