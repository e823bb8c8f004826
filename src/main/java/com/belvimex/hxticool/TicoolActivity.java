/*
 * Runs one exam session. It shows a paper's questions one at a time in a WebView, reads the picked
 * answer from radio groups or checkboxes, checks it against the key, keeps the progress and files
 * questions into books. initData reads the paper from the intent and starts ActivityLoadThread.
 * loadData builds questionList from the question ids and loads the current question. Worker tasks
 * report through handler, whose handleMessage runs on the main thread and hides progress, shows
 * toasts or redraws. currentIndex is 1-based, so every list access uses currentIndex - 1.
 */
package com.belvimex.hxticool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.tools.AppConfig;
import com.belvimex.hxticool.tools.ExamJsonParser;
import com.belvimex.hxticool.tools.HttpClient;
import com.belvimex.hxticool.tools.IntentHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 做题: the questions of one paper (topic, past or school paper, chapter, or a downloaded one) one
 * by one; answers are kept, the position saved, and the result posted when the paper is ended.
 */
public class TicoolActivity extends BaseActivity implements Handler.Callback {
    /**
     * Created on the main thread with this activity as its callback, so every message lands in
     * handleMessage there.
     */
    Handler handler = new Handler(this);
    WebView webView;
    Dialog feedbackDialog;
    EditText feedbackInput;
    AlertDialog.Builder alertBuilder;
    View tipView;
    MediaDetails paper;
    MediaDetails exercise;
    PaperMode mode;
    ContentInfo currentQuestion;
    List questionList = new ArrayList();
    List questionIds = new ArrayList();
    /**
     * The same list object as questionIds, so a change through either name shows in both.
     */
    List dataList = questionIds;
    List answeredList = new ArrayList();
    List exerciseList = new ArrayList();
    List examAnswerIds = new ArrayList();
    List historyIds = new ArrayList();
    int currentIndex = 1;
    /**
     * step and forward record how far and in which direction the last jump went. move always sets
     * step to 1, while a pick from the question list sets it to the distance.
     */
    int step = 1;
    boolean forward = true;
    boolean loaded = false;
    boolean reviewMode = false;
    boolean nativeMode = false;
    boolean resume = false;
    String recordKey;
    StringBuffer answerBuffer = new StringBuffer();
    /**
     * Starts as "error" and is reset to that for each loaded question. Single-choice and judgement
     * answers replace it, and the read-only OK button sets it to empty.
     */
    String answerResult = "error";
    boolean topicAnswers = false;
    /**
     * The answer letters shown with the verdict; empty means no verdict is shown.
     */
    String topicState = "";
    long elapsedSeconds = 0;

