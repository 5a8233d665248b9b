package app.account;

import android.text.TextUtils;

import app.accounts.ConfirmDocumentController;
import app.config.SessionController;
import app.draleria.DraleRiaController;

import com.evnorix.nedbank.roa.ws.model.auth.UserProfile;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;

import navigation.ServiceTask;

/**
 * The proof letter of an account (the more menu's "Proof of account letter"): a letter, written
 * from the client's profile and the account, that the account is the client's; its "continue"
 * goes on to e-mail the proof of account to the addresses the client gives.
 */
public final class ProofLetterController extends ConfirmDocumentController {

    public final Account account;

    public ProofLetterController(SessionController session, Account account) {
        // letter is static because it runs inside the super call, before this object's fields
        // exist.
        super(session, letter(session, account), 2);
        this.account = account;
        title.setValue(session.localization.getString("proof_letter.screen_title"));
    }

    /** The letter (HTML): "proof_letter.html" with the client's name and the account's. */
    public static String letter(SessionController session, Account account) {
        UserProfile client = session.getClientInfo2();
        // The parts are joined with single spaces: title "Ms", first name "A" and last name "B"
        // give "Ms A B".
        String holder = TextUtils.join(" ", new String[]{client.getTitle(), client.getFirstName(), client.getLastName()});
        // The template is HTML, so each value is encoded first: "&" becomes "&amp;" and "<"
        // becomes "&lt;".
        return session.localization.getString("proof_letter.html")
                .replace("{{holder}}", TextUtils.htmlEncode(holder))
                .replace("{{account_name}}", TextUtils.htmlEncode(account.getAccountName()))
                .replace("{{account_number}}", TextUtils.htmlEncode(account.getAccountNumber()))
                .replace("{{currency}}", TextUtils.htmlEncode(String.valueOf(account.getCurrencySymbol())));
    }

    /** Continued: the proof of account by e-mail takes this screen's place. */
    @Override
    public final void finish(Boolean result) {
        // This screen is finished before the e-mail screen opens. Any result but TRUE only closes
        // it.
        super.finish(result);
        if (Boolean.TRUE.equals(result)) {
            ServiceTask mail = new DraleRiaController(getSession(), account.getAccountNumber());
            mail.navigate(mail, 0);
        }
    }
}
