/*
 * Shows the stored details of an international beneficiary as a table of label/value rows, or an
 * empty-state message when nothing is present. The constructor requires the instance to be a
 * BeneficiaryDetailsPanel, requests the beneficiary and the country list through the session's
 * banking requests, and attaches callbacks to both. Each ResultCallback raises pendingCount, and
 * its DetailsCallback lowers it after forwarding the outcome and calls render. render builds the
 * screen only once ready is set and nothing is pending, reading details and countries from the
 * owning InternationalBeneficiaryDetailController.
 */
package app.transferdetails;

import android.view.Gravity;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.widget.FrameLayout;

import androidx.fragment.app.m;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;
import com.evnorix.nedbank.roa.ws.model.transfer.CountryList;
import com.evnorix.nedbank.roa.ws.model.transfer.Country;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.AsyncView;

import app.service.BankingRequests;

import app.config.SessionController;
import app.config.SessionViewFactory;

import app.model.Notice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import beneficiaries.BeneficiaryDetailsPanel;
import app.beneficiaries.ErrorHandlingCallback;
import app.beneficiaries.InternationalBeneficiaryDetailController;

import app.cache.CacheEntry;

import app.context.ActivityContext;

import ui.details.DetailList;

public abstract class TransferDetailsController extends AsyncView {
    /**
     * Number of ResultCallback loads still outstanding; raised in the ResultCallback constructor
     * and lowered by DetailsCallback when a load ends, whether it failed or succeeded.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    /**
     * Stays false while the constructor is registering requests, so a render triggered in that
     * window returns without building anything.
     */
    public boolean ready = false;

    public TransferDetailsController(final ActivityContext context) {
        super(context);

        // The cast means only a BeneficiaryDetailsPanel subclass can be constructed; any other
        // subclass fails here with ClassCastException.
        final BeneficiaryDetailsPanel panel = (BeneficiaryDetailsPanel) this;
        final InternationalBeneficiaryDetailController.DetailView view = panel.owner;
        final BankingRequests api = view.controller.getSession().primaryCookieStore;
        final InternationalBeneficiaryDetailController controller = view.controller;

        final String id = controller.beneficiary.getId();
        final boolean readOnly = controller.beneficiary.isReadOnly();
        final String channel = controller.channel;

        // Both requests use the controller's channel; the beneficiary request also carries the
        // read-only flag.
        final CacheEntry beneficiaryEntry = api.addBeneficiary(id, channel, readOnly);
        new ErrorHandlingCallback(panel, beneficiaryEntry);

        final CacheEntry countriesEntry = controller.getSession().primaryCookieStore.getCountries(channel);
        new CountryListCallback(panel, countriesEntry);

        // This call covers the case where nothing is pending any more; otherwise the last
        // DetailsCallback to finish triggers the build.
        ready = true;
        render();
    }

