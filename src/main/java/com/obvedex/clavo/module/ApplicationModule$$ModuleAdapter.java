/*
 * Dagger 1 adapter for ApplicationModule. getBindings registers one binding under the Context type
 * name. That binding's get() calls provideApplicationContext on the module instance it was given.
 * The module declares no injects, static injections or includes.
 */
package com.obvedex.clavo.module;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for ApplicationModule.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = {
 };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ApplicationModule$$ModuleAdapter() {
    // The flags passed are overrides false, complete true and library true, matching
    // @Module(library = true); with nothing to inject, the module only contributes its binding.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    // The key is the fully qualified name of Context, so any request for an unqualified Context is
    // served by this binding.
    map.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} used to inject ApplicationModule#provideApplicationContext().
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final ApplicationModule module;

    public ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
      // The true argument marks the binding as a singleton, matching @Singleton on the provider
      // method; setLibrary(true) keeps it from being flagged as unused.
      super("android.content.Context", true, "com.obvedex.clavo.module.ApplicationModule", "provideApplicationContext");
      this.module = module;
      setLibrary(true);
    }

    @Override public Context get() {
      // Returns the same Application on every call, because the module holds a single final
      // reference to it.
      return module.provideApplicationContext();
    }
  }
}
