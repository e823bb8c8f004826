/*
 * Loads bitmaps for ImageViews off the UI thread, using a memory cache, a private-file cache and a
 * shared pool of five worker threads. Each display call derives a small_ key from the requested
 * path and records it as the view's current key in viewTags. It then tries the soft-reference
 * cache, then a file of that name in the app's files directory, and only then shows the default
 * bitmap and queues an ImageLoadTask. The task fetches the full path and stores the result under
 * the small key. An ImageLoadHandler draws the result only if the view still carries that key and
 * writes the file the next display will find. resolveCachedFile instead downloads synchronously to
 * external storage and returns the path.
 */
package com.belvimex.hxticool.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncImageLoader
{	
	/**
	 * Maps each view to the key it last asked for; weak keys let discarded views drop out, and
	 * handlers compare against it so a late result never lands on a view since reused for another
	 * image.
	 */
	static Map viewTags = Collections.synchronizedMap(new WeakHashMap());
	/**
	 * Plain HashMap filled from the worker pool and read from callers; every access locks on it.
	 */
	private static    HashMap softCache = new HashMap();
	/**
	 * Shared by all loaders, so at most five downloads run at once and further tasks queue.
	 */
	private static    ExecutorService executor = Executors.newFixedThreadPool(5);;
	private Bitmap    bitmap;
	
    public AsyncImageLoader()
    {
    }

    public AsyncImageLoader(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }
    
	public static String resolveCachedFile(String name)//WARNING 使用了线程同步耗时操作
	{
		// Builds the full-size URL from the fixed image server base; the local file reuses its
		// last path segment.
		String url = "http://images.example/pic/mobile_pic/" + name;
		final String fileName = FileUtils.getFileName(url);

		// Stored under database_gk at the external storage root; if that directory does not exist,
		// opening the output stream throws and the method returns null.
		String filepath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/database_gk/" + fileName;
		if (!new File(filepath).exists()) {
			// Downloads without sampling on the calling thread, and also stores the bitmap in
			// softCache keyed by the full URL.
			final Bitmap bitmap = downloadAndCache(url);
			if (bitmap == null)
				return null;
			else {
				try {
					String fileNames = FileUtils.getFileName(url);
					if (bitmap != null && fileNames != null && filepath != null) {
						FileOutputStream fos = new FileOutputStream(filepath);
					    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
					    // Re-encoded as JPEG at quality 100 whatever the source format was.
					    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
					    byte[] byteArray = baos.toByteArray();  
						fos.write(byteArray);
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					// Removes a partly written file so the exists check above does not treat it as
					// cached next time.
					new File(filepath).delete();
					return null;
				}
			}
		}
		return filepath;
	}

    /**
     * Returns null both when the key was never stored and when the SoftReference was cleared under
     * memory pressure.
     */
    private static Bitmap getCachedBitmap(String urlStr)
    {
        synchronized (softCache) {
            return softCache.containsKey(urlStr) ? (Bitmap)((SoftReference)softCache.get(urlStr)).get() : null;
        }
    }
    
    /**
     * Runs on a worker thread: fetches url sampled down, but caches it under urlStr, the small_
     * key the views are tagged with. Any failure becomes a fresh AppException without the cause.
     */
    static Bitmap loadBitmap(String url, String urlStr)
        throws AppException
    {
        try
        {
            Bitmap bitmap = downloadSampledBitmap(url);
            synchronized (softCache) {
                softCache.put(urlStr, new SoftReference(bitmap));
            }
            return bitmap;
        }
        catch(Exception exception)
        {
            throw AppException.create();
        }
    }
    
    private void startLoading(String url, String urlStr, ImageView imageView, Bitmap bitmap)
    {
    	// The handler is built on the calling thread and so posts back to that thread's Looper;
    	// display therefore needs a thread with a Looper, normally the UI thread.
    	ImageLoadHandler handler = new ImageLoadHandler(this, imageView, urlStr, bitmap);
    	executor.execute(new ImageLoadTask(this, url, urlStr, handler));
    }
    
    private static Bitmap downloadSampledBitmap(String url)
        throws AppException
    {
        try
        {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            conn.connect();
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream(), 8192);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; that stream is then spent, so a second
            // connection is opened for the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bis, null, options);
            bis.close();
            options.inJustDecodeBounds = false;
            System.out.println(options.outHeight);
            // Targets about one thirtieth of the screen height. With a 1920 px screen the divisor
            // is 64, so a 640 px tall image gets inSampleSize 10, and any image under 64 px gives
            // 0, which is clamped to 1. A screen height below 30 makes the divisor 0, and the
            // ArithmeticException is rethrown below as AppException.
            int sampleSize = options.outHeight / (AppConfig.screenHeight / 30);
            options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
            conn = imageUrl.openConnection();
            conn.connect();
            bis = new BufferedInputStream(conn.getInputStream(), 8192);
            return BitmapFactory.decodeStream(bis, null, options);
        }
        catch(Exception exception)
        {
            throw AppException.create();
        }
    }
    
    private static Bitmap downloadBitmap(String url)
        throws AppException
    {
        try
        {
            URL imageUrl = new URL(url);
            URLConnection urlConnection = imageUrl.openConnection();
            urlConnection.connect();
            BufferedInputStream bis = new BufferedInputStream(urlConnection.getInputStream(), 8192);
            return BitmapFactory.decodeStream(bis);
        }
        catch(Exception exception)
        {
            throw AppException.create();
        }
    }
    
    private static Bitmap downloadAndCache(String url)
    {
        // Returns null instead of throwing when the download fails.
        Bitmap bitmap = null;
        try
        {
            bitmap = downloadBitmap(url);
            synchronized (softCache) {
                softCache.put(url, new SoftReference(bitmap));
            }
        }
        catch(Exception exception)
        {
        	exception.printStackTrace();
        }
        return bitmap;
    }
	    
	public final void display(String path, ImageView imageView, Bitmap defaultBitmap) 
	{
		// For a/b/c.jpg the key is a/b/small_c.jpg; with no separator, lastIndexOf gives -1 and
		// the key is small_ plus the whole path.
		String smallPath = path.substring(0, path.lastIndexOf(File.separator) + 1) + "small_"
				+ path.substring(path.lastIndexOf(File.separator) + 1);
		// Tagging before any lookup makes this the view's current key, overriding any load still
		// in flight for an earlier key.
		viewTags.put(imageView, smallPath);
		Bitmap bitmap = getCachedBitmap(smallPath);
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else {
			String name = FileUtils.getFileName(smallPath);
			String filepath = imageView.getContext().getFilesDir()
					+ File.separator + name;
			// A file written by ImageLoadHandler under the small key's name counts as a hit and is
			// read back on this thread.
			if (new File(filepath).exists())
				imageView.setImageBitmap(BitmapUtil.readBitmap(imageView.getContext(),name));//取出本地的
			else {
				imageView.setImageBitmap(defaultBitmap);
				// The full path is downloaded, while smallPath serves only as the cache and file
				// key.
				startLoading(path, smallPath, imageView, defaultBitmap);
			}
		}
	}
	
    public final void displayWithPrefix(String prefix, String url, ImageView imageView, Bitmap defaultBitmap)
    {
    	// Same flow as display, with the prefix joined directly to url before deriving the small_
    	// key.
    	url = prefix + url;
    	String smallUrl = url.substring(0, url.lastIndexOf(File.separator) + 1) + "small_"
				+ url.substring(url.lastIndexOf(File.separator) + 1);
        viewTags.put(imageView, smallUrl);
        Bitmap bitmap = getCachedBitmap(smallUrl);
        if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        } else
        {
        	String name = FileUtils.getFileName(smallUrl);
			String path = imageView.getContext().getFilesDir()
					+ File.separator + name;
			if (new File(path).exists())
				imageView.setImageBitmap(BitmapUtil.readBitmap(imageView.getContext(),name));
			else {
				imageView.setImageBitmap(defaultBitmap);
				startLoading(url, smallUrl, imageView, defaultBitmap);
			}
        }
    }
	
    //服务器上
    public final void displayFromServer(String path, ImageView imageView, Bitmap defaultBitmap)
    {
		// Prepends the fixed image server base, then follows the same lookup order as display.
		path = "http://images.example/pic/mobile_pic/" + path;

		String smallPath = path.substring(0, path.lastIndexOf(File.separator) + 1) + "small_"
				+ path.substring(path.lastIndexOf(File.separator) + 1);

		viewTags.put(imageView, smallPath);
        Bitmap bitmap = getCachedBitmap(smallPath);
        if(bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
        } else
        {
        	String name = FileUtils.getFileName(smallPath);
			String filepath = imageView.getContext().getFilesDir() + File.separator + name;
			if (new File(filepath).exists())
				imageView.setImageBitmap(BitmapUtil.readBitmap(imageView.getContext(), name));
			else {
				imageView.setImageBitmap(defaultBitmap);
				startLoading(path, smallPath, imageView, defaultBitmap);
			}
        }
    }
}
