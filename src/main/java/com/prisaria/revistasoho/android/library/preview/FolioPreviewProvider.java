/*
 * A stateless class with only an injectable no-argument constructor, so the graph can build it.
 */
package com.prisaria.revistasoho.android.library.preview;

import javax.inject.Inject;

public class FolioPreviewProvider {
    @Inject
    public FolioPreviewProvider() {
    }
}
