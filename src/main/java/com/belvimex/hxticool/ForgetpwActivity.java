/*
 * Forgotten-password screen: the send button goes to a ForgetpwClickListener, the back button
 * finishes the activity through onViewClick, and a ForgetpwHandler is bound to the activity.
 */
package com.belvimex.hxticool;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class ForgetpwActivity extends BaseActivity {

	@Override
	protected final void initViews() {
		usernameText = (EditText) this.findViewById(R.id.fogetpw_username);
		sendButton = (Button) this.findViewById(R.id.forgetpw_send);
		backButton = (ImageButton)this.findViewById(R.id.forget_back);
	}

	@Override
	protected final void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.forget_back:
			ForgetpwActivity.this.finish();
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
		sendButton.setOnClickListener(new ForgetpwClickListener(this));
		// Registering this activity routes back clicks to onViewClick, where forget_back finishes
		// it and any other id is ignored.
		backButton.setOnClickListener(this);
	}
	
	EditText usernameText;
	private Button sendButton;
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window pixel format is set to 32-bit RGBA before the layout is inflated and before
		// super.onCreate runs.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.fogetpwlayout);
		setInitOnCreate(true);
		super.onCreate(savedInstanceState);
	}
	
	Handler handler = new ForgetpwHandler(this);
	
}
