/*
 * Builds the single LibraryModel for Dagger in two stages: get calls the constructor with the
 * SignalFactory and AuthenticationProvider, then injectMembers assigns seven fields from their own
 * bindings. attach resolves all nine bindings from the linker by key and must run before get.
 * getDependencies splits them into constructor dependencies and field dependencies. SignalFactory
 * is requested twice under the same key: one binding feeds the constructor parameter and the other
 * feeds the _signalFactory field.
 */
package com.prisaria.revistasoho.android.library.model;

import com.prisaria.revistasoho.android.auth.AuthenticationProvider;
import com.prisaria.revistasoho.android.configuration.SettingsService;
import com.prisaria.revistasoho.android.library.operation.OperationFactory;
import com.prisaria.revistasoho.android.model.FolioFactory;
import com.prisaria.revistasoho.android.persistence.PersistenceManager;
import com.prisaria.revistasoho.android.signal.SignalFactory;
import com.prisaria.revistasoho.android.utils.AssetUtils;
import com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter to construct {@see com.prisaria.revistasoho.android.library.model.LibraryModel} (an @Singleton Inject
 * class).
 */
public final class LibraryModel$$InjectAdapter extends Binding<LibraryModel> implements MembersInjector<LibraryModel>, Provider<LibraryModel> {
  /**
   * One binding per injected field, plus the two constructor bindings; each stays null until
   * attach assigns it.
   */
  private Binding<AssetUtils> assetUtilsBinding;
  private Binding<BackgroundExecutor> executorBinding;
  private Binding<FolioFactory> folioFactoryBinding;
  private Binding<OperationFactory> operationFactoryBinding;
  private Binding<PersistenceManager> persistenceManagerBinding;
  private Binding<SettingsService> settingsServiceBinding;
  private Binding<SignalFactory> fieldSignalFactoryBinding;
  private Binding<AuthenticationProvider> authenticationProviderBinding;
  private Binding<SignalFactory> constructorSignalFactoryBinding;

  public LibraryModel$$InjectAdapter() {
    // The true argument marks the binding as a singleton, in line with the @Singleton class.
    super("com.prisaria.revistasoho.android.library.model.LibraryModel", "members/com.prisaria.revistasoho.android.library.model.LibraryModel", true, LibraryModel.class);
  }

  @Override
  public void attach(Linker linker) {
    // Binding signature for resolving a factory.
    constructorSignalFactoryBinding = (Binding<SignalFactory>) linker.requestBinding("com.prisaria.revistasoho.android.signal.SignalFactory", LibraryModel.class);
    // Only the first two bindings feed the constructor; the seven below are for field injection.
    authenticationProviderBinding = (Binding<AuthenticationProvider>) linker.requestBinding("com.prisaria.revistasoho.android.auth.AuthenticationProvider", LibraryModel.class);
    // Binding signature for resolving a MembersInjector.
    persistenceManagerBinding = (Binding<PersistenceManager>) linker.requestBinding("com.prisaria.revistasoho.android.persistence.PersistenceManager", LibraryModel.class);
    operationFactoryBinding = (Binding<OperationFactory>) linker.requestBinding("com.prisaria.revistasoho.android.library.operation.OperationFactory", LibraryModel.class);
    executorBinding = (Binding<BackgroundExecutor>) linker.requestBinding("com.prisaria.revistasoho.android.utils.concurrent.BackgroundExecutor", LibraryModel.class);
    fieldSignalFactoryBinding = (Binding<SignalFactory>) linker.requestBinding("com.prisaria.revistasoho.android.signal.SignalFactory", LibraryModel.class);
    folioFactoryBinding = (Binding<FolioFactory>) linker.requestBinding("com.prisaria.revistasoho.android.model.FolioFactory", LibraryModel.class);
    assetUtilsBinding = (Binding<AssetUtils>) linker.requestBinding("com.prisaria.revistasoho.android.utils.AssetUtils", LibraryModel.class);
    settingsServiceBinding = (Binding<SettingsService>) linker.requestBinding("com.prisaria.revistasoho.android.configuration.SettingsService", LibraryModel.class);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor inputs go in getBindings and field inputs in injectMembersBindings, mirroring
    // how get and injectMembers use them.
    getBindings.add(constructorSignalFactoryBinding);
    getBindings.add(authenticationProviderBinding);
    injectMembersBindings.add(persistenceManagerBinding);
    injectMembersBindings.add(operationFactoryBinding);
    injectMembersBindings.add(executorBinding);
    injectMembersBindings.add(fieldSignalFactoryBinding);
    injectMembersBindings.add(folioFactoryBinding);
    injectMembersBindings.add(assetUtilsBinding);
    injectMembersBindings.add(settingsServiceBinding);
  }

  @Override
  public LibraryModel get() {
    // The constructor receives only these two values; the other fields are still null while it
    // runs, so it must not use them.
    LibraryModel result = new LibraryModel(constructorSignalFactoryBinding.get(), authenticationProviderBinding.get());
    // Filling the fields right after construction means callers of get never see a LibraryModel
    // without its persistence manager, operation factory or executor.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LibraryModel object) {
    // Each assignment writes a package-private field of LibraryModel directly; since injectMembers
    // is public, it can also be applied to an instance built elsewhere.
    object._persistenceManager = persistenceManagerBinding.get();
    object._operationFactory = operationFactoryBinding.get();
    object._executor = executorBinding.get();
    object._signalFactory = fieldSignalFactoryBinding.get();
    object._folioFactory = folioFactoryBinding.get();
    object._assetUtils = assetUtilsBinding.get();
    object._settingsService = settingsServiceBinding.get();
  }
}
