/*
 * Cancels the dialog on any button click, which then triggers the dialog's cancel listener.
 */
package com.evnorix.zendroid.android;

import android.content.DialogInterface;

public final class CancelOnClickListenerAlt implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
