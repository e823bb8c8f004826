/*
 * Turns codes posted by the answer screen's loader, save and timer threads into UI changes on
 * CheckAnswerActivity, on the thread that created this handler. Code 9 redraws the elapsed-time
 * label from pageCount, and code 0 fills the pager with the loaded questions. The other codes hide
 * the progress indicator and show a result toast. Code 10, a failed question load, also closes the
 * activity, and unknown codes do nothing.
 */
package com.belvimex.hxticool;

import android.os.Handler;
import android.os.Message;

import com.belvimex.hxticool.tools.IntentHelper;

import java.util.List;

final class AnswerHandler extends Handler {
    final CheckAnswerActivity checkAnswerActivity;

    AnswerHandler(CheckAnswerActivity activity) {
        super();
        checkAnswerActivity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 9:
                // pageCount is read as seconds and split into hours, minutes and seconds: for
                // 3725, hours is 1, minutes is (3725 - 3600) / 60 = 2 and seconds is 125 - 120 =
                // 5.
                int hours = checkAnswerActivity.pageCount / 3600;
                int minutes = (checkAnswerActivity.pageCount - hours * 3600) / 60;
                int seconds = ((checkAnswerActivity.pageCount - hours * 3600) - minutes * 60);
                // Each part below 10 gets a leading zero, so 3725 shows as 01:02:05, while hours
                // of 100 or more print all their digits.
                String hourText = hours >= 10 ? (new StringBuilder()).append(hours).toString() : (new StringBuilder()).append("0").append(hours).toString();
                String minuteText = minutes >= 10 ? (new StringBuilder()).append(minutes).toString() : (new StringBuilder()).append("0").append(minutes).toString();
                String secondText = seconds >= 10 ? (new StringBuilder()).append(seconds).toString() : (new StringBuilder()).append("0").append(seconds).toString();
                // The formatted text is kept in subjectTitle as well as shown in countText.
                checkAnswerActivity.subjectTitle = (new StringBuilder()).append(hourText).append(":").append(minuteText).append(":").append(secondText).toString();
                checkAnswerActivity.countText.setText((new StringBuilder()).append(checkAnswerActivity.subjectTitle).toString());
                break;
            // 11 and 12 answer a save (SaveAnswerThread): already in that book, or in the other one.
            case 12: // '\f'
                checkAnswerActivity.hideProgress();
                IntentHelper.showToast(CheckAnswerActivity.context, "该题已在错题本中！");
                break;
            case 11: // '\013'
                checkAnswerActivity.hideProgress();
                IntentHelper.showToast(CheckAnswerActivity.context, "该题已在好题本中！");
                break;
            case 4:
                checkAnswerActivity.hideProgress();
                IntentHelper.showToast(CheckAnswerActivity.context, "添加成功！");
                break;
            case 10: // '\n'
                checkAnswerActivity.hideProgress();
                IntentHelper.showToast(CheckAnswerActivity.context, "获取试题失败！");
                // A load failure leaves nothing to show, so the screen is closed after the toast.
                checkAnswerActivity.finish();
                break;
            case 6: // '\006'
                checkAnswerActivity.hideProgress();
                IntentHelper.showToast(CheckAnswerActivity.context, "添加失败！");
                break;
            case 0: // '\0'
                checkAnswerActivity.hideProgress();
                // The loaded questions are appended to answerList, and a new adapter is built each
                // time, so its page count covers the whole list.
                checkAnswerActivity.answerList.addAll((List) message.obj);
                checkAnswerActivity.pagerAdapter = new AnswerPagerAdapter(checkAnswerActivity, (byte) 0);
                checkAnswerActivity.viewPager.setAdapter(checkAnswerActivity.pagerAdapter);
                break;
            case 8: // '\b'
                checkAnswerActivity.hideProgress();
                break;
        }
    }
}
