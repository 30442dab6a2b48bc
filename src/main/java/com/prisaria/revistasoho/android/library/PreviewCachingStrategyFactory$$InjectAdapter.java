/*
 * Supplies PreviewCachingStrategyFactory instances to Dagger. attach looks up the
 * FolioPreviewProvider binding through the linker, and getDependencies reports it as a field
 * dependency. get builds the factory with its no-argument constructor and then fills its field.
 * attach must run before get or injectMembers, since both read the binding it stores.
 */
package com.prisaria.revistasoho.android.library;

import com.prisaria.revistasoho.android.library.preview.FolioPreviewProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter to construct {@see com.prisaria.revistasoho.android.library.PreviewCachingStrategyFactory} (an @Singleton Inject
 * class).
 */
public final class PreviewCachingStrategyFactory$$InjectAdapter extends Binding<PreviewCachingStrategyFactory> implements MembersInjector<PreviewCachingStrategyFactory>, Provider<PreviewCachingStrategyFactory> {
  private Binding<FolioPreviewProvider> _folioPreviewProvider;

  public PreviewCachingStrategyFactory$$InjectAdapter() {
    // The two keys name the provided type and its members injector, and the true flag marks the
    // binding as a singleton.
    super("com.prisaria.revistasoho.android.library.PreviewCachingStrategyFactory", "members/com.prisaria.revistasoho.android.library.PreviewCachingStrategyFactory", true, PreviewCachingStrategyFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    _folioPreviewProvider = (Binding<FolioPreviewProvider>) linker.requestBinding("com.prisaria.revistasoho.android.library.preview.FolioPreviewProvider", PreviewCachingStrategyFactory.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_folioPreviewProvider);
  }

  @Override
  public PreviewCachingStrategyFactory get() {
    PreviewCachingStrategyFactory result = new PreviewCachingStrategyFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PreviewCachingStrategyFactory object) {
    // Reads the provider binding at injection time; the field is package-visible, so it can be
    // assigned from this adapter.
    object._folioPreviewProvider = _folioPreviewProvider.get();
  }
}
