/*
 * Feedback screen that finishes on the back button, passes submit clicks to a
 * FeedBackSubmitListener, and binds a FeedBackHandler to the activity.
 */
package com.belvimex.hxticool;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class FeedBackActivity extends BaseActivity {

	@Override
	protected final void initViews() {
		backButton = (ImageButton) this.findViewById(R.id.feedback_back);
		feedbackText = (EditText) this.findViewById(R.id.feedback_editText);
		submitButton = (Button) this.findViewById(R.id.feedback_button);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_back:
			FeedBackActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void initData() {
	}

	@Override
	protected final void initListeners() {
		// Back uses this activity as its listener, so its clicks arrive in onViewClick and are
		// matched by id.
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(new FeedBackSubmitListener(this));
	}

	private ImageButton backButton;
	EditText feedbackText;
	private Button submitButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate is called, because the lookups in
		// initViews need this layout to find the views.
		setContentView(R.layout.feedbacklayout);
		setInitOnCreate(true);
		super.onCreate(savedInstanceState);
	}

	Handler handler = new FeedBackHandler(this); 
}
