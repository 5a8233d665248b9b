/*
 * Removes one email row when clicked: it detaches the row's view, drops the form from the
 * controller's map and child controllers, then recomputes the two button flags. DraleRiaView
 * attaches one to every row except email1.
 */
package app.draleria;

import android.view.View;
import android.view.ViewGroup;

import com.evnorix.nedbank.roa.controllers.form.FormController;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

public final class RemoveEmailClickListener implements View.OnClickListener {
    public final DraleRiaController.DraleRiaView view;
    public final VerticalLayoutBuilder container;
    public final HorizontalLayout emailRow;
    public final String email;

    public RemoveEmailClickListener(final DraleRiaController.DraleRiaView view, final VerticalLayoutBuilder container, final HorizontalLayout emailRow, final String email) {
        this.view = view;
        this.container = container;
        this.emailRow = emailRow;
        this.email = email;
    }

    @Override
    public final void onClick(final View v) {
        ((ViewGroup) container.view).removeView(emailRow.getView());

        final DraleRiaController controller = view.controller();

        // The map entry goes first so the flag checks below no longer include this form.
        final FormController emailForm = controller.emailForms.remove(email);
        controller.children.removeByName(email);
        controller.children.removeChild(emailForm);

        // Removing the only invalid form re-enables confirm, and removing the only unfilled one
        // re-enables add.
        controller.confirmEnabled.setValue(controller.allEmailsValid());
        controller.addEnabled.setValue(controller.allEmailsFilled());
    }
}
