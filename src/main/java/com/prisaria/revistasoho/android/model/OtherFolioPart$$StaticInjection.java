/*
 * A final class that adds nothing to what NoStaticInjection provides.
 */
package com.prisaria.revistasoho.android.model;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class OtherFolioPart$$StaticInjection extends NoStaticInjection { }
