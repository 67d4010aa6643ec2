/*
 * Loads a bundled X.509 certificate from the app assets and puts it to two uses. BeifuTrustManager
 * delegates to a platform trust manager built from a keystore holding only that certificate.
 * allowHost installs a process-wide hostname verifier that accepts a host when the verifier it
 * replaced does, or when the server's leaf certificate equals the bundled one. The delegate lives
 * in static fields shared by all instances. Certificate loading needs MyApplication's context, and
 * its errors end in a null certificate.
 */
package com.tech.galvetec.clicktowin.beifu;

import android.content.Context;
import android.content.res.AssetManager;

import com.tech.galvetec.MyApplication;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

//-------------------------------------------------------------------
//-- SSLConnection
//-------------------------------------------------------------------
public class CSSLConnection
{
	private static final String BEIFU_CERT = "beifucert.cer";
	/**
	 * Set by the first constructor call that completes. Until then each new instance tries to
	 * build it again.
	 */
	private static X509TrustManager s_standardTrustManager = null;
	private static TrustManager[] s_trustManagers;
	
	public static class BeifuTrustManager implements X509TrustManager
	{
		/**
		 * Empty array returned by getAcceptedIssuers while no delegate exists.
		 */
		private static final X509Certificate _AcceptedIssuers[] = new X509Certificate[0];

		/**
		 * Throws if the application context is null, and AssetManager.open throws if the asset is
		 * missing. The caller must close the returned stream.
		 */
		public static InputStream openInputCert( String assetFilename ) throws Exception
		{
			InputStream is = null;
			
			Context context = MyApplication.getApplication().getApplicationContext();
			if( context == null )
				throw new Exception( "invalid context" );
			
	        AssetManager assetManager = context.getAssets();
	        is = assetManager.open( assetFilename );
	        
	        return( is );
		}
		
		//-------------------------------------------------------------------
		//-- 读取经 AES 加密的证书并解密
		//-------------------------------------------------------------------
		public static Certificate getEncCert( String certfile, byte[] seed )
		{
	        Certificate cert = null;
	        InputStream fis = null;

			try
			{
				fis = openInputCert( certfile );
				
				// available() is taken as the whole asset size and read in one call. A count of
				// zero or less skips parsing and returns null.
				int nTotal = fis.available();
				if( nTotal > 0 )
				{
					byte[] encdata = new byte[nTotal];
					fis.read( encdata );
					
					// If decryption fails this is null, and the ByteArrayInputStream constructor
					// then throws. The catch turns that into a null certificate.
					byte[] crtdata = CSSLAlgorithm.AES.decrypt( encdata, seed );
					
					ByteArrayInputStream bin = new ByteArrayInputStream( crtdata );
	
					CertificateFactory certificationfactory = CertificateFactory.getInstance( "X.509" );
					cert = (X509Certificate) certificationfactory.generateCertificate( bin );
				}
			}
			catch( Exception e ) { e.getMessage(); e.toString(); }
			finally
			{
				if( fis != null ) try { fis.close(); } catch( Exception e ) {}
			}

			return( cert );
		}

		public static Certificate getCert( String certfile )
		{
			// Parses the asset as a plain certificate with no decryption. Any failure, including a
			// missing asset, returns null.
			Certificate cert = null;
			InputStream fis = null;
			BufferedInputStream bis = null;
			
			try
			{
				CertificateFactory certificationfactory = CertificateFactory.getInstance( "X.509" );

				fis = openInputCert( certfile );
				bis = new BufferedInputStream( fis );
				cert = (X509Certificate) certificationfactory.generateCertificate( bis );
			}
			catch( Exception e ) {}
			finally
			{
				if( fis != null ) try { fis.close(); } catch( Exception e ) {}
			}
			
			return( cert );
		}
		
		//-------------------
		//-- 全局HTTPS主机名校验：沿用系统校验，另接受使用内置证书的服务器.
		//-------------------
		public static void allowHost()
		{
			// Captures the verifier currently installed. A second call to allowHost therefore
			// wraps the replacement installed by the first call.
			final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
			// Loaded once per call. If it is null, isPeerCert always refuses, and only the
			// captured verifier can accept a host.
			final Certificate beifuCert = getCert( BEIFU_CERT );
			HttpsURLConnection.setDefaultHostnameVerifier( new HostnameVerifier()
			{
				@Override
				public boolean verify( String hostname, SSLSession session )
				{
					// Normal hostname checking is tried first. Only when it rejects does the
					// decision fall to the certificate comparison, which does not look at the
					// hostname.
					if( defaultVerifier != null && defaultVerifier.verify( hostname, session ) )
						return( true );
					return( isPeerCert( session, beifuCert ) );
				}
			} );
		}

		private static boolean isPeerCert( SSLSession session, Certificate expected )
		{
			if( session == null || expected == null )
				return( false );
			try
			{
				Certificate[] peers = session.getPeerCertificates();
				// Compares only the leaf, the first entry of the peer chain, by
				// Certificate.equals. getPeerCertificates throws for a peer that was not
				// authenticated, and that case also returns false.
				return( peers != null && peers.length > 0 && expected.equals( peers[0] ) );
			}
			catch( Exception e ) { return( false ); }
		}

		/**
		 * Returns at once if a delegate exists. A failure while building the keystore returns
		 * quietly and leaves the delegate null; this includes a null certificate from getCert,
		 * where cert.toString throws. Errors from the factory below are instead thrown to the
		 * caller.
		 */
		public BeifuTrustManager() throws NoSuchAlgorithmException, KeyStoreException
		{
			if( s_standardTrustManager != null )
				return;
			
			KeyStore keystore;
			try
			{
				keystore = KeyStore.getInstance( KeyStore.getDefaultType() );
				// load(null) initialises an empty keystore ready for entries.
				keystore.load( null );
				
				Certificate cert = getCert( BEIFU_CERT );
				// The alias is "Beifu" followed by the length of the certificate's string form.
				// This is the only entry, so it is the only trust anchor.
				keystore.setCertificateEntry( "Beifu" + cert.toString().length(), cert );
	    	}
			catch( Exception e ) { return; }
			
        	TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
        	trustManagerFactory.init( keystore );
        	
        	TrustManager[] trustmanagers = trustManagerFactory.getTrustManagers();
        	if( trustmanagers.length == 0 )
        		throw new NoSuchAlgorithmException( "no trust manager found" );
        	
        	s_trustManagers = trustmanagers;
        	// The first manager is taken as the X509 delegate. The cast requires the default
        	// algorithm to return an X509TrustManager first.
        	s_standardTrustManager = (X509TrustManager) trustmanagers[0];
		}

		@Override
		public void checkClientTrusted( X509Certificate[] chain, String authType ) throws CertificateException
		{
			// With no delegate, this returns without checking the chain.
			if( s_standardTrustManager != null )
				s_standardTrustManager.checkClientTrusted( chain, authType );
		}

		@Override
		public void checkServerTrusted( X509Certificate[] chain, String authType ) throws CertificateException
		{
			// Without a delegate, every server chain is rejected. With one, a chain passes only if
			// it leads to the bundled certificate, since the keystore holds nothing else.
			if( s_standardTrustManager == null )
				throw new CertificateException( "no trust manager available" );
			s_standardTrustManager.checkServerTrusted( chain, authType );
		}
		
		@Override
		public X509Certificate[] getAcceptedIssuers()
		{
			return( (s_standardTrustManager != null) ? s_standardTrustManager.getAcceptedIssuers() : _AcceptedIssuers );
		}
	}
}
