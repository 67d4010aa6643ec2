/*
 * Runs one blocking HTTP exchange on whichever thread calls run(), using HttpURLConnection instead
 * of Volley, and passes the whole response body to onSuccess as a byte array. run() sends method
 * code 0 to the GET path and 9 to the POST path; any other code does nothing, and then no callback
 * fires, not even onEnd. Both paths add the NetConfig.getHeaders(true) headers plus any custom
 * headers and buffer the body in memory. They report errors through onFailure(-1, ...), then
 * disconnect and call onEnd in finally.
 */
package com.quanorio.tougu.net.volley;

import com.quanorio.tougu.net.NetConfig;
import com.quanorio.tougu.net.RequestHandlerListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class StreamRequest extends VolleyRequest<byte[]> implements Runnable{

    /**
     * Timeout in milliseconds for opening the connection; READ_TIME_OUT bounds each blocking read,
     * not the whole download.
     */
    private static final int CONN_TIME_OUT = 5000;

    private static final int READ_TIME_OUT = 10 * 1000;

    /**
     * Request body for the POST path; only the byte[] constructor sets it, so with any other
     * constructor it stays null.
     */
    private byte[] postBuffer;

    public StreamRequest(int method, String url, RequestHandlerListener listener) {
        super(method, url, listener);
    }

    public StreamRequest(int method, String url, byte[] postBuffer, RequestHandlerListener listener) {
        super(method, url, listener);
        this.postBuffer = postBuffer;
    }

    public StreamRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener, boolean isNormalPost) {
        super(method, url, params, listener, isNormalPost);
    }

    public StreamRequest(int method, String url, Map<String, String> params, RequestHandlerListener listener) {
        super(method, url, params, listener);
    }

    /**
     * GET path: connect, send the headers, keep the response headers, and then read the body to
     * its end.
     */
    private void getStream(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONN_TIME_OUT);
            conn.setReadTimeout(READ_TIME_OUT);
            Map<String, String> headers = NetConfig.getHeaders(true);
            addCustomHeader(headers);
            for (String key : headers.keySet()) {
                // Only for the "mac" key is an IllegalArgumentException caught, so that header is
                // skipped and the loop goes on; the same exception from any other key reaches the
                // outer catch and fails the request.
                if("mac".equals(key)) {
                    try {
                        conn.addRequestProperty(key, headers.get(key));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }else{
                    conn.addRequestProperty(key, headers.get(key));
                }
            }
            // Opening the input stream sends the request; HttpURLConnection throws IOException
            // here for error statuses such as 404, so those go to the IOException branch.
            InputStream ins = conn.getInputStream();
            // Only the GET path passes the response header fields on; postStream never calls
            // getRespondHeaders.
            getRespondHeaders(conn.getHeaderFields());
            byte[] buf = new byte[ 4096 ];
            int len = 0;
            // read returns -1 at end of stream; a 10000-byte body arrives as chunks of 4096, 4096
            // and 1808 bytes.
            while( -1 != (len = ins.read(buf)) ){
                baos.write(buf, 0, len);
            }
            onSuccess("0",baos.toByteArray());
        } catch (MalformedURLException e) {
            onFailure(-1, "请求超时");
            e.printStackTrace();
        } catch (IOException e) {
            onFailure(-1, "请求超时");
            e.printStackTrace();
        } catch (OutOfMemoryError e){
            onFailure(-1, "内存不足");
            e.printStackTrace();
        }catch (Exception e) {
            onFailure(-1, "网络连接失败");
            e.printStackTrace();
        }finally{
            if (conn != null) {
                conn.disconnect();
            }
            onEnd();
        }
    }

    private void postStream(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            // Output must be enabled before getOutputStream is called, or that call fails.
            conn.setDoOutput(true);
            conn.setConnectTimeout(CONN_TIME_OUT);
            conn.setReadTimeout(READ_TIME_OUT);
            Map<String, String> headers = NetConfig.getHeaders(true);
            addCustomHeader(headers);
            for (String key : headers.keySet()) {
                if("mac".equals(key)) {
                    try {
                        conn.addRequestProperty(key, headers.get(key));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }else{
                    conn.addRequestProperty(key, headers.get(key));
                }
            }
            // Set after the header loop, so it replaces any value added under this same key.
            conn.setRequestProperty("content-type", "application/ocet-stream");
            OutputStream ous = conn.getOutputStream();
            // If postBuffer is null, write throws NullPointerException, which the generic
            // Exception branch turns into a failure.
            ous.write(postBuffer);
            ous.flush();
            ous.close();
            InputStream ins = conn.getInputStream();
            byte[] buf = new byte[ 4096 ];
            int len = 0;
            while( -1 != (len = ins.read(buf)) ){
                baos.write(buf, 0, len);
            }
            // The body is cleared only after a successful exchange; after a failure it is kept.
            postBuffer = null;
            onSuccess("0", baos.toByteArray());
        } catch (MalformedURLException e) {
            onFailure(-1, "请求超时");
            e.printStackTrace();
        } catch (IOException e) {
            onFailure(-1, "请求超时");
            e.printStackTrace();
        }catch (Exception e) {
            onFailure(-1, "网络连接失败");
            e.printStackTrace();
        }finally{
            if (conn != null) {
                conn.disconnect();
            }
            onEnd();
        }
    }

    @Override
    public void run() {
        // 0: stream GET, 9: stream POST
        if (method == 0) {
            getStream();
        }else if(method == 9){
            postStream();
        }
    }

    /**
     * Nothing to prepare, since the connection is built inside run().
     */
    @Override
    protected void init() {

    }

    @Override
    public Object getTargetRequest() {
        // No Volley request object exists for this class, so there is nothing to return.
        return null;
    }

    @Override
    public void setTag(Object tag) {

    }
}
