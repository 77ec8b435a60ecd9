package uz.pdp.ussdsuper;

import android.app.Application;

import b.c.b.g.f;
import b.e.a.e0;
import b.e.a.t;
import b.e.a.u;

/**
 * Runs once per process, before any activity is created.
 */
public class UssdApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        f.b().a(true);

        u.b_2 builder = new u.b_2(this);
        t downloader = new t(e0.b(this), Integer.MAX_VALUE);
        // The builder accepts only one downloader
        if (builder.b_4 != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        // Set before builder.a() so the built instance gets this downloader.
        builder.b_4 = downloader;
        u built = builder.a();
        built.l = false;
        built.m = true;
        u.a(built);
    }
}
