/*
 * List of dated transaction groups, used as the day list of a TransactionPage.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import java.util.ArrayList;

public final class DatedGroupList extends ArrayList<DatedGroup<Transaction>> {
}
