/*
 * Static helpers shared across the app. They cover global counters and a clock offset, Java
 * serialization of objects to app-private files, APK install intents and URL prefixing. They also
 * compute a looping playback offset and the network time, look up image paths through the media
 * provider, blur bitmaps and check storage. The static fields are global mutable state, and
 * featchNetTime fills diffTime from a background thread some time after it returns.
 * getImageFilePath uses isMediaDocument and getDataColumn for media document URIs before falling
 * back to a direct query.
 */
package com.talreria.proxy.model;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;
import android.support.v4.content.CursorLoader;

import com.orhanobut.logger.Logger;
import com.talreria.proxy.AppContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 工具类
 */
public class MDAppUtils {

    private MDAppUtils() {
        throw new UnsupportedOperationException();
    }

    //临时=统计强退当前时间
    private static int timenubmer;

    public static int getTimenubmer() {
        return timenubmer;
    }

    public static void setTimenubmer(int timenubmer) {
        MDAppUtils.timenubmer = timenubmer;
    }


    //当前跳转链接url需要计时
    private static long countRemainTime;
    /**
     * Milliseconds to add to the local clock to match the server Date header; positive when the
     * phone's clock is behind.
     */
    private static long diffTime;//网络时间和手机时间交换值

    public static long getCountRemainTime() {
        return countRemainTime;
    }

    public static void setCountRemainTime(long countRemainTime) {
        MDAppUtils.countRemainTime = countRemainTime;
    }

    public static long getDiffTime() {
        return diffTime;
    }

    public static void setDiffTime(long diffTime) {
        MDAppUtils.diffTime = diffTime;
    }

