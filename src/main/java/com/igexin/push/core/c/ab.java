/*
 * Subclass of com.igexin.push.b.d whose a() passes h.access$10100(c, b) to h.access$9900 on h.a(),
 * with code 50 or 49 chosen by flag a.
 */
package com.igexin.push.core.c;

class ab extends com.igexin.push.b.d {
    final boolean a;
    final h c;
    final String b;

   ab(h handler, boolean enable, String value) {
      super();
      this.c = handler;
      a = enable;
      b = value;
   }

   // Type 50 when enabled, 49 when disabled
   @Override
   public void a() {
        h.access$9900(h.a(), d, a ? 50 : 49, h.access$10100(c, b));
   }
}
