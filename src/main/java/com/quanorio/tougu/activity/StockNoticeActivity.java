/*
 * Displays one detail item (news, a notice, a notice with an event commentary, or a research
 * report) chosen by the integer type passed in the launching intent. onCreate reads the intent
 * extras, fires one or two network requests and sets the title bar, the PDF link and the font
 * size. The request callbacks fill the text views. When an attached PDF exists, tapping the link
 * swaps the body for panels that either download the file into a local folder or open a copy
 * already saved there. A DownloadAsyncTask drives the download, showing its progress, then the
 * next panel on success or the previous one on failure. The large-font choice is a static flag, so
 * it is shared by every instance of this activity.
 */
package com.quanorio.tougu.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.zixun.jsonbean.NoticeReadInfoResult;
import com.quanorio.tougu.module.zixun.jsonbean.NoticeResult;
import com.quanorio.tougu.module.zixun.jsonbean.ReportListResult;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.StockNoticeActivityResult;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IAskListPresenter;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.MD5Util;
import com.quanorio.tougu.utils.NullCheckUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.LinkMovementTextView;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//公告、研报、新闻等的详细显示Activity
public class StockNoticeActivity extends BaseActivity {

	/**
	 * Center text of the title bar, set to the stock name plus a suffix that depends on mType.
	 */
	TextView mTop;

	TextView mTitle;

	TextView mDate;

	/**
	 * Hidden when the PDF link is tapped, so the download or open panel takes its place.
	 */
	View contentPanel;

	/**
	 * Main body text; it gets plain text first, then the presenter's spannable version when that
	 * is non-null.
	 */
	LinkMovementTextView mNoticeContent;

	TextView mNoticeReadTitle;

	/**
	 * Its tag holds the full commentary text, while its visible text may be cut after
	 * NOTICE_READ_FLAG.
	 */
	LinkMovementTextView mNoticeReadContent;

	/**
	 * Tag "0" means collapsed and "1" means expanded; onClick toggles between them.
	 */
	ImageView btnExpand;

	/**
	 * From the "url" extra; every fetch method returns early when it is null.
	 */
	String mJsonUrl = null;

	/**
	 * 1 news, 2 notice, 3 report, 4 notice with commentary; 1 is also the default when the extra
	 * is absent. Any other value starts no request and sets no title.
	 */
	int mType = 1;

	String mParamTitle;

	String mStrDate;

	String mStockName;

	/**
	 * Relative path of the attachment; its backslashes become slashes when mPdfCheck is built.
	 */
	String mFilePath;

	/**
	 * URL of the attached PDF, also used to name its local file; while null the PDF link does
	 * nothing.
	 */
	String mPdfCheck;

	private IAskListPresenter mIAskListPresenter = new IAskListPresenter(this);

	TextView mPdf;

	private TextView downloadPdf;
	
	private TextView installPdfPlugin;
	
	private LinearLayout downloadLayout;

	private TextView pdfMessage;

	private LinearLayout openLayout;

	private TextView openWithOtherApp;

	private LinearLayout layoutProgress;

	private static boolean isLoadSo = false;

	/**
	 * Only the most recently started task is held here, and onDestroy cancels it.
	 */
	private DownloadAsyncTask downloadAsyncTask;

	ImageView mRight;

	/**
	 * The %s is filled with the ABI folder name picked in onClick, for example "armeabi-v7a".
	 */
	static String soBaseUrl = "https://cms.newsapp.example/packages/app_pdf/%s/libmupdf.so";

	LinearLayout mLeft;

	ImageView titleLeft;

	/**
	 * Static, so a font size chosen in one instance carries over to later instances in the same
	 * process.
	 */
	private static boolean mIsBigFont;

	 String mOrgName;

	/**
	 * Id of the commentary record; when empty, getNoticeReadData sends no request.
	 */
	String readId;

	/**
	 * 事件点评内容标题
	 */
	static final String NOTICE_READ_FLAG = "【事件点评】:";

