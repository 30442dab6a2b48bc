/*
 * Gives each CoverGridView a new PreviewCachingStrategy that shares the one injected
 * FolioPreviewProvider, so create needs field injection to have run first.
 */
package com.prisaria.revistasoho.android.library;

import com.prisaria.revistasoho.android.library.preview.FolioPreviewProvider;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreviewCachingStrategyFactory {
    @Inject FolioPreviewProvider _folioPreviewProvider;

    public PreviewCachingStrategy create(final CoverGridView coverGridView) {
        return new PreviewCachingStrategy(coverGridView, _folioPreviewProvider);
    }

    @Inject
    public PreviewCachingStrategyFactory() {
    }
}
