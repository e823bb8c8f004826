/*
 * Hosts the app's main tab bar. onCreate adds five tabs, each backed by an activity intent, and
 * wires four channel views that switch tabs by tag. A click on a channel other than the current
 * one greys all four icons and labels, lights the chosen one, and slides a one-fifth-width
 * indicator from its last x offset to the chosen slot. currentChannelId and indicatorX are the
 * shared state that keeps the highlight and the animation's start point in step across clicks and
 * the back key.
 */
package com.belvimex.hxticool;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.a.a;

public class MainActivity extends TabActivity implements View.OnClickListener{

	public static String homeTag = "home";
	public static String shareTag = "share";
	public static String accountTag = "account";
	public static String searchTag = "search";
	public static String moreTag = "more";
	/**
	 * Id of the highlighted channel. It starts on channel1 because the first tab added is the
	 * current one.
	 */
	int currentChannelId = R.id.channel1;
	
	static final int greyColor = Color.parseColor("#787878");
	static final int whiteColor = Color.parseColor("#ffffff");
	
	Intent homeIntent;
	Intent shareIntent;
	Intent searchIntent;
	Intent accountIntent;
	Intent moreIntent;
	
	

	ImageView indicator;
	ImageView icon1;
	ImageView icon2;
	ImageView icon4;
	ImageView icon5;
	TextView label1;
	TextView label2;
	TextView label4;
	TextView label5;
	/**
	 * Indicator x offset after the last slide. The next animation starts from here because
	 * TranslateAnimation moves only the drawing, not the view's layout position.
	 */
	int indicatorX;
	
	/**
	 * Public static, so the host can be reached without a reference to this activity; it is set in
	 * onCreate.
	 */
	public static TabHost tabHost;
	
	private TabHost.TabSpec createTabSpec(String tag, int label, int picture,
			Intent content) {
		// label and picture are resource ids, looked up as a string and a drawable.
		return tabHost.newTabSpec(tag).setIndicator(getString(label),
				getResources().getDrawable(picture)).setContent(
				content);
	}

	private void resetTabIcons() {
		icon1.setImageResource(R.drawable.icon_1_n);
		icon2.setImageResource(R.drawable.icon_2_n);
		icon4.setImageResource(R.drawable.icon_4_n);
		icon5.setImageResource(R.drawable.icon_5_n);
		label1.setTextColor(greyColor);
		label2.setTextColor(greyColor);
		label4.setTextColor(greyColor);
		label5.setTextColor(greyColor);
	}

	/**
	 * Move the view from <code>startX</code> to <code>endX</code>
	 * 
	 * @param view
	 *            The view to move.
	 * @param startX
	 *            The start position of the view.
	 * @param endX
	 *            The end position of the view.
	 */
	private static void slideIndicator(View view, int startX, int endX) {
		// Moves horizontally only; setFillAfter keeps the view drawn at endX once the 200 ms
		// animation ends.
		TranslateAnimation animation = new TranslateAnimation(startX, endX,
				0, 0);
		animation.setDuration(200);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}

