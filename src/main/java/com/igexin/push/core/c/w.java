/*
 * Its a() passes string a, through h.access$10100, to h.access$9900 under code 22.
 */
package com.igexin.push.core.c;

class w extends com.igexin.push.b.d {
   final h b;
   final String a;

   w(h owner, String value) {
      super();
      this.b = owner;
      this.a = value;
   }

   @Override
   public void a() {
      h.access$9900(h.a(), d, 22, h.access$10100(b, a));
   }
}
