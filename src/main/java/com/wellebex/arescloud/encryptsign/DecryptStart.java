/*
 * Reads a DES key from a classpath resource, builds a class loader whose cipher decrypts encrypted
 * class resources, and loads the EncryptUtil class through it. init stores the app secret and
 * looks up three static methods by reflection; sign, encryptPasswd and getSecretKeyInfo then
 * forward to them, so init must run first or the static Method fields are still null. Class names
 * ending in EncryptUtil are read from .class1 resources and decrypted before being defined; other
 * names go to ClassUtils.
 */
package com.wellebex.arescloud.encryptsign;

import com.wellebex.arescloud.encryptsign.util.ClassUtils;
import com.wellebex.arescloud.encryptsign.util.ResourceUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DecryptStart extends ClassLoader {
    private SecretKey key;
    private Cipher cipher;
    private static Class encryptUtil;
    private static Method signMethod;
    private static String appSecretKey;
    private static Method encryptPasswdMethod;
    private static Method getSecretKeyInfoMethod;

    /**
     * Prepares the cipher in decrypt mode once; each loadClass call reuses the same instance,
     * since doFinal returns it to its initialized state for the next use.
     */
    public DecryptStart(SecretKey key) throws GeneralSecurityException,IOException{
        this.key = key;
        String algorithm = "DES";
        SecureRandom sr = new SecureRandom();
        cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
    }

    /**
     * Reads until len bytes have arrived or read returns -1 at end of stream, then closes the
     * stream through ResourceUtils.
     */
    public static byte[] readFile(String filename) throws IOException{
        InputStream in = ResourceUtils.getInputStreamForPath(filename);
        long len = in.available();
        byte[] data = new byte[(int)len];
        int rlen = 0;
        do {
            int r = in.read(data, rlen, (int)(len-rlen));
            if (r < 0) {
                break;
            }
            rlen += r;
        } while (rlen < len);
        ResourceUtils.close(in);
        return data;
    }

    public static void writeFile(String filename, byte[] data) throws IOException{
        FileOutputStream fout = new FileOutputStream(filename);
        fout.write(data);
        fout.close();
    }

    /**
     * The key resource must hold at least 8 bytes, since DESKeySpec uses the first 8 and rejects
     * shorter input with InvalidKeyException.
     */
    public static void init(String appSecret) throws Exception {
        String keyFilename = "classpath:com/wellebex/arescloud/encryptsign/util/key.data";
        String encryptClass = "com.wellebex.arescloud.encryptsign.util.EncryptUtil";
        appSecretKey = appSecret;
        byte[] rawKey = readFile(keyFilename);
        DESKeySpec dks = new DESKeySpec(rawKey);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        DecryptStart dr = new DecryptStart(key);
        // loadClass(String) delegates to the overriding loadClass(name, false) below, so
        // EncryptUtil is decrypted from its .class1 resource rather than loaded normally.
        encryptUtil = dr.loadClass(encryptClass);
        Class[] paramClasses = {((new String[1])).getClass()};
        signMethod =  encryptUtil.getMethod("sign",String.class,String.class,String.class);
        encryptPasswdMethod =  encryptUtil.getMethod("encryptPasswd",String.class);
        // A null parameter array counts as no parameters, so this finds the no-argument
        // getSecretKeyInfo.
        getSecretKeyInfoMethod =  encryptUtil.getMethod("getSecretKeyInfo",(Class<?>[])null);
    }

    /**
     * Signs with the app secret stored by init.
     */
    public static String sign(String data,String accessToken) throws Exception{
        // The target methods are static, so the receiver passed to invoke is null.
        return (String)signMethod.invoke(null,data,appSecretKey,accessToken);
    }

    /**
     * Overload that signs with a caller-supplied secret instead of the one stored by init.
     */
    public static String sign(String data,String appSecretKey,String accessToken) throws Exception{
        return (String)signMethod.invoke(null,data,appSecretKey,accessToken);
    }

    public static String encryptPasswd(String passwd) throws Exception{
        return (String)encryptPasswdMethod.invoke(null,passwd);
    }

    public static String getSecretKeyInfo() throws Exception {
        return (String) getSecretKeyInfoMethod.invoke(null, (Object[]) null);
    }

    // Classes ending in "EncryptUtil" are read as DES-encrypted ".class1" resources and decrypted before definition
    @Override
    public Class loadClass(String name, boolean resolve)  throws ClassNotFoundException{
        try {
            // Returning an already defined class keeps this loader from defining the same name
            // twice, which defineClass would reject with LinkageError.
            Class clasz = findLoadedClass(name);
            if(clasz == null) {
                try {
                    if(name.endsWith("EncryptUtil")){
                        // For example, com.wellebex.arescloud.encryptsign.util.EncryptUtil maps to
                        // classpath:com/wellebex/arescloud/encryptsign/util/EncryptUtil.class1.
                        byte[] classData = readFile("classpath:" + name.replace(".", "/") + ".class1");
                        if(classData != null) {
                            // A wrong key or bad padding raises a GeneralSecurityException, which
                            // the outer catch turns into ClassNotFoundException.
                            byte[] decryptedClassData = cipher.doFinal(classData);
                            clasz = defineClass(name, decryptedClassData, 0, decryptedClassData.length);
                        }
                    }
                } catch(FileNotFoundException fe) {
                } catch(IOException ie) {
                    ie.printStackTrace();
                }
                // Reached when the name does not end in EncryptUtil, the resource is missing, or
                // reading failed; the class then comes from ClassUtils.
                if(clasz == null){
                    clasz = ClassUtils.loadClass(name);
                }
                if (resolve && clasz!=null) {
                    resolveClass(clasz);
                }
            }
            return clasz;
        } catch(GeneralSecurityException gse) {
            throw new ClassNotFoundException(gse.toString());
        }
    }
}