	@Override
	public void onClick(View v) {
		// Tapping the channel that is already highlighted does nothing.
		if (currentChannelId != v.getId()) {
			resetTabIcons();
			int id = v.getId();
			switch (id) {
			case R.id.channel1:
				tabHost.setCurrentTabByTag(homeTag);
				icon1.setImageResource(R.drawable.icon_1_c);
				label1.setTextColor(whiteColor);
				slideIndicator(indicator, indicatorX, 0);
				indicatorX = 0;
				break;
			case R.id.channel2:
				tabHost.setCurrentTabByTag(shareTag);
				icon2.setImageResource(R.drawable.icon_2_c);
				label2.setTextColor(whiteColor);
				// The target x is slot index times indicator width. On a 1080-pixel display the
				// indicator is 216 wide, so channel4 moves it to 648 and channel5 to 864.
				slideIndicator(indicator, indicatorX, indicator.getWidth());
				indicatorX = indicator.getWidth();
				break;
			case R.id.channel4:
				tabHost.setCurrentTabByTag(accountTag);
				icon4.setImageResource(R.drawable.icon_4_c);
				label4.setTextColor(whiteColor);
				slideIndicator(indicator, indicatorX, indicator.getWidth() * 3);
				indicatorX = indicator.getWidth() * 3;
				break;
			case R.id.channel5:
				tabHost.setCurrentTabByTag(moreTag);
				icon5.setImageResource(R.drawable.icon_5_c);
				label5.setTextColor(whiteColor);
				slideIndicator(indicator, indicatorX, indicator.getWidth() * 4);
				indicatorX = indicator.getWidth() * 4;
				break;

			default:
				break;
			}
			currentChannelId = id;

		}
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        homeIntent = new Intent(this, LaucherActivity.class);
        searchIntent = new Intent(this, SearchActivity.class);
        accountIntent = new Intent(this, MyTicoolActivity.class);
        moreIntent = new Intent(this, MoreActivity.class);
        shareIntent = new Intent(this, DotopicListActivity.class);
        
        // Tags and intents do not pair by name: shareTag hosts SearchActivity, searchTag hosts
        // MoreActivity, and moreTag hosts DotopicListActivity. Channel clicks select by tag, so
        // these pairs decide which screen each channel shows.
        tabHost = getTabHost();
        tabHost.addTab(createTabSpec(homeTag, R.string.category_home,
        		R.drawable.icon_1_n, homeIntent));
        tabHost.addTab(createTabSpec(shareTag, R.string.category_share,
        		R.drawable.icon_2_n, searchIntent));
        tabHost.addTab(createTabSpec(searchTag, R.string.category_search,
        		R.drawable.icon_3_n, moreIntent));
        tabHost.addTab(createTabSpec(accountTag, R.string.category_account,
        		R.drawable.icon_4_n, accountIntent));
        tabHost.addTab(createTabSpec(moreTag, R.string.category_more,
        		R.drawable.icon_5_n, shareIntent));

        // Only four icons and labels are looked up. The third tab, searchTag, has no channel view,
        // and no click here selects it.
        icon1 = (ImageView) findViewById(R.id.imageView1);
        icon2 = (ImageView) findViewById(R.id.imageView2);
        icon4 = (ImageView) findViewById(R.id.imageView4);
        icon5 = (ImageView) findViewById(R.id.imageView5);
        findViewById(R.id.channel1).setOnClickListener(this);
        findViewById(R.id.channel2).setOnClickListener(this);
        findViewById(R.id.channel4).setOnClickListener(this);
        findViewById(R.id.channel5).setOnClickListener(this);

        label1 = (TextView) findViewById(R.id.textView1);
        label2 = (TextView) findViewById(R.id.textView2);
        label4 = (TextView) findViewById(R.id.textView4);
        label5 = (TextView) findViewById(R.id.textView5);
        
        // Created in code and added with one fifth of the display width and the parent's full
        // height, giving one slot per tab.
        indicator = new ImageView(this);
        indicator.setImageResource(R.drawable.tab_front_bg);
        indicator.setScaleType(ImageView.ScaleType.FIT_XY);
        ((LinearLayout) findViewById(R.id.tab_indicator_layout)).addView(indicator, getWindowManager().getDefaultDisplay().getWidth() / 5, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /** Called when the activity is finally finished. */
    @Override
    protected void onDestroy() {
		super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is consumed, so it never leaves the activity; it only returns to the home tab. The
    	// indicator is not slid back. Every other key is passed on to the default handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		// Icons are reset before the check, so pressing back while already on home leaves
    		// channel1 greyed as well.
    		resetTabIcons();
            if (currentChannelId != R.id.channel1) {
				tabHost.setCurrentTabByTag(homeTag);
				icon1.setImageResource(R.drawable.icon_1_c);
				label1.setTextColor(whiteColor);
				currentChannelId = R.id.channel1;
			}
			return true;
    	}
		return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	a.b(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	a.a(this);
    }
}
