/*
 * Runs a question-practice screen. Questions and per-question records sit in two lists walked by
 * index, and the handler built in initData handles message codes on the main thread. Message 0
 * draws the current question and shows the inputs for its icon type. Radio and check-box listeners
 * gather picks into selectedAnswer or the selectedLetters buffer, and submit passes them to
 * checkAnswer, stores them in the record and sends message 2 to show the verdict. The previous and
 * next buttons can be dragged up and down, and their height is kept in preferences under "yy".
 */
package com.belvimex.hxticool;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.IntentHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 知识点选择练习类。
 */
public class TiCoolWork extends BaseActivity implements Handler.Callback,
        View.OnTouchListener, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set to this in initData and used for the toasts sent just before the activity finishes, in
     * messages 12 and 100.
     */
    private Context context;
    private WebView webView;

    private ImageButton zoomButton, shareButton, saveButton, doWorkButton,
            errorButton;
    /**
     * countView is hidden in setupViews and not shown again in this class.
     */
    private Button homeButton, countView;
    RelativeLayout mainLayout;
    private RadioGroup answerRadioGroup, judgeRadioGroup;
    private EditText answerInput;
    EditText confirmEdit;
    private Button submitButton, okButton, confirmButton, cancelButton;
    Button fullButton, nextButton, previousButton;

    LinearLayout okLayout, answerBackLayout, judgeLayout, checkBoxLayout;
    CheckBox checkBoxA, checkBoxB, checkBoxC, checkBoxD;
    /**
     * Holds the letters for multi-pick and group answers in the order they were picked. Message 0
     * replaces it with a new empty buffer for each question. The check boxes and the group radio
     * handlers append to it, and submit reads it.
     */
    private StringBuffer selectedLetters;

    String titleBgUrl = "file:///android_asset/more/images/title_bg.png";
    /**
     * Drawn in front of the question text on every page that messages 0, 1 and 2 build.
     */
    String htmlStartImageUrl = "file:///android_asset/more/images/htmlstart.png";
    /**
     * Mirrors the latest single pick or the whole group letter string each time a radio handler
     * runs.
     */
    private String lastAnswer = "error";
    /**
     * The letter of the latest single pick. "error" is the sentinel for nothing picked, and
     * message 0 resets it to that for each new question.
     */
    private String selectedAnswer = "error";
    /**
     * An HTML fragment written by checkAnswer and placed between the question and the group block
     * by message 2. Type 99 questions with tag "0" return early from checkAnswer, so they leave
     * the previous text in place.
     */
    private String verdict = "";
    /**
     * loadOptions fills these as letter, dot, text; for example key "A" with "3" gives "A.3".
     */
    private String optionA = "";
    private String optionB = "";
    private String optionC = "";
    private String optionD = "";

    /**
     * Read by position: the record at index must belong to the question at index, since submit
     * calls setExtra on records.get(index).
     */
    List records = new ArrayList();
    /**
     * Both are read from the launching intent in initData; subject falls back to 0 when the extra
     * is missing.
     */
    String knowledgeId;
    int subject;
    /**
     * ContentInfo items. getIcon picks the question type, getBase holds the key and the "组" group
     * flag, and getUrl, getKind and getGroup give the HTML blocks.
     */
    List questions;

    /**
     * Position of the current question in questions and records. It only changes through the
     * previous and next buttons, which keep it between 0 and size minus 1.
     */
    int index = 0;
    Handler handler;
    /**
     * Set on ACTION_UP when the finger moved more than 20 px. The touch listener runs before the
     * click is delivered, so the click handlers can skip navigation after a drag.
     */
    boolean touchMoved = false;
    /**
     * Raw screen Y values. lastY follows the last accepted drag step, and downY keeps the press
     * point for the drag threshold.
     */
    private int lastY, downY;
    /**
     * Read once in onCreate. They bound the drag and give the default button height.
     */
    private int screenWidth, screenHeight;
    boolean fullScreen = false;
    /**
     * The feedback dialog from the error button. It is built again on every click, and its cancel
     * and confirm listeners get this activity.
     */
    Dialog dialog;

    /**
     * 删除选中答案字符
     */
    private void removeAnswer(String s) {
        // Only the first occurrence is deleted, for example unticking C turns "ACB" into "AB".
        // Each check box appends its own letter when ticked, so the letter is expected to be in
        // the buffer. The guard makes the call a no-op on an empty buffer.
        if (selectedLetters.length() != 0) {
            selectedLetters.deleteCharAt(selectedLetters.indexOf(s));
        }
    }

    @SuppressWarnings("rawtypes")
    private void loadOptions(Map options) {
        for (String key : (Set<String>) options.keySet()) {
            String t = (String) options.get(key);
            if ("A".equals(key))
                optionA = key + "." + t;
            if ("B".equals(key))
                optionB = key + "." + t;
            if ("C".equals(key))
                optionC = key + "." + t;
            if ("D".equals(key))
                optionD = key + "." + t;
        }
    }

    /**
     * 验证当前做的试题结果。
     */
    private void checkAnswer(String selectedAnswer) {

        boolean isTrue = true;
        // The expected answer is base with surrounding whitespace removed. Base also doubles as a
        // flag: containing "组" selects the group input path.
        String cAnswer = ((ContentInfo) questions.get(index)).getBase().trim();
        // Type 21: a single answer must equal the key exactly. A group answer must match it letter
        // by letter in order, so key "AB" rejects "BA".
        if ("21".equals(((ContentInfo) questions.get(index)).getIcon())) {
            if (!((ContentInfo) questions.get(index)).getBase().contains("组")) {
                isTrue = selectedAnswer.equals(cAnswer);
            } else {
                if (selectedAnswer.length() == cAnswer.length()) {
                    for (int i = 0; i < cAnswer.length(); i++) {
                        if (cAnswer.charAt(i) != selectedAnswer.charAt(i))
                            isTrue = false;
                    }
                } else {
                    isTrue = false;
                }
            }
            // This runs for both kinds of type 21 after the check above. It can only turn isTrue
            // false, so an answer has to pass both checks.
            if (selectedAnswer.length() == cAnswer.length()) {
                for (int i = 0; i < cAnswer.length(); i++) {
                    if (selectedAnswer.indexOf(cAnswer.charAt(i)) == -1) {
                        isTrue = false;
                    }
                }
            } else {
                isTrue = false;
            }
        } else if ("99".equals(((ContentInfo) questions.get(index)).getIcon())) {
            // Tag "0" questions show only the OK button in message 0. Returning here leaves
            // verdict, count and counters as they were.
            if ("0".equals(((ContentInfo) questions.get(index)).getTag()))
                return;
            // Ordered comparison, for example key "ABD" rejects "ADB" at position 1.
            if (selectedAnswer.length() == cAnswer.length()) {
                for (int i = 0; i < cAnswer.length(); i++) {
                    if (cAnswer.charAt(i) != selectedAnswer.charAt(i)) {
                        isTrue = false;
                    }
                }
            } else {
                isTrue = false;
            }
        } else if ("22".equals(((ContentInfo) questions.get(index)).getIcon())) {
            if (selectedAnswer.length() == cAnswer.length()) {
                // The boxes are ticked in any order: each key letter has to be among them.
                for (int i = 0; i < selectedAnswer.length(); i++) {
                    if (selectedAnswer.indexOf(cAnswer.charAt(i)) == -1) {
                        isTrue = false;
                    }
                }
            } else {
                isTrue = false;

            }

        } else if ("23".equals(((ContentInfo) questions.get(index)).getIcon())) {
            // Type 23 compares in order as well, so group judge answers are checked sequence by
            // sequence.
            if (selectedAnswer.length() == cAnswer.length()) {
                for (int i = 0; i < selectedAnswer.length(); i++) {
                    if (cAnswer.charAt(i) != selectedAnswer.charAt(i)) {
                        isTrue = false;
                    }
                }
            } else {
                isTrue = false;
            }

        }
        // A wrong answer goes to the wrong book once.
        if (!isTrue) {
            // The loading indicator is shown before AnswerWriter starts with mode 1. The correct
            // path starts no thread.
            showLoading();
            new Thread(new AnswerWriter(this, 1)).start();
        }
        // AppConfig.correctCount is a shared static counter. It is bumped on every correct check,
        // together with choiceCount in onViewClick.
        if (isTrue) {
            AppConfig.correctCount++;
            verdict = "<div style=\"color:#ff0000\"><p>回答正确！</p><p>"
                            + "您的回答是："
                            + selectedAnswer
                            + "</p></div>";
            ((ContentInfo) questions.get(index)).setCount(1);
        } else {
            // Group questions leave out the right or wrong label and only echo the answer given.
            if (!((ContentInfo) questions.get(index)).getBase().contains("组")) {
                verdict = "<div  style=\"color:#ff0000\"><p>回答错误！</p><p>"
                                + "您的回答是："
                                + selectedAnswer
                                + "</p></div>";
            } else {
                verdict = "<div  style=\"color:#ff0000\"><p>"
                                + "您的回答是："
                                + selectedAnswer
                                + "</p></div>";
            }

            ((ContentInfo) questions.get(index)).setCount(0);
        }
    }

    /**
     * 隐藏选择题答题选项
     */
    private void hideAnswerViews() {
        // Message 0 calls this before showing the inputs for the new type, and messages 1 and 2
        // call it after showing the answer.
        submitButton.setVisibility(View.GONE);
        answerRadioGroup.setVisibility(View.GONE);
        checkBoxLayout.setVisibility(View.GONE);
        judgeLayout.setVisibility(View.GONE);
        okLayout.setVisibility(View.GONE);
        answerBackLayout.setVisibility(View.GONE);
    }

    @Override
    protected final void initViews() {
        checkBoxLayout = (LinearLayout) findViewById(R.id.answer_linerlayout_checkBox);
        judgeLayout = (LinearLayout) findViewById(R.id.judge_linerlayout_checkBox);
        okLayout = (LinearLayout) findViewById(R.id.ti_keguan_ok_linearlayout);
        answerBackLayout = (LinearLayout) findViewById(R.id.answer_linearlayoutBack);
        mainLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
        answerRadioGroup = (RadioGroup) findViewById(R.id.answer_radioGroup);
        judgeRadioGroup = (RadioGroup) findViewById(R.id.judge_radioGroup);
        answerInput = (EditText) findViewById(R.id.answer_Mchoice);
        submitButton = (Button) findViewById(R.id.bt_okanswer);
        okButton = (Button) findViewById(R.id.ti_keguan_ok_button);
        webView = (WebView) findViewById(R.id.wv_webview);
        zoomButton = (ImageButton) findViewById(R.id.big_but);
        shareButton = (ImageButton) findViewById(R.id.share_but);
        saveButton = (ImageButton) findViewById(R.id.save_but);
        doWorkButton = (ImageButton) findViewById(R.id.dowork_but);
        errorButton = (ImageButton) findViewById(R.id.error_but);
        homeButton = (Button) findViewById(R.id.home_back);
        previousButton = (Button) findViewById(R.id.answer_up1);
        nextButton = (Button) findViewById(R.id.answer_next1);
        countView = (Button) findViewById(R.id.tv_count);
        fullButton = (Button) findViewById(R.id.bt_full);
        checkBoxA = (CheckBox) findViewById(R.id.cb_answer_A);
        checkBoxB = (CheckBox) findViewById(R.id.cb_answer_B);
        checkBoxC = (CheckBox) findViewById(R.id.cb_answer_C);
        checkBoxD = (CheckBox) findViewById(R.id.cb_answer_D);
    }

    @Override
    protected final void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.home_back:
                // Home starts ExitTask and finishes at once. The back key starts the same task but
                // does not finish.
                showLoading();
                new Thread(new ExitTask(this, (byte) 0)).start();
                finish();
                break;

            case R.id.big_but:
                // Each press zooms in one step; the WebView's built-in zoom controls are turned on
                // in setupViews.
                webView.zoomIn();
                break;

            case R.id.share_but:
                // Two snapshots are written under /ticool/ on external storage, named by the
                // question key. The first is the full rendered page from capturePicture. The
                // second, with the "2.png" suffix, is only the visible WebView area. If opening a
                // stream fails, the exception is printed and the share is dropped. The streams are
                // never closed before the share intent is sent.
                Picture p = webView.capturePicture();
                Bitmap bp = Bitmap.createBitmap(p.getWidth(), p.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bp);
                p.draw(canvas);
                FileOutputStream webStream = null;
                File file = new File(Environment.getExternalStorageDirectory()
                        + "/ticool/" + ((ContentInfo) questions.get(index)).getKey()
                        + ".png");
                try {
                    webStream = new FileOutputStream(file);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
                bp.compress(Bitmap.CompressFormat.PNG, 100, webStream);
                Bitmap b = Bitmap.createBitmap(
                        findViewById(R.id.wv_webview).getWidth(),
                        findViewById(R.id.wv_webview).getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(b);
                findViewById(R.id.wv_webview).draw(canvas2);
                File file2 = new File(Environment.getExternalStorageDirectory()
                        + "/ticool/" + ((ContentInfo) questions.get(index)).getKey()
                        + "2.png");
                FileOutputStream fout2 = null;
                try {
                    fout2 = new FileOutputStream(file2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    break;
                }
                b.compress(Bitmap.CompressFormat.PNG, 100, fout2);
                // The share text is the prefix followed by the question's getUrl HTML, together
                // with both snapshot paths.
                IntentHelper.startShare(this, "题酷分享：" + ((ContentInfo) questions.get(index)).getUrl(),
                        file.getPath(), file2.getPath());
                break;

            case R.id.save_but:
                // Mode 2 of AnswerWriter, unlike mode 1 in checkAnswer, starts without
                // showLoading.
                new Thread(new AnswerWriter(this, 2)).start();
                break;

            case R.id.dowork_but:
                // Passes the question's key, the literal 4, its owner, its priority as a string,
                // and its footer.
                IntentHelper.startDoHomework(this, ((ContentInfo) questions.get(index))
                                .getKey(), 4,
                        ((ContentInfo) questions.get(index)).getOwner(),
                        String.valueOf(((ContentInfo) questions.get(index)).getPriority()),
                        ((ContentInfo) questions.get(index)).getFooter());
                break;

            case R.id.error_but:
                // The layout is inflated again on each click, and the previous dialog and field
                // values are replaced.
                View layout = View.inflate(this, R.layout.edit_advice,
                        null);
                confirmEdit = (EditText) layout
                        .findViewById(R.id.et_protect_confirm);
                confirmButton = (Button) layout
                        .findViewById(R.id.bt_protect_edit_ok);
                cancelButton = (Button) layout
                        .findViewById(R.id.bt_protect_eidt_cancle);
                cancelButton
                        .setOnClickListener(new CancelListener(this ));
                confirmButton
                        .setOnClickListener(new ConfirmListener(this ));
                dialog = new Dialog(this , R.style.dialog);
                dialog.setContentView(layout);
                dialog.show();
                break;

            case R.id.ti_keguan_ok_button:
                // Message 1 shows the question with its group block and hides all inputs.
                // okLayout, which holds this button, is only shown for type 99 with tag "0".
                handler.sendEmptyMessage(1);
                break;

            // Submit reads a different source of input per type. A single "21" choice uses
            // selectedAnswer, where "error" means nothing is picked. A group "21", "22" and "99"
            // use the selectedLetters buffer. Type "23" uses selectedAnswer, or selectedLetters for
            // a group, and "error" counts as nothing picked. The
            // answer given is stored in the matching record through setExtra. records must
            // therefore be indexed in step with questions. Message 2 then shows the verdict
            // written by checkAnswer.
            case R.id.bt_okanswer:
                if ("21".equals(((ContentInfo) questions.get(index)).getIcon())) {
                    if (!((ContentInfo) questions.get(index)).getBase().contains(
                            "组")) {
                        if ("error".equals(selectedAnswer)) {
                            IntentHelper.showToast(activityContext, "请答题...");
                            break;
                        } else if (!"error".equals(selectedAnswer)) {
                            // choiceCount and checkAnswer run only once an answer exists. The
                            // early break skips both and also skips message 2.
                            AppConfig.choiceCount++;
                            checkAnswer(selectedAnswer);
                            ((ContentInfo) records.get(index))
                                    .setExtra(selectedAnswer);
                        }
                    } else {
                        if (selectedLetters.length() == 0) {
                            IntentHelper.showToast(getApplicationContext(), "请答题...");
                            break;
                        } else if (selectedLetters.length() != 0) {
                            AppConfig.choiceCount++;
                            checkAnswer(selectedLetters.toString());
                            ((ContentInfo) records.get(index))
                                    .setExtra(selectedLetters.toString());
                        }
                    }
                } else if ("23".equals(((ContentInfo) questions.get(index))
                        .getIcon())) {
                    // For a single judge question, "error" is mapped to "", so one length test
                    // covers both no pick and an empty group buffer.
                    String judged = ((ContentInfo) questions.get(index)).getBase().contains("组")
                            ? selectedLetters.toString()
                            : ("error".equals(selectedAnswer) ? "" : selectedAnswer);
                    if (judged.length() == 0) {
                        IntentHelper.showToast(activityContext, "请答题...");
                        break;
                    } else if (judged.length() != 0) {
                        AppConfig.choiceCount++;
                        checkAnswer(judged);
                        ((ContentInfo) records.get(index))
                                .setExtra(judged);
                    }
                } else {
                    if (selectedLetters.length() == 0) {
                        IntentHelper.showToast(activityContext, "请答题...");
                        break;
                    } else if (selectedLetters.length() != 0) {
                        AppConfig.choiceCount++;
                        checkAnswer(selectedLetters.toString());
                        ((ContentInfo) records.get(index))
                                .setExtra(selectedLetters.toString());
                    }
                }
                // Sent only after a checked answer, since every empty-input path breaks out first.
                handler.sendEmptyMessage(2);
                break;

            case R.id.answer_up1:
                // Message 5 is queued before any message 0, and the handler runs in order, so the
                // old ticks are cleared first. Unticking fires onCheckedChanged, which removes
                // letters from the old buffer before message 0 replaces it. It is sent even after
                // a drag.
                handler.sendEmptyMessage(5);
                if (!touchMoved) {
                    // Stops at the first question. Unlike next, this path calls no showLoading,
                    // and message 0 hides the indicator in any case.
                    if (index > 0) {
                        index--;
                        handler.sendEmptyMessage(0);
                    } else {
                        IntentHelper.showToast(activityContext, "已是第一题");
                    }
                }
                break;

            case R.id.answer_next1:
                handler.sendEmptyMessage(5);
                if (!touchMoved) {
                    // Stops at the last question, size minus 1. For example, with 5 questions
                    // index never goes past 4.
                    if (index < questions.size() - 1) {
                        index++;
                        showLoading();
                        handler.sendEmptyMessage(0);
                    } else {
                        IntentHelper.showToast(activityContext, "最后一题");
                    }
                }
                break;

            case R.id.bt_full:
                // Entering full screen hides the top layout and sets FLAG_FULLSCREEN. Leaving it
                // clears that flag through the window attributes, clears FLAG_LAYOUT_NO_LIMITS as
                // well, and shows the layout again.
                if (!fullScreen) {
                    fullButton
                            .setBackgroundResource(R.drawable.menu_exitfullscreen);
                    fullScreen = true;
                    mainLayout.setVisibility(View.GONE);
                    getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    fullScreen = true;
                } else {
                    fullButton
                            .setBackgroundResource(R.drawable.menu_fullscreen);
                    fullScreen = false;

                    mainLayout.setVisibility(View.VISIBLE);
                    final WindowManager.LayoutParams attrs = getWindow()
                            .getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    fullScreen = false;
                }
                break;
        }

    }

    @Override
    protected final void initData() {

        // The handler takes this activity as its callback, so every message goes to handleMessage
        // on the thread that created it. questions starts empty.
        this.context = this;
        this.handler = new Handler(this);
        knowledgeId = getIntent().getStringExtra("knowledge_id");
        subject = getIntent().getIntExtra("subject", 0);
        questions = new ArrayList();
    }

    @Override
    protected final void setupViews() {
        // Settings are applied inside a try block, so an unsupported call does not stop the rest
        // of setup. The cache mode is set outside that block. LoadTask starts before the listeners are attached. Its results arrive through the
        // handler on the main thread, so the listeners are in place by the time those messages are
        // handled.
        WebView wv = webView;
        try {
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setDefaultTextEncodingName("utf-8");
            wv.getSettings().setBlockNetworkImage(false);
            wv.getSettings().setBuiltInZoomControls(true);
            wv.setBackgroundColor(Color.TRANSPARENT);
            wv.setBackgroundResource(R.drawable.background);
            wv.getSettings()
                    .setLayoutAlgorithm(
                            android.webkit.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            wv.setDrawingCacheEnabled(true);
            wv.setWebViewClient(new WorkWebViewClient(this, wv));
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        // Pages are never read from the cache, so each question is built fresh from
        // loadDataWithBaseURL.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        countView.setVisibility(View.GONE);
        showLoading();
        new Thread(new LoadTask(this)).start();

        zoomButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        doWorkButton.setOnClickListener(this);
        errorButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        previousButton.setOnClickListener(this);
        // The touch listener runs alongside the click listener, so the same buttons can be dragged
        // and clicked.
        previousButton.setOnTouchListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setOnTouchListener(this);

        fullButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        checkBoxA.setOnCheckedChangeListener(this);
        checkBoxB.setOnCheckedChangeListener(this);
        checkBoxC.setOnCheckedChangeListener(this);
        checkBoxD.setOnCheckedChangeListener(this);
        answerRadioGroup.setOnCheckedChangeListener(this);
        judgeRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean handleMessage(Message m) {

        switch (m.what) {

            // Resets the pick state, loads the options and switches the visible inputs by icon
            // type. The icon must be a numeric string, since it is parsed with Integer.parseInt.
            // An unlisted type leaves every input hidden.
            case 0:
                selectedAnswer = "error";
                selectedLetters = new StringBuffer();
                loadOptions(((ContentInfo) questions.get(index))
                        .getAttributes());
                hideAnswerViews();
                switch (Integer.parseInt(((ContentInfo) questions.get(index))
                        .getIcon())) {

                    case 21:
                        if (!((ContentInfo) questions.get(index)).getBase()
                                .contains("组")) {
                            answerRadioGroup.setVisibility(View.VISIBLE);
                            submitButton.setVisibility(View.VISIBLE);
                        } else {

                            answerRadioGroup.setVisibility(View.VISIBLE);
                            submitButton.setVisibility(View.VISIBLE);
                            // Group questions also show answerBackLayout and clear answerInput,
                            // which echoes the growing letter string.
                            answerBackLayout.setVisibility(View.VISIBLE);
                            answerInput.setText("");
                        }
                        break;

                    case 22:
                        checkBoxLayout.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        break;

                    case 23:// 判断题
                        if (!((ContentInfo) questions.get(index)).getBase()
                                .contains("组")) {
                            judgeRadioGroup.setVisibility(View.VISIBLE);
                            judgeLayout.setVisibility(View.VISIBLE);
                            submitButton.setVisibility(View.VISIBLE);

                        } else {
                            answerRadioGroup.setVisibility(View.VISIBLE);
                            submitButton.setVisibility(View.VISIBLE);
                            answerBackLayout.setVisibility(View.VISIBLE);
                            answerInput.setText("");

                        }
                        break;

                    case 99:


                        // For type 99, tag "1" gets the letter-group input and tag "0" gets only
                        // the OK button. Any other tag shows nothing.
                        if ("1"
                                .equals(((ContentInfo) questions.get(index))
                                        .getTag())) {
                            answerRadioGroup.setVisibility(View.VISIBLE);
                            submitButton.setVisibility(View.VISIBLE);
                            answerBackLayout.setVisibility(View.VISIBLE);
                            answerInput.setText("");
                        } else if ("0".equals(((ContentInfo) questions
                                .get(index)).getTag())) {
                            okLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                }
                hideLoading();
                // With a null base URL, the page holds the start image, the getUrl text and then
                // getKind in a bordered block. Message 1 adds getGroup, and message 2 adds verdict
                // before it.
                webView.loadDataWithBaseURL(
                        null,
                        "<html><header>"
                                + "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                                + "<script language='javascript'>"
                                + "function demo1() {android.show();}"
                                + "</script>"
                                + "</header><body style='background:#f3f3f3;'><div style=\"font-family:ee\">"
                                + "<P><div style=\"font-size:18px;\" ><image src=\""
                                + htmlStartImageUrl
                                + "\"/>"
                                + ((ContentInfo) questions.get(index)).getUrl()
                                + "</P></div><div style=\"border:1px background:#ffffff; border:solid #bdbdbd;padding:10px 10px 10px 10px; \">"
                                + ((ContentInfo) questions.get(index)).getKind()
                                + "</div></body></html>", "text/html", "utf-8",
                        null);

                break;

            case 1:
                hideLoading();
                webView.loadDataWithBaseURL(
                        null,
                        "<html><header>"
                                + "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                                + "<script language='javascript'>"
                                + "function demo1() {android.show();}"
                                + "</script>"
                                + "</header><body style='background:#f3f3f3;'><div style=\"font-family:ee\">"
                                + "<P><div style=\"font-size:18px;\" ><image src=\""
                                + htmlStartImageUrl
                                + "\"/>"
                                + ((ContentInfo) questions.get(index)).getUrl()
                                + "</P></div><div style=\"border:1px background:#ffffff; border:solid #bdbdbd;padding:10px 10px 10px 10px; \">"
                                + ((ContentInfo) questions.get(index)).getKind()
                                + "</div>"
                                + "<div style=\"border:1px background:#ffffff; border:solid #bdbdbd;padding:10px 10px 10px 10px;\">"
                                + ((ContentInfo) questions.get(index)).getGroup()
                                + "</div></body></html>", "text/html", "utf-8",
                        null);

                hideAnswerViews();
                break;

            case 2:
                hideLoading();
                webView.loadDataWithBaseURL(
                        null,
                        "<html><header>"
                                + "\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                                + "<script language='javascript'>"
                                + "function demo1() {android.show();}"
                                + "</script>"
                                + "</header><body style='background:#f3f3f3;'><div style=\"font-family:ee\">"
                                + "<P><div style=\"font-size:18px;\" ><image src=\""
                                + htmlStartImageUrl
                                + "\"/>"
                                + ((ContentInfo) questions.get(index)).getUrl()
                                + "</P></div><div style=\"border:1px background:#ffffff; border:solid #bdbdbd;padding:10px 10px 10px 10px; \">"
                                + ((ContentInfo) questions.get(index)).getKind()
                                + "</div>"
                                + "<div style=\"border:solid 1px #bdbdbd; background:#ede9f5;padding:10px 10px 10px 10px;);\">"
                                + verdict
                                + "</div>"
                                + "<div style=\"border:1px background:#ffffff; border:solid #bdbdbd;padding:10px 10px 10px 10px;\">"
                                + ((ContentInfo) questions.get(index)).getGroup()
                                + "</div></body></html>", "text/html", "utf-8",
                        null);

                hideAnswerViews();
                break;

            case 5:// 清除选项
                // Clearing the groups fires the radio listener with id -1, which matches no case.
                // Unticking the boxes removes their letters from the buffer.
                answerRadioGroup.clearCheck();
                judgeRadioGroup.clearCheck();
                checkBoxA.setChecked(false);
                checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                checkBoxD.setChecked(false);
                break;

            case 4:
                hideLoading();
                break;

            case 102:
                hideLoading();
                IntentHelper.showToast(activityContext, "反馈成功");
                break;

            case 103:
                hideLoading();
                IntentHelper.showToast(activityContext, "反馈失败");
                break;

            case 6:
                hideLoading();
                IntentHelper.showToast(activityContext, "网络出错");
                break;


            case 11:
                hideLoading();
                // An obj of "1" means the wrong book already holds the question; any other value
                // means the good book.
                if (m.obj.toString().equals("1")) {
                    IntentHelper.showToast(activityContext, "错题本中已经存在该题！");
                } else {
                    IntentHelper.showToast(activityContext, "好题本中已经存在该题！");

                }
                break;

            case 12:
                hideLoading();
                // AnswerWriter's 403 carries the book code: the question is in the other book.
                if (m.obj != null) {
                    IntentHelper.showToast(activityContext, "该题已在另一个题本中");
                    break;
                }
                // A null obj means success, and the activity finishes right after the toast.
                IntentHelper.showToast(context, "做题记录提交成功!");
                this.finish();
                break;

            case 100:
                hideLoading();
                // An empty knowledge point closes the screen instead of leaving an empty list.
                IntentHelper.showToast(context, "当前知识点没有试题!");
                this.finish();
                break;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_answer_A:
                if (isChecked) {
                    selectedLetters.append("A");
                } else {
                    removeAnswer("A");
                }
                break;

            case R.id.cb_answer_B:
                if (isChecked) {
                    selectedLetters.append("B");
                } else {
                    removeAnswer("B");
                }
                break;

            case R.id.cb_answer_C:
                if (isChecked) {
                    selectedLetters.append("C");
                } else {
                    removeAnswer("C");
                }
                break;

            case R.id.cb_answer_D:
                if (isChecked) {
                    selectedLetters.append("D");
                } else {
                    removeAnswer("D");
                }
                break;

        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (questions.get(index) != null) {
            switch (Integer.parseInt(((ContentInfo) questions.get(index))
                    .getIcon())) {
                case 21:
                    if (!((ContentInfo) questions.get(index)).getBase()
                            .contains("组")) {
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.radioButton1:
                                selectedAnswer = "A";
                                lastAnswer = selectedAnswer;
                                break;

                            case R.id.radioButton2:
                                selectedAnswer = "B";
                                lastAnswer = selectedAnswer;
                                break;

                            case R.id.radioButton3:
                                selectedAnswer = "C";
                                lastAnswer = selectedAnswer;
                                break;

                            case R.id.radioButton4:
                                selectedAnswer = "D";
                                lastAnswer = selectedAnswer;
                                break;
                        }
                    } else {
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.radioButton1:
                                // For example, tapping A, A and then C builds "AAC", which
                                // answerInput shows.
                                selectedLetters.append("A");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton2:
                                selectedLetters.append("B");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton3:
                                selectedLetters.append("C");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton4:
                                selectedLetters.append("D");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;
                        }
                    }
                    break;

                // Group "23" questions use answerRadioGroup; single ones the judge group below.
                case 23:// 判断题
                    // Group judge questions offer only two letters, A and B, from the first two
                    // buttons of answerRadioGroup.
                    if (((ContentInfo) questions.get(index)).getBase()
                            .contains("组")) {
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.radioButton1:
                                selectedLetters.append("A");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton2:
                                selectedLetters.append("B");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;
                        }
                    } else {
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.judge_radioButton1:
                                selectedAnswer = "A";
                                lastAnswer = selectedAnswer;
                                IntentHelper.showToast(activityContext, "判断题A");
                                break;

                            case R.id.judge_radioButton2:
                                selectedAnswer = "B";
                                lastAnswer = selectedAnswer;
                                IntentHelper.showToast(activityContext, "判断题B");
                                break;
                        }
                    }
                    break;

                case 99:
                    if (((ContentInfo) questions.get(index)).getBase().contains(
                            "组")) {
                        switch (group.getCheckedRadioButtonId()) {
                            case R.id.radioButton1:
                                selectedLetters.append("A");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton2:
                                selectedLetters.append("B");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton3:
                                selectedLetters.append("C");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;

                            case R.id.radioButton4:
                                selectedLetters.append("D");
                                answerInput.setText(selectedLetters.toString());
                                lastAnswer = selectedLetters.toString();
                                answerRadioGroup.clearCheck();
                                break;
                        }
                    }
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The content view is set before super.onCreate. After it returns, previousButton and
        // nextButton must be bound, because their layout params are read right away.
        this.setContentView(R.layout.ticoolworkdetaillayout);
        super.onCreate(bundle);
        Display display = this.getWindow().getWindowManager()
                .getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        preferences = getSharedPreferences("ticool", Context.MODE_PRIVATE);
        // The saved height from the last drag, or half the screen height the first time. Both
        // buttons get the same top margin.
        int y = preferences.getInt("yy", screenHeight / 2);
        RelativeLayout.LayoutParams param1 = (RelativeLayout.LayoutParams) previousButton
                .getLayoutParams();
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) nextButton
                .getLayoutParams();
        param1.topMargin = y;
        previousButton.setLayoutParams(param1);
        param2.topMargin = y;
        nextButton.setLayoutParams(param2);
    }

    @Override
    protected void onDestroy() {
        // Cache and history are cleared while the WebView is still alive, before the base class
        // destroys the activity.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, and only ExitTask is started here. The
        // activity is not finished in this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLoading();
            new Thread(new ExitTask(this, (byte) 0)).start();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int tempY = 0;
        int l = 0, r = 0, t = 0, b = 0, l2 = 0, r2 = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMoved = false;
                lastY = (int) event.getRawY();
                downY = lastY;
                break;

            case MotionEvent.ACTION_MOVE:
                event.getRawX();
                tempY = (int) event.getRawY();
                // dy is measured from the last accepted position. For example, lastY 400 and a raw
                // Y of 430 give dy 30, so a top of 200 moves to 230.
                int dy = tempY - lastY;
                if (v.getId() == R.id.answer_up1) {
                    l = previousButton.getLeft();
                    r = previousButton.getRight();
                    t = previousButton.getTop();
                    b = previousButton.getBottom();
                    l2 = nextButton.getLeft();
                    r2 = nextButton.getRight();
                } else {
                    l2 = nextButton.getLeft();
                    r2 = nextButton.getRight();
                    t = nextButton.getTop();
                    b = nextButton.getBottom();
                    l = previousButton.getLeft();
                    r = previousButton.getRight();
                }
                t += dy;
                b += dy;
                // A step that would leave the screen, or come within 10 px of the bottom, is
                // dropped without updating lastY. The next move then measures from the last good
                // position.
                if (l < 0 || r > screenWidth || t < 0 || b + 10 > screenHeight) {
                    break;
                }
                previousButton.layout(l, t, r, b);
                // Each button keeps its own left and right, but both use the top and bottom of the
                // button being dragged, so they stay level.
                nextButton.layout(l2, t, r2, b);
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                tempY = (int) event.getRawY();
                // A drift of up to 20 px still counts as a tap. For example, down at 300 and up at
                // 315 gives 15, so the click navigates.
                if (Math.abs(tempY - downY) > 20) {
                    touchMoved = true;
                }
                SharedPreferences.Editor editor = preferences.edit();
                // The top of nextButton is saved on every release, and onCreate reads it back as
                // the margin for both buttons.
                editor.putInt("yy", nextButton.getTop());
                editor.commit();
                break;
        }
        return false;
    }
}
