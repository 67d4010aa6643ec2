/*
 * Sends a batch of request packages to one server and reads back one framed response. It uses a
 * plain TCP socket or, on a mobile network with a system default proxy, an HTTP POST through that
 * proxy. processPackageList is the entry point: it connects lazily, writes the serialized request
 * with sendData, and then recvData reads a 22-byte header, checks its tag and length, and reads
 * and parses the body. The socket, streams, connected flag and receive buffers are instance state
 * shared by these calls. The synchronized entry point keeps one exchange in flight at a time, and
 * disConByUser can close the streams from another thread to abort it.
 */
package com.quanorio.tougu.minchart;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;

public class NetConnection {
	/**
	 * Shared instance handed out by getNC; it is created on the first call and kept for the life
	 * of the process.
	 */
	private static NetConnection nc;
	public static final byte CONNECT_DIRECT = 0;
	public static final byte CONNECT_PROXY = 1;
	public static final int NO_NET = -1;
	public static final int NET_ERR = -2;
	public static final int TIME_OUT = -3;

	private byte[] sendBuffer = null;
	/**
	 * Sized to the fixed 22-byte header that recvData reads before every body and subtracts from
	 * the total length.
	 */
	private byte[] recvHeadBuffer = new byte[22];
	byte[] recvHSHead = new byte[6];
	/**
	 * Set true only at the end of a successful connect and reset by every disconnect;
	 * processPackageList reconnects whenever it is false.
	 */
	boolean connected = false;

	private Socket socket = null;// 用于直接连接

	private HttpURLConnection proxyConnection = null;// 用于代理连接

	private InputStream is = null;
	private OutputStream os = null;

	/**
	 * Reused for every body that fits in it, so a parsed response is built from bytes that the
	 * next exchange will overwrite.
	 */
	private byte[] recvBodyBuffer = new byte[Utility.RECV_BUFFER_SIZE];

	/**
	 * Maximum number of attempts processPackageList makes for one request list.
	 */
	final int i_errTime = 3;/* 错误重连次数 */
	private short port;
	private String server;

	/** tcp&是否直连: 0直连 1代理 */
	private byte connectType;

	private boolean b_wifi = true;

	/**
	 * Volatile because disConByUser sets it from another thread while processPackageList reads it
	 * between retries; connect clears it on every new attempt.
	 */
	volatile boolean b_cancelByUser;

	/**
	 * The arguments are used only when the instance is first created; later calls return the
	 * existing instance with its original server and port, whatever they pass.
	 */
	public static NetConnection getNC(String server_, short port_) {
		if (nc == null) {
			nc = new NetConnection(server_, port_);
		}
		return nc;
	}

	public boolean wifiEnable() {
		return b_wifi;
	}

	public NetConnection(String server_, short port_) {
		setServer(server_, port_);
	}

	/**
	 * Close errors are swallowed, and the finally block clears every reference, so a half-closed
	 * connection never leaves stale streams behind for the next connect.
	 */
	private void disconnect() {
		try {
			if (is != null)
				is.close();
			if (os != null)
				os.close();
			if (socket != null)
				socket.close();
			if (proxyConnection != null)
				proxyConnection.disconnect();

		} catch (Exception e) {
		} finally {
			is = null;
			os = null;
			socket = null;
			proxyConnection = null;

		}
		connected = false;
	}

