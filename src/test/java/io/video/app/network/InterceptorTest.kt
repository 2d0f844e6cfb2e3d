/*
 * Checks the app's Retrofit client against the test server. An encrypted config response must come
 * out as a decoded Config, while plain HTML and binary bodies must reach the caller unchanged. The
 * @Before references TestSupport.server before each test.
 */
package io.video.app.network

import io.video.app.TestSupport
import io.video.app.data.network.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InterceptorTest {
    @Before
    fun server() {
        TestSupport.server
    }

    @Test
    fun encryptedDataIsDecryptedIntoTheModel() {
        val config = runBlocking { RetrofitClient.apiService.getConfig() }.body()!!.data!!
        // This is the same skitsTypeId that PlayTestSupport.launchMain writes into its hand-made
        // config.
        assertEquals(3, config.skitsTypeId)
        assertTrue(config.versions.isNotEmpty())
    }

    @Test
    fun aBodyThatIsNotEncryptedPassesThrough() {
        val url = RetrofitClient.BASE_URL + "web/影评用户协议.html"
        val page = runBlocking { RetrofitClient.apiService.downloadFile(url) }.body()!!.string()
        assertTrue(page.contains("<html"))
        // A binary body from the own server keeps its bytes.
        val video = runBlocking { RetrofitClient.apiService.downloadFile(RetrofitClient.BASE_URL + "media/v1-l1-e1.mp4") }.body()!!.bytes()
        // The server answers v1-l1-e1.mp4 with sample.mp4 from its data directory, so equal bytes
        // show that the body was not altered on its way through the client.
        assertArrayEquals(File(TestSupport.server.dataDir, "media/sample.mp4").readBytes(), video)
    }
}
