/*
 * Holds app-wide settings as public static fields, fills several lookup maps once at class load,
 * and keeps one instance that reads and writes a Properties file in the app's private "config"
 * directory. Callers run init with a Context to choose database and download paths by whether
 * external storage is mounted. getInstance must get a Context on its first call, because that
 * Context is kept for every later config read and write. getConfig, putConfig and removeConfig
 * each reload the whole file first, so every write is a full read-modify-write.
 */
package com.belvimex.hxticool.tools;

import android.content.Context;
import android.os.Environment;

import com.belvimex.hxticool.model.FileEntry;
import com.belvimex.hxticool.model.UserInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class AppConfig {
	/**
	 * Created lazily by getInstance; only this instance holds appContext, so config access goes
	 * through it.
	 */
	private static AppConfig instance;
    private Context appContext;
    public static String dbPath;
    /**
     * Maps channel name to numeric id; programTypes below refers to this same map object, so
     * entries added here appear there too.
     */
    public static final Map channelIds = new HashMap();
    public static final Map packageChannels = new HashMap();
    public static int counter = 0;
    /**
     * Computed once at class load from the external storage root; HxApplication.onCreate stores it
     * as the default save_image_path.
     */
    public static final String imageDir = Environment.getExternalStorageDirectory() + File.separator + "ticool" + File.separator + "ticool_images" +
        File.separator;
    public static int maxWidth = 600;
    public static float density = 0.0f;
    public static String serverUrl = "http://dev.example/";
    public static int maxRetries = 1000;
    public static UserInfo userSession = new UserInfo();
    /**
     * currentUser, userInfo, session, user and account start as the very object in userSession, so
     * a field change made through one is seen through all of them until one of these variables is
     * reassigned.
     */
    public static UserInfo currentUser = userSession;
    public static UserInfo userInfo = userSession;
    public static UserInfo session = userSession;
    public static UserInfo user = userSession;
    public static UserInfo account = userSession;
    public static int pageLimit = 200;
    public static int listCount = 0;
    public static boolean debugMode = false;
    public static int sortOrder = 0;
    public static List cachedItems = new ArrayList();
    public static final String[] menuLabels = { "专题复习", "历年真题", "名校试卷", "同步练习", "离线下载",
    "题酷帮帮", "步调学习", "本地题酷", "诊断分析" };
    public static int selectedIndex = 0;
    public static float ratio = 0.5f;
    public static String downloadDir = "files";
    public static final int[] notificationIds = { 19 };
    public static final Map notificationActions = new HashMap();
    public static int stateCode = 0;
    public static int pendingOps = 0;
    public static int pageIndex = 0;
    public static int offset = 0;
    public static boolean sdCardExists = true;
    public static int dailyDownloadLimit = 10;
    public static int totalRecord = 0;
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + File.separator + "ticool" + File.separator + "download";
    // The downpath of an offlinedown/list package is relative to this.
    public static final String FILE_URL_PREFIX = "http://dev.example/";
    public static final String[] serviceNames = { "com.belvimex.hxticool" + '+' + "com.belvimex.hxticool.service.NotificationService" };
    public static int sessionCount = 0;
    /**
     * moduleNames is bound to this map at class load; because this field is not final, reassigning
     * it later leaves moduleNames pointing at the old map.
     */
    public static Map examTypeNames = new HashMap();
    public static String emptyText = new String();
    public static int lastTab = 0;
    public static int tabCount = 0;
    public static int defaultTab = 1;
    public static final Map subjectNamesById = new HashMap();
    public static int defaultLoopTime = 600;
    public static int defaultTime = 600;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int offlineMode = 0;
    public static int pageLevel = 0;
    public static int dataSource = 0;
    public static int loadMode = 0;
    public static int useLocalDatabase = 0;
    public static int versionCode = 0;
    public static int correctCount = 0;
    public static int choiceCount = 0;
    public static int nonChoiceCount = 0;
    public static String versionTag;
    public static String currentModule;
    public static String currentTab;
    public static String currentDbName;
    public static boolean useExternalStorage = true;
    public static FileEntry currentEntry;
    public static final String[] menuItems = menuLabels;
    public static final Map moduleNames = examTypeNames;
    public static final Map programTypes = channelIds;
    public static final Map dbNames = new HashMap();
    public static final Map tabNames = new HashMap();
    
    /**
     * Key types differ by map: examTypeNames, notificationActions, dbNames and tabNames use
     * Integer keys, while subjectNamesById and packageChannels use String keys. Lookups must
     * match, for example subjectNamesById.get("2") finds an entry but get(2) returns null.
     */
    static
    {
        AppConfig.examTypeNames.put(Integer.valueOf(1), "专题突破");
        AppConfig.examTypeNames.put(Integer.valueOf(2), "历年真题");
        AppConfig.examTypeNames.put(Integer.valueOf(3), "名校试卷");
        AppConfig.examTypeNames.put(Integer.valueOf(4), "错题本");
        AppConfig.examTypeNames.put(Integer.valueOf(5), "好题本");
        AppConfig.examTypeNames.put(Integer.valueOf(6), "我的作业");
        AppConfig.examTypeNames.put(Integer.valueOf(7), "更多");
        AppConfig.examTypeNames.put(Integer.valueOf(8), "同步练习");
        AppConfig.examTypeNames.put(Integer.valueOf(9), "本地題酷");
        AppConfig.examTypeNames.put(Integer.valueOf(10), "诊断分析");
        AppConfig.examTypeNames.put(Integer.valueOf(11), "步调学习");
        // Package name leads to a channel name, which channelIds turns into a number: package,
        // then "gkticool", then 19.
        AppConfig.packageChannels.put("com.belvimex.hxticool", "gkticool");
        // 0x13 is 19, the single value in notificationIds; the same number is the id of the
        // "gkticool" channel on the next line.
        AppConfig.notificationActions.put(Integer.valueOf(0x13), "notification_action_19");
        AppConfig.channelIds.put("gkticool", Integer.valueOf(0x13));
        AppConfig.channelIds.put("all", Integer.valueOf(0x64));
        AppConfig.subjectNamesById.put("1", "语文");
        AppConfig.subjectNamesById.put("2", "数学");
        AppConfig.subjectNamesById.put("3", "英语");
        AppConfig.subjectNamesById.put("4", "物理");
        AppConfig.subjectNamesById.put("5", "化学");
        AppConfig.subjectNamesById.put("7", "地理");
        AppConfig.subjectNamesById.put("6", "生物");
        AppConfig.subjectNamesById.put("9", "政治");
        AppConfig.subjectNamesById.put("8", "历史");
        AppConfig.dbNames.put(Integer.valueOf(1), "kl.db");
        AppConfig.dbNames.put(Integer.valueOf(2), "paperlist.db");
        AppConfig.dbNames.put(Integer.valueOf(3), "database.db");
        AppConfig.tabNames.put(Integer.valueOf(1), "home");
        AppConfig.tabNames.put(Integer.valueOf(2), "share");
        AppConfig.tabNames.put(Integer.valueOf(3), "search");
        AppConfig.tabNames.put(Integer.valueOf(4), "account");
        AppConfig.tabNames.put(Integer.valueOf(5), "more");
    }

    /**
     * Only the first call's Context is stored; later calls return the existing instance and ignore
     * their argument.
     */
    public static AppConfig getInstance(Context appContext)
    {
        if(instance == null)
        {
            instance = new AppConfig();
            instance.appContext = appContext;
        }
        return instance;
    }

    /**
     * Reads <private config dir>/config into a new Properties. Any failure, including a missing
     * file on first run, is swallowed and yields an empty Properties, never null. fis stays null
     * when opening fails, so the close in finally is wrapped in its own catch.
     */
    private Properties loadConfig()
    {
        Properties props = new Properties();
        FileInputStream fis = null;
        try
        {
            // getDir creates the directory if it is absent.
            File dirConf = appContext.getDir("config", Context.MODE_PRIVATE);
            fis = new FileInputStream((new StringBuilder()).append(dirConf.getPath()).append(File.separator).append("config").toString());
            props.load(fis);
        }
        catch(Exception exception) { }
        finally
        {
            try
            {
                fis.close();
            }
            catch(Exception exception2) { }
        }
        return props;
    }

    /**
     * FileOutputStream truncates the file, so only keys present in props remain on disk. Errors
     * are printed and not passed to the caller.
     */
    private void saveConfig(Properties props)
    {
        FileOutputStream fos;
        fos = null;
        try
        {
        	File dirConf = appContext.getDir("config", Context.MODE_PRIVATE);
        	File conf = new File(dirConf, "config");
        	fos = new FileOutputStream(conf);
        	props.store(fos, null);
        	fos.flush();
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        finally
        {
        	try
            {
                fos.close();
            }
            catch(Exception e) { }
        }
    }

    /**
     * dbPath stays null and downloadDir stays "files" until this has run.
     */
    public static void init(Context ctx) {
    	initPaths(ctx);
    	useExternalStorage = sdCardExists;
    }

    public static void initPaths(Context ctx) {
    	maxRetries = 10;
    	// Only MEDIA_MOUNTED counts; read-only media is treated as no SD card, so paths fall back
    	// to internal storage.
    	sdCardExists = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    	String msg = "sdCardExis=" + sdCardExists;
    	Logger.init();
    	if( sdCardExists ) {
    		dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/database_gk/ticool.db";
    		downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ticooldown" + File.separator + "file";
    	}
    	else {
    		// Keeps the same database_gk/ticool.db layout under the app's files dir; downloads go
    		// straight into the files dir.
    		dbPath = ctx.getFilesDir().getAbsolutePath() + "/database_gk/ticool.db";
    		downloadDir = ctx.getFilesDir().getAbsolutePath();
    	}
    	msg = "PATH_DOWN=" + downloadDir;
    	Logger.init();
    }
    
    /**
     * Reloads the file on every call and returns null when the key is absent.
     */
    public final String getConfig(String key) {
    	Properties props = loadConfig();
    	return props != null ? props.getProperty(key) : null;
    }
    
    /**
     * Loading first keeps the other keys, since saveConfig rewrites the whole file. A null key or
     * value makes setProperty throw, because Properties rejects nulls.
     */
    public final void putConfig(String key, String value) {
    	Properties props = loadConfig();
        props.setProperty(key, value);
        saveConfig(props);
    }
    
    /**
     * Keys that are not present are ignored; the file is rewritten even if nothing was removed.
     */
    public final void removeConfig(String... key) {
    	Properties props = loadConfig();
    	String[] keys = key;
    	int len = keys.length;
    	for(int index = 0; index < len; index++) {
    		String k = keys[index];
    		props.remove(k);
    	}
    	saveConfig(props);
    }
}
