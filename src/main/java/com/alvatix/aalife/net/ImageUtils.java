/*
 * Loads downscaled bitmaps, shows avatars through Picasso, and uploads images. Upload runs as file
 * or bitmap, then JPEG bytes, then an asynchronous multipart POST to the picture upload endpoint.
 * Compression lowers JPEG quality in steps of 10 until the bytes fit in about 150 KB. Results of
 * an upload reach the caller only through ImageUploadCallback, which wraps the given listener.
 */
package com.alvatix.aalife.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alvatix.aalife.AppConfig;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ImageUploadCallback;
import com.alvatix.aalife.callback.ImageUploadListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ImageUtils {

    /**
     * 读取大图
     */
    public static Bitmap loadBitmap(String filename) {
        // The longer side is targeted at 1080 pixels.
        return loadScaledBitmap(filename, 1080);
    }

    /**
     * 读取缩放后的bitmap
     */
    public static Bitmap loadScaledBitmap(String filename, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first decode only fills outWidth and outHeight without allocating pixels; the flag
        // is cleared before the real decode.
        BitmapFactory.decodeFile(filename, options);

        options.inJustDecodeBounds = false;
        int inSampleSize = 1;
        int w = options.outWidth;
        int h = options.outHeight;
        if (w >= h && w > maxSize) {
            // The factor is the truncated ratio of the longer side to maxSize. A 3000-wide
            // landscape image with maxSize 1080 gives 2.77, which becomes 2. The decoder also
            // rounds non-powers of two down to a power of two.
            inSampleSize = (int) (options.outWidth / (float) maxSize);
        } else if (w < h && h > maxSize) {
            inSampleSize = (int) (options.outHeight / (float) maxSize);
        }
        // This guards against a zero factor, for example when the bounds decode failed and
        // reported no size.
        options.inSampleSize = inSampleSize <= 0 ? 1 : inSampleSize;
        return BitmapFactory.decodeFile(filename, options);
    }

    /**
     * 显示头像
     */
    public static void showHeadResource(Context context, int resId, ImageView imageView) {
        // fit() makes Picasso wait until the ImageView is measured; the default head image is
        // shown if the resource fails to load.
        Picasso.with(context).load(resId).fit().error(R.drawable.ic_head_120).into(imageView);
    }

    /**
     * 显示头像
     */
    public static void showAvatar(Context context, String url, ImageView imageView) {
        if (imageView != null) {
            boolean isRound = imageView != null && imageView instanceof RoundedImageView;
            // Only RoundedImageView targets get the default head drawable; other views fall back
            // to a solid placeholder color.
            int defaultResId = isRound ? R.drawable.ic_head_120 : 0;
            if (TextUtils.isEmpty(url)) {
                if (defaultResId > 0) {
                    // With no URL, nothing is loaded over the network and the fallback is set
                    // directly.
                    imageView.setImageResource(defaultResId);
                } else {
                    int avatarBackgroundColor = Color.parseColor("#888888");
                    imageView.setImageDrawable(new ColorDrawable(avatarBackgroundColor));
                }
            } else {
                if (defaultResId > 0) {
                    Picasso.with(context).load(url).centerCrop().fit().error(defaultResId).into(imageView);
                } else {
                    int avatarBackgroundColor = Color.parseColor("#888888");
                    Picasso.with(context).load(url).centerCrop().fit()
                            .placeholder(new ColorDrawable(avatarBackgroundColor)).into(imageView);
                }
            }
        }
    }

    public static void uploadBitmap(Bitmap bitmap, ImageUploadListener listener) {
        byte[] imageData = null;
        if (bitmap != null) {
            imageData = compressToJpeg(bitmap);
        }
        // A null bitmap or an empty compression result means no request is sent and the listener
        // is never called.
        if (imageData != null && imageData.length > 0) {
            uploadBytes(imageData, listener);
        }
    }

    public static void uploadImage(String fileName, ImageUploadListener listener) {
        Bitmap bitmap = loadBitmap(fileName);
        if (bitmap != null) {
            uploadBitmap(bitmap, listener);
            // 后面用不到了，回收掉bitmap
            bitmap.recycle();
        }
    }

    public static void uploadBytes(byte[] bytes, ImageUploadListener listener) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        String fileParamName = "file";
        String imgDesc = "img.jpg";

        String boundary = "AaB03x";
        // 外层表单的file字段中嵌套一个只含图片数据的multipart
        MultipartBody.Builder multipartSub = new MultipartBody.Builder(boundary)
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileParamName, null, new MultipartBody.Builder("BbC04y")
                        .addPart(Headers.of("Content-Disposition", "form-data; filename=\"" + imgDesc + "\""),
                                RequestBody.create(MediaType.parse("image/jpeg"), bytes))
                        .build());
        MultipartBody body = multipartSub.build();

        Request request = new Request.Builder()
                .url(AppConfig.SERVER + "/picture/upload")
                .post(body).build();

        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the response or failure arrives later on OkHttp's thread
        // through ImageUploadCallback.
        call.enqueue(new ImageUploadCallback(listener));
    }

    public static byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩到0~100, 100表示不压缩，0表示压缩到最小.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        int bufferSize = 150 * 1024;
        // The quality drops in steps of 10. A bitmap that is 400 KB at quality 100 is retried at
        // 90, 80 and so on. The loop ends at quality 0 even if the output is still above 150 KB,
        // so the result is not guaranteed to fit.
        while (baos.size() > bufferSize && options > 0) { // 循环判断如果压缩后图片是否大于150kb,大于继续压缩
            options -= 10;
            // 重置baos即清空baos
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return baos.toByteArray();
    }
}
