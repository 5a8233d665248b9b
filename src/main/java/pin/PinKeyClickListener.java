/*
 * Adds a key's digit to the shared PIN state when the key is tapped, then stores the state back in
 * the entry's binding so its observers see the change. A null binding makes the tap do nothing.
 */
package pin;

import android.view.View;

import app.property.Binding;

public final class PinKeyClickListener implements View.OnClickListener {
   public final char digit;
   public final PinEntry.PinKey key;

   public PinKeyClickListener(PinEntry.PinKey key, char digit) {
      this.key = key;
      this.digit = digit;
   }

   @Override
   public final void onClick(View view) {
      Binding binding = this.key.entry.binding;
      if(binding != null) {
         PinEntry.PinState state = (PinEntry.PinState)binding.getValue();
         byte[] digits = state.digits;
         // once the buffer is full, the last digit is overwritten
         int index = Math.min(digits.length - 1, state.length);
         int length = index + 1;
         state.length = length;
         byte value = (byte)this.digit;
         state.digits[index] = value;
         binding.setValue(state);
      }
   }
}
