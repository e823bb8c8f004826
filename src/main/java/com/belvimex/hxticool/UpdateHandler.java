/*
 * Shows the results of the More screen's update check and cache clearing on the handler's thread.
 * Every message first hides the progress indicator, and then the code picks the action. Code 1
 * offers a download of a newer version, code 2 confirms the current one is up to date, code 3
 * opens the downloaded package for installation, and the other codes show toasts.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belvimex.hxticool.tools.HxApplication;

import java.util.Map;

final class UpdateHandler extends Handler {
	
	UpdateHandler(MoreActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.hideProgress();
		switch (msg.what) {
		// 有新版本，提示下载
		case 1:
			// msg.obj carries the server's version and description strings. The download prompt is
			// offered only while external storage is mounted; otherwise a toast asks the user to
			// check the SD card.
			Map<String,String> map = (Map<String,String>)msg.obj;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage("您的当前版本是:"+activity.pendingName+"，最新版本是:"+map.get("version")+",\n是否下载最新版本？\n更新内容"+"\n"+map.get("description")).setNegativeButton("取消", new EmptyDialogListener(this)).setPositiveButton("下载", new DownloadClickListener(this)).show();
	        } else {
	        	Toast.makeText(activity.getApplicationContext(), "检查SD卡是否存在", Toast.LENGTH_LONG).show();
	        }
			break;
		// 无新版本，不下载
		case 2:
			// The up-to-date dialog appends the description directly after the version number,
			// with no separator.
			Map<String,String> oriMap = (Map<String,String>)msg.obj;
			AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage("您的已是最新版本，当前版本为V"+activity.pendingName+""+oriMap.get("description")).setNegativeButton("确定", new EmptyDialogListener2(this)).show();
			break;
		case 3:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(
	                Uri.parse("file://" + activity.storagePath + "/ticool/"
	                        + ((HxApplication)activity.getApplication()).pendingUrl),
	                "application/vnd.android.package-archive");
			activity.startActivity(intent);
			break;
		case 4:
			Toast.makeText(activity.getApplicationContext(), "连接网络出错", Toast.LENGTH_LONG).show();
			break;
		case 99:
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
			break;
		case 100:
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG).show();
			break;
		// Codes 101 and 102 report success and failure of clearing.
		case 101:
			Toast.makeText(activity.getApplicationContext(), "清除完成", Toast.LENGTH_LONG).show();
			break;
		
		case 102:
			Toast.makeText(activity.getApplicationContext(), "清除失败，请稍后再试", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	final MoreActivity activity;
}
