/*
 * A final class that adds nothing to what NoStaticInjection provides.
 */
package com.prisaria.revistasoho.android.pdf;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class MuPdfLibrary$$StaticInjection extends NoStaticInjection { }
