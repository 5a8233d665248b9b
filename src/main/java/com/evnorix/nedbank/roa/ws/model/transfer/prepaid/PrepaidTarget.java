/*
 * Common view of a prepaid recipient: a raw Identifiable with an Object id, a number, notification
 * contacts, a self description, a name and localized text. FIELD_NUMBER is the JSON key
 * PrepaidNumber uses for the number.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import app.context.ActivityContext;

import payment.model.NotificationContacts;
import payment.model.Named;
import payment.model.SelfDescribed;

import app.resources3.LocalizedItem;

import app.collection.Identifiable;

interface PrepaidTarget extends Identifiable, SelfDescribed, NotificationContacts, LocalizedItem, Named {

    String FIELD_NUMBER = "number";

    @Override
    Object getId();

    String getNumber();

    @Override
    String toLocalizedString(ActivityContext context);
}
