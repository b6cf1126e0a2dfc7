/*
 * Holds process-wide static settings for the media module: the Application, data and cache
 * folders, a logger callback, a stabilizer cache root, a color-plus preview flag and model path,
 * and a MediaCodec flag. init stores the Application and fills in default data and cache folders
 * only where none were set. So setDataFolder or setCachePath must run before init to override the
 * defaults, while calling them afterwards replaces the values outright. The fields are public
 * static and unsynchronized, so every caller sees and can overwrite the same values.
 */
package com.melsatra.insta360.basemedia;

import android.app.Application;
import android.content.Context;

import java.io.File;

/**
 * 初始化与参数设定
 */
public class MediaModule {

    /**
     * Both folders are null until init or a setter assigns them; init uses null to detect that no
     * path was set.
     */
    public static String dataFolder;
    public static String cacheFolder;

    /**
     * Assigned only by init; it stays null before init runs.
     */
    public static Application application;
    public static LoggerCallback loggerCallback;
    public static String stabilizerCacheRootPath;
    public static boolean previewUseColorPlus;
    public static boolean mediaCodecDontSetYuv420Flexible;
    public static String colorPlusModelPath;

    /**
     * 初始化MediaModule
     *
     * @param app 你的Application
     */
    public static void init(Application app) {
        application = app;
        if (dataFolder == null) {
            // The result ends with a separator, for example "<external files
            // dir>/MediaModule_Data/", so file names can be appended directly.
            dataFolder = application.getExternalFilesDir("") + File.separator + "MediaModule_Data" + File.separator;
        }
        if (cacheFolder == null) {
            cacheFolder = application.getExternalFilesDir("") + File.separator + "MediaModule_Cache" + File.separator;
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        // Throws NullPointerException if init has not been called yet.
        return application.getApplicationContext();
    }

    /**
     * 设定MediaModule私有数据存放路径
     *
     * @param path  存放路径
     */
    public static void setDataFolder(String path) {
        // Stored as given, with no trailing separator added, unlike the defaults built in init.
        dataFolder = path;
    }

    public static String getDataFolder() {
        return dataFolder;
    }

    /**
     * 设定MediaModule缓存路径
     *
     * @param path  存放路径
     */
    public static void setCachePath(String path) {
        cacheFolder = path;
    }

    public static String getCacheFolder() {
        return cacheFolder;
    }

    /**
     * 设定日志输出到什么地方
     */
    public static void setLoggerCallback(LoggerCallback callback) {
        loggerCallback = callback;
    }

    public static LoggerCallback getLoggerCallback() {
        return loggerCallback;
    }

    /**
     * 日志输出回调
     */
    public interface LoggerCallback {
        /**
         * 普通日志输出方法
         *
         * @param tag     独特标签，便于查询
         * @param content 日志内容
         */
        void info(String tag, String content);

        /**
         * 警告日志输出方法
         *
         * @param tag     独特标签，便于查询
         * @param content 日志内容
         */
        void warn(String tag, String content);

        /**
         * 调试日志输出方法
         *
         * @param tag     独特标签，便于查询
         * @param content 日志内容
         */
        void debug(String tag, String content);

        /**
         * 错误日志输出方法
         *
         * @param tag     独特标签，便于查询
         * @param error   异常
         */
        void error(String tag, Throwable error);

        /**
         * 错误日志输出方法（带详情）
         *
         * @param tag     独特标签，便于查询
         * @param error   异常
         * @param details 详情
         * @param errorBy 错误由谁引起
         */
        void errorWithDetails(String tag, Throwable error, String details, long errorBy);

    }

    /**
     * 设定本地防抖缓存根目录
     *
     * @param path 路径
     */
    public static void setStabilizerCacheRootPath(String path) {
        stabilizerCacheRootPath = path;
    }

    public static String getStabilizerCacheRootPath() {
        return stabilizerCacheRootPath;
    }

    /**
     * Only stores the flag; this class never reads it except through isPreviewUseColorPlus.
     */
    public static void setIsPreviewUseColorPlus(boolean isPreviewUseColorPlus) {
        previewUseColorPlus = isPreviewUseColorPlus;
    }

    public static boolean isPreviewUseColorPlus() {
        return previewUseColorPlus;
    }

    public static String getColorPlusModelPath() {
        return colorPlusModelPath;
    }

    public static void setColorPlusModelPath(String colorPlusModelPath) {
        MediaModule.colorPlusModelPath = colorPlusModelPath;
    }

    /**
     * Only stores the flag for later reads through isMediaCodecDontSetYuv420FlexibleOn.
     */
    public static void setMediaCodecDontSetYuv420Flexible(boolean flag){
        mediaCodecDontSetYuv420Flexible = flag;
    }

    public static boolean isMediaCodecDontSetYuv420FlexibleOn(){
        return mediaCodecDontSetYuv420Flexible;
    }

}
