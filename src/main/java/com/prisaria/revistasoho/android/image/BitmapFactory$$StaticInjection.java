/*
 * Static injection for BitmapFactory; its inherited attach and inject do nothing.
 */
package com.prisaria.revistasoho.android.image;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class BitmapFactory$$StaticInjection extends NoStaticInjection { }
