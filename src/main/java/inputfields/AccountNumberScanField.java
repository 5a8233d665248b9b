/*
 * An input field with a photo icon whose scanner launch needs the camera permission. launchScanner
 * builds an intent for AccountNumberScanActivity carrying an integer list under "required formats"
 * that holds the value 3. It then runs a PermissionTask for the camera permission, with a callback
 * object that holds this field and the intent.
 */
package inputfields;

import android.content.Intent;

import com.evnorix.nedbank.roa.AccountNumberScanActivity;

import java.util.ArrayList;
import java.util.Collections;

import common.PermissionTask;
import app.context.ActivityContext;
import app.config.SessionController;
import app.config.SessionViewFactory;
import navigation.ServiceTask;

public final class AccountNumberScanField extends IconField {
    public static final int NO_FLAGS = 0;
    
    public AccountNumberScanField(final SessionViewFactory factory) {
        super(factory, "ic_icophoto");
    }
    
    @Override
    public final void launchScanner() {
        final ActivityContext activityContext = this.context;
        final Intent intent = new Intent(activityContext.context, AccountNumberScanActivity.class);
        final ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(3);
        intent.putIntegerArrayListExtra("required formats", list);
        // The activity context's service context must be a SessionController, otherwise this cast
        // fails.
        final SessionController session = (SessionController)activityContext.getServiceContext();
        final com.google.android.material.datepicker.c_2 callback = new com.google.android.material.datepicker.c_2(this, 7, intent);
        final ServiceTask task = new PermissionTask(session, Collections.singletonList("android.permission.CAMERA"), callback);
        task.navigate(task, 0);
    }
}
