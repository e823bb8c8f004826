/*
 * Collects static helpers that other screens call to open activities, start or stop the
 * notification service, send tab broadcasts, show dialogs and toasts, and turn bracketed number
 * tags into face images. Most launchers build an explicit Intent for one activity class, attach
 * extras under string keys and call startActivity on the given context; those keys and their value
 * types are the contract with the target screens. Three launchers add FLAG_ACTIVITY_NEW_TASK so
 * they can run from a non-Activity context. Dialog helpers attach their buttons to small listener
 * classes in this package, some of which dismiss, clear text or reset the session.
 */
package com.belvimex.hxticool.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvimex.hxticool.BangBangMainActivity;
import com.belvimex.hxticool.BangBangPub;
import com.belvimex.hxticool.ChapterListActivity;
import com.belvimex.hxticool.ChartActivity;
import com.belvimex.hxticool.ChartDetailActivity;
import com.belvimex.hxticool.CheckAnswerActivity;
import com.belvimex.hxticool.CheckItemActivity;
import com.belvimex.hxticool.DohomeworkActivity;
import com.belvimex.hxticool.DownActivity;
import com.belvimex.hxticool.DownListActivity;
import com.belvimex.hxticool.DownloadActivity;
import com.belvimex.hxticool.ExapleActivity;
import com.belvimex.hxticool.ForgetpwActivity;
import com.belvimex.hxticool.GoodbadActivity;
import com.belvimex.hxticool.ImageDialog;
import com.belvimex.hxticool.LearningReportActivity;
import com.belvimex.hxticool.LoginSelectActivity;
import com.belvimex.hxticool.LaucherActivity;
import com.belvimex.hxticool.MainActivity;
import com.belvimex.hxticool.MoreActivity;
import com.belvimex.hxticool.MyBangBangActivity;
import com.belvimex.hxticool.MyHomeWorkAactivity;
import com.belvimex.hxticool.NativeActivity;
import com.belvimex.hxticool.OffLineMainActivity;
import com.belvimex.hxticool.PersionInfoActivity;
import com.belvimex.hxticool.QuestionDetail;
import com.belvimex.hxticool.R;
import com.belvimex.hxticool.ReportActivity;
import com.belvimex.hxticool.ReviewActivity;
import com.belvimex.hxticool.ShareActivity;
import com.belvimex.hxticool.ShowAnswerListActivity;
import com.belvimex.hxticool.ShowBookActivity;
import com.belvimex.hxticool.ShowListActivity;
import com.belvimex.hxticool.ShowUserDetailActivity;
import com.belvimex.hxticool.StepStudyActivity;
import com.belvimex.hxticool.StepStudyDoitemActivity;
import com.belvimex.hxticool.StepStudyListActivity;
import com.belvimex.hxticool.SubjectActivity;
import com.belvimex.hxticool.TiCoolWork;
import com.belvimex.hxticool.TicoolActivity;
import com.belvimex.hxticool.WebActivity;
import com.belvimex.hxticool.ZhenAndExmaSelectActivity;
import com.belvimex.hxticool.adapter.FaceAdapter;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.service.NotificationService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, so callers use the helpers without creating an instance.
 */
public final class IntentHelper {

	/**
	 * Matches one or more digits inside square brackets, such as [12], and captures the digits as
	 * group 1; the {1} quantifiers change nothing.
	 */
	private static Pattern IMAGE_TAG_PATTERN = Pattern.compile("\\[{1}([0-9]\\d*)\\]{1}");

