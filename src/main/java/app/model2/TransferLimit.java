/*
 * Holds one transfer limit from JSON, made of a transfer type, an unlimited flag and an amount,
 * and exposes the amount through Money.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferType;

import payment.model.Money;

import java.math.BigDecimal;

public class TransferLimit
        implements Money
{

    @SerializedName("limitType") private TransferType limitType;

    /**
     * This is a Boolean rather than a boolean, so it is null when the JSON leaves it out; check it
     * before unboxing.
     */
    @SerializedName("unlimited") private Boolean unlimited;

    /**
     * Kept as BigDecimal, so decimal amounts stay exact.
     */
    @SerializedName("amount") private BigDecimal amount;
    @Override public BigDecimal getAmount() { return this.amount; }


    private transient String currencySymbol;
    @Override
    public String getCurrencySymbol()
    {
        return null;
    }

    public TransferType getLimitType() { return limitType; }

    public Boolean getUnlimited() { return unlimited; }

    public void setLimitType(TransferType limitType) { this.limitType = limitType; }

    public void setUnlimited(Boolean unlimited) { this.unlimited = unlimited; }
    public void setAmount(BigDecimal amount) { this.amount = amount; }
}
