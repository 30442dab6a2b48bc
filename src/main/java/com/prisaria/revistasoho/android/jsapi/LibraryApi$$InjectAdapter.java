package com.prisaria.revistasoho.android.jsapi;

import com.prisaria.revistasoho.android.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs and injects {@link LibraryApi}.
 *
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi> implements Provider<LibraryApi>, MembersInjector<LibraryApi> {

    // Bindings for the constructor parameter and the supertype's members
    private Binding<LibraryModel> libraryModel;
    private Binding<FolioApiService> supertype;

    public LibraryApi$$InjectAdapter() {
        // Both a provide key and a members key are given. The singleton flag is true, so the graph
        // builds one LibraryApi, matching @Singleton.
        super("com.prisaria.revistasoho.android.jsapi.LibraryApi",
                "members/com.prisaria.revistasoho.android.jsapi.LibraryApi", true, LibraryApi.class);
    }

    // Request the bindings of the dependencies; the first parameter is the binding key.
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        libraryModel =
                (Binding<LibraryModel>) linker.requestBinding("com.prisaria.revistasoho.android." +
                        "library.model.LibraryModel", LibraryApi.class);
        // This injects the fields declared in FolioApiService. The false flag means that supertype
        // need not have any injected fields.
        supertype =
                (Binding<FolioApiService>) linker.requestBinding("members/com.prisaria.revistasoho." +
                        "android.jsapi.FolioApiService", LibraryApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
            Set<Binding<?>> injectMembersBindings) {
        // The constructor argument must be available when get() runs, and the supertype members
        // when injectMembers runs.
        getBindings.add(libraryModel);
        injectMembersBindings.add(supertype);
    }

    // Construct the instance with the injected constructor parameter, then inject its members
    @Override
    public LibraryApi get() {
        // Supertype fields are set only after construction, so the LibraryApi constructor must not
        // use them.
        LibraryApi result = new LibraryApi(libraryModel.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LibraryApi object) {
        supertype.injectMembers(object);
    }
}
