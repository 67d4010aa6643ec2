/*
 * Its a() makes three calls on the h.a() instance (code 2 with f.z, then codes 1 and 20 with f.r
 * and f.s through h.access$10100) and finally calls h() on the stored h.
 */
package com.igexin.push.core.c;

class ad extends com.igexin.push.b.d {
   final h a;

   ad(h owner) {
      super();
      this.a = owner;
   }

   @Override
   public void a() {
      h manager = h.a();
      h.access$9800(manager, d, 2, com.igexin.push.core.f.z);
      h.access$9900(manager, d, 1, h.access$10100(a, String.valueOf(com.igexin.push.core.f.r)));
      h.access$9900(manager, d, 20, h.access$10100(a, com.igexin.push.core.f.s));
      a.h();
   }
}
