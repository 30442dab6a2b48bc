/*
 * A final class that adds nothing to what NoStaticInjection provides.
 */
package com.prisaria.revistasoho.android.signal.collection;

import com.prisaria.revistasoho.android.NoStaticInjection;

public final class SignalingArrayList$$StaticInjection extends NoStaticInjection { }
