/*
 * Collects registration details, or edits an existing profile when the launching intent carries
 * the "edit" flag. initViews binds the fields. initData switches to edit mode and fills the fields
 * from userInfo. setListeners hands the radio groups, submit button and back button to separate
 * listener classes. submit copies the radio choices into userInfo, then checks the text fields in
 * order and posts a numbered message to handler at the first failure; when every check passes it
 * shows the loading view and starts one of two background tasks.
 */
package com.belvimex.hxticool;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belvimex.hxticool.tools.CacheCleaner;

import java.util.HashMap;

public class RegistActivity extends BaseActivity {

	boolean submitting = false;
	EditText emailField, passwordField;
	private EditText nickField, trueNameField;

	String trueName, email, password, nickname;
	private String confirmPassword;

	Handler handler = new RegistHandler(this);

	protected boolean loading = false;
	boolean editMode = false;
	private LinearLayout firstGradeLayout, secondGradeLayout;
	private RadioGroup sexGroup;
	RadioGroup grade1Group, grade2Group;
	public HashMap<String, String> paramMap;
	private TextView titleText;
	private ImageButton backButton;
	/**
	 * These values carry over between submit calls: when no button in a group is checked, the
	 * switch leaves the previous value, which is 0 before the first submission.
	 */
	int sex, grade;
	private Button submitButton;
	private EditText confirmPasswordField;

	@Override
	protected final void handleClick(View v) {
	}

	@Override
	protected final void initViews()
	{
		firstGradeLayout = (LinearLayout) findViewById(R.id.linearLayout5);
		secondGradeLayout = (LinearLayout) findViewById(R.id.linearLayout6);
		titleText = (TextView) findViewById(R.id.zhuce_title);
		backButton = (ImageButton) findViewById(R.id.zhuce_back);

		emailField = (EditText) findViewById(R.id.regist_email);
		nickField = (EditText) findViewById(R.id.regist_nick);
		passwordField = (EditText) findViewById(R.id.regist_pw);
		confirmPasswordField = (EditText) findViewById(R.id.regist_okpw);
		sexGroup = (RadioGroup) findViewById(R.id.sex_group);
		grade1Group = (RadioGroup) findViewById(R.id.grade1);
		grade2Group = (RadioGroup) findViewById(R.id.grade2);
		submitButton = (Button) findViewById(R.id.regist_submit);
		trueNameField = (EditText) findViewById(R.id.regist_truename);
	}

	@Override
	protected final void initData()
	{
		// Defaults to false, so a plain launch shows the full registration form.
		editMode = getIntent().getBooleanExtra("edit", false);
		if (editMode)
		{
			firstGradeLayout.setVisibility(View.GONE);
			secondGradeLayout.setVisibility(View.GONE);
			titleText.setText("修改信息");
			submitButton.setText("保存");
			passwordField.setEnabled(false);
			emailField.setEnabled(false);
			confirmPasswordField.setEnabled(false);
			passwordField.setVisibility(View.GONE);
			emailField.setVisibility(View.GONE);
			confirmPasswordField.setVisibility(View.GONE);
			// The hidden email and password fields are still filled, because submit validates them
			// in both modes. The two identical placeholders make the non-empty and matching checks
			// pass.
			emailField.setText(userInfo.getUsername());
			passwordField.setText("*************");
			confirmPasswordField.setText("*************");
			nickField.setText(userInfo.getNickname());
			trueNameField.setText(userInfo.getAvatar());
			// Status 1 and 2 check the corresponding sex buttons; any other value leaves the group
			// as laid out.
			switch (userInfo.getStatus())
			{
			case 1:
				sexGroup.check(R.id.button_nan);
				break;
			case 2:
				sexGroup.check(R.id.button_nv);
				break;
			}
			// Values 191 and 192 check buttons in grade1Group, and 193 and 194 check buttons in
			// grade2Group; any other value checks nothing.
			switch (userInfo.getAge())
			{
			case 191:
				grade1Group.check(R.id.button_gaoyi);
				break;
			case 192:
				grade1Group.check(R.id.button_gaoer);
				break;
			case 193:
				grade2Group.check(R.id.button_gaosan);
				break;
			case 194:
				grade2Group.check(R.id.button_gaoother);
				break;
			}
		}
	}

	@Override
	protected final void setListeners()
	{
		grade1Group.setOnCheckedChangeListener(new RegistSexSyncListener(this));
		grade2Group.setOnCheckedChangeListener(new RegistGradeSyncListener(this));
		submitButton.setOnClickListener(new RegistSubmitClickListener(this));
		backButton.setOnClickListener(new RegistCloseClickListener(this));
	}
	
	public final void submit()
	{
		switch (sexGroup.getCheckedRadioButtonId())
		{
		case R.id.button_nan:
			sex = 1;
			break;
		case R.id.button_nv:
			sex = 2;
			break;
		}
		userInfo.setStatus(sex);
		switch (grade1Group.getCheckedRadioButtonId())
		{
		case R.id.button_gaoyi:
			grade = 191;
			break;
		case R.id.button_gaoer:
			grade = 192;
			break;
		}
		// grade2Group is read after grade1Group, so its value wins when both have a checked
		// button: button_gaoer plus button_gaosan gives 193.
		switch (grade2Group.getCheckedRadioButtonId())
		{
		case R.id.button_gaosan:
			grade = 193;
			break;
		case R.id.button_gaoother:
			grade = 194;
			break;
		}
		userInfo.setAge(grade);
		trueName = trueNameField.getText().toString().trim();
		email = emailField.getText().toString().trim();
		// Checks run in order: valid email, non-empty password, matching confirmation, non-empty
		// nickname. The first failure posts 1, 4, 2 or 8 to handler respectively and starts no
		// task.
		if (CacheCleaner.isValidEmail(email))
		{
			password = passwordField.getText().toString().trim();
			if (password == null || password.equals("")) 
			{
				handler.sendEmptyMessage(4);
				return;
			}
			confirmPassword=confirmPasswordField.getText().toString().trim();
			if(password.equals(confirmPassword))
			{
				nickname = nickField.getText().toString().trim();
				if("".equals(nickname))
				{
					handler.sendEmptyMessage(8);
				}
				else
				{
					// The request runs off the UI thread. editMode picks UpdateRegInfoTask or
					// RegistStudentTask, and each is given this activity.
					showLoading();
					if (editMode)
					{
						new Thread(new UpdateRegInfoTask(this,(byte)0)).start();
					}
					else
					{
						new Thread(new RegistStudentTask(this,(byte)0)).start();
					}
				}
			}
			else
			{
				handler.sendEmptyMessage(2);//两次输入的密码不一致！
			}
		}
		else
		{
			handler.sendEmptyMessage(1);//邮箱地址格式不合法！
		}
	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.RGBA_8888);
		setContentView(R.layout.registlayout);
		setManaged(true);
		super.onCreate(savedInstanceState);
	
		}

	
}
