/*
 * Wraps Retrofit and OkHttp for the app. One OkHttpClient carries an interceptor that tags
 * requests to the base server with the stored token and a User-Agent. The same interceptor
 * decrypts the data field of their responses before the Gson converter sees them. request and
 * downloadFile run a suspend call on the IO dispatcher and report back through callbacks, and
 * downloadFile streams the body to app-specific external storage through saveFileToDisk.
 */
package io.video.app.data.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson

import io.video.app.App
import io.video.app.data.model.User
import io.video.app.utils.Util

import java.io.File
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    // 基础URL；系统属性 app.server 可指向别的服务器
    val BASE_URL = System.getProperty("app.server") ?: "http://203.0.113.10:8080/"

    // 设置通用的请求拦截器
    private val interceptor = Interceptor { chain ->
        val newRequest = chain.request()
        // Matching is a plain string prefix test, so only URLs under BASE_URL get headers and
        // decryption; a full URL on another host passes through untouched.
        if (!newRequest.url.toString().startsWith(BASE_URL)) {
            chain.proceed(newRequest)  // 直接透传请求
        } else {
            Log.e("请求", "${chain.request().url}")
            // The stored user is read and parsed on every request, so a token saved or cleared
            // after login takes effect on the next call without rebuilding the client.
            val sharedPreference: SharedPreferences = App.context.getSharedPreferences("user", Context.MODE_PRIVATE)
            val info = sharedPreference.getString("user_info", null)
            val user = if (info != null) Gson().fromJson(info, User::class.java) else null
            val token = user?.token
            val userAgent = Util.userAgent
            val request = newRequest.newBuilder()
            // No token header is sent when no user is stored, or when the stored JSON has no token
            // or an empty one.
            if (!token.isNullOrEmpty()) {
                request.addHeader("token", token)
            }
            request.addHeader("User-Agent", userAgent)
            val response = chain.proceed(request.build())
            // 原始响应体的副本，解密失败时返回它
            var newResponseBody: ResponseBody? = null
            try {
                val responseBody = response.body
                if (responseBody != null) {
                    // bytes() drains the one-shot body, so the bytes are wrapped again at once as
                    // the fallback body returned if a later step throws.
                    val bytes = responseBody.bytes()
                    val res = String(bytes)
                    newResponseBody = bytes.toResponseBody(responseBody.contentType())
                    val baseApiResponse = Gson().fromJson(res, ApiService.ApiResponseByAes::class.java)
                    // 处理数据
                    checkNotNull(baseApiResponse.data) { "data is null" }
                    // data must arrive as an encrypted string; if it is a JSON object instead, the
                    // cast throws and the catch returns the original bytes.
                    val data = Util.aesDecrypt(baseApiResponse.data as String)
                    // Gson parses the decrypted text into plain maps, lists and primitives. The
                    // whole envelope is then serialized again, so the Retrofit converter receives
                    // ordinary JSON with data inlined.
                    baseApiResponse.data = Gson().fromJson(data, Any::class.java)  // 将 data 从 JSON 字符串转换为实际对象
                    val modifiedResponse = Gson().toJson(baseApiResponse)
                    val modifiedResponseBody = modifiedResponse.toResponseBody(responseBody.contentType())
                    // The rebuilt response keeps the original status and headers; only the body is
                    // swapped.
                    response.newBuilder()
                        .body(modifiedResponseBody)
                        .build()
                } else {
                    response
                }
            } catch (e: Exception) {
                if (newResponseBody != null) {
                    response.newBuilder()
                        .body(newResponseBody)
                        .build()
                } else {
                    response
                }
            }
        }
    }

    /**
     * The Retrofit instance below uses this client, so every apiService call passes through the
     * interceptor.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .build()

    // 创建 Retrofit 实例
    private val retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())  // 使用 Gson 解析 JSON
        .build()

    // 提供 API 服务实例
    val apiService: ApiService = retrofit.create(ApiService::class.java)

    // 封装的通用请求函数
    fun <T> request(
        scope: CoroutineScope,
        apiCall: suspend () -> Response<T>,  // 请求接口的方法
        onSuccess: (T?) -> Unit = {},         // 成功回调
        onError: (String) -> Unit = {},       // 错误回调
        onComplete: () -> Unit = {}           // 完成回调
    ) {
        // 检查 VPN 是否连接，如果连接，显示 Toast 并取消请求
        if (Util.isVpnConnected(App.context)) {
            // With a VPN up, no request is launched. Only onComplete runs, on the caller's thread,
            // and neither onSuccess nor onError is called.
            Util.showToast(App.context, "请关闭代理后重试")
            onComplete()  // 结束请求
            return  // 如果 VPN 连接，终止请求
        }
        // 启动协程并执行网络请求
        scope.launch(Dispatchers.IO) {
            try {
                // 执行请求
                val response = apiCall()

                // Callbacks run on Main so they may touch views. On success, onSuccess comes
                // before onComplete; on failure or exception, onComplete comes first and onError
                // after.
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful) {
                        // body() can be null for an empty successful reply, which is why onSuccess
                        // takes T?.
                        onSuccess(response.body())  // 请求成功回调
                        onComplete()  // 请求完成回调
                    } else {
                        Log.e("请求失败", "请求失败: ${response.code()}")
                        onComplete()
                        onError("请求失败: ${response.code()}")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Log.e("请求异常", "请求异常: $e")
                    onComplete()  // 请求完成回调
                    onError("请求异常: ${e.message}")
                }
            }
        }
    }

    fun downloadFile(
        scope: CoroutineScope,
        context: Context,
        fileUrl: String,
        fileName: String,
        saveFilePath: String,
        onProgress: (Int, Long) -> Unit = { _, _ -> },  // 默认空实现
        onSuccess: (String) -> Unit = {},               // 默认空实现
        onError: (String) -> Unit = {}                  // 默认空实现
    ) {
        // Unlike request, no VPN check is made before downloading.
        scope.launch(Dispatchers.IO) {
            try {
                // 使用 suspend 函数发起下载请求
                val response = apiService.downloadFile(fileUrl)

                if (response.isSuccessful && response.body() != null) {
                    // saveFileToDisk runs on this IO coroutine, so onProgress is called on the IO
                    // thread, not on Main.
                    val result = saveFileToDisk(context, response.body()!!, saveFilePath, fileName, onProgress)
                    withContext(Dispatchers.Main) {
                        if (result) {
                            // The path is built the same way saveFileToDisk builds its File:
                            // saveFilePath videos and fileName a.mp4 give the external files dir
                            // followed by /videos/a.mp4.
                            onSuccess(context.getExternalFilesDir(null)?.absolutePath + "/" + saveFilePath + "/" + fileName) // 下载成功，返回文件路径
                        } else {
                            onError("文件保存失败")  // 保存失败
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onError("文件下载失败，错误码：${response.code()}")  // 请求失败
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onError("文件下载失败：${e.message}")  // 异常处理
                }
            }
        }
    }
    /**
     * Returns true only after every byte has been copied and flushed. Any exception while opening
     * or writing is logged and gives false.
     */
    private fun saveFileToDisk(context: Context, responseBody: ResponseBody, saveFilePath: String, fileName: String, onProgress: (Int, Long) -> Unit): Boolean {
        val file = File(context.getExternalFilesDir(null), "$saveFilePath/$fileName")
        // 检查文件夹是否存在，不存在则创建
        val folder = file.parentFile
        if (folder != null && !folder.exists()) {
            val isCreated = folder.mkdirs()  // 递归创建文件夹
            // A failed mkdirs is only logged; opening the output stream below then throws, and the
            // method returns false.
            if (!isCreated) {
                Log.e("文件保存", "文件夹创建失败: ${folder.absolutePath}")
            }
        }

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        var fileSize = 0L
        var downloadedSize = 0L
        val buffer = ByteArray(4096)

        try {
            fileSize = responseBody.contentLength()
            inputStream = responseBody.byteStream()
            outputStream = file.outputStream()

            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
                downloadedSize += bytesRead
                // Percent of contentLength received so far: 2048 of 8192 bytes gives 2048*100/8192
                // = 25. Multiplying before dividing keeps the integer result from dropping to 0.
                val progress = (downloadedSize * 100 / fileSize).toInt()
                onProgress(progress, downloadedSize)  // 更新进度
            }
            outputStream.flush()
        } catch (e: Exception) {
            Log.e("文件保存", "saveFileToDisk: $e")
            e.printStackTrace()
            return false
        } finally {
            // Both streams are closed whether the copy succeeded or failed, before either return
            // takes effect.
            inputStream?.close()
            outputStream?.close()
        }

        return true
    }
}
