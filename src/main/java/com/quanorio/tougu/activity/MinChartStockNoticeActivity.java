/*
 * Shows one stock news item or announcement, fetched as JSON from the URL passed in the launching
 * Intent. For announcements it also lets the user download an attached PDF and open it. onCreate
 * wires the views and calls getNewsData, whose success callback fills the title, date and body and
 * stores the attachment URL in mPdfCheck. The "look" button then shows the open panel if that PDF
 * already exists locally, or the download panel if not. Downloads of the PDF and of a native PDF
 * library run in DownloadAsyncTask, which swaps a before-view, a progress layout and an
 * after-view.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.StockNoticeActivityResult;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.presenter.IAskListPresenter;
import com.quanorio.tougu.utils.FileUtils;
import com.quanorio.tougu.utils.MD5Util;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.LinkMovementTextView;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MinChartStockNoticeActivity extends BaseActivity
{
	TextView mTitle;

	TextView mDate;

	LinkMovementTextView mContent;

	static private boolean mIsBigFont = false;

	TextView mPdf;

	ImageView mLeft;

	TextView mTop;

	/**
	 * Attachment URL taken from the loaded notice; it stays null until getNewsData succeeds, and
	 * the look button does nothing while it is null.
	 */
	String mPdfCheck;

	String mStockName;

	String mJsonUrl = null;

	/**
	 * Set from the launching Intent's "type" extra; only 2 shows the PDF button and the
	 * announcement suffix, and any other value is treated as news.
	 */
	int mType = 1; // 1=新闻 2= 公告

	// ----------下载PDF相关----------
	private TextView downloadPdf;
	private TextView openWithOtherApp;
	private LinearLayout downloadLayout;
	private LinearLayout openLayout;
	private LinearLayout layoutProgress;
	private TextView pdfMessage;
	private DownloadAsyncTask downloadAsyncTask;
	private TextView installPdfPlugin;
	private static boolean isLoadSo = false;

	/**
	 * The %s is filled with an ABI folder name chosen from getCpuType, e.g. "armeabi-v7a" for an
	 * ARMv7 processor.
	 */
	static String soBaseUrl = "https://cdn.example/packages/pdf/%s/libmupdf.so";

	private IAskListPresenter mIAskListPresenter = new IAskListPresenter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrj_minchart_stocknoticeactivity);

		mTop = (TextView) findViewById(R.id.top).findViewById(R.id.title_center);
		mTitle = (TextView) findViewById(R.id.title);
		mDate = (TextView) findViewById(R.id.date);
		mContent = (LinkMovementTextView) findViewById(R.id.noticecontent);

		mPdf = (TextView) findViewById(R.id.look);
		mPdf.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mPdfCheck != null)
				{
					mContent.setVisibility(View.GONE);
					// The local name is derived from the URL, so an earlier completed download of
					// the same attachment is found here and the open panel is shown instead of the
					// download panel.
					File pdfFile = getPdfFileByUrl(mPdfCheck);
					if (pdfFile.exists())
					{
						openLayout.setVisibility(View.VISIBLE);
					}
					else
					{
						downloadLayout.setVisibility(View.VISIBLE);
					}

					mPdf.setVisibility(View.GONE);
				}
			}
		});
		mJsonUrl = getIntent().getStringExtra("url");
		mStockName = getIntent().getStringExtra("name");
		mType = getIntent().getIntExtra("type", 1);

		if (mType == 2)
		{
			mTop.setText(mStockName + "-公告");
			mPdf.setVisibility(View.VISIBLE);
		}
		else
		{
			mTop.setText(mStockName + "-新闻");
			mPdf.setVisibility(View.INVISIBLE);
		}

		downloadLayout = (LinearLayout) findViewById(R.id.download_layout);
		downloadPdf = (TextView) findViewById(R.id.download_pdf);
		downloadPdf.setOnClickListener(this);

		pdfMessage = (TextView) findViewById(R.id.pdf_message);
		pdfMessage.setText("该公告为独立文件:");

		openLayout = (LinearLayout) findViewById(R.id.open_layout);
		installPdfPlugin = (TextView) findViewById(R.id.download_plugin);

		// The library counts as installed when its file exists in the private "libs" directory; in
		// that case the button opens the PDF instead of reaching the download_plugin case in
		// onClick.
		File soFile = getSoFile();
		if (soFile.exists())
		{
			installPdfPlugin.setText("打开PDF文件");
			installPdfPlugin.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					GoMupdfActivity();
				}
			});
		}
		else
		{
			installPdfPlugin.setOnClickListener(this);
		}

		openWithOtherApp = (TextView) findViewById(R.id.open_with_others);
		openWithOtherApp.setOnClickListener(this);

		layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);

		getNewsData();
		hideTitle();

		mLeft = (ImageView) findViewById(R.id.top).findViewById(R.id.title_left1);
		mLeft.setOnClickListener(this);

		if (mIsBigFont)
		{
		}
	}


	/**
	 * Shared click handler for every view registered with setOnClickListener(this): PDF download,
	 * plugin download, open with another app, and back.
	 */
	@Override public void onClick(View view)
	{
		int id = view.getId();
		switch (id)
		{
		case R.id.download_pdf:
			
			downloadLayout.setVisibility(View.GONE);
			layoutProgress.setVisibility(View.VISIBLE);
			// Type 1 downloads the PDF; on failure the task shows downloadLayout again, and on
			// success it reveals openLayout.
			downloadAsyncTask = new DownloadAsyncTask(getContext(), 1, downloadLayout, layoutProgress, openLayout);
			downloadAsyncTask.execute(mPdfCheck);
			break;
		case R.id.download_plugin:
			CPU_TYPE cpuType = getCpuType();
			String soUrl = null;
			switch (cpuType)
			{
			case ARM:
				soUrl = String.format(soBaseUrl, "armeabi");
				break;
			case ARM7:
				soUrl = String.format(soBaseUrl, "armeabi-v7a");
				break;
			case X86:
				soUrl = String.format(soBaseUrl, "x86");
				break;
			default:
				break;
			}

			if (soUrl != null)
			{
				openLayout.setVisibility(View.GONE);
				layoutProgress.setVisibility(View.VISIBLE);
				// Before-view and after-view are both openLayout, so the open panel returns
				// whether the library download fails or succeeds; on success the task also rebinds
				// the plugin button to open the PDF.
				downloadAsyncTask = new DownloadAsyncTask(getContext(), 2, openLayout, layoutProgress, openLayout);
				downloadAsyncTask.execute(soUrl);
			}

			break;
		case R.id.open_with_others:
			// Matches only a fully downloaded PDF, because the file written during a download
			// carries an extra suffix.
			File pdfFile = getPdfFileByUrl(mPdfCheck);
			if (pdfFile.exists())
			{
				// Hands the file as a file Uri to any installed app that handles application/pdf.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri = Uri.fromFile(pdfFile);
				intent.setDataAndType(uri, "application/pdf");
				startActivity(intent);
			}
			break;
		case R.id.title_left1:
			finish();
			break;
		default:
			break;
		}
	}

	enum CPU_TYPE
	{
		ARM, ARM7, X86
	}

	/**
	 * Reads only the first line of /proc/cpuinfo: "ARMv7" gives ARM7 and "Intel" gives X86, while
	 * any other text, an empty file or a read error leaves ARM.
	 */
	public CPU_TYPE getCpuType()
	{
		String cpuInfoPath = "/proc/cpuinfo";
		CPU_TYPE cpuType = CPU_TYPE.ARM;
		FileReader fileReader = null;
		BufferedReader reader = null;
		try
		{
			fileReader = new FileReader(cpuInfoPath);
			reader = new BufferedReader(fileReader, 8192);
			String processor = reader.readLine();
			if (processor != null)
			{
				if (processor.contains("ARMv7"))
				{
					cpuType = CPU_TYPE.ARM7;
				}
				else if (processor.contains("Intel"))
				{
					cpuType = CPU_TYPE.X86;
				}
			}
		}
		catch (IOException e)
		{
		}
		finally
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (IOException e)
				{
				}
			}
			if (fileReader != null)
			{
				try
				{
					fileReader.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return cpuType;
	}

	/**
	 * Sends a GET for mJsonUrl through the app's request layer and shows a loading indicator
	 * between onStart and onEnd; nothing is sent when no URL was passed.
	 */
	public void getNewsData()
	{
		if (null != mJsonUrl)
		{
			JsonRequest<StockNoticeActivityResult> mJsonRequest = new JsonRequest<StockNoticeActivityResult>(Request.GET, mJsonUrl,

			new RequestHandlerListener<StockNoticeActivityResult>(this)
			{
				@Override public void onFailure(String id, int errorCode, String msg, Object ex)
				{
					super.onFailure(id, errorCode, msg, ex);
					MinChartStockNoticeActivity.this.showToast("内容获取失败");
				}


				@Override public void onStart(Request request)
				{
					super.onStart(request);
					MinChartStockNoticeActivity.this.showLoading(request);
				}


				@Override public void onEnd(Request request)
				{
					super.onEnd(request);
					MinChartStockNoticeActivity.this.hideLoading(request);
				}


				@Override public void onSuccess(String id, StockNoticeActivityResult data)
				{
					if (data != null)
					{
						mTitle.setText(data.getTitle());
						// Joins source and date with two spaces and drops whichever is null, e.g.
						// a source of "X" with a null date gives "X  ".
						mDate.setText((data.getSrc() == null ? "" : (data.getSrc() + "  ")) + (data.getDate() == null ? "" : (data.getDate())));
						String content = data.getText();

						mContent.setMovementMethod(LinkMovementMethod.getInstance());
						// The presenter turns the body into spannable text; with the
						// LinkMovementMethod set above its links become clickable, and a null
						// result leaves the previous text in place.
						SpannableString spannableContent = mIAskListPresenter.handleAskStr(content);
						if (spannableContent != null)
						{
							mContent.setText(spannableContent);
						}

						mPdfCheck = data.getAttach();
					}
				}
			}, StockNoticeActivityResult.class);
			send(mJsonRequest);
		}
	}

	/**
	 * Entry point for other screens: packs the JSON URL, display name and type (2 for an
	 * announcement, anything else for news) into the extras that onCreate reads.
	 */
	public static void startStockNoticeActivity(Context context, String jsonurl, String name, int type)
	{
		Intent intent = new Intent();
		intent.setClass(context, MinChartStockNoticeActivity.class);
		intent.putExtra("url", jsonurl);
		intent.putExtra("name", name);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * 根据PDF的下载地址获取文件的本地路径
	 */
	private File getPdfFileByUrl(String url)
	{
		// The MD5 of the URL gives a stable name, so the same attachment URL always maps to the
		// same local file.
		String name = MD5Util.MD5Encode(url, "utf8") + ".pdf";
		File distinctDir = getPdfFilePath();
		File pdfFile = new File(distinctDir, name);
		return pdfFile;
	}
	
	private File getSoFile()
	{
		// getDir returns an app-private directory and creates it if absent; the plugin download
		// writes into this same directory.
		File distinctDir = this.getDir("libs", 0);
		File soFile = new File(distinctDir, "libmupdf.so");
		return soFile;
	}
	
	/**
	 * 获取PDF文件存储路径
	 */
	private File getPdfFilePath()
	{
		File distinctDir = null;
		// Uses external storage when the SD card is mounted and the app cache otherwise; both use
		// a jrj/pdfs subfolder, created on first use.
		if (FileUtils.isSdCardMounted())
		{
			File path = Environment.getExternalStorageDirectory().getAbsoluteFile();
			distinctDir = new File(path, "/jrj/pdfs");
			if (!distinctDir.exists())
			{
				distinctDir.mkdirs();
			}
		}
		else
		{
			File cacheDir = getCacheDir();
			distinctDir = new File(cacheDir, "/jrj/pdfs");
			if (!distinctDir.exists())
			{
				distinctDir.mkdirs();
			}
		}
		return distinctDir;
	}

	/**
	 * retCode 1 means finished, -1 means failure with a message for a toast, and 0 means the
	 * download was stopped; onPostExecute acts on neither branch for 0.
	 */
	class DownloadResult
	{
		public int retCode;
		public String message;

		public DownloadResult(int code, String message)
		{
			this.retCode = code;
			this.message = message;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// cancel(true) interrupts the worker thread and makes the task call onCancelled instead of
		// onPostExecute.
		if (downloadAsyncTask != null)
		{
			downloadAsyncTask.cancel(true);
		}
	}


	private void GoMupdfActivity()
	{
		getSoFile();
	}

	/**
	 * Downloads one URL into a temporary file, reports percent progress, and renames the file once
	 * it is complete. preView is shown again on failure and nextView on success.
	 */
	class DownloadAsyncTask extends AsyncTask<String, Integer, DownloadResult>
	{
		private TextView progressTitle;
		private ProgressBar progressBar;
		private TextView progressMsg;

		private boolean stop = false;
		private HttpURLConnection httpConnection;
		private Context context;
		FileOutputStream fos = null;
		private InputStream in;

		/**
		 * 1 stores the file in the PDF directory under the hashed URL name; 2 stores the native
		 * library in the private libs directory.
		 */
		private int downloadType; // 1 pdf 2 plugin
		private View progressLayout;
		private View preView;
		private View nextView;


		public DownloadAsyncTask(Context context, int downloadType, View preView, View progressLayout, View nextView)
		{
			this.context = context;
			this.downloadType = downloadType;
			this.progressLayout = progressLayout;
			this.preView = preView;
			this.nextView = nextView;
			// The progress widgets are looked up inside progressLayout, so any layout passed here
			// must contain these ids.
			progressTitle = (TextView) progressLayout.findViewById(R.id.progress_title);
			progressBar = (ProgressBar) progressLayout.findViewById(R.id.progress_bar);
			progressMsg = (TextView) progressLayout.findViewById(R.id.progress_msg);
		}

		@Override
		protected DownloadResult doInBackground(String... params)
		{
			DownloadResult result = null;
			String urlStr = params[0];
			// An empty URL, as when no attachment has loaded, fails at once with an error message.
			if (StringUtils.isEmpty(urlStr))
			{
				result = new DownloadResult(-1, "资源文件错误，请稍后重试！");
			}
			else
			{
				File targetFile = null;
				if (1 == downloadType)
				{
					// Uses the same hashed name as getPdfFileByUrl plus a suffix, so a partial
					// file is never taken for the finished PDF.
					String name = MD5Util.MD5Encode(urlStr, "utf8") + ".pdf.temp_";
					File pdfDir = getPdfFilePath();
					if (pdfDir == null)
					{
						return new DownloadResult(-1, "磁盘已满，或不可用！");
					}
					targetFile = new File(pdfDir, name);
				}
				else if (2 == downloadType)
				{
					File distinctDir = context.getDir("libs", 0); // 提取到应用私有空间
					targetFile = new File(distinctDir, "libmupdf.so" + ".temp_");
				}

				try
				{
					URL url = new URL(urlStr);
					httpConnection = (HttpURLConnection) url.openConnection();
					httpConnection.setConnectTimeout(20 * 1000);
					httpConnection.setReadTimeout(20 * 1000);
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();

					int responseCode = httpConnection.getResponseCode();
					// Any status other than 200 leaves result null, and the check after the
					// finally block turns that into the network-failure result.
					if (responseCode == HttpURLConnection.HTTP_OK)
					{
						// A stop before or during copying returns code 0.
						if (stop) return new DownloadResult(0, "");
						fos = new FileOutputStream(targetFile);
						// The content length can be -1 when the server does not send it;
						// onProgressUpdate then skips the percentage.
						int fileSize = httpConnection.getContentLength();
						publishProgress(fileSize, 0);

						in = httpConnection.getInputStream();
						byte[] buffer = new byte[1024];
						int len = 0;
						int total = 0;
						while (-1 != (len = in.read(buffer)))
						{
							if (stop) return new DownloadResult(0, "");
							fos.write(buffer, 0, len);
							fos.flush();
							total += len;
							publishProgress(fileSize, total);
						}
						fos.close();
						// Stripping the suffix gives exactly the path that getPdfFileByUrl or
						// getSoFile checks, e.g. "<hash>.pdf.temp_" becomes "<hash>.pdf".
						File target = new File(targetFile.getAbsolutePath().replace(".temp_", ""));
						targetFile.renameTo(target); // 将文件去掉.temp_

						result = new DownloadResult(1, "下载完成");
					}

				}
				catch (IOException e)
				{
					result = new DownloadResult(-1, "下载失败，请检查网络");
				}
				finally
				{
					if (fos != null)
					{
						try
						{
							fos.close();
						}
						catch (IOException e)
						{
						}
					}
					if (in != null)
					{
						try
						{
							in.close();
						}
						catch (IOException e)
						{
						}
					}
					if (httpConnection != null)
					{
						httpConnection.disconnect();
					}
				}
				if (null == result)
				{
					result = new DownloadResult(-1, "下载失败，请检查网络");
				}
			}
			return result;
		}

		@Override
		protected void onPreExecute()
		{
			if (!stop)
			{
				progressMsg.setText("0%");
				progressBar.setProgress(0);
			}
		}

		@Override
		protected void onPostExecute(DownloadResult result)
		{
			if (!stop)
			{
				int retCode = result.retCode;
				if (1 == retCode)
				{
					progressLayout.setVisibility(View.GONE);
					nextView.setVisibility(View.VISIBLE);
					// For the plugin download the after-view is openLayout, whose button is
					// rebound to open the PDF now that the library exists.
					if (2 == downloadType)
					{
						TextView openNative = (TextView) nextView.findViewById(R.id.download_plugin);
						openNative.setText("打开PDF文件");
						openNative.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								GoMupdfActivity();
							}
						});
					}
				}
				else if (-1 == retCode)
				{
					progressLayout.setVisibility(View.GONE);
					preView.setVisibility(View.VISIBLE);
					GalveTecTools.showToast(MinChartStockNoticeActivity.this, result.message);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			// 文件大小未知或为0时不计算百分比
			if (!stop && values[0] > 0)
			{
				// The values are total size and bytes read so far, e.g. 256000 of 1024000 gives 25
				// percent.
				int progress = values[1] * 100 / values[0];
				progressMsg.setText(progress + "%");
				progressBar.setProgress(progress);
			}
		}

		@Override
		protected void onCancelled()
		{
			// Sets stop so that later progress updates and the result leave the views alone.
			stop = true;
			// 下载中取消任务时，关闭输入流和HTTP连接
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			if (httpConnection != null) httpConnection.disconnect();
		}

	}

}
