/*
 * Adds no members; it is an ApiConnection with the same behavior.
 */
package api.connection;

import apiclient.ApiConnection;

public class ApiClientBase extends ApiConnection {
}