    RadioGroup answerGroup;
    RadioGroup judgeGroup;
    LinearLayout checkBoxLayout;
    LinearLayout judgeLayout;
    LinearLayout okLayout;
    CheckBox[] checkBoxes;
    Button submitButton;
    Button countButton;
    Dialog listDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ticoolworkdetaillayout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        webView = (WebView) findViewById(R.id.wv_webview);
        tipView = findViewById(R.id.tip_layout);
        answerGroup = (RadioGroup) findViewById(R.id.answer_radioGroup);
        judgeGroup = (RadioGroup) findViewById(R.id.judge_radioGroup);
        checkBoxLayout = (LinearLayout) findViewById(R.id.answer_linerlayout_checkBox);
        judgeLayout = (LinearLayout) findViewById(R.id.judge_linerlayout_checkBox);
        okLayout = (LinearLayout) findViewById(R.id.ti_keguan_ok_linearlayout);
        checkBoxes = new CheckBox[] { (CheckBox) findViewById(R.id.cb_answer_A), (CheckBox) findViewById(R.id.cb_answer_B),
                (CheckBox) findViewById(R.id.cb_answer_C), (CheckBox) findViewById(R.id.cb_answer_D) };
        submitButton = (Button) findViewById(R.id.bt_okanswer);
        countButton = (Button) findViewById(R.id.tv_count);
        // Prev and next sit at the height TiCoolWork keeps under "yy".
        int y = preferences.getInt("yy", getResources().getDisplayMetrics().heightPixels / 2);
        ((RelativeLayout.LayoutParams) findViewById(R.id.answer_up1).getLayoutParams()).topMargin = y;
        ((RelativeLayout.LayoutParams) findViewById(R.id.answer_next1).getLayoutParams()).topMargin = y;
        // These four buttons are hidden on this screen.
        int[] unused = { R.id.share_but, R.id.dowork_but, R.id.big_but, R.id.bt_full };
        for (int i = 0; i < unused.length; i++) {
            findViewById(unused[i]).setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initData() {
        paper = (MediaDetails) getIntent().getSerializableExtra("topicbean");
        // exercise starts as the same object as paper, not as a copy.
        exercise = paper;
        mode = new PaperMode(paper.getType());
        resume = getIntent().getBooleanExtra("isgoon", false);
        // Either the isoff or the isdown flag selects local storage. It is used to load kept
        // answers on resume and to save through SaveBookTask.
        nativeMode = getIntent().getBooleanExtra("isoff", false) || getIntent().getBooleanExtra("isdown", false);
        // In review mode every question opens with its answer shown, and wrong answers are not
        // filed.
        reviewMode = paper.isEnabled();
        alertBuilder = new AlertDialog.Builder(this);
        recordKey = ExamJsonParser.currentDateTime();
        List ids = getIntent().getStringArrayListExtra("ids");
        if (ids != null) {
            questionIds.addAll(ids);
        }
        // A resumed paper reopens at its saved position when that is positive; loadData resets it
        // to 1 if it exceeds the question count.
        if (resume && paper.getFlags() > 0) {
            currentIndex = paper.getFlags();
        }
        // The tip key depends on the type: 3 uses hide8, 4 uses hide9 and anything else uses
        // hide7. The tip shows until that key is stored as true.
        String hideKey = paper.getType() == 3 ? "hide8" : paper.getType() == 4 ? "hide9" : "hide7";
        if (!preferences.getBoolean(hideKey, false)) {
            tipView.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Images stay blocked until the text has loaded (ContentWebViewClient).
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new ContentWebViewClient(this));
        showProgress();
        new ActivityLoadThread(this).start();
    }

    @Override
    protected final void initListeners() {
        int[] ids = { R.id.home_back, R.id.answer_up1, R.id.answer_next1, R.id.bt_okanswer, R.id.ti_keguan_ok_button,
                R.id.save_but, R.id.error_but, R.id.tv_count };
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(this);
        }
        findViewById(R.id.tip_hide).setOnClickListener(new HideTipClickListener(this));
    }

