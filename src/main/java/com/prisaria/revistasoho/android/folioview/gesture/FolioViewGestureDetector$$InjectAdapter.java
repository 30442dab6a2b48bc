/*
 * Builds FolioViewGestureDetector instances for Dagger's dependency graph. attach asks the linker
 * for the Context and FolioViewGestureListener bindings, getDependencies reports both as
 * constructor dependencies, and get passes their values to the constructor. attach must run before
 * get, because the binding fields stay null until linking.
 */
package com.prisaria.revistasoho.android.folioview.gesture;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that provides instances of {@link FolioViewGestureDetector}.
 */
public final class FolioViewGestureDetector$$InjectAdapter extends Binding<FolioViewGestureDetector>
		implements Provider<FolioViewGestureDetector> {

	/**
	 * Filled by attach and read by get and getDependencies.
	 */
	private Binding<Context> context;

	private Binding<FolioViewGestureListener> listener;

	public FolioViewGestureDetector$$InjectAdapter() {
		super("com.prisaria.revistasoho.android.folioview.gesture.FolioViewGestureDetector",
				"members/com.prisaria.revistasoho.android.folioview.gesture.FolioViewGestureDetector", true,
				FolioViewGestureDetector.class);
	}

	/**
	 * Links {@code FolioViewGestureDetector} to its constructor dependencies.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each binding is looked up by its fully qualified type name, and the detector class is
		// passed as the requester.
		context = (Binding<Context>) linker.requestBinding("android.content.Context",
				FolioViewGestureDetector.class);
		listener = (Binding<FolioViewGestureListener>) linker.requestBinding(
				"com.prisaria.revistasoho.android.folioview.gesture.FolioViewGestureListener", FolioViewGestureDetector.class);
	}

	/**
	 * Adds this binding's dependencies to {@code getBindings}.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
		// Both constructor dependencies go into getBindings, and injectBindings is left unchanged
		// because this adapter only does constructor injection.
		getBindings.add(context);
		getBindings.add(listener);
	}

	/**
	 * Creates a new {@code FolioViewGestureDetector} from its dependencies.
	 */
	@Override
	public FolioViewGestureDetector get() {
		// Each call constructs a new detector from the current values of both linked bindings.
		return new FolioViewGestureDetector(context.get(), listener.get());
	}
}
