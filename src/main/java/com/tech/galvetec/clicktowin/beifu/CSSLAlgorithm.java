/*
 * Wraps javax.crypto AES in ECB mode with PKCS5 padding. encrypt and decrypt each build a key from
 * the raw seed bytes and run a single doFinal. Any failure inside the try yields null instead of
 * an exception.
 */
package com.tech.galvetec.clicktowin.beifu;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

//-------------------------------------------------------------------
//-- AES
//-------------------------------------------------------------------
public class CSSLAlgorithm
{
	//-------------------------------------------------------------------
	//-- ECB 加密
	//-------------------------------------------------------------------
	public static class AES
	{
		public static byte[] encrypt( byte[] text, byte[] seed )
		{
			byte[] encry = null;
			
			// The seed is used directly as the key, so it must be 16, 24 or 32 bytes long. Any
			// other length makes init throw, and the result stays null. A null or empty seed makes
			// this constructor throw before the try, so that error does reach the caller.
			SecretKeySpec skeySpec = new SecretKeySpec( seed, "AES" );
	        try 
	        {
				Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );
				cipher.init( Cipher.ENCRYPT_MODE, skeySpec );
				// The output is padded to a multiple of 16 bytes; for example, 20 bytes of input
				// give 32 bytes of output.
				encry = cipher.doFinal( text );
			} catch( Exception e ) {}
	        
			return( encry );
		}
		
		public static byte[] decrypt( byte[] text, byte[] seed )
		{
			byte[] decry = null;
			
	        SecretKeySpec skeySpec = new SecretKeySpec( seed, "AES" );

	        try
	        {
				Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );
				cipher.init( Cipher.DECRYPT_MODE, skeySpec );
				// Throws, and so leaves decry null, when the input length is not a multiple of 16
				// or the padding does not check out after decryption.
				decry = cipher.doFinal( text );
	        } catch( Exception e ) { e.getMessage(); e.toString(); }
	        
			return( decry );
		}
	};

}
