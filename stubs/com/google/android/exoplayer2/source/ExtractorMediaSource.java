// Stands in for ExoPlayer's ExtractorMediaSource (absent from the served 2.14.2): hands on to ProgressiveMediaSource.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Its Factory yields a ProgressiveMediaSource, not an ExtractorMediaSource as in older ExoPlayer.
 */
public final class ExtractorMediaSource {
  private ExtractorMediaSource() {}

  public static final class Factory {
    private final ProgressiveMediaSource.Factory factory;

    public Factory(DataSource.Factory dataSourceFactory) {
      factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
    }

    public Factory setExtractorsFactory(ExtractorsFactory extractorsFactory) {
      factory.setExtractorsFactory(extractorsFactory);
      return this;
    }

    public MediaSource createMediaSource(Uri uri) {
      return factory.createMediaSource(uri);
    }
  }
}
