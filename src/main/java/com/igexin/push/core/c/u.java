/*
 * Its a() passes string a, through h.access$10100, to h.access$9900 under code 30.
 */
package com.igexin.push.core.c;

class u extends com.igexin.push.b.d {
   final h b;
   final String a;

   u(h owner, String value) {
      super();
      this.b = owner;
      this.a = value;
   }

   @Override
   public void a() {
      h.access$9900(h.a(), d, 30, h.access$10100(b, a));
   }
}
