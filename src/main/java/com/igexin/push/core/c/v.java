/*
 * Its a() passes string a, through h.access$10100, to h.access$9900 under code 23.
 */
package com.igexin.push.core.c;

class v extends com.igexin.push.b.d {
   final h b;
   final String a;

   v(h owner, String value) {
      super();
      this.b = owner;
      this.a = value;
   }

   @Override
   public void a() {
      h.access$9900(h.a(), d, 23, h.access$10100(b, a));
   }
}
