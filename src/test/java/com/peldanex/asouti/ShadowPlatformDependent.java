package com.peldanex.asouti;

import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the system class loader for android.os.Build, which outside Robolectric's sandbox
 * cannot initialise; the sandbox's Build answers instead (robolectric.properties).
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    /**
     * Robolectric runs this in place of the library's own method, so RxJava gets the sandbox's SDK
     * level.
     */
    @Implementation
    protected static int resolveAndroidApiVersion() {
        return Build.VERSION.SDK_INT;
    }
}
