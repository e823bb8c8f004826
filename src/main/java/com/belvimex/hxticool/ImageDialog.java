/*
 * Full-screen image browser. The URLs from "img_url" feed a swipeable GalleryViewPager that opens
 * at the "order" index, 0 by default, and the save button gets a SaveImageClickListener.
 */
package com.belvimex.hxticool;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.belvimex.hxticool.widget.GalleryWidget.GalleryViewPager;
import com.belvimex.hxticool.widget.GalleryWidget.UrlPagerAdapter;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看网络图片，可保存当前图片
 */
public class ImageDialog extends Activity {
	static Context context;
	ArrayList<String> imageUrls;
	int currentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		// The field is static, so it holds the most recently created instance.
		context = this;
		imageUrls = getIntent().getStringArrayListExtra("img_url");
		currentIndex = getIntent().getIntExtra("order", 0);
		UrlPagerAdapter adapter = new UrlPagerAdapter(this, imageUrls);
		adapter.setPageListener(new PageIndexListener(this));
		GalleryViewPager pager = (GalleryViewPager) findViewById(R.id.gallery_pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(currentIndex);
		findViewById(R.id.image_save).setOnClickListener(new SaveImageClickListener(this));
	}
}
