/*
 * Maps an account group type to a graph colour name: pink, orange and blue for CC, LO and INV, and
 * green for every other type.
 */
package app.resources2;

import com.evnorix.nedbank.roa.ws.model.banking.account.AccountGroupType;

public final class GraphColorNames {
  public static String graphColorName(AccountGroupType type) {
    switch (type) {
      case CC:
        return "graph_pink";
      case LO:
        return "graph_orange";
      case INV:
        return "graph_blue";
      default:
        return "graph_green";
    }
  }
}
