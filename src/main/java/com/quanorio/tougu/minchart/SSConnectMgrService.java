/*
 * Runs a background worker that sends queued request lists through the shared NetConnection and
 * hands the results to a single listener. Callers use getData, which batches consecutive packages
 * of the same id type into one list. It puts that list on reqQueue when reqNow is set or when a
 * package of another type arrives; F10 text requests are instead sent as one batch of ten. The
 * worker thread started by the constructor drains reqQueue every 200 ms. It filters session errors
 * out of each response and places the response on retQueue, where processRetData delivers it to
 * the listener on that same thread. State codes passed to showInfo and curState are the byte
 * constants declared here.
 */
package com.quanorio.tougu.minchart;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.modular.dataRequest.CommonBody;
import com.quanorio.tougu.modular.dataRequest.F10ListBody;
import com.tech.galvetec.R;

import java.util.LinkedList;

/**
 * 股票Service总线
 */
public class SSConnectMgrService implements Runnable {
	public static final int ID_MY_STOCK_ACT = 1;
	public static final int ID_SEARCH_ACT = 2;
	public static final int ID_STOCK_RELATION_ACT = 3;
	public static final int ID_STOCK_TAB_ACT = 4;
	public static final int ID_DEAL_AND_DETAIL_REPORT_ACT = 5;
	public static final int ID_LAND_STOCK_ACT = 6;
	public static final int ID_RANK_ACT = 7;
	public static final int ID_INDEX_ACT = 8;
	public static final int ID_COMPOSITION_ACT = 9;
	public static final int ID_STOCK_MGR_ACT = 10;
	public static final int ID_MORE_ACT = 11;
	public static final int ID_JSON_NEWS_ACT = 12;
	public static final int ID_NEWS_CONTENT_ACT = 13;
	public static final int ID_VIP_SETUP_ACT = 14;
	public static final int ID_REGISTER_ACT = 15;
	public static final int ID_FLOW_ACT = 16;

	private Context context;
	public boolean b_run;
	private String[] F10_REQ_IDS = null;
	/**
	 * Shared connection; because NetConnection is created once, the server and port read by a
	 * later constructor are ignored.
	 */
	NetConnection nc;
	// 请求连接队列
	LinkedList<PackageList> reqQueue = null;
	// 返回连接队列
	LinkedList<PackageList> retQueue = null;

	// 当前连接的状态
	byte curState;
	// 空闲状态 无任务
	public static final byte IDLE = 0;

	public static final byte CONNECTING = 1;

	public static final byte CANCEL_REQ = 2;

	public static final byte STOP = 3;

	public static final byte UPDATE_ACTIVITY = 4;

	// Service连接状态监听接口
	StockStartListener listener;

	// 请求服务器代号
	public static final byte REQ_SERVER_DATA = 1;

	// 正在解析数据
	public static final byte ON_PASERING = 4;

	// 网络错误
	public static final byte NET_ERR = 3;

	// 无可用连接connection
	public static final byte NO_CONNECTOR = 2;

	public static final byte NO_AVAILABLE_NETWORK = 6;

	// 取消请求
	boolean b_cancelByUser;

	public static final byte RECV_TIMEOUT_ERR = 5;

	public static final short REQ_TYPE_NO_REQ = 0;
	public static final short REQ_TYPE_REQ = 1;
	public static final short REQ_TYPE_AUTO = 2;

	// f10信息缓存
	F10ListBody f10DataCache = null;
	/**
	 * Overwritten for each of the ten F10 items, so it only holds the last body built.
	 */
	private F10TextBody f10TextBody;
	private PackageList f10PackageList;

	F10JasonFactory mF10JasonFactory;

	private static final String ISTOCK_DATA = "iStockData";

	/**
	 * The worker thread starts before the constructor returns, so the queues are created first.
	 */
	public SSConnectMgrService(Context context) {
		this.context = context;
		String server = context.getString(R.string.default_server);
		// Throws NumberFormatException if the port string is not a number in the short range.
		short port = Short
				.parseShort(context.getString(R.string.default_port));
		nc = NetConnection.getNC(server, port);
		reqQueue = new LinkedList<PackageList>();
		retQueue = new LinkedList<PackageList>();
		new Thread(this).start();
	}

	/**
	 * The session is stored in a static field of PackageList, so every list built afterwards
	 * shares the latest session value.
	 */
	PackageList createNewPackageList() {
		PackageList req = new PackageList();
		req.encrypt = 0;
		PackageList.session = DataMgr.getSystemSession();
		return req;
	}

