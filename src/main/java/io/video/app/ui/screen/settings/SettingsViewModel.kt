/*
 * Keeps the settings screen's state in a StateFlow and moves it to and from SharedPreferences.
 * Setters change only the in-memory state, so saveSettings must be called to persist them, and
 * loadSettings restores them with per-key defaults. Cache work runs on the IO dispatcher: one path
 * measures the app cache directory, and the other empties it along with the player and Glide
 * caches.
 */
package io.video.app.ui.screen.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import io.video.app.utils.ExoPlayerUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(SettingsUiState())
    val uiState: StateFlow<SettingsUiState> = _uiState

    /**
     * Only restores the in-memory defaults; stored preferences stay as they are until saveSettings
     * runs.
     */
    fun reset() {
        _uiState.value = SettingsUiState()
    }

    fun saveSettings(context: Context) {
        val prefs = context.getSharedPreferences("settingsPreferences", Context.MODE_PRIVATE)
        with (prefs.edit()) {
            putBoolean("notWifiDownload", _uiState.value.notWifiDownload)
            putBoolean("downloadTipsSound", _uiState.value.downloadTipsSound)
            putInt("maxDownLoad", _uiState.value.maxDownLoad)
            putBoolean("continuousPlay", _uiState.value.continuousPlay)
            putBoolean("hardwareDecoding", _uiState.value.hardwareDecoding)
            putBoolean("notWifiAutoPlay", _uiState.value.notWifiAutoPlay)
            putBoolean("collectionByChasing", _uiState.value.collectionByChasing)
            // apply writes asynchronously. The keys must match those read in loadSettings exactly.
            apply()
        }
    }

    fun loadSettings(context: Context) {
        val prefs = context.getSharedPreferences("settingsPreferences", Context.MODE_PRIVATE)
        // Absent keys fall back to defaults that match none of the stored values, for example
        // hardwareDecoding true and maxDownLoad 1.
        _uiState.update {
            it.copy(
                notWifiDownload = prefs.getBoolean("notWifiDownload", false),
                downloadTipsSound = prefs.getBoolean("downloadTipsSound", false),
                maxDownLoad = prefs.getInt("maxDownLoad", 1),
                continuousPlay = prefs.getBoolean("continuousPlay", false),
                hardwareDecoding = prefs.getBoolean("hardwareDecoding", true),
                notWifiAutoPlay = prefs.getBoolean("notWifiAutoPlay", false),
                collectionByChasing = prefs.getBoolean("collectionByChasing", false)
            )
        }
    }

    fun updateCacheSize(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val cacheSize = context.cacheDir.let { getDirectorySize(it) }
            // For example, 5,242,880 bytes / 1,048,576 gives 5.00 MB. String.format uses the
            // default locale, so the decimal mark may be a comma.
            val sizeInMb = cacheSize.toFloat() / (1024 * 1024)
            _uiState.update { it.copy(cacheSize = String.format("%.2f MB", sizeInMb)) }
        }
    }

    fun clearCache(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null listing skips this step. A file that fails to delete is silently left in
                // place.
                context.cacheDir.listFiles()?.forEach {
                    it.deleteRecursively()
                }
                ExoPlayerUtils.clearCache(context)
                // Glide requires clearDiskCache to run off the main thread, which the IO
                // dispatcher provides.
                Glide.get(context).clearDiskCache()
                // clearMemory 必须在主线程调用，所以切换到主线程
                launch(Dispatchers.Main) {
                    Glide.get(context).clearMemory()
                    _uiState.update { it.copy(cacheSize = "0.00 MB") }
                }
            } catch (e: Exception) {
                // If an earlier step throws, the displayed cache size is not reset.
                e.printStackTrace()
            }
        }
    }

    /**
     * Recursively sums file lengths. A plain file returns its own length, and a directory that
     * cannot be listed adds 0.
     */
    private fun getDirectorySize(dir: File): Long {
        var size: Long = 0
        if (dir.isDirectory) {
            dir.listFiles()?.forEach {
                size += if (it.isDirectory) getDirectorySize(it) else it.length()
            }
        } else {
            size = dir.length()
        }
        return size
    }

    fun setMaxDownload(value: Int) {
        // Stores the value without any range check.
        _uiState.update { it.copy(maxDownLoad = value) }
    }

    fun setSwitch(key: (SettingsUiState) -> Boolean, value: Boolean) {
        _uiState.update {
            // Matches by property-reference equality. Any other lambda hits else and leaves the
            // state unchanged.
            when (key) {
                SettingsUiState::notWifiDownload -> it.copy(notWifiDownload = value)
                SettingsUiState::downloadTipsSound -> it.copy(downloadTipsSound = value)
                SettingsUiState::continuousPlay  -> it.copy(continuousPlay = value)
                SettingsUiState::hardwareDecoding -> it.copy(hardwareDecoding = value)
                SettingsUiState::notWifiAutoPlay  -> it.copy(notWifiAutoPlay = value)
                SettingsUiState::collectionByChasing -> it.copy(collectionByChasing = value)
                else -> it
            }
        }
    }
}
