/*
 * Provides one text field of the beneficiary edit form, parameterised by a label, a maximum length
 * and a field name. Its binding limits input to a single line that matches a character pattern and
 * stays within the length cap. It registers an empty-value validator keyed by the field name and
 * binds itself into the form under the label.
 */
package app.beneficiaries;

import android.text.method.SingleLineTransformationMethod;

import androidx.annotation.NonNull;

import com.evnorix.nedbank.roa.controllers.form.BaseFormController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryInput;
import app.config.SessionController;
import beneficiary.InternationalBeneficiaryRequest;
import app.binding.Binding;
import app.binding.TextBinding;
import numberinput.InputConfigurer;
import numberinput.PatternInputConfig;
import validation.ValidationException;

public final class BeneficiaryNameField
        extends BaseFormController< BeneficiaryInput >
{

    @NonNull public final BeneficiaryEditController owner;
    @NonNull public final String label;
    public final int maxLength;
    @NonNull public final String fieldName;

    public BeneficiaryNameField( @NonNull final BeneficiaryEditController owner,
                                 @NonNull final SessionController context,
                                 @NonNull final InternationalBeneficiaryRequest injectable,
                                 @NonNull final String api,
                                 @NonNull final String label,
                                 final int maxLength,
                                 @NonNull final String fieldName
    )
    {
        // The context, injectable request and api string are passed straight to the base form
        // controller.
        super( context, injectable, api );
        this.owner = owner;
        this.label = label;
        this.maxLength = maxLength;
        this.fieldName = fieldName;
    }

    @Override
    @NonNull
    public final String getLabel()
    {
        return label;
    }

    @NonNull
    @Override
    public final Binding< String, ValidationException > createBinding()
    {
        final TextBinding binding = new TextBinding()
        {
            @NonNull
            @Override
            public final InputConfigurer getValueType()
            {
                // The negative lookahead rejects any value that contains two consecutive spaces,
                // and the class allows letters, digits, spaces and the listed punctuation. "Jo
                // Ann" matches and "Jo  Ann" does not. The empty string also matches, because of
                // the trailing star.
                final PatternInputConfig config = new PatternInputConfig( "^(?!.*  .*)[a-zA-Z0-9-() ]*$" );
                config.transformationMethod = SingleLineTransformationMethod.getInstance();
                // Input is capped at maxLength characters.
                config.limitLength( maxLength );
                return config;
            }
        };
        // The validator key is built from the field name, so a fieldName of "surname" gives
        // "empty_surname".
        binding.addLabelValidator( "empty_" + fieldName );
        // The binding is registered under label, the same string that getLabel returns.
        formBinder.bindField( label, binding );
        return binding;
    }
}