	/**
	 * Returns the text with each [n] tag overlaid by a 35 by 35 face image; the tag characters
	 * stay underneath, so the length of the string is unchanged.
	 */
	public static SpannableStringBuilder buildEmojiSpannable(final Context context,
			final String text) {
		final SpannableStringBuilder spannable;
		
		// Null input yields an empty builder instead of throwing, so callers can pass stored
		// values directly.
		if(text == null) {
			spannable = new SpannableStringBuilder("");
		} else { 
			spannable = new SpannableStringBuilder(text);
			final Matcher matcher = IMAGE_TAG_PATTERN.matcher(text);
			
			while(matcher.find()) {
				// Tag numbers are shifted to positions in the face array: 66 to 101 drop by one,
				// anything above 102 drops by two, and 102 and anything up to 65 are unchanged.
				// For example, [70] uses index 69, [105] uses 103 and [102] uses 102.
				int index = StringUtil.toInt(matcher.group(1));
				if ((index > 65) && (index < 102))
					index--;
				else if (index > 102)
					index = index - 2;
				
				// A failure for one tag, such as an index past the end of the face array or a
				// missing drawable, is swallowed, so that tag stays plain text and the loop goes
				// on to the next match.
				try {
					final int resId = FaceAdapter.getFaceIds()[index];
					final Drawable drawable = context.getResources().getDrawable(resId);
					// Bounds must be set before the drawable goes into the ImageSpan, or it draws
					// at zero size; the 35 is in pixels.
					drawable.setBounds(0, 0, 35, 35);
					final ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
					// The span covers the whole match including both brackets, and
					// EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image.
					spannable.setSpan(imageSpan, matcher.start(), matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
				} catch (final Exception ignored) {/* no-op */}
			}
		}
		
		return spannable;
	}
	
	public static void setEmojiText(final Activity activity, final EditText edit, final String content) {
		// The activity's application must be an HxApplication, or this cast throws
		// ClassCastException; content is used only as the config key.
		final HxApplication app = (HxApplication) activity.getApplication();
		final String saved = app.getConfig(content);
		// Only a non-empty saved value replaces the field, so with nothing saved the EditText
		// keeps whatever it already shows.
		if(!StringUtil.isEmpty(saved)) {
			edit.setText(buildEmojiSpannable(activity, saved));
			// The spannable keeps every character of saved, so saved.length() is a valid cursor
			// position just after the last character.
			edit.setSelection(saved.length());
		}
	}
	
	/**
	 * 启动显示某个习题
	 * @param context 	Activity
	 * @param mediaDetails MediaDetails 
	 * @param isgoon boolean
	 */
	public static void startTopicActivity(final Activity context, final MediaDetails mediaDetails, final boolean isgoon) {
		// It takes an Activity and adds no new-task flag, unlike startTopicActivityNewTask; isgoon
		// is passed through as given.
		final Intent intent = new Intent(context, TicoolActivity.class);
		intent.putExtra("topicbean", mediaDetails);
		intent.putExtra("isgoon", isgoon);
		context.startActivity(intent);
	}
	
	public static void startDownActivity(final Context context) {
		final Intent intent = new Intent(context, DownActivity.class);
		context.startActivity(intent);
	}
	
	public static void sendTabBroadcast(final Context context, final int status) {
		Intent intent = null;
		
		// Each status from 0 to 5 selects one action string, and 2 and 3 send the same action, so
		// receivers cannot tell those two apart.
		switch(status) {
		case 0:
			intent = new Intent("com.belvimex.hxticool.zuixin");
			break;
		case 1:
			intent = new Intent("com.belvimex.hxticool.yicai");
			break;
		case 2:
			intent = new Intent("com.belvimex.hxticool.pinglun");
			break;
		case 3:
			intent  = new Intent("com.belvimex.hxticool.pinglun");
			break;
		case 4:
			intent = new Intent("com.belvimex.hxticool.ticool");
			break;
		case 5:
			intent = new Intent("com.belvimex.hxticool.homework");
			break;
		default:
			break;
		}
		
		context.sendBroadcast(intent);
	}
	/**
	 * 启动BangBangPub
	 * @param context Context
	 * @param mode int
	 * @param id int
	 */
	public static void startBangBangPub(final Context context, final int mode, final int id) {
		// Both ints travel as int extras under mode and id; the log line only records the mode and
		// does not affect the launch.
		final Intent intent = new Intent(context, BangBangPub.class);
		intent.putExtra("mode", mode);
		intent.putExtra("id", id);
		Log.i("tag", "你选取的焦点现在  在哪里"+mode);
		context.startActivity(intent);
	}
	
	public static void startDownListActivity(final Context context, final int subjectId, final String year, final int categoryId) {
		final Intent intent = new Intent(context, DownListActivity.class);
		// Both numeric ids are sent as decimal strings, so the receiver must read them with
		// getStringExtra; categoryId 3, for example, arrives as "3" under the key cateryid.
		intent.putExtra("cateryid", new StringBuilder().append(categoryId).toString());
		intent.putExtra("subjectid", new StringBuilder().append(subjectId).toString());
		intent.putExtra("year", year);
		context.startActivity(intent);
	}
	
	/**
	 * 显示网络图片用ImageDialog 
	 * @param context Context
	 * @param list List<String>
	 * @param order int 
	 */
	public static void showOnlineImages(final Context context, final int order, final List<String> list) {
		final Intent intent = new Intent(context, ImageDialog.class);
		// Each file name gets the fixed mobile-picture base path prepended; list must not be null,
		// or the for-each loop throws NullPointerException.
		final List<String> li = new ArrayList<String>();
		for(String fileName : list) {
			li.add("http://dev.picserver.example/pic/mobile_pic/" + fileName);
		}
		// The cast holds because li is created as an ArrayList just above; order is sent as a
		// separate int extra.
		intent.putStringArrayListExtra("img_url", (ArrayList<String>)li);
		intent.putExtra("order", order);
		context.startActivity(intent);
	}
	
	/**
	 * Starts the given intent on the given context unchanged, adding no flags or extras.
	 */
	public static void startIntentActivity(Context context, Intent intent) {
		context.startActivity(intent);
	}
	
	/**
	 * 显示清空bangbang内容的提示框
	 * @param context Context
	 * @param edit EditText
	 * @param text TextView
	 */
	public static void showClearWordsDialog(final Context context, final EditText edit, final TextView text) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.clearwords);
		// Confirming empties the edit text; the screen's text watcher then resets the counter.
		builder.setPositiveButton(R.string.sure, new ClearTextClickListener(edit, text));
        // Cancel only dismisses, so the edit and the counter text keep their current contents.
        builder.setNegativeButton(R.string.cancle, new DismissClickListener());
        builder.show();
	}
	
	/**
	 * 启动QuestionDetail
	 * @param context Context
	 * @param article Article
	 * @param mode int
	 */
	public static void startQuestionDetail(final Context context, final Article article, final int mode) {
		final Intent intent = new Intent(context, QuestionDetail.class);
		// The Article goes under bangbangbean and the mode as an int, so Article must be
		// Parcelable or Serializable for putExtra to accept it.
		intent.putExtra("mode", mode);
		intent.putExtra("bangbangbean", article);
		context.startActivity(intent);
	}
	
	/**
	 * 启动DownloadActivity
	 * @param context Context
	 * @param task DownloadTask
	 */
	public static void startDownloadActivity(final Context context, final DownloadTask task) {
		final Intent intent = new Intent(context, DownloadActivity.class);
		
		// A null task sends no downbean extra, so the target starts without one and must handle
		// its absence.
		if (task != null) {
			intent.putExtra("downbean", task);
		}
		
		context.startActivity(intent);
	}
	
	/**
	 * 启动答案解析Activity
	 * @param context Context
	 * @param file FileEntry
	 */
	public static void startCheckAnswer(final Context context, final FileEntry file) {
		final Intent intent = new Intent(context, CheckAnswerActivity.class);
		intent.putExtra("bean", file);
		context.startActivity(intent);
	}
	
	/**
	 * 启动答案解析Activity
	 * @param context Context
	 * @param file FileEntry
	 * @param list List<FileEntry>
	 */
	public static void startCheckAnswerWithList(final Context context, final FileEntry file, final List<FileEntry> list) {
		final Intent intent = new Intent(context, CheckAnswerActivity.class);
		intent.putExtra("bean", file);
		// The list object itself must implement Serializable, as ArrayList does, or this cast
		// throws ClassCastException.
		intent.putExtra("list", (Serializable) list);
		context.startActivity(intent);
	}
	
	/**
	 * 启动StepStudyDoitemActivity
	 * @param context Context
	 * @param file FileEntry
	 * @param isshowDialog boolean
	 */
	public static void startStepStudyDoItem(final Context context, final FileEntry file, final boolean isshowDialog) {
		final Intent intent = new Intent(context, StepStudyDoitemActivity.class);
		intent.putExtra("bean", file);
		// isshowDialog travels under the key flag.
		intent.putExtra("flag", isshowDialog);
		context.startActivity(intent);
	}
	
	/**
	 * 开启TicoolActivity
	 * @param context Context
	 * @param mediaDetails MediaDetails
	 */
	public static void startTopicActivityNewTask(final Context context, final MediaDetails mediaDetails) {
		// Unlike startTopicActivity, isgoon is always true and FLAG_ACTIVITY_NEW_TASK is added,
		// which Android requires when starting an activity from a Context that is not an Activity.
		final Intent intent = new Intent(context, TicoolActivity.class);
		intent.putExtra("topicbean", mediaDetails);
		intent.putExtra("isgoon", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * 弹出删除图片的警告框
	 * @param paths String[]
	 * @param files File[]
	 */
	public static void showDeleteImageDialog(final Context context, 
			final HxApplication application, 
			final String[] paths, 
			final File[] files, 
			final String[] resStrings,
			final String[] images,
			final View[] clickViews) {
		// All the array arguments and the application are handed as they are to ClearCacheListener
		// on confirm; the dialog only collects the choice, and DismissListener handles cancel.
		new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
		.setTitle(context.getString(R.string.delete_image))
		.setPositiveButton(R.string.sure, new ClearCacheListener(application, paths, files, resStrings, images, clickViews))
		.setNegativeButton(
				R.string.cancle, new DismissListener()).create().show();
	}

	public static void startTopicFromKnowledge(final Context context, final DownloadInfo info,
				final String year, final String knowledge, final boolean isgoon) {
		final Intent intent = new Intent(context, TicoolActivity.class);
		// Builds the topic descriptor here instead of taking one: type 4 and mode 1, the knowledge
		// string used as both knowledge and its name, and subject, category and description copied
		// from info's id, size and description fields.
		final MediaDetails bean = new MediaDetails();
		bean.setType(4);
		bean.setMode(1);
		bean.setKnowledge(knowledge);
		bean.setKnowledgeName(knowledge);
		bean.setSubjectId(info.id);
		bean.setCategoryId(info.size);
		bean.setDescription(info.description);
		// year must be a decimal integer string; null or non-numeric text throws
		// NumberFormatException before any activity starts.
		bean.setYear(Integer.parseInt(year));
		intent.putExtra("topicbean", bean);
		intent.putExtra("isgoon", isgoon);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void startChapterList(final Context context, final String bookVersionId, final int subjectId) {
		final Intent intent = new Intent(context, ChapterListActivity.class);
		intent.putExtra("book_id", bookVersionId);
		// subjectId travels as a decimal string, while bookVersionId is passed as given under
		// book_id.
		intent.putExtra("subject_id", new StringBuilder().append(subjectId).toString());
		context.startActivity(intent);
	}
	
	public static void startLearningReport(final Context context, final String time, 
			final int rate, final int sum, final String knowledgeId, final String subject,
			final String diff, final List erro, final List type3, final String stage) {
		final Intent intent = new Intent(context, LearningReportActivity.class);
		intent.putExtra("time", time);
		// rate is sent under the key right, and sum and stage go as separate extras.
		intent.putExtra("right", rate);
		intent.putExtra("sum", sum);
		intent.putExtra("stage", stage);
		intent.putExtra("diff", diff);
		intent.putExtra("knowledge_id", knowledgeId);
		intent.putExtra("subject", subject);
		// Both lists are cast to Serializable, so each must be a serializable list such as
		// ArrayList, or the cast throws ClassCastException.
		intent.putExtra("list", (Serializable) erro);
		intent.putExtra("list2", (Serializable) type3);
		context.startActivity(intent);
	}
	
	public static void startReport(final Context context, final String time, 
			final int rate, final String stage, final int knowledgeId, final String subject,
			final String diff, final List erro) {
		final Intent intent = new Intent(context, ReportActivity.class);
		intent.putExtra("time", time);
		intent.putExtra("right", rate);
		intent.putExtra("sum", stage);
		intent.putExtra("diff", diff);
		// knowledge_id is an int extra here, while startLearningReport, startTiCoolWork and
		// startChartDetail send it as a String, so each target must read it with the matching
		// getter.
		intent.putExtra("knowledge_id", knowledgeId);
		intent.putExtra("subject", subject);
		intent.putExtra("list", (Serializable) erro);
		context.startActivity(intent);
	}
	
	public static void startDoHomework(final Context context, final String tiId, final int newTaskType,
			final String url, final String dbtype, final String subject) {
		final Intent intent = new Intent(context, DohomeworkActivity.class);
		// The url argument is sent under the key exam_id, and subject goes under subject_id as a
		// String.
		intent.putExtra("exam_id", url);
		intent.putExtra("ti_id", tiId);
		intent.putExtra("mode", newTaskType);
		intent.putExtra("dbtype", dbtype);
		intent.putExtra("subject_id", subject);
		context.startActivity(intent);
	}
	
	public static void showNeutralAlert(final Context context, final String title, final String message) {
		// The single neutral button's listener does nothing; AlertDialog closes itself when one of
		// its buttons is pressed, so tapping it just dismisses the alert.
		new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setNeutralButton("返回", new NoOpClickListener())
		.show();
	}
	
	public static void startShare(final Context context, final String title, final String path, final String url) {
		final Intent intent = new Intent(context, ShareActivity.class);
		// title, path and url travel under the keys con, image and image2.
		intent.putExtra("con", title);
		intent.putExtra("image", path);
		intent.putExtra("image2", url);
		context.startActivity(intent);
	}

	public static void startGoodBad(final Context context, final ArrayList<String> titleName, final int limt, final int index,
			final String subjet,
			final int cateryid) {
		final Intent intent = new Intent(context, GoodbadActivity.class);
		// The titles go as a serializable ArrayList under list, and cateryid is an int here,
		// unlike the download-list launchers that send it as a String.
		intent.putExtra("list", titleName);
		intent.putExtra("limt", limt);
		intent.putExtra("index", index);
		intent.putExtra("subjet", subjet);
		intent.putExtra("cateryid", cateryid);
		context.startActivity(intent);
	}
	public static void startOfflineTopic(final Context context, final ArrayList<String> ids, final String diff, final int subId) {
		// Marks the topic as offline: a fresh descriptor with mode 1, type 2, an empty title and
		// year 0, plus isdown and isoff both true, with the question ids passed as a string list.
		final Intent intent = new Intent(context, TicoolActivity.class);
		intent.putStringArrayListExtra("ids", ids);
		final MediaDetails bean = new MediaDetails();
		bean.setMode(1);
		bean.setType(2);
		bean.setTitle("");
		bean.setYear(0);
		bean.setSubjectId(new StringBuilder().append(subId).toString());
		bean.setDiff(diff);
		intent.putExtra("topicbean", bean);
		intent.putExtra("isdown", true);
		intent.putExtra("isoff", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	public static void showInsertImageDialog(final Context context, final CharSequence[] items, final String[] images) {
		// items supply the row labels, and each tap goes to InsertImageClickListener along with
		// the images array and the context.
		new AlertDialog.Builder(context).setTitle(R.string.ui_insert_image).setIcon(android.R.drawable.btn_star)
		.setItems(items, new InsertImageClickListener(context, images)).create().show();
	}
	public static void startOffLineMain(final LoginSelectActivity loginSelectActivity) {
		// Accepts only a LoginSelectActivity, so it can be called only from that screen; the login
		// screen is not finished here.
		final Intent intent = new Intent(loginSelectActivity, OffLineMainActivity.class);
		loginSelectActivity.startActivity(intent);
	}
	public static void startChart(final ShowUserDetailActivity showUserDetailActivity, final int subject) {
		// Like startChartDetail, this is typed to ShowUserDetailActivity, and subject goes as an
		// int.
		final Intent intent = new Intent(showUserDetailActivity, ChartActivity.class);
		intent.putExtra("subject",subject);
        showUserDetailActivity.startActivity(intent);
	}
	public static void startChartDetail(final ShowUserDetailActivity showUserDetailActivity, 
			final String knowId, final String knowledge, final int subject) {
		final Intent intent = new Intent(showUserDetailActivity, ChartDetailActivity.class);
		intent.putExtra("knowledge", knowledge);
		intent.putExtra("knowledge_id", knowId);
		intent.putExtra("subject", subject);
		showUserDetailActivity.startActivity(intent);
	}
	public static void openDisplaySettings(final Context context) {
		// Targets the system settings app's display screen by explicit component, and the action
		// given to the constructor is replaced by ACTION_VIEW. If that component is absent on a
		// device, startActivity throws ActivityNotFoundException.
		Intent intent = new Intent("/");
		intent.setComponent(new ComponentName("com.android.settings",
				"com.android.settings.DisplaySettings"));
		intent.setAction(Intent.ACTION_VIEW);
		context.startActivity(intent);
	}
	public static void startBangBangPubMode(final Context context, final int mode) {
		// Same target as startBangBangPub, but without the id extra.
		final Intent intent = new Intent(context, BangBangPub.class);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
	}
	public static void showNotesImages(final Context context, final int order, final List<String> list) {
		// Same as showOnlineImages, except that names are resolved under the notes-picture base
		// path.
		final Intent intent = new Intent(context, ImageDialog.class);
		final List<String> li = new ArrayList<String>();
		for(String fileName : list) {
			li.add("http://dev.picserver.example/pic/notes_pic/" + fileName);
		}
		intent.putStringArrayListExtra("img_url", (ArrayList<String>)li);
		intent.putExtra("order", order);
		context.startActivity(intent);
	}
	public static void startSubjectActivity(final Context context, final MediaDetails medias) {
		final Intent intent = new Intent(context, SubjectActivity.class);
		intent.putExtra("topicbean", medias);
		context.startActivity(intent);
	}
	public static void showErrorDialog(final Context context, final String message) {
		// message is not shown in the dialog, which uses fixed string resources; it only becomes
		// the body of the report. Both buttons end by resetting the session and finishing through
		// SessionUtils.
		final AlertDialog.Builder errorDialog = new AlertDialog.Builder(context);
		errorDialog.setIcon(android.R.drawable.ic_dialog_info);
		errorDialog.setTitle(R.string.app_error);
		errorDialog.setMessage(R.string.app_error_message);
		errorDialog.setPositiveButton(R.string.submit_report,new ReportErrorClickListener(message, context));
		errorDialog.setNegativeButton(R.string.sure, new ResetSessionClickListener(context));
		
		errorDialog.show();
	}
	
	/**
	 * @param context Context
	 * @param knowledgeId String
	 * @param subject int
	 */
	public static void startTiCoolWork(final Context context, final String knowledgeId, final int subject) {
		final Intent intent = new Intent(context, TiCoolWork.class);
		// knowledgeId goes as a String and subject as an int.
		intent.putExtra("knowledge_id", knowledgeId);
		intent.putExtra("subject", subject);
		context.startActivity(intent);
	}
	
	/**
	 * @param context Context
	 * @param knowledgeId String
	 * @param subject String
	 */
	public static void startCheckItem(final Context context, final String knowledgeId, final String subject) {
		final Intent intent = new Intent(context, CheckItemActivity.class);
		intent.putExtra("knowledge_id", knowledgeId);
		// subject must be decimal digits, or Integer.parseInt throws NumberFormatException; the
		// target receives it as an int.
		intent.putExtra("subject", Integer.parseInt(subject));
		context.startActivity(intent);
	}
	
	/**
	 * 启动ShowBookActivity
	 * @param context
	 */
	public static void startShowBook(final Context context) {
		context.startActivity(new Intent(context, ShowBookActivity.class));
	}
	
	/**
	 * 跳转到某科目的下载列表
	 * @param context Context
	 * @param subject int
	 */
	public static void startDownListForSubject(final Context context, final int subject) {
		final Intent intent = new Intent(context, DownListActivity.class);
		// The category is fixed to "3" and year is sent blank, unlike startDownListActivity, which
		// takes both as arguments.
		intent.putExtra("cateryid", "3");
		intent.putExtra("subjectid", new StringBuilder().append(subject).toString());
		intent.putExtra("year", "");
		context.startActivity(intent);
	}
	
	/**
	 * 显示短提示
	 * @param context Context
	 * @param message String
	 */
	public static void showToast(final Context context, final String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 启动登录选择页面
	 * @param context Context
	 */
	public static void startLoginSelect(final Context context) {
		final Intent intent = new Intent(context, LoginSelectActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * 启动真题和模拟题的选择页面
	 */
	public static void startZhenAndExmaSelect(final Context context, final int categery) {
		final Intent intent = new Intent(context, ZhenAndExmaSelectActivity.class);
		// categery is sent as an int under cateryid, so the receiver must not read it as a String.
		intent.putExtra("cateryid", categery);
		context.startActivity(intent);
		
	}
	
	/**
	 * 启动答题详情页面
	 * @param context Context
	 * @param date String
	 */
	public static void startShowUserDetailByDate(final Context context, final String date) {
		final Intent intent = new Intent(context, ShowUserDetailActivity.class);
		// date is passed through unchanged under the key date.
		intent.putExtra("date", date);
		context.startActivity(intent);
	}
	
	/**
	 * 邦邦           
	 */
	public static void startBangBangMain(final Context context) {
		context.startActivity(new Intent(context, BangBangMainActivity.class));
	}
	
	/**
	 * 启动ReviewActivity
	 */
	public static void startReview(final Context context, final int cateryid) {
		final Intent intent = new Intent(context, ReviewActivity.class);
		// cateryid is an int extra here, as in startExample.
		intent.putExtra("cateryid", cateryid);
		context.startActivity(intent);
	}
	
	/**
	 * 打开WebActivity
	 */
	public static void startWebActivity(final Context context, final String path) {
		final Intent intent = new Intent();
		// Extras are attached before the target class is set, and the order makes no difference to
		// the launch.
		intent.putExtra("path", path);
		intent.setClass(context, WebActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * 转到更多页面
	 * @param context Context
	 */
	public static void startMoreActivity(final Context context) {
		// context must be an Activity, or the cast throws ClassCastException;
		// overridePendingTransition has to follow startActivity directly for the slide animation
		// to apply to this launch.
		context.startActivity(new Intent(context, MoreActivity.class));
		((Activity) context).overridePendingTransition(R.anim.intent_in_from_right, R.anim.intent_left_to_right);
	}
	
	/**
	 * 启动范文页面
	 */
	public static void startExample(final Context context, final int cateryid) {
		final Intent intent = new Intent(context, ExapleActivity.class);
		intent.putExtra("cateryid", cateryid);
		context.startActivity(intent);
	}
	
	/**
	 * 用Uri打开页面
	 * @param context Context
	 */
	public static void openUri(final Context context, final String uri) {
		final Intent intent = new Intent();
		// Only data is set, with no action, component or flags, and Uri.parse does not check that
		// the string is well formed.
		intent.setData(Uri.parse(uri));
		context.startActivity(intent);
	}
	
	public static void startMainActivity(final Context context) {
		context.startActivity(new Intent(context, MainActivity.class));
	}

	/**
	 * 登录后进入主界面
	 */
	public static void startNextPage(final LoginSelectActivity activity) {
		// Starting the main screen first and then finishing the login screen takes login off the
		// back stack, so Back does not return to it.
		startMainActivity(activity);
		activity.finish();
	}

	/**
	 * 注销：清空当前用户，停止推送，回到登录页面
	 */
	public static void clearUserData(final LaucherActivity activity) {
		// Clears the shared current user by nulling token, username, user id and access token and
		// dropping VIP, then stops the notification service and opens login selection. The
		// launcher activity itself is not finished here.
		AppConfig.currentUser.setToken(null);
		AppConfig.currentUser.setUsername(null);
		AppConfig.currentUser.setUserId(null);
		AppConfig.currentUser.setAccessToken(null);
		AppConfig.currentUser.setVip(false);
		activity.stopService(new Intent(activity, NotificationService.class));
		startLoginSelect(activity);
	}
	
	public static void startMoreActivityForDownload(final Context context, final String urlString) {
		final Intent intent = new Intent(context, MoreActivity.class);
		// Reuses MoreActivity, with isdown true and urlString passed through unchanged.
		intent.putExtra("urlString", urlString);
		intent.putExtra("isdown", true);
		context.startActivity(intent);
	}
	
	/**
	 * 启动NativeActivity
	 * @param context Context
	 * @param subject int
	 */
	public static void startNativeActivityForSubject(final Context context, final int subject) {
		final Intent intent = new Intent(context, NativeActivity.class);
		// subject_id is an int extra here, while startDoHomework sends subject_id as a String.
		intent.putExtra("subject_id", subject);
		context.startActivity(intent);
	}
	
	/**
	 * 启动通知推送的服务
	 * @param context Context
	 */
	public static void startNotificationService(final Context context) {
		// Starting a service that is already running does not create a second instance; Android
		// only delivers another start request to it.
		context.startService(new Intent(context, NotificationService.class));
	}
	
	/**
	 * 启动个人信息的Activity
	 */
	public static void startPersionInfo(final Context context, final String path) {
		final Intent intent = new Intent(context, PersionInfoActivity.class);
		intent.putExtra("image", path);
		context.startActivity(intent);
	}
	
	/**
	 * 启动阶段性学习的列表
	 */
	public static void startStepStudyList(final Context context, final int position) {
		final Intent intent = new Intent(context, StepStudyListActivity.class);
		// The subject passed on is one higher than position.
		intent.putExtra("subject", position + 1);
		context.startActivity(intent);
	}
	
	/**
	 * 分享应用
	 */
	public static void shareApp(final Context context) {
		// Sends a plain-text share whose body is a fixed promotional sentence followed by the
		// app's download address.
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "f分享");
		intent.putExtra(Intent.EXTRA_TEXT,
				new StringBuilder()
				.append("我正在用题酷高考必备，对我很有用哦，你也来试试吧！")
				.append("网址~http://www.appsite.example/ticool_gk.apk")
				.toString());

		Intent.createChooser(intent,"分享");
		
		context.startActivity(intent);
	}
	
	/**
	 * 分享文本内容
	 * @param context Context
	 * @param text String
	 */
	public static void shareText(final Context context, final String text) {
		// Same fixed lead sentence as shareApp, with text appended right after it and no
		// separator, so a null text would appear as the word null.
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "f分享");
		intent.putExtra(Intent.EXTRA_TEXT, 
				new StringBuilder().append("我正在用题酷高考必备，对我很有用哦，你也来试试吧！")
				.append(text)
				.toString());
		Intent.createChooser(intent, "分享");
		context.startActivity(intent);
	}

	/**
	 * 启动忘记密码页面
	 */
	public static void startForgetPassword(final Context context) {
		context.startActivity(new Intent(context, ForgetpwActivity.class));
	}
	
	/**
	 * 启动ShowListActivity
	 */
	public static void startShowList(final Context context, final String tiId) {
		final Intent intent = new Intent(context, ShowListActivity.class);
		// tiId goes under ti_id, the same key startDoHomework uses.
		intent.putExtra("ti_id", tiId);
		context.startActivity(intent);
	}
	
	/**
	 * 启动NativeActivity
	 */
	public static void startNativeActivity(final Context context) {
		// Starts NativeActivity with no subject_id extra, unlike startNativeActivityForSubject.
		context.startActivity(new Intent(context, NativeActivity.class));
	}
	
	/**
	 * 我的作业
	 */
	public static void startMyHomeWork(final Context context) {
		context.startActivity(new Intent(context, MyHomeWorkAactivity.class));
	}
	
	/**
	 * 我的邦邦
	 */
	public static void startMyBangBang(final Context context) {
		context.startActivity(new Intent(context, MyBangBangActivity.class));
	}
	
	/**
	 * 启动ShowAnswerListActivity
	 */
	public static void startShowAnswerList(final Context context) {
		context.startActivity(new Intent(context, ShowAnswerListActivity.class));
	}
	
	/**
	 * 阶段性学习
	 */
	public static void startStepStudy(final Context context) {
		context.startActivity(new Intent(context, StepStudyActivity.class));
	}
	
}
