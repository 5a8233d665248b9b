/*
 * Builds the gateway path for a notification on an existing payment reference, with a flag
 * choosing between the beneficiary payments path and the account transactions path. The version
 * and full URL come from the shared gateway helpers.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import app.service.DefaultVersion;
import app.service.GatewayEndpoints;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

public final class NotificationRequest extends BeneficiaryUpdateRequest {
    @DeserializationSkip @SerializationSkip protected final boolean isBeneficiary;

    public NotificationRequest(String referenceNumber, boolean isBeneficiary, String uuid) {
        super(referenceNumber, uuid);
        this.isBeneficiary = isBeneficiary;
    }


    @Override
    public String getEndUrl() {
        // Example: reference R1 with isBeneficiary true gives
        // /client/beneficiaries/payments/R1/notification; with false it gives
        // /client/accounts/transactions/R1/notification.
        return isBeneficiary
                ? "/client/beneficiaries/payments/" + referenceNumber + "/notification"
                : "/client/accounts/transactions/" + referenceNumber + "/notification";
    }

    @Override
    public int getGwVersion() {
        return DefaultVersion.defaultVersion(this);
    }

    @Override
    public String getUrl() {
        return GatewayEndpoints.buildGatewayUrl(this);
    }
}