    /**
     * 保存对象
     *
     * @param fileName
     * @param o
     */
    public static void saveObject(String fileName, Object o) {
        // Both streams close through try-with-resources, and MODE_PRIVATE replaces any existing
        // file. An object that is not Serializable fails with an IOException that is only logged.
        try (FileOutputStream outStream = AppContext.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE); ObjectOutputStream objectOutStream = new ObjectOutputStream(outStream);) {
            objectOutStream.writeObject(o);
        } catch (FileNotFoundException e) {
            Logger.e(e.getMessage());
        } catch (IOException e) {
            Logger.e(e.getMessage());

        }

    }


    /**
     * 恢复对象
     *
     * @param fileName
     */
    public static Object restoreObject(String fileName) {
        // Returns null when the file is missing or unreadable, or when it holds a class that
        // cannot be found. Callers must cast the result and check for null.
        Object object = null;
        try (FileInputStream instream = AppContext.getInstance().openFileInput(fileName);
             ObjectInputStream objectinputstream = new ObjectInputStream(instream);) {

            object = objectinputstream.readObject();
        } catch (FileNotFoundException e) {
            Logger.e(e.getMessage());
        } catch (IOException e) {
            Logger.e(e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger.e(e.getMessage());
        }
        return object;
    }

    /**
     * 安装App
     *
     * @param context 上下文
     * @param file    文件
     */

    public static void installAPK(Context context, File file) {
        // Does nothing for a null or missing file. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
        // context start the installer.
        if (file == null || !file.exists())
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(uri, type);
        context.startActivity(intent);
    }

    /**
     * 如果字符串不包含http的话自动补全加上https://
     *
     * @param str 字符串
     * @return 带http头的字符串
     */
    public static String getHttpUrl(String str) {
        if (str == null) {
            return "";
        }
        if (!str.contains("http")) {
            str = "https://" + str;
        }
        return str;
    }

    /**
     * 计算距离起始时间差
     *
     * @param baseTime     时间戳
     * @param streamLength 总长
     */
    public static int featchStartTime(long baseTime, long streamLength) {
        // Gives the position in a looping stream as seconds since baseTime modulo streamLength;
        // e.g. now 1000, baseTime 900 and length 30 give 100 % 30 = 10. A zero length throws
        // ArithmeticException, which is caught, so 0 is returned. A baseTime after now gives a
        // negative result, because % keeps the dividend's sign.
        int startTime = 0;
        try {
            long duringTime = System.currentTimeMillis() / 1000 - baseTime;
            Logger.e("duringTime: " + duringTime);
            startTime = (int) (duringTime % streamLength);
        } catch (Exception e) {
        }
        if (startTime > streamLength) {
            startTime = 0;
        }
        Logger.e("startTime: " + startTime + ", streamLength: " + streamLength);
        return startTime;
    }


    /**
     * 获取网络时间
     */
    public static void featchNetTime() {
        // Runs on a new thread and returns at once. getDate() gives the Date header in
        // milliseconds, or 0 if there is none, which would make diffTime the negative of local
        // time. Failures are only logged and leave diffTime unchanged.
        new Thread(() -> {
            try {
                URL url = new URL("http://www.baidu.com");//取得资源对象
                URLConnection uc = url.openConnection();//生成连接对象
                uc.connect(); //发出连接
                long ld = uc.getDate(); //取得网站日期时间
                diffTime = ld - System.currentTimeMillis();
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }).start();
    }

    /**
     * 获取真实路径
     *
     * @param context 上下文
     * @param uri     资源定位符
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String getImageFilePath(Context context, Uri uri) {
        // Returns null for a null uri. For a media document, an id such as "image:42" is split on
        // ':' and the part after it is queried as the image _id. Otherwise, or if that finds
        // nothing, the uri itself is queried for its DATA column.
        if (uri == null) {
            return null;
        }
        String realPath;
        // 4.4及以上系统使用这个方法处理图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            realPath = null;
            if (isMediaDocument(uri)) {
                try {
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(":");
                    realPath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});

                } catch (IllegalArgumentException e) {

                }

            }

        } else {
            realPath = null;
        }
        if (realPath == null) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // loadInBackground runs the query synchronously on the calling thread.
            // getColumnIndexOrThrow throws if the provider has no DATA column.
            CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
            Cursor cursor = loader.loadInBackground();
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    realPath = cursor.getString(column_index);
                }
                cursor.close();

            }
        }
        return realPath;


    }

    /**
     * 模糊图片
     *
     * @param bitmap
     * @param context
     * @return Bitmap
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static Bitmap blurBitmap(Bitmap bitmap, Context context) {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Canvas instance passing the newly created bitmap
        Canvas canvas = new Canvas(outBitmap);

        //Create a new Paint instance passing the ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        //Create a transparent color filter
        ColorFilter colorFilter = new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        // A transparent source with SRC_ATOP leaves the destination pixels unchanged. The draw
        // therefore acts as a plain copy into the ARGB_8888 bitmap that the U8_4 allocation
        // expects.
        paint.setColorFilter(colorFilter);
        //Let's draw the bitmap with the current color filtering
        canvas.drawBitmap(bitmap, 0, 0, paint);

        //Create a RenderScript context and a blur script
        RenderScript rsContext = RenderScript.create(context.getApplicationContext());
        // The blur writes to a separate allocation of the same type and is copied back over
        // outBitmap, so the caller's bitmap is never modified.
        Allocation inAlloc = Allocation.createFromBitmap(rsContext, outBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation outAlloc = Allocation.createTyped(rsContext, inAlloc.getType());
        // ScriptIntrinsicBlur accepts radii above 0 up to 25; the 10 set below is within that
        // range.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext));

        //Set the radius of the blur
        theIntrinsic.setRadius(10.f);
        theIntrinsic.setInput(inAlloc);
        theIntrinsic.forEach(outAlloc);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        outAlloc.copyTo(outBitmap);

        //After finishing everything, we destroy the Renderscript.
        rsContext.destroy();

        // Every call creates its own RenderScript context and destroys it before returning.
        return outBitmap;
    }

    /**
     * sd卡是否可用
     *
     * @return 是/否
     */
    public static boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false and is logged.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            Logger.e("ExternalStorage not mounted");
            return false;
        }
    }

    /**
     * Returns the DATA column of the first matching row, or null when there is none. The finally
     * block closes the cursor on every path, including the early return.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int col = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(col);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Each authority check calls equals on the literal, so a uri with a null authority yields
     * false.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }
}
