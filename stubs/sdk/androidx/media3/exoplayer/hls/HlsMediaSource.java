// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which the registry here
// does not serve. Written from media3's public interfaces, not from the module's source:
// DefaultMediaSourceFactory loads HlsMediaSource.Factory by name for an .m3u8 item and builds it with
// its DataSource.Factory. The source reads the media playlist through that data source and plays
// its #EXTINF segments in order, each as progressive media resolved against the playlist's URL
// (a ConcatenatingMediaSource2 of ProgressiveMediaSources). No master playlists, keys or live.
package androidx.media3.exoplayer.hls;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.ParserException;
import androidx.media3.common.StreamKey;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.offline.FilterableManifest;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike media3's HlsMediaSource, a playlist that fails to load is never retried: onLoadError
 * returns DONT_RETRY_FATAL on the first error, where media3 asks its LoadErrorHandlingPolicy for a
 * retry delay.
 */
public final class HlsMediaSource extends CompositeMediaSource<Void> {

    public static final class Factory implements MediaSource.Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * The provider is dropped, so no DRM session is set up; media3's Factory keeps it for the
         * sources it creates.
         */
        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            return this;
        }

        /**
         * The policy is dropped; media3's Factory passes it on to govern retries of playlist and
         * segment loads.
         */
        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory);
        }
    }

    /** A media playlist: its segments' absolute URIs and their #EXTINF durations. */
    public static final class Playlist implements FilterableManifest<Playlist> {
        public static final ParsingLoadable.Parser<Playlist> PARSER = (uri, inputStream) -> {
            Playlist playlist = new Playlist();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            long durationUs = C.TIME_UNSET;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.startsWith("#EXT-X-STREAM-INF")) {
                    throw ParserException.createForMalformedManifest("master playlists are not played", null);
                } else if (line.startsWith("#EXTINF:")) {
                    String seconds = line.substring(8).split(",", 2)[0].trim();
                    durationUs = (long) (Double.parseDouble(seconds) * C.MICROS_PER_SECOND);
                } else if (!line.isEmpty() && !line.startsWith("#") && durationUs != C.TIME_UNSET) {
                    playlist.segmentUris.add(UriUtil.resolveToUri(uri.toString(), line));
                    playlist.segmentDurationsUs.add(durationUs);
                    durationUs = C.TIME_UNSET;
                }
            }
            if (playlist.segmentUris.isEmpty()) {
                throw ParserException.createForMalformedManifest("no #EXTINF segment in " + uri, null);
            }
            return playlist;
        };

        public final List<Uri> segmentUris = new ArrayList<>();
        public final List<Long> segmentDurationsUs = new ArrayList<>();

        @Override
        public Playlist copy(List<StreamKey> streamKeys) {
            return this;
        }
    }

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    @Nullable private Loader loader;
    @Nullable private MediaSource segments;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        loader = new Loader("HlsMediaSource");
        ParsingLoadable<Playlist> loadable = new ParsingLoadable<>(dataSourceFactory.createDataSource(),
                mediaItem.localConfiguration.uri, C.DATA_TYPE_MANIFEST, Playlist.PARSER);
        loader.startLoading(loadable, new Loader.Callback<ParsingLoadable<Playlist>>() {
            @Override
            public void onLoadCompleted(ParsingLoadable<Playlist> loaded, long elapsedRealtimeMs, long loadDurationMs) {
                Playlist playlist = loaded.getResult();
                ProgressiveMediaSource.Factory progressive = new ProgressiveMediaSource.Factory(dataSourceFactory);
                ConcatenatingMediaSource2.Builder builder = new ConcatenatingMediaSource2.Builder().setMediaItem(mediaItem);
                for (int i = 0; i < playlist.segmentUris.size(); i++) {
                    builder.add(progressive.createMediaSource(MediaItem.fromUri(playlist.segmentUris.get(i))),
                            playlist.segmentDurationsUs.get(i) / 1000);
                }
                segments = builder.build();
                prepareChildSource(null, segments);
            }

            @Override
            public void onLoadCanceled(ParsingLoadable<Playlist> loaded, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
            }

            @Override
            public Loader.LoadErrorAction onLoadError(ParsingLoadable<Playlist> loaded, long elapsedRealtimeMs,
                    long loadDurationMs, IOException error, int errorCount) {
                return Loader.DONT_RETRY_FATAL;
            }
        }, 0);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (loader != null) loader.maybeThrowError();
        super.maybeThrowSourceInfoRefreshError();
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void childSourceId, MediaSource mediaSource, Timeline newTimeline) {
        refreshSourceInfo(newTimeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return segments.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        segments.releasePeriod(mediaPeriod);
    }

    @Override
    protected void releaseSourceInternal() {
        super.releaseSourceInternal();
        if (loader != null) loader.release();
        loader = null;
        segments = null;
    }
}
