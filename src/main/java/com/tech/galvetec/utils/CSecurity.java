/*
 * Builds lowercase hex MD5 signatures salted with a fixed seed. md5(String) hashes a single value,
 * md5(Map) signs entries in the map's iteration order, and ClickToWinmd5 signs them sorted by key.
 * Both map variants store the signature back into the same map under "key", so every other
 * parameter must be added before calling.
 */
package com.tech.galvetec.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class CSecurity {

    private static final String s_seed = "abcd4321";

    public static String getMD5(String msg)
        throws NoSuchAlgorithmException
    {
        MessageDigest instance = MessageDigest.getInstance("MD5");//获取md5加密对象
        // getBytes uses the platform default charset, which decides the hashed bytes for non-ASCII
        // text.
        instance.update(msg.getBytes());//输入要加密的内容
        return toHex(instance.digest());
    }

    private static String getString(byte[] b){
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < b.length; i ++){
            sb.append(b[i]);
        }
        return sb.toString();
    }
    
    /**
     * Null or empty input, or a hashing failure, yields an empty string; otherwise key, "&&" and
     * the seed are joined in that order and hashed.
     */
    public static String md5(String key)
    {
    	String md5 = "";
    	try{
    		if( key == null ) throw new Exception("null String");
    		if( key.equals("")) throw new Exception("Empty String");
    		String tmp = key + "&&" + s_seed;
    		md5 = CSecurity.getMD5(tmp);
    	}catch(Exception e){
    	}
    	return md5;
    }

    /**
     * Skips null, empty and non-string values; e.g. {a="1", b=""} hashes "a=1&&" followed by the
     * seed.
     */
    public static void md5(Map<String, String> parameters)
    {
    	if( parameters == null ) return ;
    	if( parameters.size() == 0) return ;
    	String saData = "";
    	Iterator iter = parameters.entrySet().iterator();
    	while (iter.hasNext()) 
    	{
    		Map.Entry entry = (Map.Entry) iter.next();
    		if( entry == null ) continue;
    		Object val = entry.getValue();
    		if( val == null || ! (val instanceof String) ) continue;
    		
    		if(( (String)val ).equals("")) continue;
    		saData += entry.getKey() + "=" + (String)val ;
    		saData += "&&" ;
    	}
    	saData += s_seed;
    	try{
    		String key = CSecurity.getMD5(saData);
    		parameters.put("key", key);
    	}catch(Exception e){};
    }
    
public static void ClickToWinmd5(Map<String, String> parameters)
    {
    	Map<String, String> sortParameters = new LinkedHashMap<String, String>();
    	Random rand = new Random();
    	if( parameters == null ) {
    		parameters.put("_t", ""+rand.nextInt(999999));
    	}
    	// An empty map gets a random "_t" value from 0 to 999998 so there is something to sign.
    	if( parameters.size() == 0){
    		parameters.put("_t", ""+rand.nextInt(999999));
    	}
    	String saData = "";
    	
    	Set<Map.Entry<String, String>> entrieSet = parameters.entrySet();
    	
    	for (Map.Entry<String, String> entry : entrieSet) 
    	{
    		if( entry == null ) continue;
    		Object val = entry.getValue();
    		if( val == null || ! (val instanceof String) ) continue;
    		
    		if(((String)val).equals("")) continue;
    	}
    	saData ="";
    	Iterator iter = entrieSet.iterator();
   	 while (iter.hasNext()) 
   	{
   		Map.Entry entry = (Map.Entry) iter.next();
   		
   		sortParameters.put(""+entry.getKey(),""+entry.getValue());
		saData += entry.getKey();
   		saData += "&&" ;
   	}
   	// The marker lets replace strip only the final "&&": keys b, a give "b&&a&&~~||@@##", then
   	// "b&&a".
   	saData += "~~||@@##";
   	saData = saData.replace("&&~~||@@##", "");
   	String[] strArrary  = saData.split("&&");
   	// sign the parameters in key order
   	Arrays.sort(strArrary); 
   	saData = "";
   	for(int i=0;i<strArrary.length;i++)
   	{
   		String value = sortParameters.get(strArrary[i]);
   		saData+=""+strArrary[i]+"="+value+"&";
   	}
   	// With a=1, b=2 the sorted keys build "a=1&b=2&", which is trimmed the same way to "a=1&b=2"
   	// before the seed is appended; null values appear as the text null.
   	saData+="~~||@@##";
   	saData=saData.replace("&~~||@@##", "");
   	saData += s_seed;
    	try
        {
            String key = CSecurity.getMD5(saData);
            parameters.put("key", key);
        }catch(Exception e){};
    }

    /**
     * Each byte becomes two lowercase hex digits, with negatives shown as unsigned (-1 gives ff),
     * so an MD5 digest gives 32 characters; null gives an empty string.
     */
    public static String toHex(byte[] buffer){
    	
    	if( buffer == null ) return "";
    	
        String s = "";
        for(int i = 0; i < buffer.length; i++)
            s+=String.format("%02x", buffer[i]);
        return s;
    }
}
