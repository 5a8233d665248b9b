/*
 * Builds banking web-service requests and hands them to the inherited RequestRunner methods.
 * One-off calls go through execute and return a ResultHolder. Read calls go through cacheEntry
 * with a lifetime in milliseconds, an array of CacheGroup values and, for some, the source id as
 * an extra argument. The constructor's controller becomes the inherited context, and createService
 * supplies the HTTP client.
 */
package app.service;

import activation.ActivationState;
import app.banking.account.AccountDetailRequest;
import app.banking.account.AccountDetailResponse;
import app.banking.account.AccountGroupsResponse;
import app.banking.account.AccountListRequest;
import app.cache.CacheEntry;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.controller.BaseController;
import app.solrolio.ServiceProvidersRequest;
import app.webservice.BaseHttpService;

import dashboard.DashboardRequest;
import dashboard.DashboardResponse;

import beneficiary.GetBeneficiaryRequest;
import beneficiary.GetInternationalBeneficiaryRequest;

import com.evnorix.nedbank.roa.ws.model.auth.AuthRequest;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiariesRequest;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiariesResponse;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.ElectricityMeterList;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.GetElectricityMeters;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.GetWaterMeters;
import com.evnorix.nedbank.roa.ws.msg.more.ralvetia.meters.WaterMeterList;
import com.evnorix.zendroid.webservice.WebServiceClient;

import account.AccountRequest;
import responses.ActivationResponse;

import payment.request.CountriesRequest;
import payment.request.PaymentResponse;
import payment.request.ValidatableRequest;

import app.service.RequestRunner;

public final class BankingRequests extends RequestRunner<SessionController> {

    /**
     * Group labels passed to cacheEntry; one request can carry several, as the account calls carry
     * both ACCOUNTS and BANKING.
     */
    public enum CacheGroup {
        BANKING,
        STOCKS,
        BENEFICIARIES,
        ACCOUNTS,
        TRANSACTIONS,
        WATCHLIST,
        DATA,
        DASHBOARD,
        DASHBOARD_HOUSEHOLD,
        PERSONAL_TOUCH,
        RECURRING,
        COUNTRIES,
        RALVETIA_METERS,
        MOBILE_BENEFICIARIES,
        REFERENCE_DATA,
        DEVICES,
    }

    public BankingRequests(SessionController controller) {
        super(controller);
    }

    public final ResultHolder<ActivationResponse> createAccountRequest(ActivationState state, AuthRequest mockAuthRequest, String query) {
        // Runs the activation request once through execute, with no caching, and passes the
        // inherited context into the request.
        return execute(new AccountRequest(context, state, mockAuthRequest, query));
    }

    public final CacheEntry<AccountDetailResponse> getBankingDetails(String primarySourceId, String secondarySourceId) {
        // 1000 * 60 = 60,000 ms, one minute, shorter than the summary's five; primarySourceId
        // follows the groups as an extra argument.
        return cacheEntry(new AccountDetailRequest(primarySourceId, secondarySourceId), 1000 * 60, new Object[]{CacheGroup.ACCOUNTS, CacheGroup.BANKING}, primarySourceId);
    }

    public final CacheEntry<AccountGroupsResponse> getBankingSummary(String primarySourceId) {
        // 1000 * 60 * 5 = 300,000 ms; unlike the detail call, no source id follows the groups.
        return cacheEntry(new AccountListRequest(primarySourceId, false), 1000 * 60 * 5, new Object[]{CacheGroup.ACCOUNTS, CacheGroup.BANKING});
    }

    public final CacheEntry<DashboardResponse> getDashboard(String requestId) {
        // Five minutes, like the accounts it sums up; transfers and account changes invalidate it.
        return cacheEntry(new DashboardRequest(requestId), 1000 * 60 * 5, new Object[]{CacheGroup.DASHBOARD, CacheGroup.BANKING});
    }

    public final CacheEntry<BeneficiariesResponse> getBeneficiary(String arg) {
        return cacheEntry(new BeneficiariesRequest(arg), 1000 * 60 * 5, new Object[]{CacheGroup.BENEFICIARIES});
    }

    public final CacheEntry updateBeneficiary(String primarySourceId, String secondarySourceId, boolean tertiarySourceId) {
        // The boolean goes in second and secondarySourceId third, so the request's argument order
        // differs from this method's.
        return cacheEntry(new GetBeneficiaryRequest(primarySourceId, tertiarySourceId, secondarySourceId), 1000 * 60 * 5, new Object[]{CacheGroup.BENEFICIARIES}, primarySourceId);
    }

    public final CacheEntry addBeneficiary(String primarySourceId, String secondarySourceId, boolean tertiarySourceId) {
        // Same argument order and lifetime as updateBeneficiary, but builds the international
        // request.
        return cacheEntry(new GetInternationalBeneficiaryRequest(primarySourceId, tertiarySourceId, secondarySourceId), 1000 * 60 * 5, new Object[]{CacheGroup.BENEFICIARIES}, primarySourceId);
    }

    public final CacheEntry<ElectricityMeterList> getPrepaidMeter(String arg) {
        // 1000 * 60 * 30 = 1,800,000 ms, thirty minutes, shared by both meter lookups under
        // RALVETIA_METERS.
        return cacheEntry(new GetElectricityMeters(arg), 1000 * 60 * 30, new Object[]{CacheGroup.RALVETIA_METERS});
    }

    public final CacheEntry<WaterMeterList> getPrepaidMeterStatus(String arg) {
        return cacheEntry(new GetWaterMeters(arg), 1000 * 60 * 30, new Object[]{CacheGroup.RALVETIA_METERS});
    }

    public final CacheEntry getCountries(String arg) {
        // 1000L * 60 * 60 * 24 = 86,400,000 ms, one day, computed in long arithmetic because of
        // the L suffix.
        return cacheEntry(new CountriesRequest(arg), 1000L * 60 * 60 * 24, new Object[]{CacheGroup.COUNTRIES});
    }

    public final CacheEntry getReferenceData(String arg) {
        // One minute, the same lifetime as account details.
        return cacheEntry(new ServiceProvidersRequest(arg), 1000 * 60, new Object[]{CacheGroup.REFERENCE_DATA});
    }

    public final ResultHolder<PaymentResponse> sendTransfer(ValidatableRequest paymentRequest) {
        // Checked before anything is sent: an invalid request throws IllegalArgumentException and
        // never reaches execute, and a null one fails with NullPointerException on isValid.
        if (!paymentRequest.isValid())
            throw new IllegalArgumentException("Request must be validated and valid to send it for the transfer!");

        return this.execute(paymentRequest);
    }

    @Override
    public final WebServiceClient createService(BaseController controller) {
        // Every call from this runner goes through a BaseHttpService built from the controller;
        // the cast throws ClassCastException for any other BaseController.
        return new BaseHttpService((SessionController) controller);
    }

}
