/*
 * Downloads a URL into a local file on whatever thread runs it, copying the body in 4096-byte
 * chunks and reporting progress after each one. run() hands the inherited url and the stored path
 * to downloadFile. cancel() sets a flag that the copy loop checks between chunks. A cancelled
 * download deletes the partial file and calls onEnd itself; otherwise the finally block reports
 * success or failure and then calls onEnd.
 */
package com.quanorio.tougu.net.volley;

import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class FileDownloadRequest extends Request<String> implements Runnable {	
	private String mFilePath;
	/**
	 * cancel() may run on another thread while the loop reads, and volatile makes the change
	 * visible there.
	 */
	private volatile boolean isCancel = false;
	
	public FileDownloadRequest(int httpMethod, String url, RequestHandlerListener<String> handler){
		super(httpMethod, url, handler);
	}
	
	public FileDownloadRequest(int httpMethod, String url, Map<String, String> postParams, RequestHandlerListener<String> handler){
		super(httpMethod, url, postParams, handler);
	}
	
	/**
	 * Only this constructor sets mFilePath, and it passes 0 as the method.
	 */
	public FileDownloadRequest(String downloadUrl, String filePath, RequestHandlerListener<String> handler) {
		super(0, downloadUrl, handler);
		mFilePath = filePath;
	}
	
	public void downloadFile(String downloadUrl, String filePath){  
		boolean isSuc = false;
		// Set once the cancel branch has called onEnd, so finally neither reports failure nor
		// calls onEnd again.
		boolean cancelHandled = false;
		OutputStream fos = null;
		InputStream is = null;
		HttpURLConnection conn = null;
        try {  
            URL url = new URL(downloadUrl);  
            conn = (HttpURLConnection) url  
                    .openConnection();  
            File file = new File(filePath);
            int responseContentLength = conn.getContentLength();  
            is = conn.getInputStream();  
            // The stream is already open here, so a connection error leaves an existing file
            // untouched.
            if(file.exists()){
            	file.delete();
            }
            else{
            	// For "a/b/c.apk" this creates "a/b"; a path with no slash or only a leading one
            	// skips mkdirs.
            	int lastIndex = filePath.lastIndexOf("/");
            	if(lastIndex > 0){
            		String dirPath = filePath.substring(0, lastIndex);
            		File dirFile = new File(dirPath);
            		dirFile.mkdirs();
            	}
            }
            file.createNewFile();
            fos = new FileOutputStream(file);  
            byte[] buffer = new byte[4096];
            int totalLength = 0;
            int len;  
            // Reading comes before the cancel check, so a chunk read after cancel() is dropped.
            // With full reads, a 10000-byte body reports 4096, 8192, then 10000.
            while ((len = is.read(buffer)) != -1 && !isCancel) {  
               fos.write(buffer, 0, len);  
               totalLength += len;
               onProgress(downloadUrl, totalLength, responseContentLength);
            }
            if(isCancel){
            	isSuc = false;
            	if(file.exists()){
            		file.delete();
            	}
            	cancelHandled = true;
            	onEnd();
            	return;
            }
            isSuc = true;
            fos.flush();
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
		} finally {
			if (isSuc) {
				onSuccess(filePath, filePath);
			} else if (!cancelHandled) {
				onFailure(-1, "文件下载失败");
			}
			if (!cancelHandled) {
				onEnd();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
    }

	@Override
	protected void init() {
	}
	
	@Override
	public Object getTargetRequest() {
		return null;
	}

	@Override
	public void setTag(Object obj) {
	}

	@Override
	public void cancel() {
		isCancel = true;
	}

	@Override
	public void run() {
		downloadFile(url, mFilePath);
	}

}
