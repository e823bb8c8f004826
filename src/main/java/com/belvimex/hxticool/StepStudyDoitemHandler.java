/*
 * Handles the messages that background tasks and the timer post to StepStudyDoitemActivity,
 * turning each what code into UI work on the handler's thread. Every code except 5 and 9 dismisses
 * the loading dialog. Codes 4, 6, 8 and 10 also finish the activity, and 6 and 8 first open a
 * report screen built from the activity's answers and questionBean fields. Code 0 appends the
 * loaded questions and installs the pager adapter. Code 5 refreshes the option list, and 9, posted
 * on each StepStudyTimerTask tick, formats lastIndex as the clock text. Because 5 and 9 leave the
 * dialog alone, they can arrive while it is shown.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.List;

final class StepStudyDoitemHandler extends Handler {

    final StepStudyDoitemActivity activity;

    StepStudyDoitemHandler(StepStudyDoitemActivity stepstudydoitemactivity) {
        activity = stepstudydoitemactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1: {
                activity.dismissLoadingDialog();
                IntentHelper.showToast(StepStudyDoitemActivity.appContext, "成功");
                break;
            }
            case 2: {
                activity.dismissLoadingDialog();
                IntentHelper.showToast(StepStudyDoitemActivity.appContext, "做题记录获取失败");
                break;
            }
            case 3: {
                activity.dismissLoadingDialog();
                IntentHelper.showToast(StepStudyDoitemActivity.appContext, "做题记录获取成功");
                break;
            }
            case 4: {
                activity.dismissLoadingDialog();
                IntentHelper.showToast(StepStudyDoitemActivity.appContext, "提交成功");
                activity.finish();
                break;
            }
            case 6: {
                activity.dismissLoadingDialog();
                // The report gets answerKey, which case 9 keeps filled with the elapsed time as
                // hh:mm:ss. It also gets answerCount, the question count and list, doneList, and
                // questionBean's type, file name, path and dir.
                IntentHelper.startLearningReport(activity, activity.answerKey, activity.answerCount, activity.questions.size(), (new StringBuilder(String.valueOf(activity.questionBean.getType()))).toString(), (new StringBuilder(String.valueOf(activity.questionBean.getFileName()))).toString(), activity.questionBean.getPath(), activity.questions, activity.doneList,activity.questionBean.getDir());
                activity.finish();
                break;
            }
            case 7: {
                activity.dismissLoadingDialog();
                IntentHelper.showToast(StepStudyDoitemActivity.appContext, "提交失败");
                break;
            }
            case 8: {
                activity.dismissLoadingDialog();


                // stepStudy picks the report: startReport with timerText for step study, otherwise
                // the same learning report as case 6.
                if (activity.stepStudy) {
                    IntentHelper.startReport(activity, activity.answerKey, activity.answerCount, activity.timerText, activity.questionBean.getType(), (new StringBuilder(String.valueOf(activity.questionBean.getFileName()))).toString(), activity.questionBean.getPath(), activity.questions);
                    activity.finish();
                } else {
                    IntentHelper.startLearningReport(activity, activity.answerKey, activity.answerCount, activity.questions.size(), (new StringBuilder(String.valueOf(activity.questionBean.getType()))).toString(), (new StringBuilder(String.valueOf(activity.questionBean.getFileName()))).toString(), activity.questionBean.getPath(), activity.questions, activity.doneList,activity.questionBean.getDir());
                    activity.finish();
                }

                break;
            }
            case 0: {
                activity.dismissLoadingDialog();
                // message.obj must be a List; addAll appends, so a second 0 message would add the
                // questions again.
                activity.questions.addAll((List)message.obj);
                // lastIndex adds the duration saved with the first question to the seconds counted
                // so far. The timer keeps incrementing the same field as elapsed seconds.
                activity.lastIndex	+= activity.questions.get(0).getOffset();
                // The new adapter is set after the list is filled, so the pager covers the
                // appended questions.
                activity.jazzyPager.setAdapter(new QuestionPagerAdapter(activity, (byte) 0));
                break;
            }
            case 5: {
                activity.optionAdapter.notifyDataSetChanged();
                break;
            }
            case 9: {
                // format the elapsed seconds as hh:mm:ss
                int hours = activity.lastIndex / 3600;
                // Example: lastIndex 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2, seconds
                // 3725 - 3600 - 120 = 5, shown as 01:02:05.
                int minutes = (activity.lastIndex - hours * 3600) / 60;
                int seconds = activity.lastIndex - hours * 3600 - minutes * 60;
                String hourPad = "";
                String minutePad = "";
                String secondPad = "";
                // Each part gets one leading zero only when below 10, so 100 hours or more shows
                // three hour digits.
                if (hours < 10) {
                    hourPad = "0";
                }
                if (minutes < 10) {
                    minutePad = "0";
                }
                if (seconds < 10) {
                    secondPad = "0";
                }
                // answerKey is rewritten on every tick, so the reports in cases 6 and 8 read the
                // latest time.
                activity.answerKey	= (new StringBuilder(String.valueOf(hourPad + hours))).append(":").append(minutePad + minutes).append(":").append(secondPad + seconds).toString();

                activity.countText.setText((new StringBuilder()).append(activity.answerKey).toString());
                break;
            }
            case 10: {
                activity.dismissLoadingDialog();
                IntentHelper.showToast(StepStudyDoitemActivity.appContext, "该类型下暂无题");
                activity.finish();
                break;
            }

        }
    }
}
