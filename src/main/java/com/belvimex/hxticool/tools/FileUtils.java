/*
 * Static helpers for file names, directory removal under external storage and a multipart file
 * upload. uploadFile builds a JSON object of the current user's token, username and a login type
 * of 1, then Base64-encodes it into an Authorization header. It streams the file as a single
 * multipart part and succeeds only if the first line of the reply is JSON with flag true.
 */
package com.belvimex.hxticool.tools;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class FileUtils
{
	/**
	 * Returns the text after the last separator: a/b/c.jpg gives c.jpg, a name with no separator
	 * comes back whole because lastIndexOf gives -1, and null or empty input gives an empty
	 * string.
	 */
	public static String getFileName(String filePath){
		if (StringUtil.isEmpty(filePath)){
			return "";
		}
		return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
	}
	
	/**
	 * photo.jpg gives jpg; a name with no dot comes back whole, and a trailing dot gives an empty
	 * string.
	 */
	public static String getFileExtension(String filename){
		if (StringUtil.isEmpty(filename)){
			return "";
		}
		return filename.substring(filename.lastIndexOf('.') + 1);
	}
	/**
	 * filePath is appended directly to the external storage root, so it needs a leading slash; an
	 * empty path or a path that is not a directory returns false, and null throws on equals.
	 */
	public static boolean deleteDirectory(String filePath){
		boolean flag = false;
		SecurityManager checker = new SecurityManager();
	    if (!filePath.equals("")){
	     File path = Environment.getExternalStorageDirectory();
	     File newPath = new File(path.toString()+filePath);
	     checker.checkDelete(newPath.toString());
	     if(newPath.isDirectory())
	     {
	      String[] listfile = newPath.list();
	      try{
	       // Only direct children are deleted; a non-empty subdirectory silently fails to delete,
	       // and then the directory itself stays too.
	       for(int i=0;i<listfile.length;i++){
	        File deletedFile = new File(newPath.toString()+"/"+listfile[i].toString());
	        deletedFile.delete();
	       }
	       newPath.delete();
	       Log.i("DirectoryManager deleteDirectory",filePath);
	       // Set once the loop finishes without an exception, even if some delete calls returned
	       // false.
	       flag = true;
	      }catch (Exception e) {
	       e.printStackTrace();
	      }
	     }
	     
	    }
	    return flag;
	   }
	
	public static void uploadFile(String filePath, String actionUrl, String url) throws Exception {  
        try {  
        	Log.i("tag", "看文件名1-----"+actionUrl);
        	Log.i("tag", "看文件名2-----"+filePath);
        	Map<String, String> paramsMap = new HashMap<String, String>();  
        	// AppConfig.user must be set, or building the token throws before any connection is
        	// made.
        	paramsMap.put("token", AppConfig.user.getToken());
        	paramsMap.put("username", AppConfig.user.getUsername());
        	paramsMap.put("logintype", "1");
        	 // create json object
            JSONObject paramsObject = new JSONObject();
			if (!paramsMap.isEmpty()) {
				Set set = paramsMap.entrySet();
				for (Iterator i = set.iterator(); i.hasNext();) {  
					Map.Entry entry = (Map.Entry) i.next();  
					if (!((String)entry.getKey()).equals("logintype")) {
						paramsObject.put((String)entry.getKey(),
								entry.getValue());
					} else {
						// logintype goes out as a number, and every other entry as a string.
						paramsObject.put((String)entry.getKey(), Integer
								.parseInt((String) entry.getValue()));
					}
				}
			}
			String enToken = null;
			String oriToken = paramsObject.toString();
			// Encoded through Base64Codec with the platform charset and sent below as the Digest
			// credential.
			enToken = Base64Codec.encode(oriToken);
			String json = null;
			HttpURLConnection conn = null;
	        String BOUNDARY = "******"; //数据分隔线  
	        try  
	        {  
				System.out.println(actionUrl+"---111111111111111");
	            // The user id is appended with &, so actionUrl must already carry a query string.
	            URL uploadUrl = new URL(url+actionUrl+"&user_id="+AppConfig.user.getUserId());  
	            conn=(HttpURLConnection) uploadUrl.openConnection();  

	                // Chunked streaming sends the body in 1 MiB chunks without first buffering all
	                // of it to learn its length.
	                conn.setChunkedStreamingMode(1024*1024);
	    		conn.setDoInput(true);// 允许输入流
	    		conn.setDoOutput(true);// 允许输出流
	    		conn.setUseCaches(false);// 不允许使用缓存
	    		conn.setRequestMethod("POST");// 请求方式
	    		conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
	    		// 有效数据在字节数组中,设置请求内容类型
	    		conn.setRequestProperty("Charset", "UTF-8");
	    		conn.setRequestProperty("Content-Type",
	    				"multipart/form-data" + ";boundary=" + BOUNDARY);
	    		conn.setRequestProperty("Authorization", "Digest " + enToken);
	    		conn.setConnectTimeout(5000);
	            DataOutputStream dos = new DataOutputStream( conn.getOutputStream());
	            // Body layout: the opening boundary line, one part header carrying the bare file
	            // name, a blank line, the raw file bytes, then the closing boundary with a
	            // trailing --.
	            dos.writeBytes("--" + BOUNDARY + "\r\n");
	            dos.writeBytes("Content-Disposition: form-data;userid=\""+"111111"
	            		+ "\"; name=\"uploadedfile\"; filename=\""+ filePath.substring(filePath.lastIndexOf("/") + 1)+ "\"" + "\r\n");
	            dos.writeBytes("\r\n");
	           
	            FileInputStream fStream = new FileInputStream(filePath);  
	            // Reads the file in 8 MiB blocks.
	            int bufferSize = 1024 * 1024 * 8;   //从文件读取数据至缓冲区  
	            byte[] buffer = new byte[bufferSize];  
	            int length = -1;  
	            while((length = fStream.read(buffer)) != -1)   //将数据写入DataOutputStream中  
	            {  
	                dos.write(buffer, 0, length);   
	            }  
	            fStream.close();  
	            dos.writeBytes("\r\n");  
	            dos.writeBytes("--" + BOUNDARY + "--" + "\r\n");  
	            dos.flush();  
	            int res = conn.getResponseCode();    
	        InputStream input = conn.getInputStream();  
	        InputStreamReader read = new InputStreamReader(input,"utf-8");
	        BufferedReader reader = new BufferedReader(read);
	        // Only the first line of the response is kept as the JSON reply.
	        String line = reader.readLine();
	        json = line;
	        System.out.println(json+res);
	        
	        dos.close();  
	        input.close();  
	    }catch (Exception e) { 
	     // A failure in this block is only printed; json stays null and the parse below then
	     // throws, so the caller still sees an exception.
	     e.printStackTrace();          
	    }
      
			JSONObject result = new JSONObject(json);
			Boolean flag = result.getBoolean("flag");
			// A reply without a flag key makes getBoolean throw; a false flag throws a plain
			// Exception with no message.
			if (!flag) {
				throw new Exception();
			}
	        
	    }catch(Exception e){  
	    	throw e;
	    }  
	}
}
