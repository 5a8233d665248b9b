/*
 * A Gson-mapped total balance in one currency, split into a primary part and a secondary part.
 * getSlices builds a two-element list of slices for those parts once and gives each slice its
 * percentage share. The list is transient, so it is not serialized and is rebuilt lazily after
 * deserialization.
 */
package dashboard;

import app.model.HasAmount;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public final class ConsolidatedBalance implements Serializable {
    @SerializedName("currencyCode")
    private String currencyCode;
    
    @SerializedName("primaryBalance")
    private BigDecimal primaryBalance;
    
    @SerializedName("secondaryBalance")
    private BigDecimal secondaryBalance;
    
    /**
     * Null until getSlices first runs; primary comes first and secondary second.
     */
    private transient ArrayList<Slice> slices;
    
    public static final class Slice implements HasAmount {
        private BigDecimal percent;
        private BigDecimal amount;
        
        public Slice(BigDecimal amount) {
            this.amount = amount;
        }
        
        @Override
        public BigDecimal getAmount() {
            return percent;
        }
        
        public final void setPercent(BigDecimal percent) {
            this.percent = percent;
        }
    }
    
    public final ArrayList<Slice> getSlices() {
        if (slices == null) {
            slices = new ArrayList<Slice>();
            slices.add(new Slice(primaryBalance));
            slices.add(new Slice(secondaryBalance));
            recalculatePercentages();
        }
        return slices;
    }
    
    // each slice gets its share of the summed balances in percent
    public final void recalculatePercentages() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Slice slice : slices) {
            sum = sum.add(slice.amount);
        }

        if (sum.compareTo(BigDecimal.ZERO) != 0) {
            for (Slice slice : slices) {
                // Example: primary 750 and secondary 250 sum to 1000, giving 75 and 25. With a
                // zero sum the percentages stay null.
                slice.setPercent(BigDecimal.valueOf(slice.amount.doubleValue() / sum.doubleValue() * 100));
            }
        }
    }
    
    public final String getCurrencyCode() {
        return currencyCode;
    }
    
    public final BigDecimal getPrimaryBalance() {
        return primaryBalance;
    }

    public final BigDecimal getSecondaryBalance() {
        return secondaryBalance;
    } 
}
