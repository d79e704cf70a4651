package app.billing.connect;

import f.t.a0.b;

import m.w.b.a;

/**
 * a() answers false on every call, whatever was passed at construction.
 */
public final class NeverDismissible implements b.b_2 {
   public NeverDismissible(a fallback) {
   }

   @Override
   public final boolean a() {
      return false;
   }
}
