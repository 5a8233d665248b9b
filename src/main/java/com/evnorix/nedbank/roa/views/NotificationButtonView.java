/*
 * Abstract button whose nested receiver sets its owner's status flag to true on any intent;
 * detaching unregisters that receiver from the local broadcast manager before the superclass
 * detach runs.
 */
package com.evnorix.nedbank.roa.views;

import app.context.ActivityContext;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evnorix.zendroid.binding.mutable.MutableFlag;
import com.evnorix.zendroid.views.ZenButton;

public abstract class NotificationButtonView extends ZenButton {

    protected MutableFlag statusSubject;
    private NotificationIntentReceiver receiver;

    public NotificationButtonView(final ActivityContext context) {
        super(context);
    }

    /**
     * Final, so a subclass cannot drop the unregistration.
     */
    @Override
    protected final void onDetach() {
        LocalBroadcastManager.getInstance(getViewContext().getContext()).unregisterReceiver(receiver);
        super.onDetach();
    }

    public class NotificationIntentReceiver extends BroadcastReceiver {

        NotificationButtonView owner;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every intent sets true; nothing here resets the flag to false.
            owner.statusSubject.setValue(true);
        }

    }

}
