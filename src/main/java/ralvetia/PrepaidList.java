/*
 * A named list type holding dated groups of prepaid payments.
 */
package ralvetia;

import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;

import java.util.ArrayList;

public class PrepaidList extends ArrayList<DatedGroup<PrepaidPayment>> {
}
