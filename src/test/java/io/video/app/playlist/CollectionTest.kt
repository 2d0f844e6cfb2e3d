/*
 * Tests the logged-in user's collection and chase screens against the server's seeded data.
 * Collected videos and playlists are listed newest first, and a playlist row opens its detail.
 * Returning to a screen reloads it from page one, and a new empty playlist shows no leftover
 * cover. The api helper runs ApiService calls from the test itself, so their changes show in the
 * app only after a refresh or a return to the screen.
 */
package io.video.app.playlist

import android.os.Bundle
import android.widget.ImageView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.TestSupport.pull
import io.video.app.data.network.ApiService
import io.video.app.playlist.PlaylistTestSupport.api
import io.video.app.playlist.PlaylistTestSupport.clickRow
import io.video.app.playlist.PlaylistTestSupport.launch
import io.video.app.playlist.PlaylistTestSupport.nav
import io.video.app.playlist.PlaylistTestSupport.newPlaylist
import io.video.app.playlist.PlaylistTestSupport.open
import io.video.app.playlist.PlaylistTestSupport.shown
import io.video.app.playlist.PlaylistTestSupport.texts
import io.video.app.ui.screen.chasing.ChasingFragment
import io.video.app.ui.screen.collection.CollectionFragment
import io.video.app.ui.screen.collectionPlaylist.CollectionPlaylistFragment
import io.video.app.ui.screen.collectionVideo.CollectionVideoFragment
import io.video.app.ui.screen.playDetail.PlayDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionTest {
    @Before
    fun server() {
        TestSupport.server
    }

    /** The collection's second tab, with its view. */
    private fun playlistsTab(collection: CollectionFragment): CollectionPlaylistFragment {
        // Setting currentItem to 1 selects the second tab. Its fragment appears only after the
        // switch, so it is looked up inside the wait.
        collection.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.collection_viewPager).currentItem = 1
        lateinit var playlists: CollectionPlaylistFragment
        TestSupport.waitFor {
            // also keeps the fragment as soon as it is found, and the wait ends once that fragment
            // has a view.
            collection.childFragmentManager.fragments.filterIsInstance<CollectionPlaylistFragment>().firstOrNull()
                ?.also { playlists = it }?.view != null
        }
        return playlists
    }

    @Test
    fun collectedVideosAndPlaylistsShowNewestFirstAndOpenTheDetail() {
        val activity = launch()
        val collection = open<CollectionFragment>(activity, R.id.collectionFragment)
        val videos = collection.childFragmentManager.fragments.filterIsInstance<CollectionVideoFragment>().first()
        // texts waits until its predicate holds on the titles read, then returns them in row
        // order, which is newest first.
        assertEquals(listOf("总裁的替身新娘", "山河旧梦", "长夜追凶"),
            texts(videos.binding.videoList, R.id.video_name) { it.size == 3 })

        val playlists = playlistsTab(collection)
        assertEquals(listOf("上头短剧合集", "周末必看动作片"), texts(playlists.binding.playlistList, R.id.title) { it.size == 2 })

        clickRow(playlists.binding.playlistList, 1)
        TestSupport.waitFor { nav(activity).currentDestination?.id == R.id.playlistDetailFragment }
        // The second row's playlist has id 1, passed as the detail's id argument.
        assertEquals(1, nav(activity).currentBackStackEntry!!.arguments!!.getInt("id"))

        // back on the collection, its videos and playlists are asked again from the first page
        TestSupport.server.requests.clear()
        nav(activity).navigateUp()
        val back = playlistsTab(shown<CollectionFragment>(activity))
        assertEquals(listOf("上头短剧合集", "周末必看动作片"), texts(back.binding.playlistList, R.id.title) { it.size == 2 })
        // No request for page 2 means the reload started again from the first page.
        assertEquals(emptyList<String>(), TestSupport.server.requests.filter { it.contains("getCollection?page=2") })

        // a playlist without videos collected in front shows no cover of the row's earlier playlist
        api { updateCollectionPlaylist(ApiService.UpdateUserPlaylistType(newPlaylist("空片单"))) }
        pull(back.binding.refresh)
        assertEquals("空片单", texts(back.binding.playlistList, R.id.title) { it.size == 3 }[0])
        // Row 0 is the new, empty playlist.
        val pic = TestSupport.row(back.binding.playlistList, 0, 4000).findViewById<ImageView>(R.id.pic)
        // No Glide custom-target tag on the row's ImageView means no image load is bound to it, so
        // no cover from the row's earlier playlist is shown.
        assertNull(pic.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
    }

    @Test
    fun chasingListsTheChasedVideos() {
        val activity = launch()
        val chasing = open<ChasingFragment>(activity, R.id.chasingFragment)
        // Two of the seeded videos are chased, and they are listed newest first.
        assertEquals(listOf("总裁的替身新娘", "山河旧梦"), texts(chasing.binding.videoList, R.id.video_name) { it.size == 2 })
        // Back from a video's page that un-chased it, the list is asked again from its first page.
        open<PlayDetailFragment>(activity, R.id.playDetailFragment, Bundle().apply { putInt("id", 11) })
        // This chase call on video 11 is what un-chases it, leaving one chased video.
        api { updateChasingVideo(ApiService.UpdateUserVideoType(11)) }
        nav(activity).navigateUp()
        assertEquals(listOf("总裁的替身新娘"), texts(shown<ChasingFragment>(activity).binding.videoList, R.id.video_name) { it.size == 1 })
    }
}