	/**
	 * Views are bound before the extras are read, because the type decides the messages, the
	 * requests and which link is visible.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jrj_stocknoticeactivity);
		mTop = (TextView) findViewById(R.id.top).findViewById(R.id.title_center);

		mTitle = (TextView) findViewById(R.id.title);
		mDate = (TextView) findViewById(R.id.date);

		contentPanel = findViewById(R.id.content_panel);
		mNoticeContent = (LinkMovementTextView) findViewById(R.id.noticecontent);
		mNoticeReadTitle = (TextView) findViewById(R.id.noticereadtitle);
		mNoticeReadContent = (LinkMovementTextView) findViewById(R.id.noticereadcontent);
		btnExpand = (ImageView) findViewById(R.id.btn_expand);
		btnExpand.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mPdf = (TextView) findViewById(R.id.look);
		// Hides the body, shows the open panel if the PDF is already saved or the download panel
		// if not, then hides the link itself.
		mPdf.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if (mPdfCheck == null)
				{
					return;
				}
				contentPanel.setVisibility(View.GONE);
				// The local file name is derived only from the URL, so a copy saved earlier is
				// found without any network access.
				if (getPdfFileByUrl(mPdfCheck).exists())
				{
					openLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					downloadLayout.setVisibility(View.VISIBLE);
				}
				mPdf.setVisibility(View.GONE);
			}
		}));
		mJsonUrl = getIntent().getStringExtra("url");
		mParamTitle = getIntent().getStringExtra("title");
		mStockName = getIntent().getStringExtra("name");
		mType = getIntent().getIntExtra("type", 1);
		mFilePath = getIntent().getStringExtra("filepath");
		mStrDate = getIntent().getStringExtra("date");
		mOrgName = getIntent().getStringExtra("orgname");
		readId = getIntent().getStringExtra("readId");
		downloadLayout = (LinearLayout) findViewById(R.id.download_layout);
		downloadPdf = (TextView) findViewById(R.id.download_pdf);
		downloadPdf.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		pdfMessage = (TextView) findViewById(R.id.pdf_message);
 		// Type 1 keeps whatever message the layout already holds.
 		if (mType == 3)
		{
			pdfMessage.setText("该研报为独立文件:");
		}
		else if (mType == 2 || mType == 4)
		{
			pdfMessage.setText("该公告为独立文件:");
		}
		openLayout = (LinearLayout) findViewById(R.id.open_layout);
		installPdfPlugin = (TextView) findViewById(R.id.download_plugin);
		// If the library file is already in the private libs dir, the button is relabeled and
		// wired to GoMupdfActivity. Otherwise its click reaches the download_plugin branch of
		// onClick.
		if(getSoFile().exists())
		{
			installPdfPlugin.setText("打开PDF文件");
			installPdfPlugin.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					GoMupdfActivity();
				}
			}));
		}
		else
		{
			installPdfPlugin.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		}
		openWithOtherApp = (TextView) findViewById(R.id.open_with_others);
		openWithOtherApp.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);

		// Type 4 sends two separate requests. Each fills its own views, so the responses may
		// arrive in either order.
		if(mType == 4){
			getNoticeReadData();
			getNoticeData();
		}else if(mType == 3){
			getReportData();
		}else if(mType == 1 || mType == 2)
        {
            getNewsData();
        }
		hideOnlyTitle();

		mLeft = (LinearLayout) findViewById(R.id.top).findViewById(R.id.title_left1_ly);
		titleLeft = (ImageView) findViewById(R.id.top).findViewById(R.id.title_left1);
		mLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		titleLeft.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		mRight = (ImageView) findViewById(R.id.top).findViewById(R.id.title_right1);
		mRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
		// Initial sizes follow the static flag: 23dip with 1.8 spacing, or 17dip with 1.5. The
		// icon shows the size the next tap will switch to.
		if (mIsBigFont)
		{
			mNoticeReadTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			mNoticeReadContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			mNoticeContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
			mRight.setBackgroundResource(R.drawable.jrj_icon_font_small_white);
			mNoticeContent.setLineSpacing(1.8f,1.8f);
			mNoticeReadTitle.setLineSpacing(1.8f,1.8f);
			mNoticeReadContent.setLineSpacing(1.8f,1.8f);
		}
		else
		{
			mNoticeReadTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			mNoticeReadContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			mNoticeContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			mRight.setBackgroundResource(R.drawable.jrj_icon_font_big_white);
			mNoticeContent.setLineSpacing(1.5f,1.5f);
			mNoticeReadTitle.setLineSpacing(1.5f,1.5f);
			mNoticeReadContent.setLineSpacing(1.5f,1.5f);
		}
		if (mType == 2) {
			mTop.setText(mStockName + "-公告");
			mPdf.setVisibility(View.VISIBLE);
		}
		else if (mType == 1){
			mTop.setText(mStockName + "-新闻");
			mPdf.setVisibility(View.INVISIBLE);
		}
		else if(mType == 4 || mType == 3){
			if(mType == 4){
				mTop.setText(mStockName + "-公告");
			}else if(mType == 3){
				mTop.setText("研报股吧");
			}
			mTitle.setText(mParamTitle);
			// The date is only written when the extra is non-empty, so the layout's own text stays
			// otherwise.
			if (!StringUtils.isEmpty(mStrDate))
				mDate.setText(mStrDate);
			if (StringUtils.isEmpty(mFilePath))
			{
				mPdf.setVisibility(View.GONE);
			}
			else
			{
				// A type 3 report from any of four fixed organization names hides the link even
				// when a path exists, but mPdfCheck is still built below.
				if (mType == 3 && !TextUtils.isEmpty(mOrgName)
						&& (mOrgName.contains("海通证券") || mOrgName.contains("国泰君安") || mOrgName.contains("海通国际")|| mOrgName.contains("中国国际金融")))
				{
					mPdf.setVisibility(View.GONE);
				}
				else
				{
					mPdf.setVisibility(View.VISIBLE);
				}
				// For example, a path "rpt\x.pdf" becomes the fixed prefix plus "rpt/x.pdf"; the
				// regex "\\\\" matches one backslash.
				mPdfCheck = "https://api.newsapp.example/pg/acc/" + mFilePath.replaceAll("\\\\", "/");
			}
		}

	}

	/**
	 * Handles every view that was registered with this activity itself as listener.
	 */
	@Override
	public void onClick(android.view.View v) {
		final int viewId = v.getId();
		if (viewId == R.id.title_left1 || viewId == R.id.title_left1_ly) {
			finish();
		} else if (viewId == R.id.title_right1) {
			// Flips the static flag and applies the same sizes, spacing and icon that onCreate
			// uses.
			if (!mIsBigFont)
			{
				mNoticeContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
				mNoticeReadTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
				mNoticeReadContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
				mIsBigFont = true;
				mRight.setBackgroundResource(R.drawable.jrj_icon_font_small_white);
				mNoticeContent.setLineSpacing(1.8f,1.8f);
				mNoticeReadTitle.setLineSpacing(1.8f,1.8f);
				mNoticeReadContent.setLineSpacing(1.8f,1.8f);
			}
			else
			{
				mNoticeContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				mNoticeReadTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				mNoticeReadContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				mIsBigFont = false;
				mRight.setBackgroundResource(R.drawable.jrj_icon_font_big_white);
				mNoticeContent.setLineSpacing(1.5f,1.5f);
				mNoticeReadTitle.setLineSpacing(1.5f,1.5f);
				mNoticeReadContent.setLineSpacing(1.5f,1.5f);
			}
		}
		else if (viewId == R.id.download_pdf)
		{
			// A type 1 task brings downloadLayout back on failure and shows openLayout on success.
			downloadLayout.setVisibility(View.GONE);
			layoutProgress.setVisibility(View.VISIBLE);
			downloadAsyncTask = new DownloadAsyncTask(getContext(), 1, downloadLayout, layoutProgress, openLayout);
			downloadAsyncTask.execute(mPdfCheck);
		}
		else if (viewId == R.id.download_plugin)
		{
			// getCpuType returns one of only three enum values, and each has a case here, so cpu
			// ends up set.
			String cpu = null;
			CPU_TYPE cpuType = getCpuType();
			switch (cpuType) {
				case ARM:
					cpu = "armeabi";
					break;
				case ARM7:
					cpu = "armeabi-v7a";
					break;
				case X86:
					cpu = "x86";
					break;
				default:
					break;
			}
			if (cpu != null)
			{
				openLayout.setVisibility(View.GONE);
				layoutProgress.setVisibility(View.VISIBLE);
				// preView and nextView are both openLayout, so success and failure alike bring the
				// open panel back.
				downloadAsyncTask = new DownloadAsyncTask(getContext(), 2, openLayout, layoutProgress, openLayout);
				downloadAsyncTask.execute(String.format(soBaseUrl, cpu));
			}
		}
		else if (viewId == R.id.open_with_others)
		{
			try
			{
				// When the PDF has not been saved yet, nothing happens.
				File file = getPdfFileByUrl(mPdfCheck);
				if(file.exists()){
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.addCategory(Intent.CATEGORY_DEFAULT);
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// When no app can view the PDF, startActivity throws
					// ActivityNotFoundException, and the catch below turns it into a toast.
					it.setDataAndType(Uri.fromFile(file), "application/pdf");
					startActivity(it);
				}
			} catch (ActivityNotFoundException e)
			{
				showToast("没有找到相关应用");
			}
		}else if(viewId == R.id.btn_expand){
			// The tag is null until getNoticeReadData has stored the full text, so taps before
			// that do nothing.
			if(mNoticeReadContent.getTag() != null){
				String readContent = (String) mNoticeReadContent.getTag();
				// Collapsing keeps the text up to and including the flag. For example, in
				// "summary【事件点评】:details" the flag sits at index 7 and is 7 characters long, so
				// substring(0,14) leaves "summary【事件点评】:". A flag at index 0 is not cut.
				if(btnExpand.getTag() != null && "1".equals((String) btnExpand.getTag())){
					btnExpand.setTag("0");
					btnExpand.setImageResource(R.drawable.jrj_icon_expand_down);
					//显示事件点评标题上的内容
					int temp = readContent.indexOf(NOTICE_READ_FLAG);
					if( temp > 0){
						temp += NOTICE_READ_FLAG.length();
						readContent = readContent.substring(0,temp);
					}
					mNoticeReadContent.setText(readContent);
				}else{
					btnExpand.setTag("1");
					btnExpand.setImageResource(R.drawable.jrj_icon_expand_up);
					mNoticeReadContent.setText(readContent);
				}
			}
		}
	}

