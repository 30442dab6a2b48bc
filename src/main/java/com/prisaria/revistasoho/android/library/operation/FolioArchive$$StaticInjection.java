/*
 * Static injection for FolioArchive; its inherited attach and inject do nothing.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class FolioArchive$$StaticInjection extends NoStaticInjection { }
