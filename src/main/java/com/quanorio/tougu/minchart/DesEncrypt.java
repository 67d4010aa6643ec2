package com.quanorio.tougu.minchart;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, no padding) of an encrypted package list body; the body is padded with zeros to whole
 * 8-byte blocks.
 */
public class DesEncrypt {

	/** Encrypts or decrypts length bytes from offset; null when the key or data cannot be used. */
	public static byte[] Des(byte[] key, byte[] data, int offset, int length, boolean encrypt) {
		if (key == null || data == null || offset < 0 || length < 0 || offset + length > data.length) {
			return null;
		}
		try {
			int padded = (length + 7) / 8 * 8;
			byte[] in = new byte[padded];
			System.arraycopy(data, offset, in, 0, length);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
					factory.generateSecret(new DESKeySpec(key)));
			return cipher.doFinal(in);
		} catch (Exception e) {
			return null;
		}
	}
}
