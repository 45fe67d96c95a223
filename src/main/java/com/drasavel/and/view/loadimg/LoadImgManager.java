/*
 * Downloads images over HTTP into files and decodes them back into bitmaps through a replaceable
 * in-memory cache, all through one shared instance. loadImg registers an observer and submits at
 * most one download per URL at a time to a four-thread pool, using loadingSet to spot URLs already
 * in flight. ImgRunnable streams the response to a file whose name comes from fileNamer and
 * reports progress in 10% steps. In its finally block it clears the URL from loadingSet and sends
 * 100 to the observers, which then drops them. Callers then read the file with getLocalBmp.
 */
package com.drasavel.and.view.loadimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.drasavel.and.BmpUtil;
import com.drasavel.and.Client;
import com.drasavel.and.Logger;
import com.drasavel.and.ResUtil;
import com.drasavel.jav.FileManager;
import com.drasavel.jav.Str;
import com.drasavel.jav.http.AbsClient;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class LoadImgManager {
    static final String TAG = LoadImgManager.class.getSimpleName();

    private static LoadImgManager imgMan = new LoadImgManager();

    private IBmpCache bmpCache = new SoftBmpCache();

    private IFileNamer fileNamer = new Md5FileNamer();
    /**
     * An empty dir defaults to the app name plus imgCache. If the external-storage directory
     * cannot be created, the app cache directory is used instead, and the path string is returned
     * without checking that this second mkdirs worked.
     */
    private String getImgRootDir(Context ctx, String dir) {
        if(Str.nil(dir))
            dir = Client.getAppName(ctx) + File.separator + "imgCache";

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dir;
        File tmp = new File(path);
        tmp.mkdirs();
        if(!tmp.exists()) {
            path = ctx.getCacheDir() + File.separator + dir;
            tmp = new File(path);
            tmp.mkdirs();
        }
        return path;
    }

    /**
     * Holds URLs with a download in progress. Because add returns false for a URL already present,
     * a second request for that URL starts no new task.
     */
    Set<String> loadingSet = Collections.synchronizedSet(new HashSet<String>());
    private List<ImgObserver> observers = Collections.synchronizedList(new ArrayList<ImgObserver>());

    private ExecutorService executor = Executors.newFixedThreadPool(4);
    DefaultHttpClient client;
    public static final int TIME_OUT = 10000;

    private LoadImgManager() {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, TIME_OUT);
        HttpConnectionParams.setSoTimeout(params, TIME_OUT);
        HttpConnectionParams.setSocketBufferSize(params, 8192);

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));

        client = new DefaultHttpClient(new ThreadSafeClientConnManager(
                params, schemeRegistry), params);
    }



    public static LoadImgManager getInstance() {
        return imgMan;
    }

    /**
     * The snapshot array lets entries be removed from observers during the loop. Locking on this
     * matches the lock taken in loadImg when observers are added.
     */
    final void notifyObservers(String url, int loadProcess) {
        synchronized (this) {
        	ImgObserver[] arry = new ImgObserver[observers.size()];
        	observers.toArray(arry);
            for(ImgObserver observer : arry) {
                if(!url.equals(observer.getImgUrl())) continue;

                observer.update(loadProcess);
                // A value of 100 marks the end of a load, whether it succeeded or failed, so the
                // observer is dropped after its final update.
                if(loadProcess == 100)
                    observers.remove(observer);
            }

        }
    }

    public void clearCache() {
        try {
            bmpCache.clearCache();
            System.gc();
        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    /**
     * The cache is keyed by URL only, so with fromCache true a bitmap already decoded at a
     * different scale is returned as is.
     */
    public Bitmap getLocalBmp(Context ctx, String imgUrl, String dir, float scale,
                             boolean fromCache) {
        if(Str.nil(imgUrl)) return null;
        Bitmap bmp = null;
        try {
            if(fromCache) {
                bmp = bmpCache.readCache(imgUrl);
                if(bmp != null) return bmp;
            }

             // The same root and fileNamer scheme as loadImg is used, so both methods resolve the
             // same file for a URL.
             dir = getImgRootDir(ctx, dir) + File.separator + fileNamer.name(imgUrl);
            File localFile = new File(dir);
            // A download that failed has its file deleted, so a missing file here yields null.
            if(!localFile.exists()) return null;

            bmp = BmpUtil.createBmp(dir, scale);
            if(bmp != null)
                bmpCache.writeCache(imgUrl, bmp);
        } catch (Exception e) {
            Logger.log(TAG, e);
        }

        return bmp;
    }

    public void loadImg(Context ctx, final String imgUrl, String dir, ImgObserver observer, boolean showProcess) {
        if(imgUrl == null) return;

        synchronized (this) {
            if(observer != null && !observers.contains(observer))
                observers.add(observer);
        }

        // If the URL is already loading, the observer is still registered above and receives the
        // 100 sent when the running task finishes.
        if(loadingSet.add(imgUrl)) {
        	dir = getImgRootDir(ctx, dir) + File.separator + fileNamer.name(imgUrl);
            executor.submit(new ImgRunnable(this, imgUrl, new File(dir), showProcess));
        }
    }

    /**
     * The old cache is cleared even when cache is null, and in that case it stays in use, now
     * empty.
     */
    public void resetBmpCache(IBmpCache cache) {
        try {
            bmpCache.clearCache();
            if(cache != null)
                bmpCache = cache;
        } catch (Exception e) {
            Logger.log(TAG, e);
        }
    }

    public void resetFileNamer(IFileNamer namer) {
        if(namer != null) fileNamer = namer;
    }

    public interface ImgObserver {
        String getImgUrl();

        void update(int loadProcess);
    }

    static class ImgRunnable implements Runnable {
        private String imgUrl;
        private File imgFile;
        private boolean showProgress;
        final LoadImgManager manager;
        public ImgRunnable(LoadImgManager man, String imgUrl, File imgFile, boolean showProgress) {
            this.manager = man;
            this.imgUrl = imgUrl;
            this.imgFile = imgFile;
            this.showProgress = showProgress;
        }

        @Override
        public void run() {
            InputStream in = null;
            BufferedOutputStream out = null;
            boolean done = false;
            try {
                FileManager.makeParentDir(imgFile);
                ResUtil.createNoMediaFile(true, imgFile);
                HttpGet get = new HttpGet(imgUrl);
                get.addHeader("Accept-Encoding", "gzip");
                HttpResponse resp = manager.client.execute(get);
                int status = resp.getStatusLine().getStatusCode();
                // A non-2xx status aborts the request and throws. The catch below logs it, and
                // finally deletes the file and notifies 100.
                if(status < 200 || status >= 300) {
                    get.abort();
                    throw new IOException("HTTP status " + status + " for " + imgUrl);
                }
                HttpEntity en = resp.getEntity();
                in = AbsClient.getUnzipStream(en);

                // Content length is -1 when the response gives none, in which case no progress
                // updates are sent.
                long total = en.getContentLength();
                int current = 0;
                byte[] buffer = new byte[8192];
                int readNum = 0;
                out = new BufferedOutputStream(new FileOutputStream(imgFile));
                int process = 0;
                while(true) {
                    readNum = in.read(buffer);
                    if(readNum == -1) {
                        out.flush();
                        done = true;
                        break;
                    }

                    out.write(buffer, 0, readNum);
                    if(showProgress && total > 0) {
                        current += readNum;
                        // With total 50000, after 16384 bytes cur is 32. Since 32/10 = 3 differs
                        // from process 0, observers get 32 and process becomes 3. A cur of 100 is
                        // never sent here and is left to finally.
                        int cur = (int)(current * 100/total);
                        if(cur/10 != process && cur < 100) {
                            process = cur/10;
                            manager.notifyObservers(imgUrl, cur);
                            // Each progress step pauses the download for 100 ms, at most nine
                            // times per image.
                            Thread.sleep(100);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(LoadImgManager.TAG, e);
            } finally {
                if(in != null)
                    try {
                        in.close();
                    } catch (Exception e) {
                    }

                if(out != null)
                    try {
                        out.close();
                    } catch (Exception e) {
                    }

                // done is set only after the stream hits its end and the output is flushed, so any
                // partial file is removed.
                if(out != null && !done)
                    imgFile.delete();

                // The URL is removed before the final notification, so an observer reacting to 100
                // can start a fresh load of the same URL.
                manager.loadingSet.remove(imgUrl);
                manager.notifyObservers(imgUrl, 100);
            }
        }
    }
}
