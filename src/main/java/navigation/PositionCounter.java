package navigation;

/**
 * Provides a count alongside the bill payment confirmation callbacks.
 */
public interface PositionCounter extends BillPaymentConfirmListener {
    int count();
}
