/*
 * Static injection for FolioViewUtils; its inherited attach and inject do nothing.
 */
package com.prisaria.revistasoho.android.folioview.controller;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class FolioViewUtils$$StaticInjection extends NoStaticInjection { }
