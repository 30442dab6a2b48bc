/*
 * Checks that the PreviewCachingStrategyFactory from the application graph builds a separate
 * strategy for each CoverGridView. Each strategy is bound to its own grid, yet all share one folio
 * preview provider, even when the factory is fetched from the graph twice. The fields are read
 * directly, so the test stays in the strategy's package.
 */
package com.prisaria.revistasoho.android.library;

import static com.prisaria.revistasoho.android.TestLibrary.get;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.prisaria.revistasoho.android.TestLibrary;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewCachingStrategyFactoryTest {
    @Rule public final TestLibrary library = new TestLibrary();

    @Test
    public void eachGridGetsItsOwnStrategyWithTheSharedProvider() {
        final PreviewCachingStrategyFactory factory = get(PreviewCachingStrategyFactory.class);
        final CoverGridView grid = new CoverGridView();
        final PreviewCachingStrategy first = factory.create(grid);
        final PreviewCachingStrategy second = get(PreviewCachingStrategyFactory.class).create(new CoverGridView());

        assertNotSame(first, second);
        assertSame(grid, first._coverGridView);
        assertNotNull(first._folioPreviewProvider);
        assertSame(first._folioPreviewProvider, second._folioPreviewProvider);
    }
}
