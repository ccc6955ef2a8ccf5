/*
 * Registers each of RestModule's five provider methods with Dagger under a string key and builds
 * their objects on demand. getBindings gives the graph one adapter per key. During linking, each
 * adapter's attach asks the Linker for the bindings it needs by key and getDependencies reports
 * them; get then calls the matching RestModule method with the dependencies' current values. The
 * chain runs from ImageLoader to RequestQueue, from RequestQueue to Context and OkHttpStack, and
 * from OkHttpStack to OkHttpClient, while Gson and OkHttpClient need nothing. No Context binding
 * is contributed here, so another module must supply one, and attach has to run before get.
 */
package com.obvedex.clavo.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.obvedex.clavo.rest.OkHttpStack;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code @Provides} methods for RestModule.
 */
public final class RestModule$$ModuleAdapter extends ModuleAdapter<RestModule> {
  /**
   * Members-injection keys for the types in RestModule's injects list, in the form "members/" plus
   * the fully qualified class name, so a renamed or moved class needs its string changed here too.
   */
  private static final String[] INJECTS = {
      "members/com.obvedex.clavo.fragments.OrderSummaryFragment",
      "members/com.obvedex.clavo.HomeScreenActivity",
      "members/com.obvedex.clavo.CoreApplication",
      "members/com.obvedex.clavo.NewAddressActivity",
      "members/com.obvedex.clavo.SplashScreenActivity",
      "members/com.obvedex.clavo.fragments.PaymentInfoFragment",
      "members/com.obvedex.clavo.PaymentInfoActivity",
      "members/com.obvedex.clavo.fragments.CustomerAddressListFragment",
      "members/com.obvedex.clavo.fragments.ConfirmOrderFragment",
      "members/com.obvedex.clavo.SetLocationActivity",
      "members/com.obvedex.clavo.fragments.ShoppingCartFragment",
      "members/com.obvedex.clavo.fragments.UserProfileFragment",
      "members/com.obvedex.clavo.fragments.PhoneRegistrationFragment",
      "members/com.obvedex.clavo.fragments.CodeRegistrationFragment",
      "members/com.obvedex.clavo.fragments.NotificationsFragment",
      "members/com.obvedex.clavo.ItemDetailsActivity",
      "members/com.obvedex.clavo.fragments.OrderDetailFragment",
      "members/com.obvedex.clavo.DiscountsActivity",
      "members/com.obvedex.clavo.fragments.HomeScreenFragment",
      "members/com.obvedex.clavo.service.SyncService",
      "members/com.obvedex.clavo.fragments.OrderListFragment",
      "members/com.obvedex.clavo.LoginActivity",
      "members/com.obvedex.clavo.ForgotActivity",
 };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public RestModule$$ModuleAdapter() {
    // The flags follow the @Module annotation: the first false is overrides left unset, the next
    // false is complete=false, which lets Context stay unbound here, and the final true is
    // library=true.
    super(RestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Creates the module through its no-argument constructor when Dagger needs an instance it was
   * not given.
   */
  @Override public RestModule newModule() {
    return new RestModule();
  }

  /**
   * Each key is the provided type's fully qualified name and must equal the string other adapters
   * pass to requestBinding; "com.android.volley.RequestQueue", for instance, is contributed here
   * and requested by the ImageLoader adapter, so a mismatch leaves that request unresolved.
   */
  @Override public void getBindings(BindingsGroup map, RestModule module) {
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("com.android.volley.RequestQueue", new ProvideRequestQueueProvidesAdapter(module));
    map.contributeProvidesBinding("com.obvedex.clavo.rest.OkHttpStack", new ProvideOkHttpStackProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.android.volley.toolbox.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Gson>} used to inject RestModule#provideGson().
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    /**
     * The module instance whose provider method get calls; all five adapters built in one
     * getBindings call share the same instance.
     */
    private final RestModule module;

    public ProvideGsonProvidesAdapter(RestModule module) {
      // The true marks a singleton binding, matching @Singleton on provideGson, so the graph
      // reuses one Gson.
      super("com.google.gson.Gson", true, "com.obvedex.clavo.module.RestModule", "provideGson");
      this.module = module;
      // Matches library=true, so Dagger does not report this binding when nothing injects it.
      setLibrary(true);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A {@code Binding<RequestQueue>} used to inject RestModule#provideRequestQueue().
   */
  public static final class ProvideRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue>
      implements Provider<RequestQueue> {
    private final RestModule module;
    /**
     * Stays null until attach runs, so calling get before linking throws NullPointerException.
     */
    private Binding<Context> context;
    private Binding<OkHttpStack> okHttpStack;

    public ProvideRequestQueueProvidesAdapter(RestModule module) {
      super("com.android.volley.RequestQueue", true, "com.obvedex.clavo.module.RestModule", "provideRequestQueue");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The unchecked cast relies on the key naming the type; RestModule.class is recorded as the
      // requester, and this class's loader is used to find the bound type.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", RestModule.class, getClass().getClassLoader());
      okHttpStack = (Binding<OkHttpStack>) linker.requestBinding("com.obvedex.clavo.rest.OkHttpStack", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting both lets Dagger link and check Context and OkHttpStack before this binding is
      // used.
      getBindings.add(context);
      getBindings.add(okHttpStack);
    }

    @Override public RequestQueue get() {
      // Passes the resolved Context and OkHttpStack to provideRequestQueue; as a singleton
      // binding, the resulting queue is built once per graph.
      return module.provideRequestQueue(context.get(), okHttpStack.get());
    }
  }

  /**
   * A {@code Binding<OkHttpStack>} used to inject RestModule#provideOkHttpStack().
   */
  public static final class ProvideOkHttpStackProvidesAdapter extends ProvidesBinding<OkHttpStack>
      implements Provider<OkHttpStack> {
    private final RestModule module;
    private Binding<OkHttpClient> client;

    public ProvideOkHttpStackProvidesAdapter(RestModule module) {
      super("com.obvedex.clavo.rest.OkHttpStack", true, "com.obvedex.clavo.module.RestModule", "provideOkHttpStack");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // Resolves to the client bound under the OkHttpClient key, which this module supplies
      // through provideClient.
      client = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
    }

    @Override public OkHttpStack get() {
      // The stack wraps that singleton client, so every user of the stack shares one OkHttpClient.
      return module.provideOkHttpStack(client.get());
    }
  }

  /**
   * A {@code Binding<OkHttpClient>} used to inject RestModule#provideClient().
   */
  public static final class ProvideClientProvidesAdapter extends ProvidesBinding<OkHttpClient>
      implements Provider<OkHttpClient> {
    private final RestModule module;

    public ProvideClientProvidesAdapter(RestModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "com.obvedex.clavo.module.RestModule", "provideClient");
      this.module = module;
      setLibrary(true);
    }

    @Override public OkHttpClient get() {
      // There are no dependencies, so this adapter overrides neither attach nor getDependencies.
      return module.provideClient();
    }
  }

  /**
   * A {@code Binding<ImageLoader>} used to inject RestModule#provideImageLoader().
   */
  public static final class ProvideImageLoaderProvidesAdapter extends ProvidesBinding<ImageLoader>
      implements Provider<ImageLoader> {
    private final RestModule module;
    private Binding<RequestQueue> requestQueue;

    public ProvideImageLoaderProvidesAdapter(RestModule module) {
      super("com.android.volley.toolbox.ImageLoader", true, "com.obvedex.clavo.module.RestModule", "provideImageLoader");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      requestQueue = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue", RestModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      getBindings.add(requestQueue);
    }

    @Override public ImageLoader get() {
      // The queue passed in is the singleton RequestQueue, so image requests run on the same queue
      // as other requests sent through it.
      return module.provideImageLoader(requestQueue.get());
    }
  }
}
