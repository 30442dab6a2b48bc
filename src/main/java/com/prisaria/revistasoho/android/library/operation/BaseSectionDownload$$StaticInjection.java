/*
 * Static injection for BaseSectionDownload; its inherited attach and inject do nothing.
 */
package com.prisaria.revistasoho.android.library.operation;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class BaseSectionDownload$$StaticInjection extends NoStaticInjection { }
