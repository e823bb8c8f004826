/*
 * Robolectric tests cover the note screen (DohomeworkActivity in mode 4), the drawing screen, my
 * notes, everyone's notes on a question and the picture viewer. They run against the test server
 * through HomeworkTest.server and TestSupport. Pictures reach a note either as a drawing result or
 * as an album result delivered with receiveResult. Thumbnails and saves happen on background
 * threads, so the tests poll with waitFor. The static helpers at the top build the note screen,
 * hand back album files, dispatch single touches and write a sample photo.
 */
package com.belvimex.hxticool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvimex.hxticool.tools.DefaultPaint;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Area 4: a note with pictures, the drawing screen, my notes, others' notes and the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	/** The note screen as CheckItemActivity opens it (mode 4, question 201 of homework 900). */
	static DohomeworkActivity openNote() {
		// A plain Activity serves as the caller, so the intent built by
		// IntentHelper.startDoHomework can be captured and replayed into DohomeworkActivity.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		IntentHelper.startDoHomework(caller, "201", 4, "900", "1", "2");
		return Robolectric.buildActivity(DohomeworkActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
	}

	/** The album hands the file back by its Uri alone. */
	static void pickFile(DohomeworkActivity note, File file) {
		// The photo button opens a chooser whose item 0 starts the album request; the request is
		// then answered by hand.
		note.findViewById(R.id.question_pub_footbar_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent album = shadowOf(note).getNextStartedActivityForResult().intent;
		shadowOf(note).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// One event at the current uptime, with no history; down, move and up must be sent
		// separately to draw a stroke.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void waitFor(String what, Callable<Boolean> condition) {
		TestSupport.waitUntil(what, condition);
	}

	/** A photo in the album. */
	static String photo() throws Exception {
		// Each call rewrites the same 40 by 30 blue JPEG in the cache and returns its path.
		String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg").getPath();
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return path;
	}

	static String addNote(String tiId, String subject, String text, String pics, String visible) throws Exception {
		// Notes are added to homework "900", the same one openNote uses; the visible flag is
		// passed through as given.
		return HomeworkTest.server("notes_exercise", "POST", "action", "add_notes", "ti_id", tiId, "exam_id", "900", "subject_id", subject,
				"content", text, "pic_content", pics, "visible", visible);
	}

	@Test
	public void drawingComesBackToTheNoteAsPng() throws Exception {
		TestSupport.loginNewStudent("hw");
		// External storage is reported as mounted before the note screen opens in the picture
		// tests.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final DohomeworkActivity note = openNote();
		// On the note screen the face button opens the drawing screen for a result.
		note.findViewById(R.id.question_pub_footbar_face).performClick();
		ShadowActivity.IntentForResult request = shadowOf(note).getNextStartedActivityForResult();
		PaintActivity paint = Robolectric.buildActivity(PaintActivity.class, request.intent).setup().get();
		paint.findViewById(R.id.paint_color).performClick();
		Dialog colourDialog = ShadowDialog.getLatestDialog();
		// The colour dialog's content holds a grid as its first child; item 2 picks a colour other
		// than black, and the pick closes the dialog.
		GridView grid = (GridView) ((android.view.ViewGroup) colourDialog.findViewById(android.R.id.content)).getChildAt(0);
		grid.performItemClick(null, 2, 2);
		assertFalse(colourDialog.isShowing());
		// The colour lives in the DefaultPaint singleton, which the drawing view and these checks
		// both read.
		assertTrue(DefaultPaint.getInstance().getColor() != Color.BLACK);
		touch(paint.paintView, MotionEvent.ACTION_DOWN, 10, 10);
		touch(paint.paintView, MotionEvent.ACTION_MOVE, 60, 60);
		touch(paint.paintView, MotionEvent.ACTION_UP, 60, 60);
		// The eraser works by switching the shared paint to white.
		paint.findViewById(R.id.paint_eraser).performClick();
		assertEquals(Color.WHITE, DefaultPaint.getInstance().getColor());
		paint.findViewById(R.id.paint_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(paint).getResultCode());
		Intent result = shadowOf(paint).getResultIntent();
		// Save returns RESULT_OK with the drawn file's path under "dat".
		File drawn = new File(result.getStringExtra("dat"));
		assertTrue(drawn.getName().endsWith(".png"));
		byte[] head = new byte[4];
		new FileInputStream(drawn).read(head);
		// The first four bytes match the PNG signature, so the drawing is really written as PNG
		// and not only named so.
		assertTrue(Arrays.equals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, head));
		shadowOf(note).receiveResult(request.intent, Activity.RESULT_OK, result);
		waitFor("thumbnail", new Callable<Boolean>() {
			public Boolean call() {
				return note.findViewById(R.id.question_pub_image).getVisibility() == View.VISIBLE;
			}
		});
		// The note shows a "thumb_" copy of the drawing, not the file itself.
		assertTrue(note.picPaths[0].contains("thumb_"));
	}

	@Test
	public void albumFileComesBackAndAFileThatIsNoPictureIsRefused() throws Exception {
		TestSupport.loginNewStudent("hw");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final DohomeworkActivity note = openNote();
		pickFile(note, new File(photo()));
		waitFor("picture", new Callable<Boolean>() {
			public Boolean call() {
				return note.findViewById(R.id.question_pub_image).getVisibility() == View.VISIBLE;
			}
		});
		File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
		text.createNewFile();
		pickFile(note, text);
		waitFor("refusal", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.showedToast(note.getString(R.string.choose_image));
			}
		});
		// the refusing thread ends once its toast is gone
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
		// Waiting for every UploadThread to end keeps the refusing thread from outliving this
		// test.
		TestSupport.waitForThreadsToEnd(UploadThread.class);
	}

	@Test
	public void noteWithAlbumPictureIsSavedAndListed() throws Exception {
		TestSupport.loginNewStudent("hw");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		final DohomeworkActivity note = openNote();
		assertEquals("随手记", ((TextView) note.findViewById(R.id.title)).getText().toString());
		((EditText) note.findViewById(R.id.question_pub_content)).setText("勾股定理");
		// The counter counts down from 500: the four characters typed leave 496.
		assertEquals("496", ((TextView) note.findViewById(R.id.question_pub_numberwords)).getText().toString());
		note.findViewById(R.id.question_pub_footbar_photo).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent album = shadowOf(note).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		final String photo = photo();
		// A fake "media" provider answers any query with one row whose DATA column is the photo
		// path, so the content Uri resolves to a real file.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
				cursor.addRow(new Object[] { photo });
				return cursor;
			}

			public String getType(Uri uri) {
				return "image/jpeg";
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		shadowOf(note).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		waitFor("picture", new Callable<Boolean>() {
			public Boolean call() {
				return note.findViewById(R.id.question_pub_image).getVisibility() == View.VISIBLE;
			}
		});
		note.findViewById(R.id.fabu_id).performClick();
		// Saving asks for confirmation first; the positive button goes ahead.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("saved", new Callable<Boolean>() {
			public Boolean call() {
				return note.isFinishing();
			}
		});
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The note was saved under subject 2, so that subject's list must hold it.
		String mine = HomeworkTest.server("notes_exercise/0,10", "GET", "action", "get_user_notes", "subject_id", "2");
		String pic = new File(note.picPaths[0]).getName();
		// The saved note must carry the uploaded picture's name and question 201.
		assertTrue(mine, mine.contains(pic) && mine.contains("\"ti_id\":\"201\""));
		assertTrue(HomeworkTest.server("notes_exercise/0,10", "GET", "action", "get_ti_notes", "ti_id", "201").length() > 0);
		// The uploaded picture is fetched from the picture server by name, which proves the upload
		// finished.
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL("http://dev.picserver.example/pic/notes_pic/" + pic).openConnection()).getResponseCode());
	}

	@Test
	public void emptyNoteIsRefusedAndEmptyNotebookSaysSo() throws Exception {
		TestSupport.loginNewStudent("hw");
		DohomeworkActivity note = openNote();
		note.findViewById(R.id.fabu_id).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		// An empty note is refused before any confirm dialog opens.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// A fresh user has no notes, so the notes list reports that there is no data.
		Robolectric.buildActivity(ShowAnswerListActivity.class).setup();
		waitFor("no notes", new Callable<Boolean>() {
			public Boolean call() {
				return "已无数据".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void myNotesDeleteAndOpenOneWithOthersNotes() throws Exception {
		TestSupport.loginNewStudent("hw");
		// Two visible notes in subject 1, on questions 101 and 102.
		addNote("101", "1", "语文笔记一", "", "1");
		addNote("102", "1", "语文笔记二", "", "1");
		MyTicoolActivity account = Robolectric.buildActivity(MyTicoolActivity.class).setup().get();
		account.findViewById(R.id.myticool_answer).performClick();
		final ShowAnswerListActivity list = Robolectric.buildActivity(ShowAnswerListActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		waitFor("my notes", new Callable<Boolean>() {
			public Boolean call() {
				return list.adapter != null && list.adapter.getCount() == 2;
			}
		});
		list.findViewById(R.id.note_edit).performClick();
		assertEquals(View.VISIBLE, list.deleteLayout.getVisibility());
		// In edit mode a row click selects the row; row 0 is the note on question 102, as the
		// server check below shows.
		list.adapter.getView(0, null, null).performClick();
		list.findViewById(R.id.myes_id).performClick();
		waitFor("deleted", new Callable<Boolean>() {
			public Boolean call() {
				return "删除成功".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals(1, list.adapter.getCount());
		String left = HomeworkTest.server("notes_exercise/0,10", "GET", "action", "get_user_notes", "subject_id", "1");
		assertTrue(left, left.contains("\"ti_id\":\"101\"") && !left.contains("\"ti_id\":\"102\""));

		list.adapter.getView(0, null, null).performClick();
		// Idling lets the row's click handler start the note screen before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		final ShowAnswerActivity one = Robolectric.buildActivity(ShowAnswerActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		waitFor("note with question", new Callable<Boolean>() {
			public Boolean call() {
				// The note is shown in a WebView, so the check reads the data last loaded into it.
				return shadowOf(one.webView).getLastLoadDataWithBaseURL() != null
						&& shadowOf(one.webView).getLastLoadDataWithBaseURL().data.contains("语文笔记一");
			}
		});
		// The others button opens the list of everyone's notes for the same question, carried as
		// tiId.
		one.findViewById(R.id.show_answer_others).performClick();
		final ShowListActivity others = Robolectric.buildActivity(ShowListActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
		assertEquals("101", others.tiId);
		waitFor("everyone's notes", new Callable<Boolean>() {
			public Boolean call() {
				return others.dataList.size() == 1;
			}
		});
	}

	@Test
	public void viewerSwipesAndSavesAPicture() throws Exception {
		// Only the stub server is needed here; the viewer works without a login.
		TestSupport.startServer();
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		// The viewer opens at index 0 with two picture names.
		IntentHelper.showNotesImages(caller, 0, Arrays.asList("avatar1.png", "banner1.png"));
		final ImageDialog viewer = Robolectric.buildActivity(ImageDialog.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.gallery_pager);
		pager.setCurrentItem(1);
		assertEquals(1, viewer.currentIndex);
		final File cached = new File(viewer.getFilesDir(), "banner1.png");
		waitFor("picture loaded", new Callable<Boolean>() {
			public Boolean call() {
				// The download is complete when the cached file is as long as the stub server's
				// copy.
				return cached.length() == new File("stubs/server/files/banner1.png").length();
			}
		});
		viewer.findViewById(R.id.image_save).performClick();
		// The save toast starts with "保存成功" and may go on with more text.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("保存成功"));
	}
}
