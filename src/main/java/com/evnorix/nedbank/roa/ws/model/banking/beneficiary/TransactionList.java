/*
 * An ArrayList of DatedGroup<TransferRecord> under its own type name, used by
 * PaymentSchedule.days.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;

import java.util.ArrayList;

public final class TransactionList extends ArrayList<DatedGroup<TransferRecord>> {}
