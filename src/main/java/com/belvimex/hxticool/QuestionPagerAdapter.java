/*
 * Supplies the exam pager's pages: one page per question, followed by a single answer-sheet page.
 * A question page shows the numbered question in a WebView above a row of four lettered radio
 * buttons, and their listener stores the choice and advances. The answer-sheet page is a
 * five-column grid that jumps back to a question, with a submit label wired to
 * SubmitExamClickListener below it. All state lives on the activity, which every helper reaches
 * through this adapter's activity field, and each built page is registered with the pager by
 * position so destroyItem can find it again.
 */
package com.belvimex.hxticool;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvimex.hxticool.Fragement.PageContainer;
import com.belvimex.hxticool.adapter.AnswerOptionAdapter;

final class QuestionPagerAdapter extends PagerAdapter {
	final StepStudyDoitemActivity activity;

	private QuestionPagerAdapter(StepStudyDoitemActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is never read; it only gives package code a way to reach the private
	 * constructor.
	 */
	QuestionPagerAdapter(StepStudyDoitemActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Finds the page by position in the pager's own registry, which instantiateItem fills
		// through setObjectForPosition, rather than using the object passed in.
		container.removeView(activity.jazzyPager.findViewFromObject(position));
	}

	@Override
	public int getCount() {
		// The extra page is the answer sheet: with 10 questions, positions 0 to 9 are questions
		// and position 10 is the sheet.
		return activity.questions.size() + 1;
	}

	
	@Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so the pages reflect changed answers and question counts.
        return POSITION_NONE;
    }
	
