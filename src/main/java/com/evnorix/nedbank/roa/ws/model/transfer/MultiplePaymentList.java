/*
 * The payment items of a batch, split into three groups that never overlap: items flagged
 * isBankBeneficiary, other items whose beneficiary reports isNedbank, and everything else. Each
 * group has a filtered form that, when its flag is true, keeps only items marked
 * isSouthAfricanBeneficiary, and a total that always sums the unfiltered group. Items can also be
 * found or removed by beneficiary id or by an integer unique id.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class MultiplePaymentList extends ArrayList<MultiplePaymentItem>
{
    /**
     * Adds the amounts as BigDecimal starting from zero and skips null amounts, so an empty list
     * totals 0. Example: amounts 100.50, null and 20 give 120.50.
     */
    private BigDecimal sumAmounts(@NonNull List<MultiplePaymentItem> paymentItems){
        BigDecimal sum = BigDecimal.ZERO;
        for (MultiplePaymentItem multiplePaymentItem :paymentItems){
            if(multiplePaymentItem.getAmount()!=null)
                sum = sum.add(multiplePaymentItem.getAmount());
        }
        return sum;
    }

    public final List<MultiplePaymentItem> getInternalItems()
    {
        return getInternalItemsFiltered(false);
    }

    /**
     * With the flag false, every item flagged isBankBeneficiary is kept; with it true, only those
     * also marked isSouthAfricanBeneficiary.
     */
    public final List<MultiplePaymentItem> getInternalItemsFiltered(boolean isSaEffective) {
        List<MultiplePaymentItem> nedbankItems=new ArrayList<>();
        for (MultiplePaymentItem item:this){
            if(item.isBankBeneficiary()){
                if(!isSaEffective||item.isSouthAfricanBeneficiary())
                    nedbankItems.add(item);
            }
        }
        return nedbankItems;
    }

    /**
     * Sums the unfiltered group whatever the South African flag would select.
     */
    public final BigDecimal getBankDefinedTotal()
    {
        return sumAmounts(getInternalItemsFiltered(false));
    }

    public final List<MultiplePaymentItem> getNedbankItems()
    {
        return getNedbankItemsFiltered(false);
    }

    public final List<MultiplePaymentItem> getNedbankItemsFiltered(boolean isSaEffective)
    {
        List<MultiplePaymentItem> internalNedbankItems=new ArrayList<>();
        for (MultiplePaymentItem item:this){
            // Bank-beneficiary items are excluded first; every other item must have a non-null
            // beneficiary, since isNedbank is called on it directly.
            if(!item.isBankBeneficiary() && item.getBeneficiary().isNedbank()) {
                if(!isSaEffective||item.isSouthAfricanBeneficiary())
                    internalNedbankItems.add(item);
            }
        }
        return internalNedbankItems;
    }

    public final BigDecimal getInNedbankTotal()
    {
        return sumAmounts(getNedbankItemsFiltered(false));
    }

    public final List<MultiplePaymentItem> getNonNedbankItems()
    {
        return getNonNedbankItemsFiltered(false);
    }

    public final List<MultiplePaymentItem> getNonNedbankItemsFiltered(boolean isForSaEffective)
    {
        List<MultiplePaymentItem> nonNedbankItems=new ArrayList<>();
        for (MultiplePaymentItem item:this)
        {
            // Same precondition as above; this condition is the complement of the previous group
            // among non-bank-beneficiary items, so each item lands in exactly one of the three
            // groups.
            if (!item.isBankBeneficiary() && !item.getBeneficiary().isNedbank())
            {
                if(!isForSaEffective||item.isSouthAfricanBeneficiary())
                    nonNedbankItems.add(item);
            }
        }

        return nonNedbankItems;
    }

    public final BigDecimal getOutsideNedbankTotal()
    {
        return sumAmounts(getNonNedbankItemsFiltered(false));
    }

    /**
     * Case-insensitive match against each item's beneficiary id; returns the first match or null,
     * and items with a null id never match.
     */
    public final MultiplePaymentItem findByBeneficiaryId(@NonNull String beneficiaryId)
    {
        for (MultiplePaymentItem item : this)
            if (beneficiaryId.equalsIgnoreCase(item.getBeneficiaryId()))
                return item;

        return null;
    }
    /**
     * Compared with equals, so ids match by value and not by Integer identity.
     */
    public final MultiplePaymentItem findByUniqueId(@NonNull Integer uniqueId)
    {
        for (MultiplePaymentItem item : this)
            if (uniqueId.equals(item.getUniqueId()))
                return item;

        return null;
    }

    /**
     * Returns, in list order, the items marked isSouthAfricanBeneficiary, whichever of the three
     * groups they belong to.
     */
    public final List<MultiplePaymentItem> getSelectedItems()
    {
        List<MultiplePaymentItem> selected = new ArrayList<>();
        for (MultiplePaymentItem item:this)
        {
            if (item.isSouthAfricanBeneficiary())
            {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Sums every item; because the groups never overlap and together cover the list, this equals
     * the three group totals added together.
     */
    public final BigDecimal getTotalAmount()
    {
        return sumAmounts(this);
    }

    /**
     * Removes only the first item carrying the id and reports whether anything was removed.
     */
    public final boolean removeByUniqueId(@NonNull Integer uniqueId)
    {
        MultiplePaymentItem item = findByUniqueId(uniqueId);

        if (item!=null)
            return remove(item);

        return false;
    }

}
