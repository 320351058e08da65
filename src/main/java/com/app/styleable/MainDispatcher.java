/*
 * Gives a main-thread coroutine dispatcher a readable name: the loaded main dispatcher prints as
 * Dispatchers.Main, its immediate variant as Dispatchers.Main.immediate, and any other instance as
 * class name plus hex address.
 */
package com.app.styleable;

public abstract class MainDispatcher extends CoroutineDispatcher {
   public abstract MainDispatcher getImmediate();

   public final String dispatcherName() {
      MainDispatcher main = MainDispatcherLoader.getMain();
      String name;
      if (this == main) {
         name = "Dispatchers.Main";
      } else {
         MainDispatcher fallback = (MainDispatcher)null;

         MainDispatcher immediate;
         // If getImmediate throws UnsupportedOperationException, immediate is null, so only the
         // main match can succeed.
         try {
            immediate = main.getImmediate();
         } catch (UnsupportedOperationException e) {
            immediate = fallback;
         }

         if (this == immediate) {
            name = "Dispatchers.Main.immediate";
         } else {
            name = null;
         }
      }

      return name;
   }

   @Override
   public String toString() {
      String name = this.dispatcherName();
      String result;
      if (name != null) {
         result = name;
      } else {
         result = DebugStrings.getClassName(this) + '@' + DebugStrings.hexAddressOf(this);
      }

      return result;
   }
}
