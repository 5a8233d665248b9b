package localization;

/**
 * The base of the app's formatting helpers whose members are all static (app.model.Currency).
 */
public abstract class BaseFormatter {
}
