/*
 * Anything with a name, exposed through getName and keyed as "name".
 */
package payment.model;

public interface Named {

    String NAME = "name";

    String getName();
}
