/*
 * Holds app-wide controller state on top of ServiceContext: the session mode, a clock synced to
 * server time, lazily made JSON and error handler objects, and a loading flag. The inactivity
 * timeout and the session expiry both follow whether the mode is logged in. Subclasses must
 * override getModeState, because the default returns null and both mode checks read its value.
 * They must also be SessionControllers, because the constructor casts itself to one.
 */
package app.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.SystemClock;

import app.base.CopyableModel;
import app.config.SessionController;
import app.context.ActivationState;
import app.context.ServiceContext;
import app.observable.BooleanValue;
import app.observable.ObservableValue;
import app.resources.ResourceSet;

import com.evnorix.nedbank.roa.controllers.ControllerHost;
import com.evnorix.nedbanklib.util.NedbankJson;

import app.model.ApiDate;

import java.util.Calendar;


import shared.SessionMode;

/**
 * Base controller holding the application state as well as providing generic helper methods.
 */
public abstract class BaseController<NedbankResources extends ResourceSet, PersistData extends CopyableModel>
        extends ServiceContext<NedbankResources>
{
    public transient LocationManager locationManager;

    public BooleanValue loading;

    /**
     * Server time captured at the last sync; it is read together with syncElapsedTime, the
     * elapsed-realtime reading taken at that moment.
     */
    public transient Calendar syncedCalendar;

    public transient long syncElapsedTime;

    public transient NedbankJson json;


    public ControllerHost errorHandler; // Handler that receives logged errors

    public BaseController(Context context)
    {
        super(context);
        errorHandler = new ControllerHost((SessionController) this);
    }

    /**
     * 5 * 60 * 1000 is 300,000 ms; the value is -1 when the mode is not logged in.
     */
    @Override
    public long getInactivityTimeout() { return isSessionTimeoutEnabled() ? (5 * 60 * 1000) : -1; }

    @Override
    public void initializeFields()
    {
        super.initializeFields();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        loading = new BooleanValue(Boolean.FALSE);
    }

    @Override
    public final boolean shouldPersist() { return false; }

    /**
     * Does nothing when the mode is not logged in, whatever timeout was in effect.
     */
    @Override
    public final void onInactivity() { if (isSessionTimeoutEnabled()) onSessionTimeout(); }

    public abstract void onSessionTimeout();

    public abstract ObservableValue<PersistData> getPersistState();

    public abstract boolean isRetryable(Exception error);

    public BooleanValue createEnabledFlag() { return new BooleanValue(Boolean.TRUE); }

    public abstract ControllerHost createHandler();

    public ObservableValue<ActivationState> getModeState() { return null; }

    /**
     * Returns null when no sync has happened, except in demo mode, where device time is used.
     * Otherwise it adds the elapsed time to a copy: synced at elapsed 50,000 and read at 65,000,
     * the copy moves 15,000 ms ahead while the stored calendar stays untouched.
     */
    public final synchronized Calendar getSyncedCalendar()
    {
        Calendar syncedCalendar = this.syncedCalendar;
        if (syncedCalendar == null) { return isDemoMode() ? Calendar.getInstance() : null; }
        else
        {
            Calendar calendar = (Calendar) syncedCalendar.clone();
            calendar.add(Calendar.MILLISECOND, (int) (SystemClock.elapsedRealtime() - this.syncElapsedTime));
            return calendar;
        }
    }

    public final ApiDate getSyncedDateTime() { return ApiDate.fromCalendar(getSyncedCalendar()); }

    public final ApiDate newSyncedDateTime()
    {
        ApiDate dateTime = ApiDate.fromCalendar(getSyncedCalendar());
        dateTime.normalize();
        return dateTime;
    }

    /**
     * The constant comes first, so a null mode value gives false rather than an exception.
     */
    public final boolean isDemoMode() { return SessionMode.DEMO.equals(getModeState().getValue()); }

    public final boolean isSessionTimeoutEnabled() { return getModeState().getValue().isLogged(); }

    /**
     * True for large and extra-large screens, read from the masked screenLayout bits.
     */
    public final boolean isTablet() { return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; }

    public final void refresh()
    {
        PersistData persist = getPersistState().getValue();
        getPersistState().setValue(persist);
    }

    public final NedbankJson getJson()
    {
        if (json == null) { json = new NedbankJson(); }
        return json;
    }

    /**
     * The constructor already sets the handler, so createHandler runs only if the field has been
     * cleared.
     */
    public final ControllerHost getHandler()
    {
        if (errorHandler == null) { errorHandler = createHandler(); }
        return errorHandler;
    }

    public final void logError(Exception e) { getHandler().logError(e); }
    /** Shows the error to the user, over the screen shown. */
    public final void showError(Exception e) { getHandler().showError(e); }

    /** The same as {@link #getHandler()}. */
    public final ControllerHost getNavigator() { return getHandler(); }
}
