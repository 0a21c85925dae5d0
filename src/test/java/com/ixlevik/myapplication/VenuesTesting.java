package com.ixlevik.myapplication;

import android.Manifest;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.RuntimeEnvironment;

import stubs.host.AppHost;

import static org.robolectric.Shadows.shadowOf;

/** What the venues, going-out and route tests share. */
final class VenuesTesting {
    private VenuesTesting() {
    }

    /** The user allows the location, as the permission dialog would. */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Lets a pager's page change finish: its scroll only moves when the screen is drawn (a phone draws
     * every frame, Robolectric only when asked).
     */
    static AppHost drawn(AppHost host) {
        host.pass(1);
        try {
            File png = File.createTempFile("venues", ".png");
            host.shot(png);
            png.delete();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return host.settle();
    }
}
