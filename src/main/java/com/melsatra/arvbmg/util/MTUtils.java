/*
 * Android helpers for reading assets, uploading textures, finding storage paths, writing bitmaps
 * and bytes to files, and decoding images. The asset readers copy a stream into a growing byte
 * buffer. bitmapLoadTexture uploads a bitmap to a new 2D texture on the current GL context. The
 * write2SD overloads all end in the offset/size variant, which prepares the target file and writes
 * the bytes. decodeBitmap loads an image as ARGB_8888 and can rotate it. Input checks return null
 * or false early, and caught IOExceptions are printed instead of rethrown.
 */
package com.melsatra.arvbmg.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MTUtils {

    private static final String TAG = "MTUtils";

    public static String assets2String(Context context, String assetsfileName) {
        // A null context or an empty name returns null before any asset is opened.
        if (context == null || TextUtils.isEmpty(assetsfileName))
            return null;
        // 2048 is only the initial capacity; the buffer grows as more is read.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2048);
        byte[] buffer = new byte[1024];
        int len;
        try (InputStream assetsStream = context.getAssets().open(assetsfileName)) {
            // Reads until -1, the end of the stream; the asset stream is closed afterwards.
            while ((len = assetsStream.read(buffer)) > -1) {
                outputStream.write(buffer, 0, len);
            }
            // The bytes are decoded with the platform default charset.
            return new String(outputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, for example when the asset does not exist.
        return null;
    }


    public static byte[] assetsToByte(Context context, String assetsfileName) {
        if (context==null || TextUtils.isEmpty(assetsfileName))
            return null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(2048);
        byte[] buffer = new byte[1024];
        int len;
        try (InputStream assetsStream = context.getAssets().open(assetsfileName)) {
            while ((len = assetsStream.read(buffer))>-1) {
                outputStream.write(buffer,0,len);
            }
            // Closing a ByteArrayOutputStream has no effect, so toByteArray still works after it.
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After an IOException this returns whatever was read so far; a missing asset gives an
        // empty array, not null.
        return outputStream.toByteArray();
    }


    /**
     * Needs a current GL context on this thread; the returned one-element array holds the new
     * texture name, which stays bound to GL_TEXTURE_2D.
     */
    public static int[] bitmapLoadTexture(Bitmap bitmap, boolean isDestroyBitmap) {
        // A null or recycled bitmap returns null and creates no texture.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int[] texture = new int[1];
        //glGenTextures(创建N个texture, texture, texture的偏移量)
        //一次性创建多个texture, 他们的标识符分别被存在了texture数组中。
        GLES20.glGenTextures(1, texture, 0);
        //这里采用绑定方式：主要是先拿到一个 已经存在的指定texture, 在对其操作。
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);

        //设置texture拉伸时的颜色渲染方式
        //GL_LINEAR 使用周边四个像素的大致平均的颜色,也就是这四个的带权均值
        //GL_NEAREST 采用最近的一个像素的颜色
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // Because the minification filter is GL_LINEAR rather than a mipmap filter, uploading
        // level 0 alone makes the texture complete.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        //在图片上下左右四个边缘处理：把bitmap边缘渲染到纹理的边缘。
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        //这一步就是此部分的重点：把这个bitmap真的添加到 刚才定义的texture中
        //上传bitmap到纹理的第0级mipmap
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);

        // texImage2D has already copied the pixels into GL, so the bitmap can be recycled here
        // without affecting the texture.
        if (isDestroyBitmap)
            bitmap.recycle();

        return texture;
    }

    public static String getFileDir(Context context) {

        String dir;
        // Uses the external app files directory when storage is mounted, otherwise the internal
        // files directory; both results end with a separator.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {// 优先保存到SD卡中
            dir = context.getExternalFilesDir(null) + File.separator;
        } else {// 否则保存到内部存储
            dir = context.getFilesDir().getPath() + File.separator;
        }
        return dir;
    }
    
    public static String getSDPath() {
        File sdDir = null;
        // Stays empty when external storage is not mounted; otherwise it becomes the storage root
        // with a trailing separator.
        String sdCardPath = "";
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
            sdCardPath = sdDir.getAbsolutePath() + File.separator;
        }
        return sdCardPath;
    }

    public static boolean write2SD(Bitmap bitmap, String dstSDCardPath, boolean isFileOverWrite, boolean isRecycle) {

        if (bitmap == null || bitmap.isRecycled())
            return false;

        if(TextUtils.isEmpty(dstSDCardPath))
            return false;

        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        // Only a .jpg suffix, in any letter case, selects JPEG; every other path, .jpeg included,
        // is written as PNG.
        if (dstSDCardPath.toLowerCase().endsWith(".jpg"))
            format = Bitmap.CompressFormat.JPEG;

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 100 gives the best JPEG; PNG ignores the quality value.
        bitmap.compress(format, 100, outputStream);
        byte[] imageData = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycling happens after compression, since from here on only imageData is needed.
        if(isRecycle)
            bitmap.recycle();

        // The result of the write decides the return value; if isRecycle was set, the bitmap is
        // already recycled even when the write fails.
        return write2SD(imageData, dstSDCardPath, isFileOverWrite);
    }

    public static boolean write2SD(byte[] data, String dstSDCardPath, boolean isFileOverWrite) {
        // copySize -1 means the whole array, written at offset 0 without append.
        return write2SD(data,0,-1,dstSDCardPath,isFileOverWrite,false);
    }

    public static boolean write2SD(byte data[],int offset,int copySize,String dstSDCardPath,boolean isFileOverWrite,boolean isAppendMode){
        if(data==null)
            return false;

        if(TextUtils.isEmpty(dstSDCardPath))
            return false;

        File file = new File(dstSDCardPath);
        // An existing directory at the path is refused instead of written to.
        if(file.isDirectory()){
            Log.i(TAG,"path is directory");
            return false;
        }

        // When overwrite is set, an existing file is deleted first; otherwise it is kept and
        // reopened, and isAppendMode decides whether it is truncated or appended to.
        if(file.exists()){
            if(isFileOverWrite){
                boolean isDeleted = file.delete();
                if(!isDeleted)
                    return false;
            }
        }
        else if(!file.getParentFile().exists() && !file.getParentFile().mkdirs()){
            return false;
        }

        // -1 or a size past the array length means the full array: 10 bytes with copySize 50
        // writes 10. The clamp uses the full length, not length minus offset, so a caller with a
        // nonzero offset must pass a size that fits.
        if(copySize==-1 || copySize>data.length)
            copySize = data.length;

        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file,isAppendMode);
            outputStream.write(data, offset, copySize);
            outputStream.flush();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.i(TAG,"FileNotFoundException");
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG,"IOException");
            return false;
        }
        finally {
            // The finally block closes the stream on every path, including after the return true
            // above.
            if(outputStream!=null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    public static Bitmap decodeBitmap(String imagePath, long angle) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options; its result is discarded and the
        // flag is cleared before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        // decodeFile returns null when the file cannot be decoded, and in that case no conversion
        // or rotation is done and null is returned.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if(bitmap != null) {
            // A bitmap in any other config is copied into a mutable ARGB_8888 bitmap, and the
            // original is recycled.
            if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
                Bitmap temp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = temp;
            }

            // angle is in degrees; for example, 90 turns a 400x300 image into a 300x400 one.
            if (angle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                bitmap.recycle();
                bitmap = result;
            }
        }
        return bitmap;
    }
}