	/**
	 * Always drops the previous connection first and returns the new value of connected, which is
	 * false when there is no usable network or any step throws.
	 */
	private synchronized boolean connect(Context context) {
		disconnect();
		b_cancelByUser = false;
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
			if (ni == null) // 无任何网络
			{
				Log.d("Network_NetConnection", "no activity network!");
				return connected;
			} else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
				connectType = CONNECT_DIRECT;
				b_wifi = true;
			} else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 移动网络下存在默认代理时走代理，否则直连
				connectType = (Proxy.getDefaultHost() != null) ? CONNECT_PROXY
						: CONNECT_DIRECT;
				b_wifi = false;
			} else {
				// For other network types, a direct connection is tried only when the active
				// network reports itself available; otherwise the method gives up without
				// connecting.
				if (ni != null && ni.isAvailable()) {
					connectType = CONNECT_DIRECT;
					b_wifi = true;
				} else {
					b_wifi = false;
					return connected;
				}
			}

			// The proxy path opens only the output stream here; the input stream is fetched in
			// recvData after the server's HTTP response code is known.
			if (connectType == CONNECT_PROXY) {
				URL url = new URL("http://" + server + ":" + port + "/");
				proxyConnection = (HttpURLConnection) url
						.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP,
								new InetSocketAddress(Proxy.getDefaultHost(),
										Proxy.getDefaultPort())));
				proxyConnection.setConnectTimeout(15 * 1000);
				proxyConnection.setRequestMethod("POST");
				proxyConnection.setDoOutput(true);
				proxyConnection.connect();
				os = proxyConnection.getOutputStream();
				if (os == null)
					throw new IOException("connect error!");
			} else {
				// The direct path uses a 15-second read timeout, so a silent server makes
				// recvBytes fail with SocketTimeoutException instead of blocking forever.
				socket = new Socket(server, port);
				socket.setSoTimeout(15 * 1000);
				is = socket.getInputStream();
				os = socket.getOutputStream();

				if (is == null || os == null)
					throw new IOException("connect error!");
			}

			connected = true;
		} catch (Exception e) {
			Log.d("Network_NetConnection", "connected failed:" + e);
			disconnect();
		}
		return connected;
	}

	public void setServer(String server_, short port_) {
		server = server_;
		port = port_;
	}

	/**
	 * Fills exactly recvBytesCount bytes starting at offset and returns true only when all of them
	 * arrived; a zero count returns true without reading.
	 */
	public boolean recvBytes(InputStream is, byte[] buffer, int offset,
			int recvBytesCount) {
		boolean isOk = false;
		// Rejects a request that would run past the end of the buffer before any byte is consumed
		// from the stream.
		if (buffer.length - offset < recvBytesCount) {
			Log.d("Network_NetConnection", "recvBytes error: buffer.length("
					+ buffer.length + ") - offset(" + offset
					+ ") < recvBytesCount(" + recvBytesCount + ")");
			return isOk;
		}

		int recvBytes = 0, pos, recvCount;
		// read may return fewer bytes than asked, so the loop keeps going. For 22 bytes, a first
		// read of 10 bytes leads to a second read of 12 bytes at offset+10.
		while (recvBytes < recvBytesCount) {
			pos = offset + recvBytes;
			recvCount = recvBytesCount - recvBytes;
			try {
				final int readCount = is.read(buffer, pos, recvCount);

				// A return of -1 means the peer closed the stream before the full count arrived,
				// and the method fails.
				if (readCount > 0) {
					recvBytes += readCount;
				} else {
					return isOk;
				}
			} catch (SocketTimeoutException e) {
				Log.d("Network_NetConnection", "recvBytes error: " + e);
				return isOk;
			} catch (IOException e) {
				Log.d("Network_NetConnection", "recvBytes error: " + e);
				return isOk;
			} catch (Exception e) {
				Log.d("Network_NetConnection", "recvBytes error: " + e);
				return isOk;
			}
		}
		if (recvBytes != recvBytesCount) {
			Log.d("Network_NetConnection", "recvBytes error: recvBytes("
					+ recvBytes + ") != recvBytesCount(" + recvBytesCount + ")");
		}
		isOk = (recvBytes == recvBytesCount);
		return isOk;
	}

	/**
	 * Nothing is written when prepareReqData returns false, and that case does not throw.
	 */
	void sendData(PackageList requestPackageList) throws Exception {
		if (requestPackageList.prepareReqData()) {
			// The send buffer only grows. A smaller request reuses it, after zeroing the bytes it
			// will cover, and just its own length is written.
			if (sendBuffer == null
					|| sendBuffer.length < requestPackageList.length) {
				sendBuffer = new byte[requestPackageList.length];
			} else {
				for (int ii = 0; ii < requestPackageList.length; ii++) {
					sendBuffer[ii] = 0;
				}
			}

			requestPackageList.copyBytes(sendBuffer, 0);
			os.write(sendBuffer, 0, requestPackageList.length);
			os.flush();
		}
	}

	/**
	 * Any failure throws, which makes processPackageList drop the connection and possibly retry.
	 */
	PackageList recvData() throws Exception {
		// Over the proxy, the response body is only readable after a 200 status, and the input
		// stream field is set here because connect left it empty.
		if (connectType == CONNECT_PROXY) {
			int rspCode = proxyConnection.getResponseCode();
			if (rspCode != 200) {
				throw new IOException("http getResponseCode!=HTTP_OK");
			}
			is = proxyConnection.getInputStream();
			if (is == null)
				throw new IOException("getInputStream error!");
		}

		int recvHeadBytes = 0;
		if (!recvBytes(is, recvHeadBuffer, recvHeadBytes,
				22)) {
			throw new Exception("head recvBytes error!");
		}
		PackageList retPackageList = new PackageList();
		if (!retPackageList.parseHead(recvHeadBuffer, 0)) {
			throw new Exception("parseHead error!");
		}
		// A header whose tag differs from this fixed value is treated as a framing error rather
		// than being parsed further.
		if (retPackageList.headTag != 52417) {
			throw new Exception("PACKAGE_HEADTAG("
					+ retPackageList.headTag + ") error!");
		}

		// 收包体
		int recvBodyBytes = 0;

		byte[] packagesBuffer = null;
		// The header's length field counts the header itself, so a length of 122 gives a body of
		// 100 bytes; a length below 22 is rejected.
		int bodyLength = (retPackageList.length - 22);
		if (bodyLength < 0) {
			throw new Exception("bodyLength(" + bodyLength + ") error!");
		}
		// Bodies up to the shared buffer size are read in place; larger ones are assembled into a
		// fresh array by recvLargeBody.
		if (bodyLength <= recvBodyBuffer.length) {
			packagesBuffer = recvBodyBuffer;
			if (!recvBytes(is, packagesBuffer, recvBodyBytes, bodyLength
					- recvBodyBytes)) {
				throw new Exception("body recvBytes error!");
			}
		} else {
			packagesBuffer = recvLargeBody(is, bodyLength);
			if (packagesBuffer == null) {
				throw new Exception("body recvBytes error!");
			}
		}

		byte parseRet = retPackageList.parseBody(packagesBuffer, 0, bodyLength);
		if (parseRet != PackageList.PACKAGE_LIST_OP_SUCC) {
			throw new Exception("parseRet(" + parseRet + ") error!");
		}
		// The HTTP connection serves only one request, so it is closed here, and the next call
		// reconnects; the direct socket stays open for reuse.
		if (connectType == CONNECT_PROXY) {
			disconnect();
		}
		return retPackageList;
	}

	/**
	 * Reads the body in chunks the size of the shared buffer and returns null if any chunk fails.
	 * With a 4096-byte buffer, a 10000-byte body is read as 4096, 4096 and 1808 bytes.
	 */
	private byte[] recvLargeBody(InputStream is, int bodyLength) {
		int chunkSize = Math.max(recvBodyBuffer.length, 1);
		byte[] chunk = recvBodyBuffer.length > 0 ? recvBodyBuffer
				: new byte[chunkSize];
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		int remaining = bodyLength;
		while (remaining > 0) {
			int count = Math.min(remaining, chunkSize);
			if (!recvBytes(is, chunk, 0, count)) {
				return null;
			}
			out.write(chunk, 0, count);
			remaining -= count;
		}
		return out.toByteArray();
	}

	/**
	 * Returns the parsed response, or null when every attempt fails or a failed request may not be
	 * retried.
	 */
	public synchronized PackageList processPackageList(
			PackageList requestPackageList, Context context) {
		PackageList retPackageList = null;
		for (int j = 0; j < i_errTime; j++) {
			try {
				/* 建立socket通道，与服务器通信 */
				if (!connected) {
					connect(context);
				}

				if (!this.connected) {
					throw new IOException("connect error!");
				}
				sendData(requestPackageList);
				retPackageList = recvData();

			} catch (Exception e) {

				Log.d("Network_NetConnection", "processPackageList error: " + e);
				disconnect();
				// A failed attempt is retried after 200 ms only if the request allows it and the
				// user has not cancelled, including a cancel during the pause.
				if (requestPackageList.canRetry && !b_cancelByUser) {
					// 重连间隔时间设定
					try {
						Thread.sleep(200);
					} catch (Exception ex) {
					}
					if (!b_cancelByUser)
						continue;
				}
			}

			// Reached after a successful exchange or a failure that may not be retried; either way
			// the loop stops.
			break;
		}

		return retPackageList;
	}

	/**
	 * Not synchronized, so another thread can call it during an exchange; closing the streams
	 * makes a blocked read throw, and the flag stops further retries.
	 */
	public void disConByUser() {
		b_cancelByUser = true;
		disconnect();
	}

	/**
	 * Reflects the most recent connect attempt and holds CONNECT_DIRECT before the first one.
	 */
	public byte getConnectType() {
		return connectType;
	}
}