    /**
     * Runs on a worker thread: the paper's question ids (unless they came with the intent), the
     * answers kept so far when the paper is resumed, then the current question.
     */
    final void loadData() {
        // Ids passed with the intent skip the fetch. A failed fetch is only logged, which leaves
        // no questions.
        if (questionIds.size() == 0) {
            try {
                questionIds.addAll(fetchQuestionIds());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Rebuilt from scratch, with each Task numbered by its 1-based position: ids a, b and c
        // get counts 1, 2 and 3.
        questionList.clear();
        for (int i = 0; i < questionIds.size(); i++) {
            Task task = new Task();
            task.setPath((String) questionIds.get(i));
            task.setCount(i + 1);
            questionList.add(task);
        }
        // Example: a saved position of 12 on a 10-question paper restarts at question 1.
        if (currentIndex > questionList.size()) {
            currentIndex = 1;
        }
        // Kept answers load only on resume: from local storage in native mode, or from the server
        // when the study exercise id is set and is not "0".
        if (resume) {
            if (nativeMode) {
                // Called with run(), not started, so the kept answers arrive on this worker thread
                // before LoadQuestionTask runs.
                new LocalExerciseLoader(this, (byte) 0).run();
            } else if (paper.getStudyExerciseId() != null && !"0".equals(paper.getStudyExerciseId())) {
                new FetchExerciseContentRunnable(this, (byte) 0).run();
            }
        }
        new LoadQuestionTask(this).run();
    }

    /**
     * Sends a GET to exercise_query with the user's token and username as headers. The parameters
     * depend on the mode: 1 asks for topic questions filtered by type, difficulty and an optional
     * knowledge list; 4 asks for a textbook chapter with an optional book id; any other mode asks
     * for an exam by id. The parser matches the same branch, and request or parse errors propagate
     * to loadData.
     */
    private List fetchQuestionIds() throws Exception {
        Map header = new HashMap();
        header.put("token", userInfo.getToken());
        header.put("username", userInfo.getUsername());
        header.put("logintype", "1");
        Map params = new HashMap();
        params.put("subject_id", String.valueOf(paper.getSubjectId()));
        params.put("dbtype", String.valueOf(paper.getDbType()));
        if (mode.getId() == 1) {
            params.put("action", "zhuanti_ti");
            params.put("zhuanti_id", paper.getPaperId());
            // The picked type (1 objective, 2 not) and difficulty (1 to 5); 0 takes every one.
            params.put("type", String.valueOf(paper.getRating()));
            params.put("difficulty", String.valueOf(paper.getCode()));
            if (paper.getFormat() != null) {
                params.put("knowledge_list", paper.getFormat());
            }
        } else if (mode.getId() == 4) {
            params.put("action", "pub_exam");
            params.put("chapter_id", paper.getPaperId());
            if (paper.getExtra() != null) {
                params.put("book_id", paper.getExtra());
            }
        } else {
            params.put("action", "exam_info");
            params.put("exam_id", paper.getPaperId());
        }
        String response = HttpClient.request(getText(R.string.hxurl) + "exercise_query", params, header, "GET", "utf-8");
        if (mode.getId() == 1) {
            return ExamJsonParser.parseIdList(response);
        } else if (mode.getId() == 4) {
            return ExamJsonParser.parsePubExamIds(response);
        }
        return ExamJsonParser.parseExamIds(response);
    }

    final boolean isMarked(String id, List list) {
        // False for a null list; otherwise true when the id is present.
        return list != null && list.contains(id);
    }

    @Override
    protected final void handleClick(View v) {
        switch (v.getId()) {
        case R.id.home_back:
            // The back button and the back key both go to the same exit prompt.
            runOnUiThread(new FinishExamPrompt(this));
            break;
        case R.id.answer_up1:
            move(false);
            break;
        case R.id.answer_next1:
            move(true);
            break;
        case R.id.bt_okanswer:
            submitAnswer();
            break;
        case R.id.ti_keguan_ok_button:
            // A question without a checked answer is only read: it counts as done.
            answerResult = "";
            topicState = "";
            topicAnswers = true;
            markAnswered();
            showQuestion(true);
            break;
        case R.id.save_but:
            saveToBook(2, 1);
            break;
        case R.id.error_but:
            showFeedback();
            break;
        case R.id.tv_count:
            showQuestionList();
            break;
        }
    }

    /** Reads the picked answer, checks it against the key and keeps it; a wrong one goes to the wrong book. */
    private void submitAnswer() {
        if (currentQuestion == null) {
            return;
        }
        String answer = "";
        String icon = currentQuestion.getIcon();
        // Type 22 is multiple choice: checked boxes are read in A-to-D order, so ticking the first
        // and third gives "AC". Type 23 is a judgement mapped to A or B. Every other type reads
        // the four-button radio group.
        if ("22".equals(icon)) {
            String letters = "ABCD";
            for (int i = 0; i < checkBoxes.length; i++) {
                if (checkBoxes[i].isChecked()) {
                    answer = answer + letters.charAt(i);
                }
            }
        } else if ("23".equals(icon)) {
            int checked = judgeGroup.getCheckedRadioButtonId();
            answer = checked == R.id.judge_radioButton1 ? "A" : checked == R.id.judge_radioButton2 ? "B" : "";
        } else {
            int checked = answerGroup.getCheckedRadioButtonId();
            int[] radios = { R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4 };
            // No break is needed: at most one button matches the checked id, and -1 (nothing
            // checked) matches none, which leaves the answer empty.
            for (int i = 0; i < radios.length; i++) {
                if (radios[i] == checked) {
                    answer = String.valueOf("ABCD".charAt(i));
                }
            }
        }
        if (answer.length() == 0) {
            IntentHelper.showToast(this, "请答题...");
            return;
        }
        topicState = answer;
        // Counts only as an exact match with the trimmed key, so letter order matters: "CA"
        // against "AC" would be wrong. Checkbox letters always come out in A-to-D order.
        topicAnswers = answer.equals(currentQuestion.getBase().trim());
        // Multiple-choice answers go into answerBuffer, all others into answerResult.
        if ("22".equals(icon)) {
            answerBuffer = new StringBuffer(answer);
        } else {
            answerResult = answer;
        }
        markAnswered();
        showQuestion(true);
        // Filing happens after the redraw; saveToBook keeps progress showing until its task
        // reports back.
        if (!topicAnswers && !reviewMode) {
            saveToBook(1, 1);
        }
    }

    /**
     * Marks the current Task as done and records its id in answeredList once, since the question
     * list dialog reads that list. Progress is then saved on a new thread without waiting for it.
     */
    private void markAnswered() {
        ((Task) questionList.get(currentIndex - 1)).markDone();
        String id = ((Task) questionList.get(currentIndex - 1)).getPath();
        if (!answeredList.contains(id)) {
            answeredList.add(id);
        }
        new Thread(new SaveProgressTask(this, (byte) 0)).start();
    }

    /**
     * Called with book code 1 for wrong answers and 2 for the save button; it does nothing while
     * no question is shown. Online sessions that are not native use OnlineSaveCollectionTask, and
     * every other case uses SaveBookTask.
     */
    final void saveToBook(int bookCode, int force) {
        if (currentQuestion == null) {
            return;
        }
        showProgress();
        if (AppConfig.dataSource == 0 && !nativeMode) {
            new Thread(new OnlineSaveCollectionTask(this, bookCode, force)).start();
        } else {
            new Thread(new SaveBookTask(this, bookCode, force)).start();
        }
    }

    private void move(boolean next) {
        if (currentQuestion == null) {
            return;
        }
        // The valid range is 1 to size: next at the last question or previous at the first only
        // shows a toast.
        if ((next && currentIndex >= questionList.size()) || (!next && currentIndex <= 1)) {
            IntentHelper.showToast(this, next ? "已是最后一题" : "已是第一题");
            return;
        }
        forward = next;
        // A button move is always a single step; forward keeps the direction.
        step = 1;
        currentIndex = next ? currentIndex + step : currentIndex - step;
        showProgress();
        new Thread(new LoadQuestionTask(this)).start();
    }

    private void showQuestionList() {
        GridView grid = new GridView(this);
        grid.setNumColumns(5);
        // Open questions are numbered in white (OptionListAdapter).
        grid.setBackgroundColor(Color.DKGRAY);
        grid.setAdapter(new OptionListAdapter(this, answeredList));
        grid.setOnItemClickListener(new OptionItemClickListener(this));
        listDialog = new Dialog(this);
        listDialog.setTitle("题目列表");
        listDialog.setContentView(grid);
        listDialog.show();
    }

    private void showFeedback() {
        View layout = View.inflate(this, R.layout.edit_advice, null);
        feedbackInput = (EditText) layout.findViewById(R.id.et_protect_confirm);
        layout.findViewById(R.id.bt_protect_edit_ok).setOnClickListener(new FeedbackClickListener(this));
        layout.findViewById(R.id.bt_protect_eidt_cancle).setOnClickListener(new DialogDismissClickListener(this));
        feedbackDialog = new Dialog(this);
        feedbackDialog.setTitle("纠错");
        feedbackDialog.setContentView(layout);
        feedbackDialog.show();
    }

    /** Shows the current question; with its answer and explanation once it is answered. */
    final void showQuestion(boolean withAnswer) {
        // Needs currentQuestion to be set. All inputs are cleared first, and then only the control
        // for the type is shown: 21 the radio group, 22 the checkboxes, 23 the judgement group.
        String icon = currentQuestion.getIcon();
        answerGroup.clearCheck();
        judgeGroup.clearCheck();
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setChecked(false);
        }
        answerGroup.setVisibility("21".equals(icon) ? View.VISIBLE : View.GONE);
        checkBoxLayout.setVisibility("22".equals(icon) ? View.VISIBLE : View.GONE);
        judgeLayout.setVisibility("23".equals(icon) ? View.VISIBLE : View.GONE);
        judgeGroup.setVisibility("23".equals(icon) ? View.VISIBLE : View.GONE);
        boolean checked = "21".equals(icon) || "22".equals(icon) || "23".equals(icon);
        // Before the answer is shown, the submit button appears for types 21 to 23 and the OK
        // layout for any other type. Once withAnswer is true, neither appears.
        submitButton.setVisibility(checked && !withAnswer ? View.VISIBLE : View.GONE);
        okLayout.setVisibility(!checked && !withAnswer ? View.VISIBLE : View.GONE);
        countButton.setText(currentIndex + "/" + questionList.size());
        StringBuilder html = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /></head><body>");
        html.append("<p>").append(paper.getLabel()).append("</p>");
        html.append("<p>第").append(currentIndex).append("题</p>").append(currentQuestion.getKind());
        if (withAnswer) {
            // An empty topicState, as after message 0 or the read-only OK button, shows the key
            // and explanation without a verdict.
            if (topicState.length() != 0) {
                html.append("<p>").append(topicAnswers ? "回答正确！" : "回答错误！").append("您的回答是：").append(topicState).append("</p>");
            }
            html.append("<p>答案：").append(currentQuestion.getBase()).append("</p><p>解析：").append(currentQuestion.getGroup()).append("</p>");
        }
        html.append("</body></html>");
        // With a null base URL the page loads as about:blank.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        // The question has loaded. Answer state is reset before drawing, and the answer shows at
        // once in review mode or for a question already done.
        case 0:
            hideProgress();
            loaded = true;
            topicState = "";
            answerResult = "error";
            answerBuffer = new StringBuffer();
            showQuestion(reviewMode || ((Task) questionList.get(currentIndex - 1)).isDone());
            break;
        // A Task picked from the list. Direction and distance are worked out before currentIndex
        // changes: going from 3 to 8 gives forward true and step 5, and going from 8 to 3 gives
        // false and 5.
        case 1:
            if (listDialog != null) {
                listDialog.dismiss();
            }
            forward = ((Task) msg.obj).getCount() > currentIndex;
            step = Math.abs(((Task) msg.obj).getCount() - currentIndex);
            currentIndex = ((Task) msg.obj).getCount();
            showProgress();
            new Thread(new LoadQuestionTask(this)).start();
            break;
        case 4:
            hideProgress();
            IntentHelper.showToast(this, "保存成功");
            break;
        case 5:
            hideProgress();
            IntentHelper.showToast(this, "保存失败");
            break;
        case 6:
            hideProgress();
            IntentHelper.showToast(this, "哎呀，网络不给力");
            break;
        case 8:
            hideProgress();
            IntentHelper.showToast(this, "暂无题目");
            break;
        case 11:
            hideProgress();
            // A reply of 1 names the wrong book, and anything else names the good book.
            IntentHelper.showToast(this, Integer.valueOf(1).equals(msg.obj) ? "该题已在错题本中" : "该题已在好题本中");
            break;
        case 12:
            hideProgress();
            if (Integer.valueOf(1).equals(msg.obj)) {
                runOnUiThread(new GoodBookMovePrompt(this));
            } else {
                runOnUiThread(new WrongBookMovePrompt(this));
            }
            break;
        // Both codes close the screen.
        case 99:
        case 100:
            hideProgress();
            finish();
            break;
        case 101:
            break;
        case 102:
            hideProgress();
            IntentHelper.showToast(this, "反馈成功");
            break;
        case 103:
            hideProgress();
            IntentHelper.showToast(this, "反馈失败");
            break;
        case 110:
        case 203:
            hideProgress();
            IntentHelper.showToast(this, "提交成功");
            break;
        case 201:
            IntentHelper.showToast(this, "保存记录失败");
            break;
        case 204:
            // The answers kept from the last time mark their questions as done.
            for (int i = 0; i < exerciseList.size(); i++) {
                for (int j = 0; j < questionList.size(); j++) {
                    Task task = (Task) questionList.get(j);
                    if (task.getPath().equals(((Task) exerciseList.get(i)).getPath())) {
                        task.markDone();
                        if (!answeredList.contains(task.getPath())) {
                            answeredList.add(task.getPath());
                        }
                    }
                }
            }
            break;
        case 205:
            break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to the exit prompt instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runOnUiThread(new FinishExamPrompt(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
