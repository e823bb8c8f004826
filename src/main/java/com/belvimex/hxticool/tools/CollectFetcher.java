/*
 * Loads one page of ten question or comment items from the server, choosing the request action
 * from questionType. Non-empty first pages are cached as serialized objects in the app's private
 * files. A cached page is returned without network access unless refresh is true. If the request
 * or parsing fails, the cache is tried before AppException is thrown. The cache key doubles as the
 * file name in readCache and writeCache.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.util.Log;

import com.belvimex.hxticool.R;
import com.belvimex.hxticool.model.ResultPage;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class CollectFetcher
{

    public CollectFetcher()
    {
    }

    /**
     * Page size is fixed at 10: offset is pageIndex*10 and the key ends in _10. For example, type
     * 11 with a blank parentid and pageIndex 2 requests offset 20 under key
     * "questionlist_11_2_10". cachePath is a Context that serves both resources and files.
     */
    public static ResultPage loadQuestionList(int questionType, int pageIndex, boolean refresh, Context cachePath, String parentid)
        throws AppException
    {
    	ResultPage resultPage = null;
    	String cacheKey;
    	// A non-blank parentid replaces the type in the key, so types 12 and 13 given the same
    	// parentid share cache files for the same page.
    	if (StringUtil.isBlank(parentid)){
    		cacheKey ="questionlist_"+questionType+"_"+pageIndex+"_"+10;
    	}else{
    		cacheKey ="questionlist_"+parentid+"_"+pageIndex+"_"+10;
    	}
        // The cache is used only when refresh is false; refresh forces a network request even when
        // a cache file exists.
        if(readCache(cacheKey,cachePath) != null && !refresh)
        {
        	resultPage = (ResultPage)readCache(cacheKey,cachePath);
        	if(resultPage == null)
        		resultPage = new ResultPage();
        }
        else
        {
        	try
            {
                String url = "";
                String result = "";
    			HashMap<String,String> params2 = new HashMap<String,String>();
    			// params carries the session token, username and login type. params2 carries the
    			// action and paging fields.
    			Map<String,String> params = new HashMap<String,String>();
    			params.put("token", AppConfig.userSession.getToken());
    			params.put("username", AppConfig.userSession.getUsername());
    			params.put("logintype", "1");
    			// The cases differ only in action and in which field carries an id. Type 0 sends
    			// user_id; types 2, 10, 11, 12 and 13 send user; type 1 sends neither. Types 12
    			// and 13 also pass parentid, as question and id. Any other type sends no request
    			// and leaves resultPage null.
    			switch(questionType)
                {
                case 1:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
	    			params2.put("action", "daliy_guess_list");
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;

                case 0:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
	    			params2.put("action", "newlist");
	    			params2.put("user_id", AppConfig.userSession.getUserId());
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	    			Logger.logDebug("result:", result);
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;

                case 2:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
	    			params2.put("action", "hotlist");
	    			params2.put("user", AppConfig.userSession.getUserId());
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;
                case 10:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
	    			params2.put("action", "myquestion");
	    			params2.put("user", AppConfig.userSession.getUserId());
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;
                case 11:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
	    			params2.put("action", "collectlist");
	    			params2.put("user", AppConfig.userSession.getUserId());
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;
                case 12:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
                	params2.put("question", parentid);
	    			params2.put("action", "commentlist");
	    			params2.put("user", AppConfig.userSession.getUserId());
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;
                case 13:
                	url = cachePath.getText(R.string.hxurl)+"user_question";
	    			params2.put("action", "daily_guess_comment");
                	params2.put("id", parentid);
                	Log.i("tag","\u00ff\ufffd\ufffd\u04bb\ufffd\u00b5\ufffdid"+parentid);
	    			params2.put("user", AppConfig.userSession.getUserId());
	    			params2.put("offset", "" + pageIndex*10 + "");
	    			params2.put("step", "10");
	    			params2.put("grade_id", cachePath.getString(R.string.gradeid));
	    			result = HttpClient.sendRequest(url, params2, params, "GET", "utf-8");
	                resultPage = ExamJsonParser.parsePagedComments(result);
                    break;
                default:
                	break;
                }
    			// 只缓存非空的第一页
    			if(resultPage != null)
    			{
    				// Only page 0 with at least one item is written, so an empty first page cannot
    				// overwrite an earlier non-empty cache.
    				if(pageIndex == 0)
    				{
    					if(resultPage.getItems().size()!=0){
    						// The page stores its own cache key as its name before it is
    						// serialized.
    						resultPage.setName(cacheKey);
    						writeCache(resultPage,cacheKey,cachePath);
    					}
    				}
    			}
            }
    		catch (Exception e)
            {
    			// Any exception falls back to the cached page for the same key, however old. With
    			// no cache, the caller gets AppException.
    			resultPage = (ResultPage)readCache(cacheKey,cachePath);
                if(resultPage == null)
                    throw AppException.create();
            }
        }
		return resultPage;
    }
    
	/**
	 * Returns null when no file exists for the key or it cannot be read. Only
	 * InvalidClassException, raised when the stored class no longer matches, deletes the file;
	 * other failures leave it in place.
	 */
	private static Serializable readCache(String key, Context cachePath) {
    	if (!cachePath.getFileStreamPath(key).exists())
    		return null;
    	Serializable resultPage = null;
    	ObjectInputStream ois = null;
    	FileInputStream fis = null;
    	try {
    		fis = cachePath.openFileInput(key);
    		ois = new ObjectInputStream(fis);
    		resultPage = (Serializable) ois.readObject();
    	} catch(FileNotFoundException e) {

    	} catch(Exception fnfe)
    	{
    		//反序列化失败 - 删除缓存文件
    		fnfe.printStackTrace();
    		if (fnfe instanceof InvalidClassException) {
    			cachePath.getFileStreamPath(key).delete();
    		}
    	} finally {
    		// Closing the object stream also closes the file stream under it. The empty catches
    		// absorb the second close and the null streams left when opening failed.
    		try {
    			ois.close();
    		} catch (Exception e) {
    		}
    		try {
    			fis.close();
    		} catch (Exception e) {
    		}
    	}
    	return resultPage;
    }
	/**
	 * MODE_PRIVATE truncates any existing file for the key. Returns true only after the object was
	 * written and flushed.
	 */
	private static boolean writeCache(Serializable ser,String key,Context cachePath)
    {
    	boolean isChanged = false;
    	ObjectOutputStream oos = null;
    	FileOutputStream fos = null;
    	try{
    		//序列化
    		fos = cachePath.openFileOutput(key, Context.MODE_PRIVATE);
    		oos = new ObjectOutputStream(fos);
    		oos.writeObject(ser);
    		oos.flush();
    		isChanged = true;
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		try {
    			oos.close();
    		} catch (Exception e) {}
    		try {
    			fos.close();
    		} catch (Exception e) {}
    	}
    	return isChanged;
    }
}
