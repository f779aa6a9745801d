/*
 * Builds the app's singletons: Gson, an OkHttpClient that adds and renews the bearer token from
 * UserSession, a Retrofit on top of both, one Retrofit service per REST interface, and the
 * activity lifecycle logger. A service call passes through Retrofit's converters and then the
 * client's interceptor. A 401 reply goes to the authenticator, which calls AccountService. The
 * module must be created with the Application when the component is built.
 */
package com.lorrorix.travel.di.module;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorrorix.travel.data.model.Token;
import com.lorrorix.travel.data.restful.AccountService;
import com.lorrorix.travel.data.restful.BankcardService;
import com.lorrorix.travel.data.restful.CarpoolService;
import com.lorrorix.travel.data.restful.FreightService;
import com.lorrorix.travel.data.restful.RideService;
import com.lorrorix.travel.data.restful.RouteService;
import com.lorrorix.travel.data.restful.StatusService;
import com.lorrorix.travel.data.restful.UploadImageService;
import com.lorrorix.travel.data.restful.UserService;
import com.lorrorix.travel.data.session.UserSession;
import com.lorrorix.travel.util.Config;

import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import timber.log.Timber;

@Module
public class AppModule {

    /**
     * Held only for provideApplication; nothing else here uses it.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    /** Logs each screen's creation and destruction. */
    @Provides
    @Singleton
    Application.ActivityLifecycleCallbacks provideActivityLifecycleCallbacks() {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Timber.d("created %s", activity.getClass().getSimpleName());
            }

            // The remaining callbacks are left empty, so only creation and destruction are logged.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.d("destroyed %s", activity.getClass().getSimpleName());
            }
        };
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // Maps camelCase fields to snake_case JSON keys both ways; for example, a field
        // accessToken reads and writes "access_token".
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    }

    /**
     * Every request carries the session's token but those marked "No-Authentication: true"; a 401
     * renews the token once through AccountService.refreshToken and sends the request again.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(UserSession session, Provider<AccountService> accountService) {
        // AccountService comes through a Provider because it is built from Retrofit, which needs
        // this client. Asking for it directly would make a dependency cycle that Dagger cannot
        // build. get() is only called on a 401, after the graph is complete.
        return new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Token token = session.token();
                    // Any value of the header counts, not only "true". The header is removed so
                    // the server never sees it, and no Authorization header is added.
                    if (request.header("No-Authentication") != null) {
                        request = request.newBuilder().removeHeader("No-Authentication").build();
                    } else if (token != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token.getAccessToken()).build();
                    }
                    return chain.proceed(request);
                })
                .authenticator((route, response) -> {
                    Token token = session.token();
                    // priorResponse is set when this 401 answers a request the authenticator
                    // already retried, so each request renews at most once. Returning null hands
                    // the 401 to the caller. With no token there is nothing to renew.
                    if (token == null || response.priorResponse() != null) {
                        return null;
                    }
                    try {
                        // blockingFirst waits on the OkHttp thread for the refresh reply and
                        // rethrows a failed refresh as a RuntimeException, which is caught below.
                        token = accountService.get().refreshToken("refresh_token", token.getRefreshToken()).blockingFirst();
                    } catch (RuntimeException e) {
                        Timber.w(e, "token refresh failed");
                        return null;
                    }
                    // The new token is stored before the retry, so later requests pick it up
                    // through the interceptor.
                    session.setToken(token);
                    // The retried request replaces the old Authorization header with the new
                    // access token.
                    return response.request().newBuilder().header("Authorization", "Bearer " + token.getAccessToken()).build();
                })
                .build();
    }

    /** The server's address is the "server_url" setting, or the app's default for it. */
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // Config.get("server_url") is read once, when this singleton is built. Retrofit rejects a
        // base URL whose path does not end in "/". Converters are tried in the order added, so
        // String and primitive bodies go as plain text and other types fall to Gson. RxJava calls
        // are subscribed on Schedulers.io.
        return new Retrofit.Builder()
                .baseUrl(Config.get("server_url"))
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    AccountService provideAccountService(Retrofit retrofit) {
        // Every service here shares this one Retrofit, and with it the same client, token handling
        // and base URL.
        return retrofit.create(AccountService.class);
    }

    @Provides
    @Singleton
    UserService provideUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    @Provides
    @Singleton
    BankcardService provideBankcardService(Retrofit retrofit) {
        return retrofit.create(BankcardService.class);
    }

    @Provides
    @Singleton
    CarpoolService provideCarpoolService(Retrofit retrofit) {
        return retrofit.create(CarpoolService.class);
    }

    @Provides
    @Singleton
    FreightService provideFreightService(Retrofit retrofit) {
        return retrofit.create(FreightService.class);
    }

    @Provides
    @Singleton
    RideService provideRideService(Retrofit retrofit) {
        return retrofit.create(RideService.class);
    }

    @Provides
    @Singleton
    RouteService provideRouteService(Retrofit retrofit) {
        return retrofit.create(RouteService.class);
    }

    @Provides
    @Singleton
    StatusService provideStatusService(Retrofit retrofit) {
        return retrofit.create(StatusService.class);
    }

    @Provides
    @Singleton
    UploadImageService provideUploadImageService(Retrofit retrofit) {
        return retrofit.create(UploadImageService.class);
    }
}
