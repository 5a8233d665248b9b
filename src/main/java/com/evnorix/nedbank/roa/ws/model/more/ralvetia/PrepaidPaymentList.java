/*
 * A list of DatedGroup entries holding PrepaidPayment, with no behaviour of its own.
 */
package com.evnorix.nedbank.roa.ws.model.more.ralvetia;

import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;

import java.util.ArrayList;

public class PrepaidPaymentList extends ArrayList<DatedGroup<PrepaidPayment>> {}
