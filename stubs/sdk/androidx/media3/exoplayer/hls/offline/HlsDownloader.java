// Stand-in for media3's HLS module (androidx.media3:media3-exoplayer-hls), which the registry here
// does not serve. Written from media3's public interfaces, not from the module's source:
// DefaultDownloaderFactory loads HlsDownloader.Factory by name for an .m3u8 request and builds it
// with its CacheDataSource.Factory. SegmentDownloader fetches the media playlist with
// HlsMediaSource.Playlist's parser, writes it and each of its segments into the download cache
// (CacheWriter) with progress, and removes them again.
package androidx.media3.exoplayer.hls.offline;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.offline.SegmentDownloader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class HlsDownloader extends SegmentDownloader<HlsMediaSource.Playlist> {

    public static final class Factory extends SegmentDownloader.BaseFactory<HlsMediaSource.Playlist> {
        public Factory(CacheDataSource.Factory cacheDataSourceFactory) {
            super(cacheDataSourceFactory, HlsMediaSource.Playlist.PARSER);
        }

        @Override
        public HlsDownloader create(MediaItem mediaItem) {
            return new HlsDownloader(mediaItem, manifestParser, cacheDataSourceFactory, executor,
                    maxMergedSegmentStartTimeDiffMs, startPositionUs, durationUs);
        }
    }

    private HlsDownloader(MediaItem mediaItem, ParsingLoadable.Parser<HlsMediaSource.Playlist> parser,
            CacheDataSource.Factory cacheDataSourceFactory, Executor executor,
            long maxMergedSegmentStartTimeDiffMs, long startPositionUs, long durationUs) {
        super(mediaItem, parser, cacheDataSourceFactory, executor, maxMergedSegmentStartTimeDiffMs,
                startPositionUs, durationUs);
    }

    /**
     * Only media segments are listed, with start times summed from #EXTINF durations (segments of
     * 4 s and 6 s start at 0 and 4,000,000 µs). media3 also lists init segments and key files, and
     * this ignores removing.
     */
    @Override
    protected List<Segment> getSegments(DataSource dataSource, HlsMediaSource.Playlist playlist, boolean removing) {
        List<Segment> segments = new ArrayList<>();
        long startTimeUs = 0;
        for (int i = 0; i < playlist.segmentUris.size(); i++) {
            segments.add(new Segment(startTimeUs, new DataSpec(playlist.segmentUris.get(i))));
            startTimeUs += playlist.segmentDurationsUs.get(i);
        }
        return segments;
    }
}
