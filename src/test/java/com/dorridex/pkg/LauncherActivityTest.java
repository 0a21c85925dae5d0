/*
 * Checks that a launch where widget/config.xml in the files dir turns useCustomRootView off, and
 * app_privacy is already true, reaches EntranceActivity with the launcher intent's extras carried
 * over.
 */
package com.dorridex.pkg;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorridex.pkg.utils.SharedPreferenceUtil;
import com.dorridex.user.auth.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubs.host.AppHost;

/** entrance() follows widget/config.xml (the files dir's copy first) and passes the extras on. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void resetServer() {
        AccountServer.reset();
    }

    @Test
    public void withoutACustomRootViewTheAppEntersTheWebPackageWithItsExtras() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File config = new File(context.getFilesDir(), "widget/config.xml");
        config.getParentFile().mkdirs();
        // isUse false with an empty rootViewName1 keeps the web package route.
        Files.write(config.toPath(), ("<widget appId=\"A1\" version=\"1.0.0\"><feature name=\"useCustomRootView\">"
                + "<param name=\"isUse\" value=\"false\"/><param name=\"rootViewName1\" value=\"\"/></feature></widget>").getBytes("UTF-8"));
        // Privacy is already accepted, so no agreement needs a tap.
        SharedPreferenceUtil.getInstance().put(context, "app_privacy", true);
        AppHost host = AppHost.open(AppHost.launcherIntent().putExtra("from", "push"));
        AccountServer.await(host, () -> host.top() instanceof EntranceActivity);
        // The from extra arrives at EntranceActivity unchanged.
        assertEquals("push", host.top().getIntent().getStringExtra("from"));
    }
}
