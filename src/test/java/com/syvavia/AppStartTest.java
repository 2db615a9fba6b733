/*
 * Robolectric test that checks, in one pass, what the application object sets up at start. It
 * covers the crash-report keys, the upload service settings, the video folder, the stored key
 * record and its key of length 32. It ends by checking that the launch intent resolves to
 * HomeActivity2 and that this screen reaches the resumed state.
 */
package com.syvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.syvavia.App.Eko;
import com.syvavia.crypto.kms.KEK;
import com.syvavia.crypto.kms.KMS;
import com.syvavia.eko.BuildConfig;
import com.syvavia.home.HomeActivity2;

import net.gotev.uploadservice.okhttp.OkHttpStack;
import net.gotev.uploadservice.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;

/**
 * Boots the app as a device would: Eko starts, then the launcher screen opens. Run alone, it is the
 * app's start command (README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndOpensTheLauncher() throws Exception {
        Eko eko = Eko.get();
        assertNotNull(eko);

        // Crash reports must carry the build's commit, branch and HTTP base URL as custom keys,
        // and the expected values here are fixed for this build.
        Map<String, String> keys = FirebaseCrashlytics.getInstance().getCustomKeys();
        assertEquals("e8b114d", keys.get("git_sha"));
        assertEquals("release-18.12", keys.get("git_branch"));
        assertEquals(BuildConfig.EKO_HTTP_BASE_URL, keys.get("http"));

        assertEquals("com.ekocustom.cpall", UploadService.NAMESPACE);
        assertEquals(TimeUnit.MINUTES.toMillis(3), ((OkHttpStack) UploadService.HTTP_STACK).getClient().readTimeoutMillis());

        // This is the path VideoFileUtils.createApplicationFolder uses, so the assertion checks
        // that the folder exists after start.
        File videoFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Eko");
        assertTrue(videoFolder.isDirectory());

        // The realm is closed after the query, so its instance is released before the key length
        // is checked.
        Realm realm = Realm.getInstance(KMS.getRealmConfig());
        assertNotNull(realm.where(KEK.class).findFirst());
        realm.close();
        assertEquals(32, KMS.get().getKek().length);

        Intent launch = eko.getPackageManager().getLaunchIntentForPackage(eko.getPackageName());
        assertEquals(HomeActivity2.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so a crash in any of these steps fails the test
        // here.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, launch).setup().get();
        assertEquals(Lifecycle.State.RESUMED, home.getLifecycle().getCurrentState());
        System.out.println("Eko is up: " + eko.getPackageName() + " showing " + home.getLocalClassName());
    }
}