	/**
	 * The batch being filled; it stays null between a flush and the next getData call.
	 */
	PackageList currentPackageList;

	/**
	 * The listener is replaced on every call, so all results, including those of earlier requests,
	 * go to the most recent one.
	 */
	public void getData(final int type, final int subType, final Object obj,
			final int layoutId, final boolean reqNow,
			StockStartListener a_listener) {
		listener = a_listener;

		if (40012 == type) {
			getF10Data(obj, layoutId);
		} else {
			if (null == currentPackageList) {
				currentPackageList = createNewPackageList();
			}

			Package pkg = PackageFactory.createPackage(type, subType, obj,
					layoutId, reqNow);
			if (pkg != null) {
				// A package whose id type differs from the batch flushes the batch first. Two
				// same-type calls without reqNow and a third with reqNow therefore produce a
				// single list of three packages.
				if (currentPackageList.getPackageNum() > 0
						&& currentPackageList.reqIdType != pkg.reqIdType) {
					synchronized (reqQueue) {
						reqQueue.add(currentPackageList);
					}
					currentPackageList = createNewPackageList();
				}

				currentPackageList.addPackage(pkg);

				// Without reqNow the package waits in the batch until a later flush, so it is not
				// sent yet.
				if (reqNow) {
					synchronized (reqQueue) {
						reqQueue.add(currentPackageList);
					}
					currentPackageList = null;
				}
			}
		}
	}

	/**
	 * Ten 40012 packages are queued in one list; the resource array is loaded on each call and
	 * must hold at least ten ids.
	 */
	private void getF10Data(Object o, int actId) {
		StockCode s = (StockCode) o;

		if (null == f10PackageList) {
			f10PackageList = createNewPackageList();
			F10_REQ_IDS = this.context.getResources().getStringArray(
					R.array.f10_req_ids);
		}

		for (int i = 0; i < 10; i++) {
			f10TextBody = new F10TextBody();
			f10TextBody.reqStockCode = s;
			f10TextBody.reqF10ItemId = F10_REQ_IDS[i];

			Package pkg = PackageFactory.createPackage(40012, 0,
					f10TextBody, actId, true);
			f10PackageList.addPackage(pkg);
		}

		synchronized (reqQueue) {
			reqQueue.add(f10PackageList);
		}
		f10PackageList = null;
	}

	private PackageList processPackage(PackageList requestPackageList) {
		return nc.processPackageList(requestPackageList, context);
	}

	/**
	 * The loop ends only through quit or onDestroy; afterwards the queues and connection are
	 * released, so getData and disConn can no longer be used.
	 */
	public void run() {
		b_run = true;
		while (b_run) {
			try {
				Thread.sleep(200);
				b_cancelByUser = false;
				for (;;) {
					synchronized (reqQueue) {
						if (reqQueue.size() <= 0) {
							break;
						}
					}

					// A cancel drops the connection and any undelivered responses but leaves
					// pending requests in reqQueue, which are still processed.
					if (b_cancelByUser) {
						nc.disConByUser();
						retQueue.clear();
						b_cancelByUser = false;
						continue;
					}

					PackageList packageList;
					synchronized (reqQueue) {
						packageList = reqQueue.poll();
					}
					if (packageList != null) {
						// Without a network the list already polled is dropped, and the listener
						// is told there is no available network.
						if (hasNetwork()) {
							curState = CONNECTING;
							PackageList packageListRet = processPackage(packageList);
							// A null result means every attempt failed; the listener gets NET_ERR
							// and pending responses are discarded.
							if (packageListRet == null) {
								if (listener != null)
									listener.showInfo(NET_ERR, "");
								retQueue.clear();
								curState = IDLE;
								continue;
							} else {
								if (packageList != null) {
									packageList.removeAllPackage();
									boolean bSessionErr = false;
									for (int ii = 0; ii < packageListRet
											.getPackageNum(); ii++) {
										// A successful F10 list response is also cached for later
										// use, in addition to being delivered.
										if (packageListRet.getPackage(ii).retId == 40011
												&& packageListRet.getPackage(ii).retSucc != 0) {
											f10DataCache = (F10ListBody) packageListRet
													.getPackage(ii).getBody();
										}

										// A nonzero retSucc marks success here; only failed
										// packages are checked for error bodies.
										if (packageListRet.getPackage(ii).retSucc != 0) {
											continue;
										}

										CommonBody body = packageListRet
												.getPackage(ii).getBody();
										if (body instanceof ErrorBody) {
											ErrorBody b = (ErrorBody) body;
											// Error ids 1011 and 1012 are treated as session
											// errors, and the whole response list is dropped
											// without reaching the listener.
											if (b.i_errorId == 1012
													|| b.i_errorId == 1011) {
												bSessionErr = true;
												Log.d("session err", "errid="
														+ b.i_errorId);
												packageListRet = null;
												break;
											}
										}
									}
									if (bSessionErr) {
										curState = IDLE;
										continue;
									}
									retQueue.add(packageListRet);
								} else {
									PackageList errPack = packageList
											.CreateErrorPackageList(
													Utility.LAST_ERROR_ID,
													ErrorBody
															.getErrorMsg(Utility.LAST_ERROR_ID));
									retQueue.add(errPack);
								}
							}
							curState = IDLE;
							// Listener callbacks therefore run on this worker thread, not on the
							// caller's thread.
							processRetData();
						} else {
							curState = NO_CONNECTOR;
							if (listener != null)
								listener.showInfo(NO_AVAILABLE_NETWORK, "");
						}
					}
				}
			} catch (Exception e) {
				// Any exception ends the current drain pass, but the outer loop keeps running.
				curState = IDLE;
				e.printStackTrace();
			}
		}
		nc.disConByUser();
		reqQueue.clear();
		retQueue.clear();
		reqQueue = null;
		retQueue = null;
		nc = null;
	}

