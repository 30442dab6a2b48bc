package com.prisaria.revistasoho.android.library;

import com.prisaria.revistasoho.android.library.preview.FolioPreviewProvider;

/**
 * Keeps one cover grid with the provider that its previews come from.
 */
public class PreviewCachingStrategy {
    final CoverGridView _coverGridView;
    final FolioPreviewProvider _folioPreviewProvider;

    public PreviewCachingStrategy(CoverGridView coverGridView, FolioPreviewProvider folioPreviewProvider) {
        _coverGridView = coverGridView;
        _folioPreviewProvider = folioPreviewProvider;
    }
}
