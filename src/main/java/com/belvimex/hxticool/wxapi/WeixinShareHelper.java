/*
 * Shares a bitmap to the WeChat timeline through the IWXAPI given to the constructor. The full
 * image becomes the media object, and a square thumbnail is JPEG-encoded into thumbData. Both the
 * caller's bitmap and the thumbnail are recycled along the way, so neither can be drawn
 * afterwards.
 */
package com.belvimex.hxticool.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import java.io.ByteArrayOutputStream;

public final class WeixinShareHelper {

	private Activity activity = null;
	private IWXAPI api;
	private final int thumbSize = 150;
	@SuppressWarnings("unused")
	private String transaction = null;
	private Bitmap bitmap = null;

	public WeixinShareHelper(Activity activity, IWXAPI api) {
		this.activity = activity;
		this.api = api;
	}


	
	// 图片质量压缩
	private static byte[] compressBitmap(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		bitmap.recycle();
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 分享图片到朋友圈
	public void shareImage(Bitmap bitmap) {
		WXImageObject mediaObject = new WXImageObject(bitmap);
		WXMediaMessage paper = new WXMediaMessage();
		paper.mediaObject = mediaObject;
		// Scales to 150 by 150 whatever the aspect ratio, so a 300 by 600 image is squeezed into a
		// square.
		Bitmap bitmapThumb = Bitmap.createScaledBitmap(bitmap, thumbSize, thumbSize, true);
		bitmap.recycle();
		paper.thumbData = compressBitmap(bitmapThumb);
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// An id that differs per millisecond, made of "img" followed by the current millis.
		req.transaction = "img"+System.currentTimeMillis();
		req.message = paper;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
