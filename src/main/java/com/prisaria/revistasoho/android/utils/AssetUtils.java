/*
 * A stateless class with only an injectable no-argument constructor, so the graph can build it.
 */
package com.prisaria.revistasoho.android.utils;

import javax.inject.Inject;

public class AssetUtils {
    @Inject
    public AssetUtils() {
    }
}
