package com.prisaria.revistasoho.android;

import dagger.internal.Linker;
import dagger.internal.StaticInjection;

/**
 * Hand-kept static injection for a class in ApplicationModule's staticInjections that has no
 * static fields to fill. Dagger looks for one named Class$$StaticInjection, and its reflective
 * fallback refuses a class without static @Inject fields.
 */
public abstract class NoStaticInjection extends StaticInjection {
    @Override
    public void attach(Linker linker) {
    }

    @Override
    public void inject() {
    }
}
