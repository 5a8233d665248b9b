/*
 * Titled field controller over the payments data at the given path; getTitle always returns the
 * string given at construction.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.TitledFieldController;

import session.Session;

public final class ReferenceTitleProvider extends TitledFieldController<ReferenceNumberHolder.PaymentsData> {

    public final String title;

    public ReferenceTitleProvider(Session session, ReferenceNumberHolder.PaymentsData data, String path, String title) {
        this.title = title;

        super(session, data, path);
    }

    @Override
    public final String getTitle() {
        return title;
    }
}
