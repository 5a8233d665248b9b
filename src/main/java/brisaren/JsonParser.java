/*
 * An empty JsonConfigBase subclass whose gson instance parses the resource JSON files.
 */
package brisaren;

import json.exclusion.JsonConfigBase;

public final class JsonParser extends JsonConfigBase {
}