    // Builds the content once every pending request has finished.
    public final void render() {
        // Details and countries are read from the controller rather than passed in, so render
        // takes no arguments and can be called from any completion.
        if (ready && pendingCount.get() == 0) {
            final BeneficiaryDetailsPanel panel = (BeneficiaryDetailsPanel) this;
            final InternationalBeneficiaryDetailController.DetailView view = panel.owner;
            final BeneficiaryDetail details = view.controller.details.getValue();
            final InternationalBeneficiaryDetailController controller = view.controller;

            // A missing country list is replaced by an empty one so findById can still be called
            // below.
            CountryList countries = controller.countries.getValue();
            if (countries == null) {
                countries = new CountryList();
            }

            final SessionViewFactory factory = panel.factory;
            final DetailList table = new DetailList(factory);
            final int padding = panel.padding;
            table.setItemPadding(padding, padding);

            final boolean hasBankDetails;
            final boolean hasPersonalDetails;

            // No details means neither section is shown, which leads to the empty state.
            if (details != null) {
                final ArrayList<Notice> list = new ArrayList<>();
                Collections.addAll(list,
                        new Notice("swift", details.getSwiftCode()),
                        new Notice("account_number", details.getAccountNumber()));

                // When the id has no match in the list, the raw value from the details is shown
                // instead of a country name.
                final Country bankCountry = countries.findById(details.getToBankCountry());
                if (bankCountry != null) {
                    list.add(new Notice("country", bankCountry.getCountryName()));
                } else {
                    list.add(new Notice("country", details.getToBankCountry()));
                }

                list.add(new Notice("currency", details.getCurrencySymbol()));

                // Bank rows are added only if hasValues accepts the list; its result also feeds
                // the empty-state check below.
                hasBankDetails = InternationalBeneficiaryDetailController.DetailView.hasValues(view, list);
                if (hasBankDetails) {
                    table.addRows(list);
                }

                // The same list is reused to collect the personal section.
                list.clear();

                final Recipient recipient = details.getRecipient();
                if (recipient != null) {
                    // A null type gives a null value instead of a call on null.
                    final String recipientType = recipient.getRecipientType() != null ? recipient.getRecipientType().toLocalizedString(factory) : null;
                    list.add(new Notice("recipient_type", recipientType));

                    // A null recipient type does not equal INDIVIDUAL, so it takes the
                    // business-name branch.
                    if (RecipientType.INDIVIDUAL.equals(recipient.getRecipientType())) {
                        final String gender = recipient.getGender() != null ? recipient.getGender().toLocalizedString(factory) : null;
                        Collections.addAll(list,
                                new Notice("gender", gender),
                                new Notice("first_name", recipient.getFirstName()),
                                new Notice("last_name", recipient.getLastName()));
                    } else {
                        list.add(new Notice("business_name", recipient.getBusinessName()));
                    }

                    final Country addressCountry = countries.findById(recipient.getCountry());
                    if (addressCountry != null) {
                        list.add(new Notice("address_country", addressCountry.getCountryName()));
                    } else {
                        list.add(new Notice("address_country", recipient.getCountry()));
                    }

                    Collections.addAll(list,
                            new Notice("city", recipient.getCity()),
                            new Notice("physical_address", recipient.getAddress()));
                }

                // Both references are marked multiline, the only rows here with that flag.
                final Notice yourReference = new Notice("your_reference", details.getDescriptionMe());
                yourReference.multiline = true;

                final Notice theirReference = new Notice("their_reference", details.getDescriptionBeneficiary());
                theirReference.multiline = true;

                Collections.addAll(list,
                        yourReference,
                        theirReference,
                        new Notice("notification.email", details.getEmailNotification()));

                // Personal rows, including the references and notification email, get a bold
                // header with top margin only when hasValues accepts them.
                hasPersonalDetails = InternationalBeneficiaryDetailController.DetailView.hasValues(view, list);
                if (hasPersonalDetails) {
                    final StyledTextBuilder header = m.g(factory, factory);
                    header.setFormattedText("personal_details.header");
                    header.setFontStyle("bold");

                    table.addHeaderView(header, false).topMargin = view.getPadding();
                    table.addRows(list);
                }
            } else {
                hasBankDetails = false;
                hasPersonalDetails = false;
            }

            // The empty-state text under the empty prefix appears only when neither section had
            // values; otherwise the table fills the panel.
            if (!hasBankDetails && !hasPersonalDetails) {
                final SessionViewFactory emptyFactory = (SessionViewFactory) factory.withPrefix("empty");

                final StyledTextBuilder empty = new StyledTextBuilder(emptyFactory);
                empty.view.setPadding(padding, padding, padding, padding);
                empty.setFormattedText(null);
                empty.setGravity(Gravity.CENTER);

                final FrameLayout.LayoutParams emptyLayout = panel.addViewFrom(empty);
                emptyLayout.width = MATCH_PARENT;
                emptyLayout.height = MATCH_PARENT;
            } else {
                final FrameLayout.LayoutParams tableLayout = panel.addViewFrom(table);
                tableLayout.width = MATCH_PARENT;
                tableLayout.height = MATCH_PARENT;
            }

            // The action button is shown only for beneficiaries that are not read-only.
            final boolean visible = !controller.beneficiary.isReadOnly();
            view.actionButton.setVisible(visible);
        }
    }

    /**
     * Base for loads that take part in the pending count; its constructor counts the load and
     * attaches a DetailsCallback to the entry.
     */
    public abstract class ResultCallback<T> {
        public ResultCallback(final CacheEntry entry) {
            // Incremented before DetailsCallback is created, so even a result delivered at once
            // lowers a count that already includes it.
            pendingCount.getAndIncrement();

            new DetailsCallback(this, entry);
        }

        public abstract void onError(final Exception exception);

        public abstract void onSuccess(final T response);

        /**
         * Package-private access to the enclosing controller, used by DetailsCallback to qualify
         * its superclass and to update the count.
         */
        final TransferDetailsController controller() {
            return TransferDetailsController.this;
        }
    }
}
