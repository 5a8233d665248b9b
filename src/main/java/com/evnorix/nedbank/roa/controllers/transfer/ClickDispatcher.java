/*
 * One click listener class is shared by many transfer and payment views, and the int chosen at
 * construction picks the action. On a click the target is cast to the type that case expects, then
 * the case either builds a new Screen from the target's controller state and calls open with a
 * mode number, or calls a method such as reload, retry, proceed or toggle on the target or its
 * controller. The type and target must match: a target of the wrong class throws
 * ClassCastException at the first cast.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;
import app.config.SessionController;

import com.evnorix.nedbank.roa.controllers.DayGridController;
import com.evnorix.nedbank.roa.controllers.MonthController;
import com.evnorix.nedbank.roa.controllers.PagerController;
import com.evnorix.nedbank.roa.views.CalendarView;
import com.evnorix.nedbank.roa.views.DatePickerView;
import com.evnorix.nedbank.roa.views.ExpandableRow;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.requests.TransferRequest;

import choices.ChoiceGroup;
import confirm.NewTransferController;
import confirm.SubmitTransferTask;
import confirm.TransferConfirmController;
import confirm.TransferIntroController$IntroView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferSummaryController;
import app.controller.BaseController;
import core.ObserverScope;
import app.model.ApiDate;
import app.util.AnnotationUtils;
import grouping.GroupingController;
import listing.ListingController;
import app.analytics.Screen;
import options.OptionsFormController;
import app.cache.ResultHolder;
import selection.TransferSelection;
import validation.ValidationException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shared click listener; {@code type} selects the action run on the {@code target} object.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch case in onClick; any value outside 0 to 14 falls to the default case.
     */
    public final int type;
    /**
     * Its runtime class must be the one the chosen case casts to.
     */
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Never changed, so cases 14 and default set hasItems simply to whether the item count is
        // non-zero.
        boolean enabled = true;
        // Local and reset on each click; only cases 0 and 5 use it, as the position in their
        // linear search.
        int index = 0;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    // Reopens a payment screen for the same source account and the payment type
                    // held in the selection.
                    PaymentConfirmationController controller = ((PaymentConfirmationController$Action) target).this$0$;
                    BaseController appContext = controller.getAppContext();
                    TransferSelection paymentSelection = controller.paymentSelection;
                    Account fromAccount = paymentSelection.fromAccount;
                    PaymentController.PaymentType[] paymentTypes = PaymentController.PaymentType.values();
                    int length = paymentTypes.length;
                    PaymentController.PaymentType paymentType;
                    // find the payment type whose id matches the selection
                    while (true) {
                        if (index >= length) {
                            // No enum constant matched typeId, so PaymentController receives a
                            // null type.
                            paymentType = null;
                            break;
                        }
                        paymentType = paymentTypes[index];
                        if (paymentType.id == paymentSelection.typeId) {
                            break;
                        }
                        index++;
                    }
                    Screen screen = new PaymentController(appContext, fromAccount, paymentType, null);
                    screen.open(screen, 3);
                    return;
                }
            case 1:
                {
                    // Builds a date picker for the first payment date of a recurring transfer,
                    // bounded by the owner's earliest and latest dates and skipping its excluded
                    // dates.
                    RecurringTransferController$ScheduleView$StartDateClick click = (RecurringTransferController$ScheduleView$StartDateClick) target;
                    RecurringTransferController.ScheduleView scheduleView = click.this$1;
                    RecurringTransferController controller = scheduleView.this$0$;
                    BaseController appContext = (BaseController) controller.getAppContext();
                    DatePickerView picker = new DatePickerView(appContext);
                    CalendarView calendar = picker.calendar;
                    calendar.dayController.selectionEnabled = false;
                    RecurringTransferController owner = scheduleView.this$0$;
                    ApiDate earliestDate = owner.earliestDate.getValue();
                    // Throws before any bound is applied if earliestDate has no value; latestDate
                    // is checked the same way below.
                    AnnotationUtils.checkNotNull(earliestDate, "earliestDate");
                    MonthController monthController = calendar.monthController;
                    monthController.minDate = earliestDate;
                    // After each bound is written, the month pager's pages and the day grid's days
                    // are reset to null, for both the minimum and the maximum.
                    monthController.pager.pages.setValue(null);
                    DayGridController dayController = calendar.dayController;
                    dayController.minDate = earliestDate;
                    dayController.days.setValue(null);
                    ApiDate latestDate = owner.latestDate.getValue();
                    AnnotationUtils.checkNotNull(latestDate, "latestDate");
                    MonthController monthController2 = calendar.monthController;
                    monthController2.maxDate = latestDate;
                    monthController2.pager.pages.setValue(null);
                    DayGridController dayController2 = calendar.dayController;
                    dayController2.maxDate = latestDate;
                    dayController2.days.setValue(null);
                    // Assigned as returned, so a null list reaches the day controller unchanged.
                    ArrayList<ApiDate> excludedDates = owner.excludedDates.getValue();
                    calendar.dayController.excludedDates = excludedDates;
                    // The picker starts on the schedule's current start date.
                    picker.setSelectedDate((ApiDate) owner.schedule.startDate.getValue());
                    calendar.title.setValue("first_payment_date");
                    // The DateSelection callback wraps the original click object and is handed to
                    // showPicker together with the picker.
                    controller.showPicker(picker, new RecurringTransferController$ScheduleView$StartDateClick$DateSelection(click));
                    return;
                }
            case 2:
                {
                    // Starts a recurring transfer between the same two accounts as the completed
                    // transfer.
                    TransferCompleteController controller = ((TransferCompleteController$Action) target).this$0$$;
                    BaseController appContext = controller.getAppContext();
                    TransferSelection transferSelection = controller.selection;
                    Account fromAccount = transferSelection.fromAccount;
                    Account toAccount = transferSelection.toAccount;
                    Screen screen = new RecurringTransferController(appContext, fromAccount, toAccount);
                    screen.open(screen, 3);
                    return;
                }
            case 3:
                {
                    TransferAmountController.AmountView amountView = (TransferAmountController.AmountView) target;
                    BaseController appContext = (BaseController) amountView.this$0.getAppContext();
                    Screen screen = new TransferInfoController(appContext);
                    screen.open(screen, 0);
                    return;
                }
            case 4:
                ((TransferListLayout) target).listController.reload();
                return;
            case 5:
                {
                    // Same search as case 0, but over TransferController's transfer types; typeId
                    // 7 with no constant of id 7 gives a null type.
                    TransferDoneController controller = ((TransferDoneController$Action) target).this$0$;
                    BaseController appContext = controller.getAppContext();
                    TransferSelection transferSelection = controller.selection;
                    Account fromAccount = transferSelection.fromAccount;
                    TransferController.TransferType[] transferTypes = TransferController.TransferType.values();
                    int length = transferTypes.length;
                    TransferController.TransferType transferType;
                    // find the transfer type whose id matches the selection
                    while (true) {
                        if (index >= length) {
                            transferType = null;
                            break;
                        }
                        transferType = transferTypes[index];
                        if (transferType.id == transferSelection.typeId) {
                            break;
                        }
                        index++;
                    }
                    Screen screen = new TransferController(appContext, fromAccount, transferType, null);
                    screen.open(screen, 3);
                    return;
                }
            case 6:
                ((TransferTypeController.TypeView) target).this$0.proceed();
                return;
            case 7:
                ((TransferRetryLayout) target).controller.retry();
                return;
            case 8:
                {
                    BaseController controller = ((TransferIntroController$IntroView) target).this$0$;
                    BaseController appContext = (BaseController) controller.getAppContext();
                    Screen screen = new NewTransferController(appContext);
                    screen.open(screen, 4);
                    return;
                }
            case 9:
                {
                    // The four form sections are committed in this order; the first
                    // ValidationException skips the rest and the send, so no request goes out with
                    // invalid input.
                    TransferConfirmController controller = ((TransferConfirmController.ConfirmView) target).this$0;
                    try {
                        controller.detailsForm.commit();
                        controller.recipientForm.commit();
                        controller.referenceForm.commit();
                        controller.notificationForm.commit();
                        ObserverScope children = controller.children;
                        // The transfer request goes through the session controller's
                        // primaryCookieStore, and the resulting ResultHolder is handed with the
                        // controller's children scope to a new SubmitTransferTask that is not
                        // stored here.
                        ResultHolder call = ((SessionController) controller.getAppContext()).primaryCookieStore.sendTransfer(controller.request);
                        new SubmitTransferTask(controller, children, call);
                    } catch (ValidationException e) {
                        // The exception from whichever form failed is shown by the confirm
                        // controller.
                        controller.showValidationError(e);
                    }
                    return;
                }
            case 10:
                {
                    // Opens the confirm screen with the request held by the summary view.
                    TransferSummaryController.SummaryView summaryView = (TransferSummaryController.SummaryView) target;
                    BaseController appContext = (BaseController) summaryView.this$0.getAppContext();
                    TransferRequest request = summaryView.request;
                    Screen screen = new TransferConfirmController(appContext, request);
                    screen.open(screen, 0);
                    return;
                }
            case 11:
                {
                    OptionsFormController controller = ((OptionsFormController.OptionsView) target).this$0;
                    // Every ChoiceGroup.Choice constant is offered for the form's optionField.
                    controller.showOptions(controller.form.optionField, Arrays.asList(ChoiceGroup.Choice.values()));
                    return;
                }
            case 12:
                ((ExpandableRow) target).toggle();
                return;
            case 13:
                {
                    // Advances the calendar's month pager by one page but never past the end; with
                    // 12 pages, position 11 stays put and position 5 moves to 6.
                    PagerController pager = ((CalendarView.MonthHeader) target).this$0.monthController.pager;
                    // move to the next page unless already on the last one
                    if (pager.position.getValue().intValue() != pager.getPageCount() - 1) {
                        pager.setPosition(pager.position.getValue().intValue() + 1);
                    }
                    return;
                }
            case 14:
                {
                    // Cases 14 and default differ only in the controller type and the final call,
                    // updateView here and updateLayout below.
                    ListingController controller = (ListingController) target;
                    controller.setHasItems(controller.items.getCount() == 0 ? false : enabled);
                    controller.updateView();
                    return;
                }
            default:
                {
                    // Any type other than 0 to 14 lands here, so the target must be a
                    // GroupingController.
                    GroupingController controller = (GroupingController) target;
                    controller.setHasItems(controller.items.getCount() == 0 ? false : enabled);
                    controller.updateLayout();
                    return;
                }
        }
    }
}
