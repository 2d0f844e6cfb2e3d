/*
 * Robolectric tests of the search flow. openSearch() taps the home page's search bar and waits for
 * six hot words, submit() fills the input and fires the IME search action, and record() reads the
 * raw history string from the "search" preferences. The tests cover candidates while typing, the
 * results list with load-more, history order and clearing, hot-word batches, and an empty key.
 * They also cover a new search starting while the old key's next page is still pending.
 */
package io.video.app.home

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.video.app.R
import io.video.app.TestSupport
import io.video.app.TestSupport.scrollToEnd
import io.video.app.home.HomeTestSupport.app
import io.video.app.home.HomeTestSupport.click
import io.video.app.home.HomeTestSupport.launchMain
import io.video.app.home.HomeTestSupport.nav
import io.video.app.home.HomeTestSupport.requests
import io.video.app.home.HomeTestSupport.row
import io.video.app.home.HomeTestSupport.rows
import io.video.app.home.HomeTestSupport.shown
import io.video.app.ui.screen.home.HomeFragment
import io.video.app.ui.screen.mainActivity.MainActivity
import io.video.app.ui.screen.search.SearchFragment
import io.video.app.ui.screen.searchList.SearchListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /** The search screen as Home's search bar opens it, with its hot words in. */
    private fun openSearch(a: MainActivity = launchMain()): SearchFragment {
        // f0 is the home tab, and its search_input is tapped here to open the search screen rather
        // than typed into.
        TestSupport.waitFor { (a.supportFragmentManager.findFragmentByTag("f0") as? HomeFragment)?.view != null }
        click(a.supportFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById(R.id.search_input))
        val search = shown<SearchFragment>(a)
        // Six is the first hot-word batch, matching pageSize=6 in the batch test. Waiting for it
        // keeps later taps from hitting rows that do not exist yet.
        TestSupport.waitFor { search.list(R.id.search_recommend_list).adapter?.itemCount == 6 }
        return search
    }

    private fun SearchFragment.list(id: Int) = requireView().findViewById<RecyclerView>(id)

    private fun SearchFragment.texts(id: Int): List<String> {
        val list = list(id)
        // row() lays out each position, so rows that start off screen are read too.
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.text).text.toString() }
    }

    private fun SearchFragment.submit(text: String) {
        val input = requireView().findViewById<EditText>(R.id.search_input)
        input.setText(text)
        // Calling onEditorAction directly hands the search action to the field's listener the way
        // the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * null when nothing has been stored yet; otherwise words joined by ";;", newest first, as the
     * history test asserts.
     */
    private fun record() = app.getSharedPreferences("search", Context.MODE_PRIVATE).getString("record", null)

    @Test
    fun typingShowsCandidatesAndSearchingOpensResultsWithLoadMore() {
        val a = launchMain()
        val search = openSearch(a)
        search.requireView().findViewById<EditText>(R.id.search_input).setText("林墨")
        // Setting text without submitting brings up the candidate list, which becomes visible once
        // candidates arrive.
        TestSupport.waitFor { search.list(R.id.search_candidate_list).visibility == View.VISIBLE }
        assertTrue(search.texts(R.id.search_candidate_list).contains("长夜追凶"))
        search.submit("林墨")
        val results = shown<SearchListFragment>(a)
        TestSupport.waitFor { rows(results.binding.videoList).size == 6 }
        assertEquals("林墨", results.binding.searchInput.text.toString())
        // Submitting also posts the word to search/addSearch and stores it in the local history.
        TestSupport.waitFor { requests("POST /search/addSearch").size == 1 }
        assertEquals("林墨", record())
        scrollToEnd(results.binding.videoList)
        TestSupport.waitFor { results.viewModel.uiState.value.isEnd }
        val names = rows(results.binding.videoList)
        // After load-more reaches the end there are 10 named rows, the first 6 plus 4 from later
        // pages.
        assertEquals(10, names.size)
        // typing in the middle of the key keeps the cursor after the typed character
        results.binding.searchInput.setSelection(1)
        results.binding.searchInput.text.insert(1, "x")
        // Idling runs any work the edit posted before the text, cursor and clear button are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("林x墨", results.binding.searchInput.text.toString())
        // The cursor was at 1 and one character went in, so it is at 2. A cursor sent to the end
        // of the three-character text would read 3.
        assertEquals(2, results.binding.searchInput.selectionStart)
        assertTrue(results.binding.clearInput.isShown)
        click(results.binding.clearInput)
        assertEquals("", results.binding.searchInput.text.toString())
        // a skits result opens the skits detail
        click(row(results.binding.videoList, names.indexOf("宫墙柳")))
        assertEquals(R.id.skitsDetailFragment, nav(a).currentDestination!!.id)
    }

    @Test
    fun historyKeepsEachWordOnceNewestFirstAndIsCleared() {
        val a = launchMain()
        var search = openSearch(a)
        search.submit("林墨")
        shown<SearchListFragment>(a)
        // Going back recreates the search screen's view, so the fragment is fetched again with
        // shown().
        nav(a).navigateUp()
        search = shown(a)
        // a hot word is a search too
        TestSupport.waitFor { search.list(R.id.search_recommend_list).adapter?.itemCount ?: 0 > 0 }
        // The title of the first hot word is what history stores when that word is tapped.
        val word = row(search.list(R.id.search_recommend_list), 0)
        val hot = word.findViewById<TextView>(R.id.title).text.toString()
        click(word)
        shown<SearchListFragment>(a)
        nav(a).navigateUp()
        search = shown(a)
        // Newest first: the hot word tapped last comes ahead of 林墨.
        assertEquals(listOf(hot, "林墨"), search.texts(R.id.search_record_list))
        // Tapping the older record searches it again and moves it to the front, without adding a
        // second copy.
        click(row(search.list(R.id.search_record_list), 1))
        shown<SearchListFragment>(a)
        nav(a).navigateUp()
        search = shown(a)
        assertEquals(listOf("林墨", hot), search.texts(R.id.search_record_list))
        assertEquals("林墨;;$hot", record())
        // The header's clear icon puts the record list into clear mode.
        click(search.requireView().findViewById(R.id.clear_icon))
        // in clear mode a tap on a record's text keeps it; only its clear icon deletes it
        click(row(search.list(R.id.search_record_list), 0))
        assertEquals(listOf("林墨", hot), search.texts(R.id.search_record_list))
        click(row(search.list(R.id.search_record_list), 0).findViewById(R.id.clear_icon))
        assertEquals(listOf(hot), search.texts(R.id.search_record_list))
        click(search.requireView().findViewById(R.id.clear_all))
        assertEquals(0, search.list(R.id.search_record_list).adapter!!.itemCount)
        // After clearing everything the stored value is an empty string rather than null, and the
        // clear header is hidden.
        assertEquals("", record())
        assertEquals(View.GONE, search.requireView().findViewById<View>(R.id.clear_box).visibility)
    }

    @Test
    fun aNewSearchDropsTheOldKeysPageAnsweredAfterIt() {
        val a = launchMain()
        openSearch(a).submit("林墨")
        val results = shown<SearchListFragment>(a)
        TestSupport.waitFor { rows(results.binding.videoList).size == 6 }
        // a new search while the next page of the old key is on its way: that page's answer is dropped
        results.viewModel.loadMore()
        TestSupport.waitForQueuedAnswer()
        synchronized(TestSupport.serverLock) {
            results.binding.searchInput.setText("长夜")
            results.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            shadowOf(Looper.getMainLooper()).idle()
            // Inside the lock, right after the new search, the list is already emptied and loading
            // is set, before any answer has arrived.
            assertEquals(emptyList<String>(), results.viewModel.uiState.value.videoList.map { it.name })
            assertTrue(results.viewModel.uiState.value.isLoading)
        }
        TestSupport.waitFor { !results.viewModel.uiState.value.isLoading }
        // Only the new key's single result shows, so the old key's late page was not appended.
        assertEquals(listOf("长夜追凶"), rows(results.binding.videoList))
    }

    @Test
    fun changeBatchShowsTheNextPageOfHotWords() {
        val search = openSearch()
        val hot = search.list(R.id.search_recommend_list)
        assertEquals("长夜追凶", row(hot, 0).findViewById<TextView>(R.id.title).text)
        click(search.requireView().findViewById(R.id.refresh_icon))
        // The second batch, page 2 of size 6, holds two words.
        TestSupport.waitFor { search.list(R.id.search_recommend_list).adapter?.itemCount == 2 }
        assertEquals("疾风车手", row(search.list(R.id.search_recommend_list), 0).findViewById<TextView>(R.id.title).text)
        assertEquals(1, requests("getSearchList?page=2&pageSize=6").size)
    }

    @Test
    fun anEmptyKeyShowsNoResultsAndNoError() {
        val a = launchMain()
        // An empty key still opens the results screen.
        openSearch(a).submit("")
        val results = shown<SearchListFragment>(a)
        TestSupport.waitFor { results.viewModel.uiState.value.isInit && !results.viewModel.uiState.value.isPageLoading }
        assertEquals(0, rows(results.binding.videoList).size)
        // With no results, row 0 is the empty-list view, and the absence of any toast shows no
        // error was reported.
        assertTrue(row(results.binding.videoList, 0).findViewById<View?>(R.id.empty_list) != null)
        assertNull(ShadowToast.getLatestToast())
    }
}
