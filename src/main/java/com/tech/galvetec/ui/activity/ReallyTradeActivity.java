/*
 * Shows two images that each open TigerOpenAccountActivity with a different fixed web address
 * passed as the "ShiPanUrl" extra. A back image closes the screen.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

public class ReallyTradeActivity extends Activity {

	private ImageView img_agubtn , img_meiguganggubtn;
	
    /**
     * url and intent are overwritten by whichever image was tapped last; they only carry values
     * into the startActivity call in the same handler.
     */
    private String url;
    
    private Intent intent;
    
    private MyApplication myApp;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myApp=MyApplication.getApplication();
        setContentView(R.layout.activity_really_trade);
        TextView title = (TextView)findViewById(R.id.tv_title);
        title.setText(R.string.real_open_account);
        ImageView backbtn = (ImageView)findViewById(R.id.img_callback);
        img_agubtn = (ImageView)findViewById(R.id.img_AGu);
        img_meiguganggubtn = (ImageView)findViewById(R.id.img_MeiGuGangGu);
        img_agubtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				url = "https://m.zhangle.com/cft/download.html?manager=003824&hall=7&branch=HTC1-8046859312 ";
				intent = new Intent(getApplicationContext(),TigerOpenAccountActivity.class);
				// Both handlers use the same "ShiPanUrl" key, so TigerOpenAccountActivity gets the
				// address the same way whichever image was tapped.
				intent.putExtra("ShiPanUrl", url);
				startActivity(intent);
			}
		});
        img_meiguganggubtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				url = "https://www.tigerbrokers.com/activity/zhitongche/201510/?invite=TIGER67";
				intent = new Intent(getApplicationContext(),TigerOpenAccountActivity.class);
				intent.putExtra("ShiPanUrl", url);
				startActivity(intent);
			}
		});
        backbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

}
