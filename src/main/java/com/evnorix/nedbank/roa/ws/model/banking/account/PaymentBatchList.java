package com.evnorix.nedbank.roa.ws.model.banking.account;

import java.util.ArrayList;

/**
 * Concrete list type so Gson keeps the element type.
 */
public class PaymentBatchList extends ArrayList<PaymentBatch> {
}
