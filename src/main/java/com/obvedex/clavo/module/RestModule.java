/*
 * Supplies the networking objects the app injects, each marked @Singleton so one instance per
 * graph is shared. These are a default Gson, an OkHttpClient whose TLS socket factory comes from a
 * freshly initialised SSLContext, an OkHttpStack wrapping that client, a Volley RequestQueue
 * running on that stack, and an ImageLoader on that queue with an LruBitmapCache. complete=false
 * lets the Context that provideRequestQueue takes come from another module.
 */
package com.obvedex.clavo.module;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.obvedex.clavo.CoreApplication;
import com.obvedex.clavo.DiscountsActivity;
import com.obvedex.clavo.ForgotActivity;
import com.obvedex.clavo.HomeScreenActivity;
import com.obvedex.clavo.ItemDetailsActivity;
import com.obvedex.clavo.LoginActivity;
import com.obvedex.clavo.NewAddressActivity;
import com.obvedex.clavo.PaymentInfoActivity;
import com.obvedex.clavo.SetLocationActivity;
import com.obvedex.clavo.SplashScreenActivity;
import com.obvedex.clavo.fragments.CodeRegistrationFragment;
import com.obvedex.clavo.fragments.ConfirmOrderFragment;
import com.obvedex.clavo.fragments.CustomerAddressListFragment;
import com.obvedex.clavo.fragments.HomeScreenFragment;
import com.obvedex.clavo.fragments.NotificationsFragment;
import com.obvedex.clavo.fragments.OrderDetailFragment;
import com.obvedex.clavo.fragments.OrderListFragment;
import com.obvedex.clavo.fragments.OrderSummaryFragment;
import com.obvedex.clavo.fragments.PaymentInfoFragment;
import com.obvedex.clavo.fragments.PhoneRegistrationFragment;
import com.obvedex.clavo.fragments.ShoppingCartFragment;
import com.obvedex.clavo.fragments.UserProfileFragment;
import com.obvedex.clavo.rest.OkHttpStack;
import com.obvedex.clavo.service.SyncService;
import com.obvedex.clavo.util.LruBitmapCache;
import com.squareup.okhttp.OkHttpClient;

import dagger.Module;
import dagger.Provides;

import java.security.GeneralSecurityException;

import javax.inject.Singleton;
import javax.net.ssl.SSLContext;

@Module(library = true, complete=false, injects = {OrderSummaryFragment.class, HomeScreenActivity.class, CoreApplication.class, NewAddressActivity.class,
        SplashScreenActivity.class, PaymentInfoFragment.class, PaymentInfoActivity.class,
        CustomerAddressListFragment.class, ConfirmOrderFragment.class, SetLocationActivity.class,
        ShoppingCartFragment.class, UserProfileFragment.class, PhoneRegistrationFragment.class,
        CodeRegistrationFragment.class, NotificationsFragment.class, ItemDetailsActivity.class, OrderDetailFragment.class,
        DiscountsActivity.class, HomeScreenFragment.class, SyncService.class, OrderListFragment.class, LoginActivity.class, ForgotActivity.class
})
public class RestModule {


    @Provides
    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    public RequestQueue provideRequestQueue(Context context, OkHttpStack okHttpStack) {
        // newRequestQueue sets up a disk cache under the context's cache directory and starts the
        // queue, so callers can add requests at once.
        return Volley.newRequestQueue(context, okHttpStack);
    }

    @Provides
    @Singleton
    public OkHttpStack provideOkHttpStack(OkHttpClient client) {
        return new OkHttpStack(client);
    }

    @Provides
    @Singleton
    public OkHttpClient provideClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        SSLContext sslContext;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make JSSE use the platform
            // defaults, so certificate checks follow the system trust store.
            sslContext.init(null, null, null);
        } catch (GeneralSecurityException e) {
            // GeneralSecurityException covers both an unavailable protocol and a failed init;
            // throwing stops the injection instead of returning a client without the factory.
            throw new AssertionError(); // The system has no TLS. Just give up.
        }
        okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        return okHttpClient;
    }

    @Provides @Singleton
    public ImageLoader provideImageLoader(RequestQueue requestQueue){
        // maxMemory is in bytes, so dividing by 1024 and then by 8 gives one eighth of the heap
        // limit in kilobytes: 67,108,864 bytes (64 MB) becomes 65,536 and then 8,192.
        int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        return new ImageLoader(requestQueue, new LruBitmapCache(memClass));
    }
}
