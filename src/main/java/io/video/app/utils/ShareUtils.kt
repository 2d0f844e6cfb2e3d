/*
 * Shares content to WeChat or through the system chooser, and saves bitmaps to the device gallery.
 * wxShare posts a web page link with a heavily compressed thumbnail through the app's WeChat API
 * object. shareImage writes the bitmap as PNG to a cache file exposed through FileProvider.
 * saveBitmapToGallery writes it as PNG to MediaStore or to app storage.
 */
package io.video.app.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import io.video.app.App
import io.video.app.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ShareUtils {
    fun wxShare(activity: Activity, type: Int, url: String, bitmap: Bitmap) {
        // The cast requires the application object to be App; otherwise it throws
        // ClassCastException.
        val wxapi = (activity.applicationContext as App).wxApi
        val webpage = WXWebpageObject().apply {
            webpageUrl = url
        }
        val msg = WXMediaMessage(webpage).apply {
            title = activity.getString(R.string.app_name)
            // The description is the app name followed by a fixed promotional sentence.
            description =
                title + "免费提供几万部热门好片,极速更新，享受同步追剧！"
            // The thumbnail is the low-quality JPEG from bitmapToByteArray, which keeps the bytes
            // sent with the request small.
            thumbData = bitmapToByteArray(bitmap)
        }
        val req = SendMessageToWX.Req().apply {
            // A millisecond timestamp tags the request so its response can be matched to it.
            transaction = System.currentTimeMillis().toString()
            message = msg
            // type goes straight through as the WeChat scene, which chooses for example a chat or
            // the timeline.
            scene = type
        }
        wxapi.sendReq(req)
    }

    fun shareImage(context: Context, bitmap: Bitmap) {
        // The file name is fixed for the app, so each share overwrites the previous image.
        val file = File(context.cacheDir, context.getString(R.string.app_name) + ".png")
        file.outputStream().use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }

        // The authority must match a FileProvider declared in the manifest whose paths cover
        // cacheDir; otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            file
        )

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Gives the receiving app temporary read access to the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(shareIntent, "分享图片"))
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        return try {
            // From Android 10 on, the image goes through MediaStore into the shared Pictures
            // folder without storage permission. Earlier versions write to the app-specific
            // external Pictures directory instead.
            val outputStream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = context.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
                }
                // If insert returns null, outputStream stays null and the method returns false.
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.let {
                    resolver.openOutputStream(it)
                }
            } else {
                val imagesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val image = File(imagesDir, fileName)
                FileOutputStream(image)
            }

            outputStream?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // The method returns true only when a stream was opened and no IOException was thrown
            // while writing.
            outputStream != null
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val baos = ByteArrayOutputStream()
        //质量压缩方法，这里以质量5压缩，把压缩后的数据存放到baos中
        bitmap.compress(Bitmap.CompressFormat.JPEG, 5, baos)
        return baos.toByteArray()
    }
}