	/**
	 * Returns null when no response is waiting.
	 */
	public synchronized PackageList getRetPackageList() {
		synchronized (retQueue) {
			return retQueue.poll();
		}
	}

	/**
	 * Closes the connection at once, which aborts an exchange in progress; the worker also sees
	 * the flag before its next request.
	 */
	public void disConn() {
		b_cancelByUser = true;
		nc.disConByUser();
		curState = IDLE;
	}

	/**
	 * The worker stops after its current pass and sleep, then cleans up.
	 */
	public void quit() {
		b_run = false;
	}

	public byte getConnectType() {
		return nc.getConnectType();
	}

	public byte getState() {
		return this.curState;
	}

	/**
	 * 判断是否有可用网络
	 * 
	 * @return
	 */
	public boolean hasNetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
		// True only when there is an active network that reports itself available.
		if (ni != null && ni.isAvailable()) {
			return true;
		}
		return false;
	}

	public void onDestroy() {
		b_run = false;
	}

	/**
	 * 处理服务返回数据
	 */
	private synchronized void processRetData() {
		// Delivers one response list. A failed package carrying an ErrorBody shows its message and
		// stops delivery of the remaining packages, while successful packages go to
		// processRetData.
		PackageList pkList = this.getRetPackageList();
		if (pkList != null) {
			int size = pkList.getPackageNum();
			boolean bReqF10News = false;
			for (int i = 0; i < size; i++) {
				Package p = pkList.getPackage(i);
				if (p != null) {
					if (p.retSucc == 0) {
						if (p.getBody() instanceof ErrorBody) {
							ErrorBody eb = (ErrorBody) p.getBody();
							Log.d("ErrId", eb.i_errorId + ",retClientObjId="
									+ p.retClientObjId + ",retId=" + p.retId);
							if (listener != null) {
								// The server's own message is used only when it has more than one
								// character; otherwise a message is looked up from the error id.
								if (eb.str_errorMsg != null
										&& eb.str_errorMsg.length() > 1) {
									listener.showInfo(0,
											eb.str_errorMsg);
								} else {
									listener.showInfo(0,
											ErrorBody.getErrorMsg(eb.i_errorId));
								}
							}
							break;
						}
					} else {
						// F10 text bodies are collected rather than delivered one by one, and the
						// parsed set is passed to the listener once after the loop.
						if (p.retId == 40012) {
							if (null == mF10JasonFactory) {
								mF10JasonFactory = new F10JasonFactory();
							}
							bReqF10News = true;
							mF10JasonFactory.addToList((F10TextBody) (p.getBody()));
							continue;
						}

						// A client id of -1 is reported as no available network instead of being
						// delivered as data.
						if (p.retClientObjId == -1) {
							if (listener != null)
								listener.showInfo(NO_AVAILABLE_NETWORK, "");
						} else {
							if (listener != null)
								listener.processRetData(p.getBody());
						}
					}

				}
			}

			pkList.removeAllPackage();
			// The F10 parser is created once and reused for every later response.
			if (bReqF10News && null != mF10JasonFactory) {
				mF10JasonFactory.paserDatas();
				if (listener != null) {
					listener.processRetData(mF10JasonFactory);
				}
			}
		}
	}
}
