/*
 * Applies a loaded date to the recurring section's date field. The result is read as a LoadResult,
 * and a failed result changes nothing.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import callback.SerializableCallback;
import app.model.ApiDate;
import app.cache.LoadResult;

import java.io.Serializable;

public final class DetailsCallback extends SerializableCallback {
    public final FrequencyChangeCallback frequency;

    public DetailsCallback(FrequencyChangeCallback frequencyChangeCallback) {
        super();
        this.frequency = frequencyChangeCallback;
    }

    @Override
    public void onResult(Serializable serializable) {
        LoadResult result = (LoadResult) serializable;
        if (result.isSuccess()) {
            // On success the data must be an ApiDate, or the cast throws.
            this.frequency.section.outer.dateField.setDate((ApiDate) result.data);
        }
    }
}
