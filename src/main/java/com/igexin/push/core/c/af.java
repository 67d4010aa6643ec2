/*
 * Its a() passes code 1 with the bytes EncryptUtils.getBytesEncrypted returns for f.r's string
 * form, then code 20 with f.s through h.access$10100, then calls util.f.a().
 */
package com.igexin.push.core.c;

import com.igexin.push.util.EncryptUtils;

class af extends com.igexin.push.b.d {
   final h a;

   af(h owner) {
      super();
      this.a = owner;
   }

   @Override
  public void a() {
	   // Unlike code 20, code 1 skips h.access$10100 and hands the EncryptUtils bytes to
	   // h.access$9900 directly.
	   h.access$9900(h.a(), this.d, 1, EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.f.r).getBytes()));
	   h.access$9900(h.a(), this.d, 20, h.access$10100(this.a, com.igexin.push.core.f.s));
      com.igexin.push.util.f.a();
   }
}
