/*
 * Its a() passes string a, through h.access$10100, to h.access$9900 under code 31.
 */
package com.igexin.push.core.c;

class s extends com.igexin.push.b.d {
   final h b;
   final String a;

   s(h owner, String value) {
      super();
      this.b = owner;
      this.a = value;
   }

   @Override
   public void a() {
      h.access$9900(h.a(), d, 31, h.access$10100(b, a));
   }
}