	/**
	 * ABI families that the library download can target.
	 */
	enum CPU_TYPE
	{
		ARM, ARM7, X86;
	}

	/**
	 * Reads /proc/cpuinfo line by line; the first line containing "ARMv7" or "Intel" decides the
	 * result. With no match or an IOException the default, ARM, is returned.
	 */
	public CPU_TYPE getCpuType()
	{
		CPU_TYPE cpu_type = CPU_TYPE.ARM;
		BufferedReader br = null;
		FileReader fr = null;
		try {
			fr = new FileReader("/proc/cpuinfo");
			br = new BufferedReader(fr, 8192);
			String line;
			while ((line = br.readLine()) != null) {
				if (line.contains("ARMv7")) {
					cpu_type = CPU_TYPE.ARM7;
					break;
				}
				else if (line.contains("Intel")) {
					cpu_type = CPU_TYPE.X86;
					break;
				}
			}
		} catch (IOException e) {
		}
		finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {

				}
			}
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {

				}
			}
		}
		return cpu_type;
	}

	/**
	 * Used for types 1 and 2. The loading indicator wraps the request and a failure shows a toast.
	 * On success the title, date line, body and attachment URL are all set from the one response.
	 */
	public void getNewsData() {
		if (mJsonUrl == null)
			return;
		JsonRequest<?> notice = new JsonRequest<StockNoticeActivityResult>(Request.GET, mJsonUrl,
				new RequestHandlerListener<StockNoticeActivityResult>(StockNoticeActivity.this) {

					@Override
					public void onFailure(String url, int statuscode, String content, Object obj) {
						super.onFailure(url, statuscode, content, obj);
						showToast("内容获取失败");
					}

					@Override
					public void onStart(Request request) {
						super.onStart(request);
						showLoading(request);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
						hideLoading(request);
					}

					@Override
					public void onSuccess(String request, StockNoticeActivityResult data) {
						if (data == null) {
							return;
						}
						mTitle.setText(data.getTitle());
						// The source and date are joined with two spaces; for source "S" and date
						// "D" this gives "S  D", and with a null source just "D".
						mDate.setText((data.getSrc() == null ? "" : data.getSrc() + "  ") + (data.getDate() == null ? "" : data.getDate()));
						final String content = data.getText();
						mNoticeContent.setText(content);
						mNoticeContent.setMovementMethod(LinkMovementMethod.getInstance());
						// When handleAskStr returns null, the plain text set above stays.
						SpannableString tempNoticeContent = mIAskListPresenter.handleAskStr(content);
						if(tempNoticeContent != null){
							mNoticeContent.setText(tempNoticeContent);
						}
						// Overwrites any earlier value; a null attachment leaves the PDF link
						// inert.
						mPdfCheck = data.getAttach();
					}
				}, StockNoticeActivityResult.class);
		send(notice);
	}

    /**
     * Only start, end and failure are left to the base listener, so this request shows no loading
     * indicator and no failure toast of its own. Nothing is shown unless the first row has
     * non-empty content.
     */
    public void getNoticeReadData() {
        if (TextUtils.isEmpty(readId))
            return;
        String url = String.format("http://db.datafeed.example/db/READ_INFO/full=2&filter-READ_ID-str=%s&zip=Gzip&skip=0&limit=0", readId);
        JsonRequest<?> notice = new JsonRequest<NoticeReadInfoResult>(Request.GET, url,
				new RequestHandlerListener<NoticeReadInfoResult>(StockNoticeActivity.this)
				{

                    @Override
                    public void onSuccess(String request, NoticeReadInfoResult data)
					{
                        if(data == null || (NullCheckUtil.isNullOrEmpty(data.getRows()) || data.getRows().get(0) == null) ||
                                TextUtils.isEmpty(data.getRows().get(0).getTXT_CONTENT()))
                        {
                            return;
                        }
						if (null != mNoticeReadContent) {
							btnExpand.setTag("0");
							btnExpand.setImageResource(R.drawable.jrj_icon_expand_down);
							//对有换行的内容进行美化处理
							String textContent = data.getRows().get(0).getTXT_CONTENT().trim().replaceAll("([\\n\\r])\\s*",System.lineSeparator());
							// The full text is kept for the expand toggle in onClick.
							mNoticeReadContent.setTag(textContent);
							//显示事件点评标题上的内容
							int temp = textContent.indexOf(NOTICE_READ_FLAG);
							if( temp > 0){
								temp += NOTICE_READ_FLAG.length();
								textContent = textContent.substring(0,temp);
							}
							mNoticeReadContent.setText(textContent);
							mNoticeReadContent.setText(textContent);
							mNoticeReadContent.setVisibility(View.VISIBLE);
						}
						if(null != btnExpand){
							btnExpand.setVisibility(View.VISIBLE);
						}
						if(null != mNoticeReadTitle){
							mNoticeReadTitle.setVisibility(View.VISIBLE);
						}
                    }
                }, NoticeReadInfoResult.class);
        send(notice);
    }

	/**
	 * Used for type 4. It receives raw text, passes it through StringUtils.getJSONString and
	 * parses it with Gson.
	 */
	public void getNoticeData() {
		if (mJsonUrl == null)
			return;
		StringRequest notice = new StringRequest(Request.GET, mJsonUrl, new RequestHandlerListener(
				StockNoticeActivity.this) {

			@Override
			public void onFailure(String url, int statuscode, String content, Object obj) {
				super.onFailure(url, statuscode, content, obj);
				showToast("内容获取失败");
			}

			@Override
			public void onStart(Request request) {
				super.onStart(request);
				showLoading(request);
			}

			@Override
			public void onEnd(Request request) {
				super.onEnd(request);
				hideLoading(request);
			}

			@Override
			public void onSuccess(String request, Object r) {
				if (r != null && (r instanceof String))
				{
					String jsonStr = StringUtils.getJSONString((String) r);
					Gson gson = new Gson();
					NoticeResult result = null;
					try {
						// A parse failure leaves result null, so the body simply stays unfilled.
						result = gson.fromJson(jsonStr, NoticeResult.class);
					} catch (Exception e) {
					}
					if (result != null && !StringUtils.isEmpty(result.getTxt_content()))
					{
						final String content = result.getTxt_content().trim().replaceAll("([\\n\\r])\\s*", System.lineSeparator());
						mNoticeContent.setText(content);
						mNoticeContent.setMovementMethod(LinkMovementMethod.getInstance());
						SpannableString noticeContent = mIAskListPresenter.handleAskStr(content);
						if(noticeContent != null){
							mNoticeContent.setText(noticeContent);
						}
					}
				}

			}
		});
		send(notice);
	}

	/**
	 * Used for type 3; the body is the abstract of the first returned row, with line breaks
	 * collapsed as elsewhere.
	 */
	public void getReportData() {
		if (mJsonUrl == null)
			return;
		JsonRequest<?> report = new JsonRequest<ReportListResult>(Request.GET, mJsonUrl,
				new RequestHandlerListener<ReportListResult>(getContext()) {

			@Override
			public void onStart(Request request) {
				super.onStart(request);
				showLoading(request);
			}

			@Override
			public void onEnd(Request request) {
				super.onEnd(request);
				hideLoading(request);
			}

			@Override
			public void onSuccess(String request, ReportListResult data) {
				// Any missing link in data, rows, first row or abstract ends the callback without
				// touching the views.
				if(data == null || NullCheckUtil.isNullOrEmpty(data.getRows()) || null == data.getRows().get(0) || TextUtils.isEmpty(data.getRows().get(0).getRPT_ABSTRACT()))
				{
					return;
				}
				String noticeContent = data.getRows().get(0).getRPT_ABSTRACT().trim().replaceAll("([\\n\\r])\\s*", System.lineSeparator());
				mNoticeContent.setText(noticeContent);
				mNoticeContent.setMovementMethod(LinkMovementMethod.getInstance());
				SpannableString askContent = mIAskListPresenter.handleAskStr(noticeContent);
				if(askContent != null){
					mNoticeContent.setText(askContent);
				}
			}

				@Override
				public void onFailure(String url,int statuscode,String content,Object obj) {
					super.onFailure(url,statuscode,content,obj);
					showToast("内容获取失败");
				}
			}, ReportListResult.class);
		send(report);
	}

	/**
	 * Sends no title, file path or date, so types 3 and 4 started this way keep the PDF link
	 * hidden.
	 */
	public static void startStockNoticeActivity(Context context, String url, String name, int type) {
		Intent i = new Intent();
		i.setClass(context, StockNoticeActivity.class);
		i.putExtra("url", url);
		i.putExtra("name", name);
		i.putExtra("type", type);

		context.startActivity(i);
	}

	public static void startStockNoticeActivity(Context context, String url, String name, int type,String title,String filepath,String date)
	{
		// Missing values are passed as "", which the full overload then leaves out of the intent.
		startStockNoticeActivity(context, url, name, type, title, filepath, date, "","");
	}
	public static void startStockNoticeActivity(Context context, String url, String name, int type,String title,String filepath,String date,String orgName)
	{
		startStockNoticeActivity(context, url, name, type, title, filepath, date,orgName,"");
	}
	public static void startStockNoticeActivity(Context context, String url, String name, int type,String title,String filepath,String date,String orgName,String readid)
	{
		Intent i = new Intent();
		i.setClass(context, StockNoticeActivity.class);
		i.putExtra("url", url);
		i.putExtra("name", name);
		i.putExtra("type", type);
		i.putExtra("title", title);
		i.putExtra("filepath", filepath);
		i.putExtra("date", date);
		// Empty values are not put in, so getStringExtra returns null for them in onCreate.
		if(!TextUtils.isEmpty(orgName))
		{
			i.putExtra("orgname", orgName);
		}
		if (!TextUtils.isEmpty(readid))
		{
			i.putExtra("readId", readid);
		}
		context.startActivity(i);
	}

	/**
	 * Downloads the single URL parameter into a ".temp_" file, then renames it without that
	 * suffix. Type 1 writes key + ".jrj_pdf" into getPdfFilePath, matching getPdfFileByUrl. Type 2
	 * writes "libmupdf.so" into the private libs dir, matching getSoFile. retCode tells
	 * onPostExecute which panel to show.
	 */
	class DownloadAsyncTask extends AsyncTask<String, Integer, DownloadResult>
	{
		private TextView progressTitle;
		private ProgressBar progressBar;
		private TextView progressMsg;
		private View preView;
		private View progressLayout;
		private View nextView;
		private Context context;
		private int downloadType;
		/**
		 * Set by onCancelled; it is checked by the read loop and by each UI callback.
		 */
		private boolean stop = false;
		private InputStream in;
		FileOutputStream fos = null;
		private HttpURLConnection httpConnection;
		/**
		 * The progress title, bar and message are looked up inside progressLayout, so that view
		 * must contain them.
		 */
		public DownloadAsyncTask(Context context, int downloadType, View preView, View progressLayout, View nextView)
		{
			this.context = context;
			this.downloadType = downloadType;
			this.progressLayout = progressLayout;
			this.preView = preView;
			this.nextView = nextView;
			progressTitle = (TextView) progressLayout.findViewById(R.id.progress_title);
			progressBar = (ProgressBar) progressLayout.findViewById(R.id.progress_bar);
			progressMsg = (TextView) progressLayout.findViewById(R.id.progress_msg);
		}

		@Override
		protected DownloadResult doInBackground(String... params) {
			String urlText = params[0];
			// An empty URL, such as a null mPdfCheck, fails at once with retCode -1.
			if (StringUtils.isEmpty(urlText))
			{
				return new DownloadResult(-1, "资源文件错误，请稍后重试！");
			}
			File temp = null;
			if (1 == downloadType)
			{
				String key = MD5Util.MD5Encode(urlText, "utf8");
				String fileName = key + ".jrj_pdf.temp_";
				File file = getPdfFilePath();
				if (file == null)
				{
					return new DownloadResult(-1, "磁盘已满，或不可用！");
				}
				temp = new File(file, fileName);
			}
			else if (2 == downloadType)
			{
				File libs = context.getDir("libs", MODE_PRIVATE);
				temp = new File(libs, "libmupdf.so.temp_");
			}

			try {
				URL url = new URL(urlText);
				httpConnection = (HttpURLConnection) url.openConnection();
				// 20 second limits for both connecting and reading.
				httpConnection.setConnectTimeout(20000);
				httpConnection.setReadTimeout(20000);
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				int resCode = httpConnection.getResponseCode();
				// A status other than 200 skips this block and reaches the final -1 result after
				// finally has run.
				if (resCode == HttpURLConnection.HTTP_OK)
				{
					// A cancelled task returns retCode 0, which onPostExecute ignores.
					if (stop)
					{
						return new DownloadResult(0, "");
					}
					fos = new FileOutputStream(temp);
					// The length is published first, with a count of 0, so the bar starts from
					// zero.
					int size = httpConnection.getContentLength();
					publishProgress(size, 0);
					in = httpConnection.getInputStream();
					byte[] bs = new byte[1024];
					int count = 0;
					int length = 0;
					while ((length = in.read(bs)) != -1)
					{
						if (stop)
						{
							return new DownloadResult(0, "");
						}
						fos.write(bs, 0, length);
						fos.flush();
						count += length;
						// For example, size 2048 and count 1024 give 50% in onProgressUpdate.
						publishProgress(size, count);
					}
					fos.close();
					// Only the finished file gets the final name, so a partial download is never
					// found by getPdfFileByUrl or getSoFile.
					temp.renameTo(new File(temp.getAbsolutePath().replace(".temp_", "")));
					return new DownloadResult(1, "下载完成");
				}
			} catch (IOException e) {
				return new DownloadResult(-1, "下载失败，请检查网络");
			}
			finally
			{
				if (fos != null)
				{
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
				if (in != null)
				{
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (httpConnection != null)
				{
					httpConnection.disconnect();
				}
			}
			return new DownloadResult(-1, "下载失败，请检查网络");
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

		/**
		 * retCode 1 shows nextView, -1 restores preView with a toast, and 0 (cancelled) changes
		 * nothing.
		 */
		@Override
		protected void onPostExecute(DownloadResult result)
		{
			if (!stop)
			{
				if (1 == result.retCode)
				{
					progressLayout.setVisibility(View.GONE);
					nextView.setVisibility(View.VISIBLE);

					// After a library download, the button gets the same label and action that
					// onCreate gives when the file already exists.
					if (2 == downloadType)
					{
						TextView button = (TextView) nextView.findViewById(R.id.download_plugin);
						button.setText("打开PDF文件");
						button.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View arg0)
							{
								GoMupdfActivity();
							}
						}));
					}
				}
				else if (-1 == result.retCode)
				{
					progressLayout.setVisibility(View.GONE);
					preView.setVisibility(View.VISIBLE);
					JrjMyApplication.get().makeShortToast(result.message);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			if (!stop)
			{
				// A zero length is skipped to avoid dividing by zero.
				if (0 != values[0])
				{
					int progress = values[1] * 100 / values[0];
					progressMsg.setText(progress + "%");
					progressBar.setProgress(progress);
				}
			}
		}

		/**
		 * Closing the stream and disconnecting break a blocking read, so doInBackground can reach
		 * its stop check or exit with an error.
		 */
		@Override
		protected void onCancelled()
		{
			stop = true;
			if(in !=  null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(httpConnection != null)
				httpConnection.disconnect();
		}
	}

	/**
	 * retCode 1 success, 0 cancelled, -1 failure; message is the text shown on failure.
	 */
	class DownloadResult
	{
		public DownloadResult(int retCode, String message)
		{
			this.retCode = retCode;
			this.message = message;
		}

		public int retCode;

		public String message;
	}

	/**
	 * Same naming as the type 1 download, without the ".temp_" suffix, so it points at the
	 * finished file.
	 */
	private File getPdfFileByUrl(String url)
	{
		String key = MD5Util.MD5Encode(url, "utf8");
		String fileName = key + ".jrj_pdf";
		File file = getPdfFilePath();
		return new File(file, fileName);
	}

	private File getSoFile()
	{
		File libs = getDir("libs", MODE_PRIVATE);
		return new File(libs, "libmupdf.so");
	}

	/**
	 * Uses "/jrj/pdfs" under external storage when the card is mounted, and under the app cache
	 * dir otherwise; the folder is created if absent. A File object is returned in both branches.
	 */
	private File getPdfFilePath()
	{
		if (CommonUtils.isSdCardMounted())
		{
			File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "/jrj/pdfs");
			if (!file.exists())
			{
				file.mkdirs();
			}
			return file;
		}
		else
		{
			File cacheFile = getCacheDir();
			File file = new File(cacheFile, "/jrj/pdfs");
			if (!file.exists())
			{
				file.mkdirs();
			}
			return file;
		}
	}
	/**
	 * cancel(true) interrupts a running download so it does not update views of a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(downloadAsyncTask != null)
		{
			downloadAsyncTask.cancel(true);
		}
	}

	private void GoMupdfActivity()
	{
		getSoFile();
	}
}
