/*
 * Checks the two native shells the app can start: OriginalCustomActivity with its bottom tabs, and
 * the update offer of OriginalMainActivity. The first test writes a widget/config.xml that names
 * the custom shell, launches the app, taps btn_agree, and follows tab taps through the texts the
 * host reports. The second opens the main shell, waits for the version-update dialog, presses its
 * update button, and checks the install intent the app starts for the downloaded apk. The fixed
 * screen qualifier gives every run the same size and density.
 */
package com.dorridex.pkg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorridex.user.auth.AccountServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import stubs.host.AppHost;

/** The framework shells, OriginalCustomActivity (five tabs) and OriginalMainActivity (version check, update, install). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameworkShellsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void resetServer() {
        AccountServer.reset();
    }

    @Test
    public void theShellThatConfigNamesShowsItsTabsAndSwitchesThem() throws Exception {
        File config = new File(app.getFilesDir(), "widget/config.xml");
        config.getParentFile().mkdirs();
        // useCustomRootView with isUse true and rootViewName1 set to the class name selects that
        // shell instead of the web page.
        Files.write(config.toPath(), ("<widget appId=\"A6090201130101\" version=\"1.0.0\"><feature name=\"useCustomRootView\">"
                + "<param name=\"isUse\" value=\"true\"/><param name=\"rootViewName1\" value=\"com.dorridex.pkg.OriginalCustomActivity\"/>"
                + "</feature></widget>").getBytes("UTF-8"));
        // btn_agree is tapped on launch, while LauncherActivityTest instead stores app_privacy as
        // true beforehand.
        AppHost host = AppHost.launch().tap("btn_agree");
        AccountServer.await(host, () -> host.top() instanceof OriginalCustomActivity);
        // host.texts() entries begin with two spaces and carry the view id after # where one is
        // set, as in "  热点  #tv_tab".
        assertTrue(host.texts().toString(), host.texts().contains("  全运新闻"));

        host.tap("ll_tab_three");
        // Tab three shows match entries and the hot-topic tabs, and the news title of tab one is
        // gone.
        assertTrue(host.texts().toString(), host.texts().contains("  亚欧1/8半决赛  #matches_number")
                && host.texts().contains("  热点  #tv_tab") && !host.texts().contains("  全运新闻"));
        host.tap("ll_tab_four");
        assertTrue(host.texts().toString(), host.texts().contains("  在线") && !host.texts().contains("  热点  #tv_tab"));
        TextView online = host.top().findViewById(R.id.tv_tab_four);
        // The selected tab's label takes the colorTitleBar color.
        assertEquals(app.getResources().getColor(R.color.colorTitleBar), online.getCurrentTextColor());
    }

    @Test
    public void theMainShellOffersTheAnnouncedUpdateAndInstallsItsApk() throws Exception {
        AppHost host = AppHost.open(new Intent(app, OriginalMainActivity.class));
        AccountServer.await(host, () -> host.texts().contains("  版本更新"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText can return several views, so only Buttons are clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, "立即更新", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) {
                v.performClick();
            }
        }
        // The download runs in the background, so the test waits until an activity start is
        // queued.
        AccountServer.await(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content URI under the app's file provider authority.
        assertEquals("com.ourfuture.qyh.fileProvider", install.getData().getAuthority());
        // The URI's last segment names the file, which is looked up under external storage to
        // check that the download is not empty.
        File apk = new File(Environment.getExternalStorageDirectory(), install.getData().getLastPathSegment());
        assertTrue(apk.getName(), apk.getName().endsWith("update.apk") && apk.length() > 0);
        assertFalse(dialog.isShowing());
    }
}
