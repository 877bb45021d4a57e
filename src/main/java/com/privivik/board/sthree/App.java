/*
 * Application subclass that installs MultiDex before startup, keeps itself in a static field for
 * global access, and in onCreate initializes swipe-back, the HTTP helper, the LitePal database,
 * the image library's context and Umeng pre-initialization. It also builds storage folder paths.
 * Cache paths sit under the external cache when it is available. Media paths sit under the shared
 * public directories with an app-name subfolder.
 */
package com.privivik.board.sthree;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.privivik.board.sthree.ad.AdConfig;
import com.privivik.board.sthree.util.FileUtils;
import com.privivik.board.sthree.util.RxHttpManager;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;
import com.zero.magicshow.common.utils.MagicParams;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Set only in onCreate, so getContext and getInstance return null before then.
     */
    private static App context;

    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the library setup below, so App.getContext already returns this instance
        // by then.
        context = this;

        //侧滑返回页面
        QMUISwipeBackActivityManager.init(this);

        RxHttpManager.init(this);

        LitePal.initialize(this);

        MagicParams.context = this;

        // Only pre-initializes Umeng, using the key from AdConfig and the channel string resource.
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the secondary dex files are loadable before any library setup
        // there.
        MultiDex.install(this);
    }

    //获取缓存文件夹
    public String getCachePath() {
        File externalCacheDir = getExternalCacheDir();
        // getExternalCacheDir can return null when shared storage is unavailable; then the
        // internal cache dir is used.
        if (externalCacheDir != null && externalCacheDir.exists()) {
            return externalCacheDir.getAbsolutePath();
        }
        return getCacheDir().getAbsolutePath();
    }
    //获取缓存文件夹临时文件夹
    public String getCacheTempPath(){
        // The result is always under the cache path, for example <cache>/temp, and a folder is
        // requested each call.
        String path = getCachePath() + "/temp";
        FileUtils.createFolder(path);
        return path;
    }

    //数据库文件夹
    public String getDatabasePath(){
        // This is a no-argument overload, separate from Context.getDatabasePath(String); it gives
        // <cache>/databases.
        String path = getCachePath() + "/" + "databases";
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    //获取图片保存路径
    public String getImgPath() {
        // The path is the public Pictures directory plus the app-name string; createFolder's
        // result is only printed, not checked.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    //获取视频保存路径
    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }
    //获取音频保存路径
    public String getAudioPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }
    //获取下载保存路径
    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }


    public static App getInstance() {
        return context;
    }

}
