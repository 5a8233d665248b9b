/*
 * Serializable holder that pairs an int tag with an object; through ValueProvider, the tag decides
 * how the object is unwrapped.
 */
package app.accounts;

import app.profile.AmountEntryFlow;
import app.observable.EventValue;
import values.ValueProvider;

import java.io.Serializable;
import java.math.BigDecimal;

public final class TaggedValue implements ValueProvider, Serializable {
  public final int tag;
  public final Object value;

  public TaggedValue(int tag, Object value) {
    this.tag = tag;
    this.value = value;
  }

  @Override
  public final Object getValue() {
    // Tags 0-4 wrap an event value holding an amount; any other tag wraps an amount entry flow.
    switch (tag) {
      case 0:
        // Each case casts the event's value to BigDecimal, so a null passes through but any other
        // type throws ClassCastException.
        return (BigDecimal) ((EventValue) value).getValue();
      case 1:
        return (BigDecimal) ((EventValue) value).getValue();
      case 2:
        return (BigDecimal) ((EventValue) value).getValue();
      case 3:
        return (BigDecimal) ((EventValue) value).getValue();
      case 4:
        return (BigDecimal) ((EventValue) value).getValue();
      default:
        // For example, tag 7 returns the flow's value field directly, without a cast.
        return ((AmountEntryFlow) value).value;
    }
  }
}
