/*
 * Turns JSON text about questions, exams and study statistics into the app's model objects, and
 * builds JSON request text back from those objects. Each method is static and self-contained, with
 * no shared fields, though parseVersionDetail and parseDownloadPackages write static AppConfig
 * fields and parseAndCacheAnswers saves rows through DbManager.saveTopic. Parsers fill fields that
 * the builders read later: parseQuestionPage and parseInitSettingGrid set the MediaDetails fields
 * used by buildExamPostJson, and parseSingleQuestion and applyExerciseContent set the ContentInfo
 * extra and message read by buildQuestionJson and buildCheckJson. Some parsers throw JSONException
 * to the caller, while others catch it and return what they built so far.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;

import com.belvimex.hxticool.database.DbManager;
import com.belvimex.hxticool.model.Account;
import com.belvimex.hxticool.model.Article;
import com.belvimex.hxticool.model.Catalog;
import com.belvimex.hxticool.model.Chapter;
import com.belvimex.hxticool.model.ContentInfo;
import com.belvimex.hxticool.model.DownloadTask;
import com.belvimex.hxticool.model.ExamSummary;
import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.model.Group;
import com.belvimex.hxticool.model.MediaDetails;
import com.belvimex.hxticool.model.MediaInfo;
import com.belvimex.hxticool.model.Notification;
import com.belvimex.hxticool.model.ResultPage;
import com.belvimex.hxticool.model.StudyRecord;
import com.belvimex.hxticool.model.Task;
import com.belvimex.hxticool.model.VideoDateComparator;
import com.belvimex.hxticool.model.VideoItem;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so callers use it without creating an instance.
 */
