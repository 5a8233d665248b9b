/*
 * Keeps a changing set of email forms, each stored under a name such as email1 or email2, and
 * keeps two observable flags in step with them: confirmEnabled when every form is valid and
 * addEnabled when every form is filled. addEmailForm registers a form as a child controller, hooks
 * validity and text listeners to it and recomputes both flags. Those listeners and
 * RemoveEmailClickListener run the same two checks whenever a form changes or is removed. The
 * nested view lays out a description, one row per form, an add button bound to addEnabled and a
 * bottom confirm button bound to confirmEnabled.
 */
package app.draleria;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.LinearLayout;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.controllers.ClickHandler;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.nedbank.roa.controllers.form.FormView;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewWidget;

import app.context.ActivityContext;
import app.observable.BooleanValue;
import payment.model.EmailContact;
import app.config.SessionController;
import app.config.SessionViewFactory;
import validation.ValidationException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class DraleRiaController extends SimpleController {
    /**
     * Drives the add-email button; recomputed from allEmailsFilled after each add, edit or removal
     * of a form, and confirmEnabled is recomputed from allEmailsValid at the same points.
     */
    public final BooleanValue addEnabled = new BooleanValue(FALSE);
    public final BooleanValue confirmEnabled = new BooleanValue(FALSE);

    public final String accountId;

    /**
     * Incremented before each use and never decremented, so names start at email1 and are never
     * reused: with email1 and email2 present, removing email2 and adding again gives email3.
     */
    public final AtomicInteger emailCounter = new AtomicInteger(0);
    /**
     * Keyed by the generated form name; being a HashMap, iterating it does not follow creation
     * order.
     */
    public final HashMap<String, FormController> emailForms = new HashMap<>();

    public DraleRiaController(final SessionController session, final String accountId) {
        super(session);

        this.accountId = accountId;

        // Every screen starts with one form, email1, which is activated at once.
        addEmailForm().second.activate();
    }

    public final Pair<String, FormController> addEmailForm() {
        final FormController emailForm = new FormController(getSession(), new EmailPayload());

        final String name = "email" + emailCounter.incrementAndGet();

        children.addChild(emailForm);

        emailForm.initialize();

        // Both listeners are registered on the child container and recompute the two flags
        // whenever this form's validity or field value changes.
        new EmailValidityListener(this, children, name, emailForm.validator.valid);
        new EmailFieldListener(this, children, androidx.activity.e_2.z("value", name), emailForm.field.value);

        emailForms.put(name, emailForm);

        // Recomputed only after the form is in emailForms so the new form counts: with one filled
        // form, adding one whose text is still empty makes allEmailsFilled false and disables the
        // add button until it is filled.
        confirmEnabled.setValue(allEmailsValid());
        addEnabled.setValue(allEmailsFilled());

        return Pair.create(name, emailForm);
    }

    /**
     * True only if every form's validator reports exactly TRUE, so null counts as invalid, and its
     * field validates without throwing; an empty map gives true.
     */
    public final boolean allEmailsValid() {
        boolean isValid = true;

        for (final FormController emailForm : emailForms.values()) {
            isValid &= TRUE.equals(emailForm.validator.valid.getValue());

            try {
                emailForm.field.validate();

                isValid &= true;
            } catch (final ValidationException ignored) {
                isValid &= false;
            }
        }

        return isValid;
    }

    /**
     * True only if every field validates and has input text that is neither null nor empty; unlike
     * allEmailsValid it ignores the validator's flag, and an empty map gives true.
     */
    public final boolean allEmailsFilled() {
        boolean isValid = true;

        for (final FormController emailForm : emailForms.values()) {
            try {
                emailForm.field.validate();

                isValid &= true;
            } catch (final ValidationException ignored) {
                isValid &= false;
            }

            isValid &= !TextUtils.isEmpty(emailForm.getInputText());
        }

        return isValid;
    }

    @Override
    public final Selectable createView(final ActivityContext context) {
        // The view factory gets the proof_of_account prefix, the same prefix the success screen's
        // view uses.
        return new DraleRiaView((SessionViewFactory) ((SessionViewFactory) context).withPrefix("proof_of_account"));
    }

    @Override
    public final int getStage() {
        return 2;
    }

    public final class DraleRiaView extends NavigationHeaderView<Serializable> {
        public final int padding;

        public DraleRiaView(final SessionViewFactory factory) {
            super(factory, DraleRiaController.this);
            DraleRiaController.this.title.setValue(factory.session.getString("screen_title"));
            setFullWidth(true);

            padding = getPadding();

            final VerticalLayoutBuilder layoutBuilder = new VerticalLayoutBuilder(factory);
            layoutBuilder.setSpacing(padding);

            // The panel fills the screen in both directions so the weighted spacer below has room
            // to grow.
            final LinearLayout.LayoutParams layoutParams = createPanel(layoutBuilder);
            layoutParams.width = MATCH_PARENT;
            layoutParams.height = MATCH_PARENT;

            final StyledTextBuilder description = new StyledTextBuilder(factory);
            description.setFormattedText("description");
            description.setPadding(padding);

            final LinearLayout.LayoutParams descriptionLayout = layoutBuilder.addViewFrom(description);
            descriptionLayout.width = MATCH_PARENT;

            final VerticalLayoutBuilder emailRows = new VerticalLayoutBuilder(factory);

            final LinearLayout.LayoutParams emailRowsLayout = layoutBuilder.addViewFrom(emailRows);
            emailRowsLayout.width = MATCH_PARENT;

            // One row per form present when the view is built, in HashMap iteration order.
            for (final Map.Entry<String, FormController> entry : emailForms.entrySet()) {
                addEmailRow(emailRows, entry.getKey(), entry.getValue());
            }

            final LocalizedTextView addEmail = new LocalizedTextView(factory);
            addEmail.setTextKey("add_email_button");
            addEmail.setEnabled(addEnabled);
            addEmail.setOnClick(new ClickHandler(this, 4, emailRows));

            final LinearLayout.LayoutParams addEmailLayout = layoutBuilder.addViewFrom(addEmail);
            addEmailLayout.width = MATCH_PARENT;

            // Zero height with weight 1 makes this empty view take the leftover vertical space,
            // which pushes the confirm button to the bottom.
            final LinearLayout.LayoutParams spacingLayout = layoutBuilder.addViewFrom(new ViewWidget(factory));
            spacingLayout.height = 0;
            spacingLayout.weight = 1f;

            final LocalizedTextView confirm = new LocalizedTextView(factory);
            confirm.setTextKey("confirm_button");
            confirm.setEnabled(confirmEnabled);
            confirm.setOnClick(new com.google.android.material.textfield.c_2(23, this));

            final LinearLayout.LayoutParams confirmLayout = layoutBuilder.addViewFrom(confirm);
            confirmLayout.topMargin = padding;
            confirmLayout.width = MATCH_PARENT;
        }

        /**
         * Wraps one form in a padded horizontal row and appends it to emailRows; the remove
         * listener receives the same row and name so it can undo both the view and the form.
         */
        public final void addEmailRow(final VerticalLayoutBuilder emailRows, final String name, final FormController emailForm) {
            final SessionViewFactory factory = viewContext;

            final HorizontalLayout row = androidx.activity.e_2.g(factory, factory);

            // The first email row cannot be removed.
            emailForm.onRemove = "email1".equals(name) ? null : new RemoveEmailClickListener(this, emailRows, row, name);

            final FormView emailView = new FormView(emailForm, factory, emailForm, factory);

            final LinearLayout.LayoutParams emailFormLayout = row.addViewFrom(emailView);
            emailFormLayout.width = MATCH_PARENT;

            row.setPadding(padding);

            final LinearLayout.LayoutParams rowLayout = emailRows.addViewFrom(row);
            rowLayout.width = MATCH_PARENT;
        }

        public DraleRiaController controller() {
            return DraleRiaController.this;
        }
    }

    /**
     * Payload behind each email form; Gson maps its single field to the JSON key email.
     */
    public final class EmailPayload implements EmailContact {
        @SerializedName("email")
        private String email;
    }
}