    @Override
	public Object instantiateItem(ViewGroup container, int position) {
		LinearLayout parent = new LinearLayout(activity);
		parent.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		parent.setOrientation(LinearLayout.VERTICAL);
		// Positions below the question count build a question page; the only other position, equal
		// to the count, builds the answer sheet.
		if (position < activity.questions.size()) {
			WebView webView = new WebView(activity);
			// The header shows the 1-based number over the total, so position 0 of 10 reads
			// "1/10". The question's getKind() markup follows as HTML.
			webView.loadDataWithBaseURL(
					null,
					"<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head><body"
							+ " style=\" background:#000; background-color:transparent;\">"
							+ "<div style=" + "\"" + "font-family:ee" + "\"" + ">" + "<div style="
							+ "\"" + "font-size:18px;" + "\"" + " >" + "" + (position + 1) + "/"
							+ activity.questions.size() + "" + "</div>"
							+ "<div style=" + "\"" + "border:0px solid #bdbdbd;" + "padding:10px 10px 10px 10px; " + "\""
							+ ">" + activity.questions.get(position).getKind() + "<div style=" + "\""
							+ "line-height:25px;" + "\"" + ">" + "</div>" + "</div>" + "</div>"
							+ "</body></html>", "text/html", "UTF-8", null);
			try {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setDefaultTextEncodingName("utf-8");
				webView.getSettings().setBlockNetworkImage(false);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setBackgroundColor(Color.TRANSPARENT);
				webView.getBackground().setAlpha(0);
				webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
				webView.setDrawingCacheEnabled(true);
				// The client turns network images back on once the page has finished loading.
				webView.setWebViewClient(new QuestionWebViewClient(this, webView));
			} catch (Exception e) {
				e.printStackTrace();
			}
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

			ScrollView scrollView = new ScrollView(activity);
			scrollView.setVerticalScrollBarEnabled(false);
			// A weight of 1 lets the scrolling question area take the height the radio row below
			// it leaves free.
			scrollView
					.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			LinearLayout layout2 = new LinearLayout(activity);
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The activity keeps the index and WebView of whichever question page was built last;
			// each build overwrites both.
			activity.currentIndex = position;
			activity.webView = webView;
			layout2.addView(webView, layoutParams);
			scrollView.addView(layout2, layoutParams1);
			layout2.setOrientation(LinearLayout.VERTICAL);
			layout2.setGravity(Gravity.CENTER_HORIZONTAL);
			Color.rgb((int) (Math.floor(Math.random() * 128) + 64),
					(int) (Math.floor(Math.random() * 128) + 64),
					(int) (Math.floor(Math.random() * 128) + 64));
			RadioGroup radiocontainer = new RadioGroup(activity);
			radiocontainer.setOrientation(LinearLayout.HORIZONTAL);
			radiocontainer.setGravity(Gravity.LEFT);
			radiocontainer.setBackgroundResource(R.drawable.answer_background);
			radiocontainer.setPadding(30, 0, 0, 0);
			RadioButton optionA = new RadioButton(activity);
			RadioButton optionB = new RadioButton(activity);
			RadioButton optionC = new RadioButton(activity);
			RadioButton optionD = new RadioButton(activity);
			// Restores a saved answer by its letter, so getMessage() must not be null here. These
			// checks run before the group listener is attached, so restoring a choice does not
			// trigger the automatic advance.
			if (activity.questions.get(position).getMessage().equals("A")) {
				optionA.setChecked(true);
			} else if (activity.questions.get(position).getMessage().equals("B")) {
				optionB.setChecked(true);
			} else if (activity.questions.get(position).getMessage().equals("C")) {
				optionC.setChecked(true);
			} else if (activity.questions.get(position).getMessage().equals("D")) {
				optionD.setChecked(true);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params.setMargins(10, 0, 0, 0);
			// The transparent button drawable hides the standard radio circle, so only the
			// lettered background drawable shows.
			optionA.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			// AnswerCheckedListener maps the ids radioButton1 to radioButton4 back to the letters
			// A to D.
			optionA.setId(R.id.radioButton1);
			optionA.setBackgroundResource(R.drawable.radio_a_drawable);
			optionA.setTextColor(activity.getResources().getColor(R.color.white));
			optionA.setTextSize(20);

			optionB.setId(R.id.radioButton2);
			optionB.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			optionB.setBackgroundResource(R.drawable.radio_b_drawable);
			optionB.setTextColor(activity.getResources().getColor(R.color.white));
			optionB.setTextSize(20);
			optionC.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			optionC.setId(R.id.radioButton3);
			optionC.setBackgroundResource(R.drawable.radio_c_drawable);
			optionC.setTextColor(activity.getResources().getColor(R.color.white));
			optionC.setTextSize(20);

			optionD.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			optionD.setId(R.id.radioButton4);
			optionD.setBackgroundResource(R.drawable.radio_d_drawable);
			optionD.setTextColor(activity.getResources().getColor(R.color.white));

			optionD.setTextSize(20);

			radiocontainer.addView(optionA, params);
			radiocontainer.addView(optionB, params);
			radiocontainer.addView(optionC, params);
			radiocontainer.addView(optionD, params);
			// The listener gets this page's position, so the chosen letter is stored on the
			// matching question.
			radiocontainer.setOnCheckedChangeListener(new AnswerCheckedListener(this , position));
			parent.addView(scrollView, layoutParams1);
			parent.addView(radiocontainer, layoutParams2);

		} else {
			GridView optionPager = new GridView(activity);
			// A new option adapter is created each time the sheet page is built, over the same
			// shared question list.
			activity.optionAdapter = new AnswerOptionAdapter(activity, activity.questions);
			optionPager.setNumColumns(5);
			optionPager.setHorizontalSpacing(10);
			optionPager.setVerticalSpacing(10);
			optionPager.setAdapter(activity.optionAdapter);
			optionPager.setOnItemClickListener(new QuestionGridItemClickListener(this));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			TextView textview = new TextView(activity);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			textview.setGravity(Gravity.CENTER);
			textview.setTextSize(20f);
			textview.setTextColor(Color.WHITE);
			textview.setText("提交试卷");
			textview.setBackgroundResource(R.drawable.buttom_bg);
			activity.optionAdapter.notifyDataSetChanged();
			textview.setOnClickListener(new SubmitExamClickListener(this));
			parent.addView(optionPager, params);
			parent.addView(textview, params2);
		}

		container.addView(parent, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Registers the page for this position; destroyItem depends on this entry to remove the
		// right view.
		activity.jazzyPager.setObjectForPosition(parent, position);
		return parent;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// When the pager has wrapped the page in a PageContainer, the match is the container's
		// first child; otherwise the view itself must be the object.
		if (view instanceof PageContainer) {
			int position = ((PageContainer) view).getChildAt(0) == object ? 0 : -1;
			if (position == 0) {

				return true;
			} else {
				return false;
			}
		} else {
			return view == object;
		}
	}
}