public final class ExamJsonParser {
    /**
     * Reads the top-level "list" array and builds one ContentInfo per element, in order; an empty
     * array gives an empty list. Keys read without a has check must be present, or a JSONException
     * ends the whole parse and no list is returned. The question's score goes into the message
     * field, where the two sibling parsers put a fixed label instead.
     */
    public static List parseExamQuestions(String json) throws JSONException {
        List items = new ArrayList();
        JSONArray jsonArray = new JSONObject(json).getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            ContentInfo info = new ContentInfo();
            JSONObject jSONObject = jsonArray.getJSONObject(i);
            info.setKey(jSONObject.getString("gid"));
            info.setLabel(jSONObject.getString("difficulty"));
            info.setMessage(jSONObject.getString("score"));
            info.setTag(jSONObject.getString("objective_flag"));
            if (jSONObject.has("exam_name")) {
                info.setUrl(jSONObject.getString("exam_name"));
            }
            // Skips question_type when it is absent or its text is "null", which is also what
            // getString yields for a JSON null, so the owner keeps ContentInfo's default.
            if (jSONObject.has("question_type") && !jSONObject.getString("question_type").equals("null")) {
                info.setOwner(jSONObject.getString("question_type"));
            }
            info.setBase(jSONObject.getString("objective_answer"));
            info.setAlias(jSONObject.getString("option_count"));
            info.setFormat(jSONObject.getString("group_count"));
            info.setFooter(jSONObject.getString("subject_id"));
            if (jSONObject.has("type")) {
                info.setIcon(jSONObject.getString("type"));
            }
            info.setGroup(jSONObject.getString("answer"));
            info.setKind(jSONObject.getString("content"));
            if (jSONObject.has("dbtype")) {
                // getInt accepts a number or numeric text; anything else throws and aborts the
                // parse.
                info.setPriority(jSONObject.getInt("dbtype"));
            }
            items.add(info);
        }
        return items;
    }

    /**
     * Same field mapping as parseExamQuestions, but the array sits under the top-level "question"
     * key and score is never read, so elements may omit it.
     */
    public static List parseUndoneQuestions(String json) throws JSONException {
        List items = new ArrayList();
        JSONArray jSONArray = new JSONObject(json).getJSONArray("question");
        for (int i = 0; i < jSONArray.length(); i++) {
            ContentInfo info = new ContentInfo();
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            info.setKey(jSONObject.getString("gid"));
            info.setLabel(jSONObject.getString("difficulty"));
            // Every question built here gets the same fixed label as its message, in place of a
            // score.
            info.setMessage("未做");
            info.setTag(jSONObject.getString("objective_flag"));
            if (jSONObject.has("exam_name")) {
                info.setUrl(jSONObject.getString("exam_name"));
            }
            if (jSONObject.has("question_type") && !jSONObject.getString("question_type").equals("null")) {
                info.setOwner(jSONObject.getString("question_type"));
            }
            info.setBase(jSONObject.getString("objective_answer"));
            info.setAlias(jSONObject.getString("option_count"));
            info.setFormat(jSONObject.getString("group_count"));
            info.setFooter(jSONObject.getString("subject_id"));
            if (jSONObject.has("type")) {
                info.setIcon(jSONObject.getString("type"));
            }
            info.setGroup(jSONObject.getString("answer"));
            info.setKind(jSONObject.getString("content"));
            if (jSONObject.has("dbtype")) {
                info.setPriority(jSONObject.getInt("dbtype"));
            }
            items.add(info);
        }
        return items;
    }

    /**
     * Same mapping again, but "list" must be an object whose "exam_list" array holds the
     * questions; a "list" that is an array makes getJSONObject throw.
     */
    public static List parseExamListQuestions(String json) throws JSONException {
        List items = new ArrayList();
        JSONArray jSONArray = new JSONObject(json).getJSONObject("list").getJSONArray("exam_list");
        for (int i = 0; i < jSONArray.length(); i++) {
            ContentInfo info = new ContentInfo();
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            info.setKey(jSONObject.getString("gid"));
            info.setLabel(jSONObject.getString("difficulty"));
            info.setMessage("未做");
            info.setTag(jSONObject.getString("objective_flag"));
            if (jSONObject.has("exam_name")) {
                info.setUrl(jSONObject.getString("exam_name"));
            }
            if (jSONObject.has("question_type") && !jSONObject.getString("question_type").equals("null")) {
                info.setOwner(jSONObject.getString("question_type"));
            }
            info.setBase(jSONObject.getString("objective_answer"));
            info.setAlias(jSONObject.getString("option_count"));
            info.setFormat(jSONObject.getString("group_count"));
            info.setFooter(jSONObject.getString("subject_id"));
            if (jSONObject.has("type")) {
                info.setIcon(jSONObject.getString("type"));
            }
            info.setGroup(jSONObject.getString("answer"));
            info.setKind(jSONObject.getString("content"));
            if (jSONObject.has("dbtype")) {
                info.setPriority(jSONObject.getInt("dbtype"));
            }
            items.add(info);
        }
        return items;
    }

    /**
     * Builds one StudyRecord per day from the "list" array, with percentages worked out in integer
     * arithmetic. Here correctCount holds question_do_count and wrongCount holds
     * question_wrong_count. Worked example: 40 done and 10 wrong give level 75.0, accuracy 40.0
     * and score 75.0; 250 done and 50 wrong give level 80.0, accuracy 2.0 and score 80.0.
     */
    public static List parseDailyStats(String json) throws JSONException {
        List items = new ArrayList();
        JSONArray jSONArray = new JSONObject(json).getJSONArray("list");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            StudyRecord record = new StudyRecord();
            String timePoint = jSONObject.getString("day");
            String subjectId = jSONObject.getString("id");
            int wrongCount = jSONObject.getInt("question_wrong_count");
            int correctCount = jSONObject.getInt("question_do_count");
            double level;
            if (correctCount > 0 && correctCount > wrongCount) {
                // The division is done on ints before widening, so the fraction is cut off: 30
                // done and 7 wrong give 2300 / 30 = 76, stored as 76.0.
                level = (correctCount - wrongCount) * 100 / correctCount;
            } else {
                level = 0;
                // When nothing is done, or wrong is at least done, correctCount takes the wrong
                // count, so the accuracy below reflects it and the score formula yields 0: 5 done
                // and 5 wrong give accuracy 5.0 and score 0.0.
                correctCount = wrongCount;
            }
            record.setSubject(subjectId);
            // The correct count field receives the element's index in the array, not a count from
            // the JSON.
            record.setCorrectCount(i);
            record.setUserId(timePoint);
            // The day text is kept as it is in the user id field and is also parsed by
            // CacheCleaner.parseDate into the start time.
            record.setStartTime(CacheCleaner.parseDate(timePoint));
            // Counts above 100 are divided by 100 in int arithmetic before widening, so 150 gives
            // 1.0 while 100 stays 100.0.
            if (correctCount > 100) {
                record.setAccuracy((double) (correctCount / 100));
            } else {
                record.setAccuracy((double) correctCount);
            }
            // The zero check keeps the division from running when the count is 0; in that case the
            // score is 0.0.
            record.setScore(correctCount == 0 ? 0.0d : (double) ((correctCount - wrongCount) * 100 / correctCount));
            record.setLevel(level);
            items.add(record);
        }
        return items;
    }

    /**
     * Builds one FileEntry per element of the top-level "zhuanti" array; most keys are optional
     * and set their field only when present. Nested objects give the icon, size and dir, and an
     * optional difficulty_user_count array becomes a list of StudyRecord children.
     */
    public static List parseTopicList(String json) throws JSONException {
        List items = new ArrayList();
        JSONArray jSONArray = new JSONObject(json).getJSONArray("zhuanti");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.getJSONObject(i);
            FileEntry entry = new FileEntry();
            if (jSONObject.has("id")) {
                entry.setType(jSONObject.getInt("id"));
            }
            if (jSONObject.has("name")) {
                entry.setName(jSONObject.getString("name"));
            }
            if (jSONObject.has("subject_id")) {
                entry.setFileName(jSONObject.getString("subject_id"));
            }
            // If any of these five keys is present, the alias is set from test_level, not from the
            // key that was found, so test_level must then exist or getString throws.
            if (jSONObject.has("knowledge_list")) {
                entry.setAlias(jSONObject.getString("test_level"));
            }
            if (jSONObject.has("knowledge_id")) {
                entry.setAlias(jSONObject.getString("test_level"));
            }
            if (jSONObject.has("ti_total_count")) {
                entry.setAlias(jSONObject.getString("test_level"));
            }
            if (jSONObject.has("exercise_history")) {
                entry.setAlias(jSONObject.getString("test_level"));
            }
            if (jSONObject.has("do_exam_info")) {
                entry.setAlias(jSONObject.getString("test_level"));
            }
            // The folder set here survives only when do_exam_info is present; the else branch
            // further down replaces it with "0".
            if (jSONObject.has("test_level")) {
                entry.setFolder(jSONObject.getString("test_level"));
            }
            if (jSONObject.has("study_level")) {
                entry.setPath(jSONObject.getString("study_level"));
            }
            if (jSONObject.has("exercise_history")) {
                JSONObject exerciseHistory = jSONObject.getJSONObject("exercise_history");
                // Slot "9" feeds the icon and slot "7" the size. Each slot is either the text "0",
                // stored as it is, or an array whose first object holds study_exercise_id;
                // getString on an array returns its JSON text, which never equals "0", so arrays
                // take the else branch. An empty array makes getJSONObject(0) throw.
                if (exerciseHistory.has("9")) {
                    if (exerciseHistory.getString("9").equals("0")) {
                        entry.setIcon(exerciseHistory.getString("9"));
                    } else {
                        entry.setIcon(exerciseHistory.getJSONArray("9").getJSONObject(0).getString("study_exercise_id"));
                    }
                }
                if (exerciseHistory.has("7")) {
                    if (exerciseHistory.getString("7").equals("0")) {
                        entry.setSize(exerciseHistory.getString("7"));
                    } else {
                        entry.setSize(exerciseHistory.getJSONArray("7").getJSONObject(0).getString("study_exercise_id"));
                    }
                }
            }
            if (jSONObject.has("do_exam_info")) {
                JSONObject doExamInfo = jSONObject.getJSONObject("do_exam_info");
                // Slot "9" gives the dir: "0" when the slot is the text "0" or its exam_count is
                // "0", otherwise the slot's id. A missing slot leaves dir unset.
                if (doExamInfo.has("9")) {
                    if (doExamInfo.getString("9").equals("0")) {
                        entry.setDir("0");
                    } else {
                        JSONObject examInfo = doExamInfo.getJSONObject("9");
                        if (examInfo.getString("exam_count").equals("0")) {
                            entry.setDir("0");
                        } else {
                            entry.setDir(examInfo.getString("id"));
                        }
                    }
                }
            } else {
                // This else pairs with the do_exam_info check, so any entry without do_exam_info
                // ends with folder "0" even if test_level was read above.
                entry.setFolder("0");
            }
            if (jSONObject.has("difficulty_user_count")) {
                // Each element becomes a StudyRecord whose accuracy holds level and whose score
                // holds num, both read as doubles; the children are replaced only when the key
                // exists.
                JSONArray levelCounts = jSONObject.getJSONArray("difficulty_user_count");
                List subList = new ArrayList();
                for (int i2 = 0; i2 < levelCounts.length(); i2++) {
                    JSONObject levelCount = levelCounts.getJSONObject(i2);
                    StudyRecord record = new StudyRecord();
                    record.setAccuracy(levelCount.getDouble("level"));
                    record.setScore(levelCount.getDouble("num"));
                    subList.add(record);
                }
                entry.setChildren(subList);
            }
            items.add(entry);
        }
        return items;
    }

    /**
     * Builds an ExamSummary from the "new_zhenti" array, one MediaDetails per element, each tagged
     * with the given type and the top-level dbtype. dbtype is read first, so its absence throws
     * JSONException, while a missing or non-array new_zhenti returns null, which callers must
     * handle. An empty array gives a summary whose count is 0, with no category or items set.
     */
    public static ExamSummary parseZhentiPage(String data, int type) throws JSONException {
        ExamSummary summary = new ExamSummary();
        ArrayList mediaDetailsList = new ArrayList();
        JSONObject jSONObject = new JSONObject(data);
        int dbtype = jSONObject.getInt("dbtype");
        JSONArray jsonArray;
        try {
            jsonArray = jSONObject.getJSONArray("new_zhenti");
        } catch (Exception e) {
            return null;
        }
        int count = jsonArray.length();
        summary.setCounts(count);
        if (count != 0) {
            summary.setCategoryId(type);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                MediaDetails mediaDetails = new MediaDetails();
                mediaDetails.setDuration(type);
                mediaDetails.setAlbum(jsonItem.getString("id"));
                mediaDetails.setGenre(jsonItem.getString("name"));
                mediaDetails.setIndex(dbtype);
                if (jsonItem.has("exercise_history")) {
                    String exerciseHistory = jsonItem.getString("exercise_history");
                    // Size starts at 0 and stays 0 when the history is the text "0"; flags then
                    // become 0 from parsing that same text.
                    mediaDetails.setSize(0);
                    if (jsonItem.getString("exercise_history").equals("0")) {
                        mediaDetails.setFlags(Integer.parseInt(exerciseHistory));
                    } else {
                        // Otherwise the history is an array and its first object is used: ids must
                        // be present, position is parsed as an int, and the tag falls back to "0"
                        // when study_exercise_id is absent.
                        JSONObject jsonHistory = jsonItem.getJSONArray("exercise_history").getJSONObject(0);
                        JSONArray questionIds = jsonHistory.getJSONArray("ids");
                        if (jsonHistory.has("position")) {
                            mediaDetails.setFlags(Integer.parseInt(jsonHistory.getString("position")));
                        }
                        if (jsonHistory.has("study_exercise_id")) {
                            mediaDetails.setTag(jsonHistory.getString("study_exercise_id"));
                        } else {
                            mediaDetails.setTag("0");
                        }
                        mediaDetails.setSize(questionIds.length());
                        // The exercise counts as enabled only when the number of ids equals
                        // ti_total_count, so 20 ids of 20 gives true and 19 of 20 gives false.
                        // This needs ti_total_count, and getInt throws here if it is absent.
                        if (questionIds.length() == jsonItem.getInt("ti_total_count")) {
                            mediaDetails.setEnabled(true);
                        } else {
                            mediaDetails.setEnabled(false);
                        }
                    }
                }
                if (jsonItem.has("ti_total_count")) {
                    // Unlike parseQuestionPage, rank here is the raw question total, not a
                    // percentage.
                    mediaDetails.setRank(jsonItem.getInt("ti_total_count"));
                }
                // subject_id must be numeric text; parseInt throws NumberFormatException, which is
                // not a JSONException and is not caught here.
                mediaDetails.setYear(Integer.parseInt(jsonItem.getString("subject_id")));
                mediaDetailsList.add(mediaDetails);
            }
            summary.setItems(mediaDetailsList);
            return summary;
        }
        return summary;
    }

    /**
     * Formats the current time in the default time zone as year-month-day hours:minutes:seconds,
     * with hours in 24-hour form.
     */
    public static String currentDateTime() {
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(curDate);
    }

    /**
     * Builds the exercise submission JSON for one of four exam kinds; a type other than 1 to 4
     * matches no case and returns null. The exam_type written is type plus one, so type 1 sends 2
     * and type 4 sends 5, and grade_id 19 and section_id 3 are fixed in every case. exam_content
     * and content are inserted without quotes, so mediaDetails.getName() and examName must already
     * hold JSON text, such as an array.
     */
    public static String buildExamPostJson(MediaDetails mediaDetails, int type, String examName, String position, boolean removeAnswers) throws JSONException {
        String remove = "0";
        String postJson = null;
        // removeAnswers only changes the remove value from "0" to "1".
        if (removeAnswers) {
            remove = "1";
        }
        switch (type) {
            case 1:
                // Type 1 sends the album as both exercise_id and zhuanti_id, and the description
                // as difficulty.
                postJson = "{\"exercise_id\":\"" + mediaDetails.getAlbum() + "\",\"duration\":\"708\",\"my_score\":\"0\",\"dbtype\":\"" + mediaDetails.getIndex() + "\",\"zhuanti_id\":\"" + mediaDetails.getAlbum() + "\",\"type\":\"4\",\"difficulty\":\"" + mediaDetails.getDescription() + "\",\"type\":\"4\",\"exam_type\":\"2\",\"subject_id\":\"" + mediaDetails.getYear() + "\",\"grade_id\":\"19\",\"section_id\":\"3\",\"remove\":\"" + remove + "\",\"study_exercise_id\":\"" + mediaDetails.getTag() + "\",\"position\":\"" + position + "\",\"exam_content\":" + mediaDetails.getName() + ",\"content\":" + examName + "}";
                break;
            case 2:
                // Type 2 derives the year from the thumbnail: the text "null" becomes "2013", text
                // under four characters is kept, and longer text is cut to four, so a
                // six-character value sends only its first four characters.
                String year = mediaDetails.getThumbnail();
                if (year.equals("null")) {
                    year = "2013";
                } else if (year.length() < 4) {
                    year = mediaDetails.getThumbnail();
                } else {
                    year = mediaDetails.getThumbnail().substring(0, 4);
                }
                postJson = "{\"exercise_id\":\"" + mediaDetails.getAlbum() + "\",\"duration\":\"708\",\"my_score\":\"0\",\"dbtype\":\"" + mediaDetails.getIndex() + "\",\"type\":\"4\",\"exam_type\":\"3\",\"subject_id\":\"" + mediaDetails.getYear() + "\",\"grade_id\":\"19\",\"section_id\":\"3\",\"province_id\":\"" + mediaDetails.getDescription() + "\",\"year\":\"" + year + "\",\"remove\":\"" + remove + "\",\"study_exercise_id\":\"" + mediaDetails.getTag() + "\",\"position\":\"" + position + "\",\"exam_content\":" + mediaDetails.getName() + ",\"content\":" + examName + "}";
                break;
            case 3:
                // Unlike case 2, there is no "null" default here. A year of 4 or more characters
                // is cut to its first 4 characters, and a shorter or missing one is kept whole.
                String examYear = mediaDetails.getThumbnail();
                if (examYear != null && examYear.length() >= 4) {
                    examYear = examYear.substring(0, 4);
                }
                postJson = "{\"exercise_id\":\"" + mediaDetails.getAlbum() + "\",\"duration\":\"708\",\"my_score\":\"0\",\"dbtype\":\"" + mediaDetails.getIndex() + "\",\"type\":\"4\",\"exam_type\":\"4\",\"subject_id\":\"" + mediaDetails.getYear() + "\",\"grade_id\":\"19\",\"section_id\":\"3\",\"position\":\"" + position + "\",\"remove\":\"" + remove + "\",\"study_exercise_id\":\"" + mediaDetails.getTag() + "\",\"province_id\":\"" + mediaDetails.getDescription() + "\",\"year\":\"" + examYear + "\",\"exam_content\":" + mediaDetails.getName() + ",\"content\":" + examName + "}";
                break;
            case 4:
                // Type 4 takes exercise_id from the preview, book_id from the extra and chapter_id
                // from the album, the fields parseInitSettingGrid fills from book_id and
                // chapter_id; dbtype is fixed at "1", and duration and my_score are left out.
                postJson = "{\"exercise_id\":\"" + mediaDetails.getPreview() + "\",\"dbtype\":\"1\",\"type\":\"4\",\"exam_type\":\"5\",\"publisher_id\":\"18\",\"book_id\":\"" + mediaDetails.getExtra() + "\",\"chapter_id\":\"" + mediaDetails.getAlbum() + "\",\"subject_id\":\"" + mediaDetails.getYear() + "\",\"grade_id\":\"19\",\"section_id\":\"3\",\"position\":\"" + position + "\",\"remove\":\"" + remove + "\",\"study_exercise_id\":\"" + mediaDetails.getTag() + "\",\"exam_content\":" + mediaDetails.getName() + ",\"content\":" + examName + "}";
                break;
        }
        return postJson;
    }

    /**
     * Joins one object per MediaInfo into a JSON array, with a comma after every element but the
     * last; an empty list gives "[]". Each value is wrapped in quotes as it is, and score is fixed
     * at "0". Name, version, count, label, owner, path, host, title and remark fill tid, answer,
     * objective_flag, attachment, correct, time_end, time_start, dbtype and question_type.
     */
    public static String buildAnswerJson(List images) {
        String temp = "[";
        for (int i = 0; i < images.size(); i++) {
            temp = temp + "{\"tid\":\"" + ((MediaInfo) images.get(i)).getName() + "\",\"answer\":\"" + ((MediaInfo) images.get(i)).getVersion() + "\",\"score\":\"0\",\"objective_flag\":\"" + ((MediaInfo) images.get(i)).getCount() + "\",\"attachment\":\"" + ((MediaInfo) images.get(i)).getLabel() + "\",\"correct\":\"" + ((MediaInfo) images.get(i)).getOwner() + "\",\"time_end\":\"" + ((MediaInfo) images.get(i)).getPath() + "\",\"time_start\":\"" + ((MediaInfo) images.get(i)).getHost() + "\",\"dbtype\":\"" + ((MediaInfo) images.get(i)).getTitle() + "\",\"question_type\":\"" + ((MediaInfo) images.get(i)).getRemark() + "\"}";
            if (i != images.size() - 1) {
                temp = temp + ",";
            }
        }
        return temp + "]";
    }

    /**
     * Builds one MediaDetails per element of the "zhuanti" array, each carrying bookId as
     * duration, chapterId as year and dbtype as index. When decode is false the response is first
     * run through Base64Codec.decode; when true it is parsed as given. Checked exceptions,
     * JSONException included, reach the caller through sneakyThrow without being declared.
     */
    public static ArrayList parseExerciseTopics(String response, int bookId, int chapterId, int dbtype, boolean decode) {
        try {
            ArrayList<MediaDetails> result = new ArrayList();
            String source = !decode ? Base64Codec.decode(response) : response;
            JSONObject jSONObject = new JSONObject(source);
            JSONArray topicArray;
            try {
                topicArray = jSONObject.getJSONArray("zhuanti");
            } catch (Exception e) {
                // A missing or non-array zhuanti is reported as an Exception whose message is
                // "301", which the outer catch rethrows unchanged to the caller.
                throw new Exception("301");
            }
            if (topicArray.length() != 0) {
                for (int i = 0; i < topicArray.length(); i++) {
                    JSONObject jsonItem = topicArray.getJSONObject(i);
                    MediaDetails mediaDetail = new MediaDetails();
                    mediaDetail.setDuration(bookId);
                    mediaDetail.setAlbum(jsonItem.getString("id"));
                    mediaDetail.setGenre(jsonItem.getString("name"));
                    if (jsonItem.has("ti_total_count")) {
                        // ti_total_count is read as text and parsed, so a non-numeric value throws
                        // NumberFormatException.
                        mediaDetail.setRank(Integer.parseInt(jsonItem.getString("ti_total_count")));
                    }
                    // optJSONArray gives null both when the key is missing and when its value is
                    // not an array, such as the text "0", so only a real history array sets size,
                    // flags and tag.
                    if (jsonItem.optJSONArray("exercise_history") != null) {
                        JSONObject historyObj = jsonItem.getJSONArray("exercise_history").getJSONObject(0);
                        mediaDetail.setSize(historyObj.getJSONArray("ids").length());
                        if (historyObj.has("position")) {
                            // An empty position means flags 1; any other value must parse as an
                            // int.
                            if (historyObj.getString("position").equals("") || historyObj.getString("position") == null) {
                                mediaDetail.setFlags(1);
                            } else {
                                mediaDetail.setFlags(Integer.parseInt(historyObj.getString("position")));
                            }
                        }
                        if (historyObj.has("study_exercise_id")) {
                            mediaDetail.setTag(historyObj.getString("study_exercise_id"));
                        } else {
                            mediaDetail.setTag("0");
                        }
                    }
                    mediaDetail.setYear(chapterId);
                    // getString on an array or object returns its JSON text, so the knowledge list
                    // is kept as raw JSON in the format field.
                    mediaDetail.setFormat(jsonItem.getString("knowledge_list"));
                    mediaDetail.setIndex(dbtype);
                    result.add(mediaDetail);
                }
                return result;
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of it only lets the compiler see
            // that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes the saved answers for one exercise, stores each through DbManager.saveTopic under
     * the exercise album and userId, and returns them as Tasks. Any exception is printed and the
     * Tasks built so far are returned, while rows saved before the failure stay saved.
     */
    public static ArrayList parseAndCacheAnswers(String userId, MediaDetails item, String examData, Context context) {
        // The instance is not kept; only static DbManager calls follow, and they all come after
        // this construction.
        new DbManager(context);
        ArrayList answers = new ArrayList();
        try {
            JSONObject detail = new JSONObject(examData);
            // The answers are the text of list.exercise_content after Base64Codec.decode, which
            // must parse as a JSON array of objects with id, answer and obj.
            String decodedAnswers = Base64Codec.decode(detail.getJSONObject("list").getString("exercise_content"));
            JSONArray answerArray = new JSONArray(decodedAnswers);
            for (int i = 0; i < answerArray.length(); i++) {
                JSONObject answerObject = answerArray.getJSONObject(i);
                Task task = new Task();
                String topicId = answerObject.getString("id");
                String answer = answerObject.getString("answer");
                String flag = answerObject.getString("obj");
                task.setPath(topicId);
                task.setNote(answer);
                // Each answer is saved before it is added to the result, with obj as the flag and
                // the fixed arguments true and 1.
                DbManager.saveTopic(item.getAlbum(), topicId, userId, flag, true, 1, answer);
                answers.add(task);
            }
            return answers;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return answers;
    }

    /**
     * Writes the user's nick, token, username and yanzheng into the given map and returns that
     * same map. A missing nick gets a fixed placeholder, but an empty one is kept. Keys are put in
     * order, so a missing token leaves nick as the only key added, and the exception is printed,
     * not thrown.
     */
    public static HashMap fillUserInfo(HashMap information, String jsonStr) {
        try {
            JSONObject jSONObject = new JSONObject(jsonStr);
            if (jSONObject.has("nick")) {
                information.put("nick", jSONObject.getString("nick"));
            } else {
                information.put("nick", "匿名");
            }
            information.put("token", jSONObject.getString("token"));
            // The username is stored under the "email" key.
            information.put("email", jSONObject.getString("username"));
            information.put("yanzheng", jSONObject.getString("yanzheng"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return information;
    }

    /**
     * Builds per-difficulty StudyRecords from the top-level "list" array and merges rows that
     * share a label. The statsKey object is fetched only so that a missing or non-object value
     * throws JSONException; its content is not used. Without a "list" key the result is empty.
     */
    public static List parseDifficultyStats(String json, String statsKey) throws JSONException {
        StudyRecord rec;
        List list = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        jSONObject.getJSONObject(statsKey);
        if (jSONObject.has("list")) {
            // When this comparison holds, five placeholder records with the five fixed labels and
            // a correct count of 0 are returned.
            if (jSONObject.getString("list") == "null") {
                String[] nullLevels = new String[]{"容易题", "较易题", "中等题", "较难题", "困难题"};
                for (int k = 0; k < nullLevels.length; k++) {
                    rec = new StudyRecord();
                    rec.setTitle(nullLevels[k]);
                    rec.setCorrectCount(0);
                    list.add(rec);
                }
                return list;
            }
            // Declared outside the loop, so a difficulty outside 1 to 5 reuses the previous row's
            // label, and on the first row leaves it null.
            String difficultyLabel = null;
            JSONArray jSONArray = jSONObject.getJSONArray("list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject row = jSONArray.getJSONObject(i);
                if (row.getString("difficulty").equals("1")) {
                    difficultyLabel = "容易题";
                } else if (row.getString("difficulty").equals("2")) {
                    difficultyLabel = "较易题";
                } else if (row.getString("difficulty").equals("3")) {
                    difficultyLabel = "中等题";
                } else if (row.getString("difficulty").equals("4")) {
                    difficultyLabel = "较难题";
                } else if (row.getString("difficulty").equals("5")) {
                    difficultyLabel = "困难题";
                }
                StudyRecord record = new StudyRecord();
                // wrongCount holds question_do_count and correctCount holds question_wrong_count;
                // they go to the wrong and skip count fields. The correct count becomes the
                // percentage not wrong, or 0 when nothing is done or wrong exceeds done: 20 done
                // and 5 wrong give 75.
                int wrongCount = row.getInt("question_do_count");
                int correctCount = row.getInt("question_wrong_count");
                record.setTitle(difficultyLabel);
                record.setWrongCount(wrongCount);
                record.setSkipCount(correctCount);
                if (wrongCount == 0 || correctCount > wrongCount) {
                    record.setCorrectCount(0);
                } else {
                    record.setCorrectCount((wrongCount - correctCount) * 100 / wrongCount);
                }
                list.add(record);
            }
            // Merges duplicate labels into the earliest row. The inner index walks down from the
            // end, so each removal only shifts rows already scanned, and size() is read again on
            // each pass. Only the earlier row's correct count is replaced while its own wrong and
            // skip counts stay, so 10 done with 2 wrong merged with 10 done with 8 wrong gives (20
            // - 10) * 100 / 20 = 50.
            for (int p = 0; p < list.size() - 1; p++) {
                for (int inner = list.size() - 1; inner > p; inner--) {
                    if (((StudyRecord) list.get(inner)).getTitle().equals(((StudyRecord) list.get(p)).getTitle())) {
                        int mergedSkip = ((StudyRecord) list.get(p)).getSkipCount() + ((StudyRecord) list.get(inner)).getSkipCount();
                        int mergedWrong = ((StudyRecord) list.get(p)).getWrongCount() + ((StudyRecord) list.get(inner)).getWrongCount();
                        // When the summed done count is 0, the earlier row keeps its correct
                        // count; parseTypeStats sets 0 instead.
                        if (mergedWrong != 0) {
                            ((StudyRecord) list.get(p)).setCorrectCount((mergedWrong - mergedSkip) * 100 / mergedWrong);
                        }
                        list.remove(inner);
                    }
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Copies saved answers onto the given questions by position: answer i is matched to question
     * i, not searched by id. Each question reached gets the top-level exercise_duration as its
     * offset, and its message becomes the saved answer only when its key equals the answer's id.
     * Returns the same list; any exception, such as more answers than questions, is printed and
     * the changes already made stay.
     */
    public static List applyExerciseContent(List questions, String responseBody) {
        try {
            JSONObject jSONObject = new JSONObject(responseBody);
            JSONArray jSONArray = new JSONArray(Base64Codec.decode(jSONObject.getString("exercise_content")));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject answerObject = jSONArray.getJSONObject(i);
                String id = answerObject.getString("id");
                String old = answerObject.getString("answer");
                // The obj value is read and discarded, so each answer must still have it.
                answerObject.getString("obj");
                ((ContentInfo) questions.get(i)).setOffset(jSONObject.getInt("exercise_duration"));
                if (((ContentInfo) questions.get(i)).getKey().equals(id)) {
                    ((ContentInfo) questions.get(i)).setMessage(old);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questions;
    }

    /**
     * Copies the array into a new ArrayList in order, empty strings included. After String.split,
     * "a,,b" gives an empty middle item, while trailing empties have already been dropped by
     * split.
     */
    private static List toList(String[] stringArray) {
        List result = new ArrayList();
        for (String item : stringArray) {
            result.add(item);
        }
        return result;
    }

    /**
     * Builds a login info map from the user JSON. The nick is stored as tiku_nick and falls back
     * to a fixed placeholder when missing or empty, days is wrapped in fixed text before and after
     * the number, and id is stored as user_id. A missing key stops the filling there and the
     * partly filled map is returned.
     */
    public static Map parseUserInfo(String json) {
        Map infoDic = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has("nick") && jSONObject.getString("nick") != null && jSONObject.getString("nick").length() != 0) {
                infoDic.put("tiku_nick", jSONObject.getString("nick"));
            } else {
                infoDic.put("tiku_nick", "匿名");
            }
            infoDic.put("token", jSONObject.getString("token"));
            infoDic.put("vip", jSONObject.getString("vip"));
            infoDic.put("days", "剩余" + jSONObject.getString("days") + "天");
            infoDic.put("username", jSONObject.getString("username"));
            infoDic.put("user_id", jSONObject.getString("id"));
            infoDic.put("yanzheng", jSONObject.getString("yanzheng"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoDic;
    }

    /**
     * Builds an ExamSummary from the top-level "list" array in the same way as parseZhentiPage,
     * but with exam_name as genre, province_name as description and the optional year as
     * thumbnail, fields that buildExamPostJson types 2 and 3 read. A missing dbtype throws, a
     * missing or non-array list returns null, and an empty list gives a summary with count 0 and
     * no items.
     */
    public static ExamSummary parseQuestionPage(String json, int type) throws JSONException {
        ExamSummary result = new ExamSummary();
        ArrayList<MediaDetails> rows = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        int dbtype = jSONObject.getInt("dbtype");
        JSONArray dataSource;
        try {
            dataSource = jSONObject.getJSONArray("list");
        } catch (Exception e) {
            return null;
        }
        int length = dataSource.length();
        result.setCounts(length);
        if (length != 0) {
            result.setCategoryId(type);
            for (int i = 0; i < dataSource.length(); i++) {
                JSONObject jsonItem = dataSource.getJSONObject(i);
                MediaDetails row = new MediaDetails();
                row.setDuration(type);
                row.setAlbum(jsonItem.getString("id"));
                row.setGenre(jsonItem.getString("exam_name"));
                row.setDescription(jsonItem.getString("province_name"));
                row.setIndex(dbtype);
                row.setYear(Integer.parseInt(jsonItem.getString("subject_id")));
                if (jsonItem.has("year")) {
                    row.setThumbnail(jsonItem.getString("year"));
                }
                int doneCount;
                // The done count is 0 when the history is absent or the text "0"; otherwise it is
                // the number of ids in the first history object, which also sets flags from
                // position and sets the tag, defaulting to "0".
                if (jsonItem.has("exercise_history")) {
                    jsonItem.getString("exercise_history");
                    if (jsonItem.getString("exercise_history").equals("0")) {
                        doneCount = 0;
                    } else {
                        JSONObject historyObj = jsonItem.getJSONArray("exercise_history").getJSONObject(0);
                        JSONArray answeredIds = historyObj.getJSONArray("ids");
                        if (historyObj.has("position")) {
                            row.setFlags(Integer.parseInt(historyObj.getString("position")));
                        }
                        if (historyObj.has("study_exercise_id")) {
                            row.setTag(historyObj.getString("study_exercise_id"));
                        } else {
                            row.setTag("0");
                        }
                        doneCount = answeredIds.length();
                    }
                } else {
                    doneCount = 0;
                }
                if (jsonItem.has("ti_total_count")) {
                    int totalCount = jsonItem.getInt("ti_total_count");
                    // Rank is the percentage of questions still undone, set only when
                    // ti_total_count exists: a total of 40 with 10 done gives 75. No history, or
                    // more done than the total, gives 0, and requiring doneCount above 0 keeps a
                    // zero total out of the division.
                    if (doneCount > 0 && doneCount <= totalCount) {
                        row.setRank((totalCount - doneCount) * 100 / totalCount);
                    } else {
                        row.setRank(0);
                    }
                }
                rows.add(row);
            }
            result.setItems(rows);
            return result;
        }
        return result;
    }

    /**
     * Same as currentDateTime, but with only the year, month and day.
     */
    public static String currentDate() {
        Date curDate = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
    }

    /**
     * Joins one object per MediaDetails into a JSON array, with commas between elements. flag is
     * written without quotes: a rating of 99 gives the number 0 and any other rating the literal
     * true. The rating also goes into obj, name into id, summary into answer and index into
     * dbtype.
     */
    public static String buildAnswerListJson(List answers) {
        String json = "[";
        for (int i = 0; i < answers.size(); i++) {
            String key;
            if (((MediaDetails) answers.get(i)).getRating() == 99) {
                key = "0";
            } else {
                key = "true";
            }
            json = json + "{\"id\":\"" + ((MediaDetails) answers.get(i)).getName() + "\",\"answer\":\"" + ((MediaDetails) answers.get(i)).getSummary() + "\",\"score\":\"0\",\"flag\":" + key + ",\"obj\":\"" + ((MediaDetails) answers.get(i)).getRating() + "\",\"dbtype\":\"" + ((MediaDetails) answers.get(i)).getIndex() + "\"}";
            if (i != answers.size() - 1) {
                json = json + ",";
            }
        }
        return json + "]";
    }

    /**
     * Same as parseDifficultyStats, but titles come from each row's type_name, so no label mapping
     * is done. The placeholder case yields six fixed type labels and leaves their correct counts
     * unset.
     */
    public static List parseTypeStats(String json, String statsKey) throws JSONException {
        StudyRecord rec;
        List list = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        jSONObject.getJSONObject(statsKey);
        if (jSONObject.has("list")) {
            if (jSONObject.getString("list") == "null") {
                String[] nullTypes = new String[]{"单选题", "填空题", "解答题", "阅读题", "实验题", "计算题"};
                for (int j = 0; j < nullTypes.length; j++) {
                    rec = new StudyRecord();
                    rec.setTitle(nullTypes[j]);
                    list.add(rec);
                }
                return list;
            }
            JSONArray jSONArray = jSONObject.getJSONArray("list");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject row = jSONArray.getJSONObject(i);
                StudyRecord record = new StudyRecord();
                int wrongCount = row.getInt("question_do_count");
                int correctCount = row.getInt("question_wrong_count");
                record.setTitle(row.getString("type_name"));
                record.setWrongCount(wrongCount);
                record.setSkipCount(correctCount);
                if (wrongCount == 0 || correctCount > wrongCount) {
                    record.setCorrectCount(0);
                } else {
                    record.setCorrectCount((wrongCount - correctCount) * 100 / wrongCount);
                }
                list.add(record);
            }
            for (int p = 0; p < list.size() - 1; p++) {
                for (int inner = list.size() - 1; inner > p; inner--) {
                    if (((StudyRecord) list.get(inner)).getTitle().equals(((StudyRecord) list.get(p)).getTitle())) {
                        int mergedSkip = ((StudyRecord) list.get(p)).getSkipCount() + ((StudyRecord) list.get(inner)).getSkipCount();
                        int mergedWrong = ((StudyRecord) list.get(p)).getWrongCount() + ((StudyRecord) list.get(inner)).getWrongCount();
                        // Here a summed done count of 0 resets the earlier row's correct count to
                        // 0.
                        if (mergedWrong != 0) {
                            ((StudyRecord) list.get(p)).setCorrectCount((mergedWrong - mergedSkip) * 100 / mergedWrong);
                        } else {
                            ((StudyRecord) list.get(p)).setCorrectCount(0);
                        }
                        list.remove(inner);
                    }
                }
            }
            return list;
        }
        return list;
    }

    /**
     * Returns a map holding only nick when the key exists; otherwise, or when the text is not a
     * JSON object, the map is empty.
     */
    public static Map parseNickname(String json) {
        Map dic = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has("nick")) {
                dic.put("nick", jSONObject.getString("nick"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dic;
    }

    /**
     * Gives the current hour and minute as the hour plus hundredths of an hour, in integer
     * arithmetic: 14:45 gives 45 * 100 / 60 = 75, so "14.75", and 09:06 gives "09.10". The hour
     * keeps its leading zero from the HH pattern.
     */
    public static String currentTimeDecimal() {
        Date curDate = new Date(System.currentTimeMillis());
        String[] timeArray = new SimpleDateFormat("HH:mm").format(curDate).split("\\:");
        String hours = timeArray[0];
        String fen = new DecimalFormat("#").format(Integer.parseInt(timeArray[1]) * 100 / 60);
        return hours + "." + fen;
    }

    /**
     * Joins one object per ContentInfo into a JSON array, with key as id, extra as answer, tag as
     * obj and priority as dbtype, and commas only between elements.
     */
    public static String buildQuestionJson(List orEXEs) {
        String json = "[";
        for (int i = 0; i < orEXEs.size(); i++) {
            String key;
            // A tag equal to "99" selects flag 0. Every other tag takes the true branch.
            if ("99".equals(((ContentInfo) orEXEs.get(i)).getTag())) {
                key = "0";
            } else {
                key = "true";
            }
            json = json + "{\"id\":\"" + ((ContentInfo) orEXEs.get(i)).getKey() + "\",\"answer\":\"" + ((ContentInfo) orEXEs.get(i)).getExtra() + "\",\"score\":\"0\",\"flag\":" + key + ",\"obj\":\"" + ((ContentInfo) orEXEs.get(i)).getTag() + "\",\"dbtype\":\"" + ((ContentInfo) orEXEs.get(i)).getPriority() + "\"}";
            if (i != orEXEs.size() - 1) {
                json = json + ",";
            }
        }
        return json + "]";
    }

    /**
     * Builds one Chapter per element of the "history" array, numbering them from 1 in the priority
     * field and stamping each with bookId. A missing or non-array history gives an empty list, but
     * a bad element throws JSONException to the caller. Each chapter is also printed to standard
     * output.
     */
    public static List parseHistoryList(String json, int bookId) throws JSONException {
        List bookList = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        JSONArray jSONArray;
        try {
            jSONArray = jSONObject.getJSONArray("history");
        } catch (JSONException e) {
            return bookList;
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            Chapter chap = new Chapter();
            JSONObject historyItem = jSONArray.getJSONObject(i);
            String flag = historyItem.getString("flag");
            String questionId = historyItem.getString("question_id");
            int dbtype = historyItem.getInt("dbtype");
            String addTime = historyItem.getString("add_time");
            String subjectId = historyItem.getString("subject_id");
            chap.setPriority(i + 1);
            chap.setIndex(bookId);
            chap.setTitle(addTime);
            chap.setSummary(subjectId);
            chap.setUrl(questionId);
            chap.setPath(flag);
            chap.setPosition(dbtype);
            String dataHtml = historyItem.getString("content");
            // The HTML content is reduced to text in this order: uppercase </P> becomes a newline,
            // each <IMG ...> tag becomes a fixed image marker, remaining tags are removed, and
            // &nbsp; is dropped. The image step must come before the general tag step, which would
            // otherwise remove images without a marker. Example: "<P>&nbsp;Hi</P>" becomes "Hi"
            // followed by a newline.
            dataHtml = dataHtml.replaceAll("</P>", "\n");
            dataHtml = dataHtml.replaceAll("<IMG.+?>", "[图]");
            dataHtml = dataHtml.replaceAll("<.+?>", "");
            dataHtml = dataHtml.replaceAll("&nbsp;", "");
            // Strips leading newlines and spaces one character at a time; an empty or fully
            // stripped string ends the loop because startsWith is then false.
            while (true) {
                if (!dataHtml.startsWith("\n")) {
                    if (!dataHtml.startsWith(" ")) {
                        break;
                    }
                }
                dataHtml = dataHtml.substring(1, dataHtml.length());
            }
            chap.setCode(dataHtml);
            bookList.add(chap);
            System.out.println("----" + chap.toString());
        }
        return bookList;
    }

    /**
     * Copies four keys from the nested "thirdpart" object into a map; a missing key stops the copy
     * and the keys already put remain.
     */
    public static Map parseThirdPartInfo(String json) {
        Map dic = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(json).getJSONObject("thirdpart");
            dic.put("sinaweibouid", jSONObject.getString("sinaweibouid"));
            dic.put("sinaweibotoken", jSONObject.getString("sinaweibotoken"));
            dic.put("sinaweibonick", jSONObject.getString("sinaweibonick"));
            dic.put("bindemail", jSONObject.getString("bindemail"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dic;
    }

    /**
     * Builds a ContentInfo for one question. position is stored as the total, the top-level
     * ti_answer, ti_attachment and ti_pi fill extra, items and host, and the "question" text,
     * after Base64Codec.decode, must itself be a JSON object holding the question fields. Unlike
     * the list parsers, gid is optional here and type is required.
     */
    public static ContentInfo parseSingleQuestion(String json, int position) throws JSONException {
        ContentInfo info = new ContentInfo();
        info.setTotal(position);
        JSONObject jSONObject = new JSONObject(json);
        String questionText = Base64Codec.decode(jSONObject.getString("question"));
        if (jSONObject.has("ti_answer")) {
            info.setExtra(jSONObject.getString("ti_answer"));
        }
        if (jSONObject.has("ti_attachment")) {
            jSONObject.getString("ti_attachment");
            // A non-empty attachment value is split on commas into the items list; a missing or
            // empty one leaves items unset.
            if (!(StringUtil.isEmpty(jSONObject.getString("ti_attachment")))) {
                info.setItems(toList(jSONObject.getString("ti_attachment").split(",")));
            }
        }
        if (jSONObject.has("ti_pi")) {
            info.setHost(jSONObject.getString("ti_pi"));
        }
        JSONObject questionJson = new JSONObject(questionText);
        if (questionJson.has("gid")) {
            info.setKey(questionJson.getString("gid"));
        }
        info.setLabel(questionJson.getString("difficulty"));
        info.setMessage(questionJson.getString("score"));
        info.setTag(questionJson.getString("objective_flag"));
        // When exam_name exists, its value is read but the url is set to empty text.
        if (questionJson.has("exam_name")) {
            questionJson.getString("exam_name");
            info.setUrl("");
        }
        if (questionJson.has("question_type") && !questionJson.getString("question_type").equals("null")) {
            info.setOwner(questionJson.getString("question_type"));
        }
        info.setBase(questionJson.getString("objective_answer"));
        info.setAlias(questionJson.getString("option_count"));
        info.setFormat(questionJson.getString("group_count"));
        info.setFooter(questionJson.getString("subject_id"));
        info.setIcon(questionJson.getString("type"));
        info.setGroup(questionJson.getString("answer"));
        info.setKind(questionJson.getString("content"));
        if (questionJson.has("dbtype")) {
            info.setPriority(questionJson.getInt("dbtype"));
        }
        return info;
    }

    /**
     * Joins one object per ContentInfo into a JSON array, with flag true when the trimmed base
     * equals the message exactly. Only base is trimmed, so base "A " with message "A" gives true,
     * while base "A" with message " A" gives false. The message is also sent as the answer, and
     * obj is fixed at "0".
     */
    public static String buildCheckJson(List items) {
        String json = "[";
        for (int i = 0; i < items.size(); i++) {
            String key;
            if (((ContentInfo) items.get(i)).getBase().trim().equals(((ContentInfo) items.get(i)).getMessage())) {
                key = "true";
            } else {
                key = "false";
            }
            json = json + "{\"id\":\"" + ((ContentInfo) items.get(i)).getKey() + "\",\"answer\":\"" + ((ContentInfo) items.get(i)).getMessage() + "\",\"score\":\"0\",\"flag\":" + key + ",\"obj\":\"0\",\"dbtype\":\"" + ((ContentInfo) items.get(i)).getPriority() + "\"}";
            if (i != items.size() - 1) {
                json = json + ",";
            }
        }
        return json + "]";
    }

    /**
     * Like parseUserInfo, but nick is required and has no placeholder; a missing key leaves the
     * map with the keys put before it.
     */
    public static Map parseUserProfile(String json) {
        Map userDic = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(json);
            userDic.put("token", jSONObject.getString("token"));
            userDic.put("user_id", jSONObject.getString("id"));
            userDic.put("username", jSONObject.getString("username"));
            userDic.put("nick", jSONObject.getString("nick"));
            userDic.put("vip", jSONObject.getString("vip"));
            userDic.put("days", "剩余" + jSONObject.getString("days") + "天");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userDic;
    }

    /**
     * Reads the key spelled falg into the map under "func"; any failure is ignored silently,
     * leaving the map empty.
     */
    public static Map parseFunctionFlag(String json) {
        Map dic = new HashMap();
        try {
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has("falg")) {
                dic.put("func", jSONObject.getString("falg"));
            }
        } catch (Exception e) {
        }
        return dic;
    }

    /**
     * Splits the comma-separated version text: part 0 is the url, part 1 the version and part 3,
     * run through Base64Codec.decode, the description; part 2 is not used. "u,v,x,d" gives url u,
     * version v and the decoded d. With too few parts the index error is caught and the parts put
     * before it stay in the map.
     */
    public static Map parseVersionInfo(String json) {
        Map serverDic = new HashMap();
        try {
            String[] info = new JSONObject(json).getString("version").split(",");
            serverDic.put("url", info[0]);
            serverDic.put("version", info[1]);
            serverDic.put("description", Base64Codec.decode(info[3]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverDic;
    }

    /**
     * Collects the id of each object in the top-level "id" array, in order; on failure the ids
     * gathered so far are returned.
     */
    public static ArrayList parseIdList(String json) {
        ArrayList idList = new ArrayList();
        try {
            JSONArray result = new JSONObject(json).getJSONArray("id");
            for (int i = 0; i < result.length(); i++) {
                idList.add(result.getJSONObject(i).getString("id"));
            }
            return idList;
        } catch (Exception e) {
            e.printStackTrace();
            return idList;
        }
    }

    /**
     * Reads the ids array from the first object of list.exam_info and turns each element into
     * text, so the number 12 becomes "12". A missing exam_info makes optJSONArray return null, the
     * next call then fails, and the empty list is returned.
     */
    public static ArrayList parseExamIds(String json) {
        ArrayList idList = new ArrayList();
        try {
            JSONArray idJson = ((JSONObject) new JSONObject(json).getJSONObject("list").optJSONArray("exam_info").get(0)).getJSONArray("ids");
            idJson.optString(0);
            for (int i = 0; i < idJson.length(); i++) {
                idList.add(idJson.get(i).toString());
            }
            return idList;
        } catch (Exception e) {
            e.printStackTrace();
            return idList;
        }
    }

    /**
     * Splits pub_exam.content on commas after trimming its ends and skips empty pieces: " 3,,5, "
     * becomes "3,,5,", splits into "3", "" and "5", and returns "3" and "5". Inner spaces stay, so
     * "3, 5" keeps " 5".
     */
    public static ArrayList parsePubExamIds(String json) {
        ArrayList idList = new ArrayList();
        try {
            String[] idStrings = new JSONObject(json).getJSONObject("pub_exam").getString("content").trim().split(",");
            for (int i = 0; i < idStrings.length; i++) {
                if (!(idStrings[i] == null || idStrings[i].isEmpty())) {
                    idList.add(idStrings[i]);
                }
            }
            return idList;
        } catch (Exception e) {
            e.printStackTrace();
            return idList;
        }
    }

    /**
     * Gives the same result as parsePubExamIds for the same input.
     */
    public static ArrayList parsePubExamIdList(String json) {
        ArrayList itemList = new ArrayList();
        try {
            String[] strings = new JSONObject(json).getJSONObject("pub_exam").getString("content").trim().split(",");
            for (int i = 0; i < strings.length; i++) {
                if (!(strings[i] == null || strings[i].isEmpty())) {
                    itemList.add(strings[i]);
                }
            }
            return itemList;
        } catch (Exception e) {
            e.printStackTrace();
            return itemList;
        }
    }

    /**
     * Returns the integer time value, or AppConfig.defaultTime when the text is not a JSON object
     * or time is missing or not numeric.
     */
    public static int parseTimeSeconds(String json) {
        try {
            return new JSONObject(json).getInt("time");
        } catch (JSONException e) {
            e.printStackTrace();
            return AppConfig.defaultTime;
        }
    }

    /**
     * Builds one Notification per element of the top-level "push" array whose program name is
     * mapped. Every other field is required; a JSONException is printed and the notifications
     * built so far are returned. The same element is looked up again for each field, and time is
     * read as a long.
     */
    public static List parsePushMessages(String json) {
        List messages = new ArrayList();
        try {
            JSONArray pushArray = new JSONObject(json).getJSONArray("push");
            if (pushArray.length() != 0) {
                Notification message;
                for (int i = 0; i < pushArray.length(); i++) {
                    message = new Notification();
                    // This unboxes the mapping for "program" from AppConfig.programTypes. A
                    // message with an unmapped program name is skipped.
                    Integer program = (Integer) AppConfig.programTypes.get(pushArray.getJSONObject(i).getString("program"));
                    if (program == null) {
                        continue;
                    }
                    message.setProgram(program.intValue());
                    message.setContent(pushArray.getJSONObject(i).getString("content"));
                    message.setTitle(pushArray.getJSONObject(i).getString("title"));
                    message.setBubble(pushArray.getJSONObject(i).getString("n_bubble"));
                    message.setStyle(pushArray.getJSONObject(i).getInt("n_style"));
                    message.setUrlString(pushArray.getJSONObject(i).getString("url"));
                    message.setTimestamp(pushArray.getJSONObject(i).getLong("time"));
                    messages.add(message);
                }
                return messages;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }

    /**
     * Builds one VideoItem per element of the top-level "test" array, then sorts by
     * VideoDateComparator and reverses, so the list ends in the opposite order of that comparator.
     * The sort also runs after a JSONException stops the loop, on the items built so far. A type
     * value that is not numeric throws NumberFormatException, which is not caught.
     */
    public static List parseTestRecords(String json) {
        List testVideolist = new ArrayList();
        try {
            JSONObject json_obj = new JSONObject(json);
            if (json_obj.getString("test").equals("null") && json_obj.getString("test") == "null") {
                return testVideolist;
            }
            JSONArray videoArray = json_obj.getJSONArray("test");
            if (videoArray == null || videoArray.length() == 0) {
                return testVideolist;
            }
            for (int i = 0; i < videoArray.length(); i++) {
                VideoItem video = new VideoItem();
                video.setAuthor(videoArray.getJSONObject(i).getString("id"));
                video.setLang(videoArray.getJSONObject(i).getString("realname"));
                video.setSummary(videoArray.getJSONObject(i).getString("exercise_id"));
                video.setCover(videoArray.getJSONObject(i).getString("name"));
                video.setChecksum(videoArray.getJSONObject(i).getString("center_id"));
                video.setMime(videoArray.getJSONObject(i).getString("zone_id"));
                video.setVersion(videoArray.getJSONObject(i).getString("creator_id"));
                video.setStatus(videoArray.getJSONObject(i).getString("class_id"));
                video.setCategory(videoArray.getJSONObject(i).getString("subject_id"));
                video.setLocalPath(videoArray.getJSONObject(i).getString("teacher_realname"));
                // A creat_date of "null" is replaced by a fixed placeholder timestamp, while a
                // log_time of "null" keeps the text "null".
                if ("null".equals(videoArray.getJSONObject(i).getString("creat_date"))) {
                    video.setDate("2000-01-01 01:00:00");
                } else {
                    video.setDate(videoArray.getJSONObject(i).getString("creat_date"));
                }
                if ("null".equals(videoArray.getJSONObject(i).getString("log_time"))) {
                    video.setSource("null");
                } else {
                    video.setSource(videoArray.getJSONObject(i).getString("log_time"));
                }
                video.setSize(videoArray.getJSONObject(i).getInt("ClassOrPersonal"));
                video.setExtra(videoArray.getJSONObject(i).getString("exam_type"));
                video.setLevel(videoArray.getJSONObject(i).getInt("type"));
                // my_score is read only for types other than 1; for type 1 it may be absent and
                // the progress keeps its default.
                if (Integer.parseInt(videoArray.getJSONObject(i).getString("type")) != 1) {
                    video.setProgress(Integer.parseInt(videoArray.getJSONObject(i).getString("my_score")));
                }
                video.setDescription(videoArray.getJSONObject(i).getString("pi"));
                // The level is set again from the same type value, this time parsed from text.
                video.setLevel(Integer.parseInt(videoArray.getJSONObject(i).getString("type")));
                video.setName(videoArray.getJSONObject(i).getString("content"));
                testVideolist.add(video);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(testVideolist, new VideoDateComparator());
        Collections.reverse(testVideolist);
        return testVideolist;
    }

    /**
     * Splits the comma-separated version text into an Account and two static AppConfig fields:
     * part 0 path, part 1 token, part 2 name, part 3 decoded into the url, part 4 as versionCode
     * and part 5 as versionTag. The url is set last, so a failure at part 4 or 5 leaves it unset
     * while the earlier fields stay; the exception is printed and the Account returned.
     */
    public static Account parseVersionDetail(String json) {
        Account account = new Account();
        try {
            String[] info = new JSONObject(json).getString("version").split(",");
            account.setPath(info[0]);
            account.setToken(info[1]);
            account.setName(info[2]);
            String description = Base64Codec.decode(info[3]);
            AppConfig.versionCode = Integer.parseInt(info[4]);
            AppConfig.versionTag = info[5];
            account.setUrl(description);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return account;
    }

    /**
     * Sets AppConfig.totalRecord from totalrecord before anything else, so it changes even when
     * packagelist is "null" and an empty list comes back. Each package becomes a DownloadTask with
     * a fixed url of "des", its subject_id as size and DownloadTask.parseList(ids) as paths.
     */
    public static ArrayList parseDownloadPackages(String json) throws JSONException {
        ArrayList downloadPackages = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        AppConfig.totalRecord = Integer.parseInt(jSONObject.getString("totalrecord"));
        if (jSONObject.getString("packagelist").equals("null")) {
            return downloadPackages;
        }
        JSONArray listArray = jSONObject.getJSONArray("packagelist");
        for (int i = 0; i < listArray.length(); i++) {
            DownloadTask download = new DownloadTask();
            download.setTitle(listArray.getJSONObject(i).getString("downid"));
            download.setSuffix(listArray.getJSONObject(i).getString("downpath"));
            download.setUrl("des");
            download.setFileId(listArray.getJSONObject(i).getInt("source_id"));
            download.setSize(listArray.getJSONObject(i).getInt("subject_id"));
            download.setPaths(DownloadTask.parseList(listArray.getJSONObject(i).getString("ids")));
            long size = Long.parseLong(listArray.getJSONObject(i).getString("size"));
            // The size text uses steps of 1024 and two decimals: 512 gives "512.00B", 1536 gives
            // "1.50K" and 5242880 gives "5.00M". The "#.00" pattern writes no digit before the
            // point below one, so 0 gives ".00B".
            DecimalFormat df = new DecimalFormat("#.00");
            if (size < 1024L) {
                download.setCover(df.format(((double) size)) + "B");
            } else if (size < 1048576L) {
                download.setCover(df.format(((double) size) / 1024.0d) + "K");
            } else if (size < 1073741824L) {
                download.setCover(df.format(((double) size) / 1048576.0d) + "M");
            } else {
                download.setCover(df.format(((double) size) / 1.073741824E9d) + "G");
            }
            download.setCount(0);
            download.setAuthor(listArray.getJSONObject(i).getString("title"));
            download.setDate(listArray.getJSONObject(i).getString("version"));
            downloadPackages.add(download);
        }
        return downloadPackages;
    }

    /**
     * Builds a ResultPage of Articles from the top-level "data" array. The size is count when
     * present, otherwise 100, and after each article the position equals the number of items so
     * far. When data is the text "null" or an empty array, the method returns before setItems, so
     * the items keep ResultPage's default. On any exception it prints, calls AppException.create,
     * and still sets the items built so far.
     */
    public static ResultPage parsePagedComments(String json) {
        ResultPage result = new ResultPage();
        ArrayList items = new ArrayList();
        try {
            JSONObject root = new JSONObject(json);
            if (root.getString("data").equals("null")) {
                return result;
            }
            if (root.has("count")) {
                result.setSize(root.getInt("count"));
            } else {
                result.setSize(100);
            }
            JSONArray dataArray = root.getJSONArray("data");
            if (dataArray.length() == 0) {
                return result;
            }
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject jsonItem = dataArray.getJSONObject(i);
                Article article = new Article();
                if (jsonItem.has("user_id")) {
                    article.setIndex(jsonItem.getInt("user_id"));
                }
                if (jsonItem.has("comment_count")) {
                    article.setTag(jsonItem.getString("comment_count"));
                }
                // Several fields take the later key when both exist: daily_guess_comment_count
                // overrides comment_count for the tag, question_content overrides content for the
                // cover, and collect_time overrides create_time for the author.
                if (jsonItem.has("daily_guess_comment_count")) {
                    article.setTag(jsonItem.getString("daily_guess_comment_count"));
                }
                if (jsonItem.has("collect_count")) {
                    article.setDesc(jsonItem.getString("collect_count"));
                }
                // id wins over qustion_id for the code; the second key is read only when id is
                // absent.
                if (jsonItem.has("id")) {
                    article.setCode(jsonItem.getInt("id"));
                } else if (jsonItem.has("qustion_id")) {
                    article.setCode(jsonItem.getInt("qustion_id"));
                }
                if (jsonItem.has("content")) {
                    article.setCover(jsonItem.getString("content"));
                }
                if (jsonItem.has("question_content")) {
                    article.setCover(jsonItem.getString("question_content"));
                }
                if (jsonItem.has("create_time")) {
                    article.setAuthor(jsonItem.getString("create_time"));
                }
                if (jsonItem.has("collect_time")) {
                    article.setAuthor(jsonItem.getString("collect_time"));
                }
                if (jsonItem.has("nickname")) {
                    article.setSummary(jsonItem.getString("nickname"));
                }
                if (jsonItem.has("realname")) {
                    article.setLink(jsonItem.getString("realname"));
                }
                if (jsonItem.has("pic")) {
                    article.setName(jsonItem.getString("pic"));
                }
                if (jsonItem.has("username")) {
                    article.setSubtitle(jsonItem.getString("username"));
                }
                if (jsonItem.has("pic_content") && !StringUtil.isEmpty(jsonItem.getString("pic_content"))) {
                    article.setItems(toList(jsonItem.getString("pic_content").split(",")));
                }
                if (jsonItem.has("collect_id")) {
                    article.setLevel(jsonItem.getInt("collect_id"));
                }
                items.add(article);
                result.setPosition(items.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppException.create();
        }
        result.setItems(items);
        return result;
    }

    /**
     * Returns true only when json is not null and its flag text is exactly "true"; other text such
     * as "TRUE" gives false, a null json gives false without parsing, and a missing flag key
     * throws JSONException.
     */
    public static Boolean parseFlagStatus(String json) throws JSONException {
        Boolean flag = Boolean.valueOf(false);
        if (json != null) {
            String likeFlag = new JSONObject(json).getString("flag");
            if (!likeFlag.equals("") && likeFlag != null && (likeFlag == "true" || likeFlag.equals("true"))) {
                flag = Boolean.valueOf(true);
            }
        }
        return flag;
    }

    /**
     * Builds one Catalog per element of the top-level "list" array; every key but pic_content is
     * required, and a non-empty pic_content is split on commas into the items list.
     */
    public static ArrayList parseCommentList(String json) throws JSONException {
        ArrayList questionList = new ArrayList();
        JSONArray questions = new JSONObject(json).getJSONArray("list");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject item = questions.getJSONObject(i);
            Catalog catalog = new Catalog();
            catalog.setRank(item.getInt("id"));
            catalog.setName(item.getString("ti_id"));
            catalog.setTitle(item.getString("content").toString());
            catalog.setLink(item.getString("subject_id").toString());
            if (item.has("pic_content") && !StringUtil.isEmpty(item.getString("pic_content"))) {
                catalog.setItems(toList(item.getString("pic_content").split(",")));
            }
            catalog.setDescription(item.getString("create_date"));
            catalog.setHost(item.getString("file_name"));
            catalog.setImage(item.getString("nickname"));
            questionList.add(catalog);
        }
        return questionList;
    }

    /**
     * Writes every element of "list" into the same Group, so the last element's values win. items
     * changes only for elements with a non-empty pic_content, so pictures from an earlier element
     * can remain. An empty list returns a Group with its defaults.
     */
    public static Group parseQuestionDetail(String json) throws JSONException {
        JSONArray questions = new JSONObject(json).getJSONArray("list");
        Group question = new Group();
        int i = 0;
        while (i < questions.length()) {
            JSONObject item = questions.getJSONObject(i);
            question.setRank(item.getInt("id"));
            question.setName(item.getString("ti_id"));
            if (item.getString("content").toString() == "null") {
                question.setTitle("没有文本内容!");
            } else {
                question.setTitle(item.getString("content").toString());
            }
            if (item.has("pic_content") && !StringUtil.isEmpty(item.getString("pic_content"))) {
                question.setItems(toList(item.getString("pic_content").split(",")));
            }
            question.setDescription(item.getString("create_date"));
            question.setImage(item.getString("file_name"));
            question.setUrl(item.getString("nickname"));
            i++;
        }
        return question;
    }

    /**
     * Parses a top-level JSON array, not an object, and makes one Task per id:
     * [{"dbtype":"1","ids":["7","8"]}] gives two tasks with title 1 and paths 7 and 8. Elements
     * without ids add nothing, and dbtype is required only on elements that have ids.
     */
    public static ArrayList parseIdsWithDbtype(String json) throws JSONException {
        ArrayList tabIdList = new ArrayList();
        JSONArray jsonArray = new JSONArray(json);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.getJSONObject(i);
            if (item.has("ids")) {
                JSONArray idArray = item.getJSONArray("ids");
                for (int j = 0; j < idArray.length(); j++) {
                    Task task = new Task();
                    String topid = idArray.getString(j);
                    task.setTitle(item.getString("dbtype"));
                    task.setPath(topid);
                    tabIdList.add(task);
                }
            }
        }
        return tabIdList;
    }

    /**
     * Reads the key spelled falg; the condition reduces to the value being exactly "true". A
     * missing key or any other value gives false.
     */
    public static boolean parseFlagTrue(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        boolean flag = false;
        String likeFlag = "";
        if (root.has("falg")) {
            likeFlag = root.getString("falg");
            if (!(likeFlag.equals("") || likeFlag == null || (likeFlag != "true" && !likeFlag.equals("true")))) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * getBoolean takes a JSON boolean or the text true or false and throws for anything else; a
     * missing flag gives false.
     */
    public static boolean parseFlagBoolean(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        if (root.has("flag")) {
            return root.getBoolean("flag");
        }
        return false;
    }

    /**
     * Builds a 5 by 9 grid of MediaDetails from init_setting. Without that key every cell stays
     * null. When it is the text "false", every cell holds the same MediaDetails instance, so a
     * change through one cell shows in all. Otherwise its text is parsed as JSON, and its content
     * object supplies rows keyed "1" to "5", each with cells keyed "1" to "9".
     */
    public static MediaDetails[][] parseInitSettingGrid(String json) throws JSONException {
        MediaDetails[][] gridList = (MediaDetails[][]) Array.newInstance(MediaDetails.class, new int[]{5, 9});
        MediaDetails media = new MediaDetails();
        JSONObject jSONObject = new JSONObject(json);
        if (jSONObject.has("init_setting")) {
            String initSettingString = jSONObject.getString("init_setting");
            if (initSettingString.equals("false")) {
                for (int i = 0; i <= 4; i++) {
                    for (int j = 0; j <= 8; j++) {
                        gridList[i][j] = media;
                    }
                }
            } else {
                JSONObject initSettingInfo = new JSONObject(initSettingString).getJSONObject("content");
                for (int i2 = 0; i2 <= 4; i2++) {
                    // Keys are 1-based, so grid row i2 reads key i2 + 1, which must exist or
                    // JSONException ends the parse.
                    JSONObject lineObj = initSettingInfo.getJSONObject(new StringBuilder(String.valueOf(i2 + 1)).toString());
                    for (int j2 = 0; j2 <= 8; j2++) {
                        MediaDetails mi = new MediaDetails();
                        String content = lineObj.getString(new StringBuilder(String.valueOf(j2 + 1)).toString());
                        // A cell whose text is exactly "{}" gets a fresh empty MediaDetails; other
                        // cells are parsed as objects.
                        if (content.equals("{}")) {
                            gridList[i2][j2] = mi;
                        } else {
                            JSONObject pObject = new JSONObject(content);
                            if (pObject.has("province_id")) {
                                mi.setDescription(pObject.getString("province_id"));
                            }
                            // This guard checks province_id but reads year, so year must exist
                            // whenever province_id does.
                            if (pObject.has("province_id")) {
                                mi.setThumbnail(pObject.getString("year"));
                            }
                            mi.setIndex(1);
                            if (pObject.has("exam_type")) {
                                // duration is exam_type minus one, the reverse of
                                // buildExamPostJson writing type plus one: exam_type "5" gives 4.
                                mi.setDuration(Integer.parseInt(pObject.getString("exam_type")) - 1);
                            }
                            if (pObject.has("exam_id")) {
                                mi.setLanguage(pObject.getString("exam_id"));
                                mi.setAlbum(pObject.getString("exam_id"));
                            }
                            if (pObject.has("subject_id")) {
                                mi.setYear(Integer.parseInt(pObject.getString("subject_id")));
                            }
                            if (pObject.has("chapter_id")) {
                                // chapter_id is applied after exam_id, so it overrides the album
                                // when both exist.
                                mi.setAlbum(pObject.getString("chapter_id"));
                            }
                            if (pObject.has("book_id")) {
                                mi.setExtra(pObject.getString("book_id"));
                                mi.setPreview(pObject.getString("book_id"));
                                mi.setArtwork(pObject.getString("book_id"));
                            }
                            if (pObject.has("exam_name")) {
                                mi.setGenre(pObject.getString("exam_name"));
                                mi.setFormat(pObject.getString("exam_name"));
                            }
                            if (pObject.has("position")) {
                                mi.setFlags(Integer.parseInt(pObject.getString("position")));
                            }
                            if (pObject.optJSONArray("exam_content") != null) {
                                mi.setRank(pObject.getJSONArray("exam_content").getJSONObject(0).getJSONArray("ids").length());
                            }
                            // This guard checks exam_content, not history_content, so
                            // history_content must then be an array; size is its length, while
                            // rank is the ids count of the first exam_content object.
                            if (pObject.optJSONArray("exam_content") != null) {
                                mi.setSize(pObject.getJSONArray("history_content").length());
                            }
                            gridList[i2][j2] = mi;
                        }
                    }
                }
            }
        }
        return gridList;
    }

    /**
     * Builds ItemInfo books from the top-level "list" array, each with its chapters as
     * DownloadInfo entries. The optional id is the only book key that may be missing.
     */
    public static List parseBookList(String json) throws JSONException {
        List books = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        if (jSONObject.has("list")) {
            if (jSONObject.getString("list") != "false") {
                JSONArray bookArray = jSONObject.getJSONArray("list");
                for (int i = 0; i < bookArray.length(); i++) {
                    JSONObject jsonItem = bookArray.getJSONObject(i);
                    ItemInfo book = new ItemInfo();
                    book.iconUrl = jsonItem.getString("book_id");
                    if (jsonItem.has("id")) {
                        book.id = jsonItem.getString("id");
                    }
                    book.summary = jsonItem.getString("subject_id");
                    book.title = jsonItem.getString("pub_id");
                    book.thumbUrl = jsonItem.getString("unit");
                    JSONArray chapterArray = jsonItem.getJSONArray("chapter");
                    List chapters = new ArrayList();
                    for (int j = 0; j < chapterArray.length(); j++) {
                        DownloadInfo chapterInfo = new DownloadInfo();
                        JSONObject chapterObj = chapterArray.getJSONObject(j);
                        chapterInfo.id = chapterObj.getString("id");
                        chapterInfo.title = chapterObj.getString("chapter");
                        chapterInfo.url = chapterObj.getString("unit_id");
                        chapterInfo.author = chapterObj.getString("ti_total_count");
                        // Each chapter must have exercise_history, since this read throws when it
                        // is missing; version is the ids count when the value is an array and 0
                        // otherwise.
                        chapterObj.getString("exercise_history");
                        if (chapterObj.optJSONArray("exercise_history") == null) {
                            chapterInfo.version = 0;
                        } else {
                            JSONObject historyObj = chapterObj.getJSONArray("exercise_history").getJSONObject(0);
                            chapterInfo.version = historyObj.getJSONArray("ids").length();
                            if (historyObj.has("study_exercise_id")) {
                                // study_exercise_id is read as an int and turned back into text,
                                // so it must be numeric.
                                chapterInfo.description = new StringBuilder(String.valueOf(historyObj.getInt("study_exercise_id"))).toString();
                            }
                            if (historyObj.has("position")) {
                                chapterInfo.size = historyObj.getInt("position");
                            }
                        }
                        chapters.add(chapterInfo);
                    }
                    book.entries = chapters;
                    books.add(book);
                }
                return books;
            }
        }
        return books;
    }

    /**
     * Flattens the knowledge_list arrays of every element of "list" into one list of StudyRecords,
     * read from the knowlege_name and konwledge_id keys as spelled. The correct count is the
     * percentage not wrong, in integer arithmetic: 8 done with 2 wrong gives 75, and nothing done
     * gives 0.
     */
    public static List parseKnowledgeStats(String json) throws JSONException {
        List knowledges = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        JSONArray bookArray = jSONObject.getJSONArray("list");
        for (int i = 0; i < bookArray.length(); i++) {
            JSONArray knowledgeArray = bookArray.getJSONObject(i).getJSONArray("knowledge_list");
            for (int j = 0; j < knowledgeArray.length(); j++) {
                JSONObject knowledge = knowledgeArray.getJSONObject(j);
                StudyRecord record = new StudyRecord();
                String knowledgeName = knowledge.getString("knowlege_name");
                String knowledgeId = knowledge.getString("konwledge_id");
                if (knowledge.getString("question_do_count") != "null") {
                    int qtyTotal = knowledge.getInt("question_do_count");
                    int qtyWrong = knowledge.getInt("question_wrong_count");
                    if (qtyTotal > 0) {
                        record.setCorrectCount(((qtyTotal - qtyWrong) * 100) / qtyTotal);
                    } else {
                        record.setCorrectCount(0);
                    }
                } else {
                    record.setCorrectCount(0);
                }
                record.setSubject(knowledgeId);
                record.setTitle(knowledgeName);
                knowledges.add(record);
            }
        }
        return knowledges;
    }

    /**
     * Builds one StudyRecord per topic from the top-level "list" array, with the zhuanti id as
     * subject and the name as title. The correct count is (done - wrong) * 100 / done: 8 done with
     * 2 wrong gives 75, while 0 done or more wrong than done gives 0.
     */
    public static List parseTopicStats(String json) throws JSONException {
        List topics = new ArrayList();
        JSONObject jSONObject = new JSONObject(json);
        JSONArray topicArray = jSONObject.getJSONArray("list");
        for (int i = 0; i < topicArray.length(); i++) {
            JSONObject jsonItem = topicArray.getJSONObject(i);
            StudyRecord record = new StudyRecord();
            String topicName = jsonItem.getString("zhuanti_name");
            String topicId = jsonItem.getString("zhuanti_id");
            int qtyTotal = jsonItem.getInt("question_do_count");
            int qtyWrong = jsonItem.getInt("question_wrong_count");
            record.setSubject(topicId);
            record.setTitle(topicName);
            if (qtyTotal <= 0 || qtyWrong > qtyTotal) {
                record.setCorrectCount(0);
            } else {
                record.setCorrectCount(((qtyTotal - qtyWrong) * 100) / qtyTotal);
            }
            topics.add(record);
        }
        return topics;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no cast check happens and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
