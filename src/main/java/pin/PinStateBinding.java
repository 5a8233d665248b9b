/*
 * Bridges the mutable PIN state and a SecureBuffer property. convertState copies the entered
 * digits into a new buffer for the output. clearIfInvalid wipes the shared state when the buffer
 * is null or empty.
 */
package pin;

import android.text.TextUtils;

import app.property.Binding;
import app.model.SecureBuffer;
import app.property.ValueProperty;

public final class PinStateBinding extends Binding {
   public final PinEntry.PinState state;
   public final ValueProperty output;

   public PinStateBinding(ValueProperty source, PinEntry.PinState state, ValueProperty output) {
      super(source);
      this.state = state;
      this.output = output;
   }

   @Override
   public final void convertState(Object value) {
      PinEntry.PinState pinState = (PinEntry.PinState)value;
      SecureBuffer buffer;
      if(pinState.length == 0) {
         byte[] empty = new byte[0];
         buffer = new SecureBuffer(empty);
      } else {
         int length = pinState.length;
         // Copies only the first length digits, so later edits to state.digits do not reach this
         // buffer. length must not exceed digits.length, which the key listener ensures.
         byte[] copy = new byte[length];
         System.arraycopy(pinState.digits, 0, copy, 0, length);
         buffer = new SecureBuffer(copy);
      }

      this.output.setValue(buffer);
   }

   @Override
   public final Object clearIfInvalid(Object value) {
      SecureBuffer buffer = (SecureBuffer)value;
      PinEntry.PinState state = this.state;
      if(buffer == null || TextUtils.isEmpty(buffer.asString())) {
         // The digits are zeroed in place, and the same state object is returned whether or not it
         // was cleared.
         for(int index = 0; index < state.digits.length; ++index) {
            state.digits[index] = 0;
         }

         state.length = 0;
      }

      return state;
   }
}
