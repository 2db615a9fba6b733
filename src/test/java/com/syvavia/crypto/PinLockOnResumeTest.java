/*
 * Checks when resuming an activity starts PinLockActivity for a result. While PinLock.keyStore
 * holds no key nothing is started; once a key is stored, each of ThreadActivity, BaseActivityV2
 * and BaseComposeActivity asks for the pin on resume. resumeAfterResult delivers an activity
 * result between start and resume, which is when Android delivers results before onResume, so the
 * tests can see which request and result codes waive the next prompt.
 */
package com.syvavia.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvavia.App.Eko;
import com.syvavia.crypto.pinlock.activity.PinLockActivity;
import com.syvavia.eko.Activities.BaseActivityV2;
import com.syvavia.eko.Activities.BaseComposeActivity;
import com.syvavia.thread_.activity.ThreadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PinLockOnResumeTest {

    @Test
    public void resumeAsksForThePinOnlyOnceAPinKeyIsKept() {
        // With no pin key stored, a full create, start and resume starts no activity.
        assertNull(shadowOf(Robolectric.buildActivity(ThreadActivity.class).setup().get()).getNextStartedActivity());

        PinLock.keyStore(Eko.get()).set("pin-key");
        for (Class<? extends Activity> screen : new Class[]{ThreadActivity.class, BaseActivityV2.class, BaseComposeActivity.class}) {
            ShadowActivity shadow = shadowOf(Robolectric.buildActivity(screen).setup().get());
            ShadowActivity.IntentForResult verify = shadow.getNextStartedActivityForResult();
            assertEquals(PinLockActivity.class.getName(), verify.intent.getComponent().getClassName());
            // The expected intent carries a "type" extra of 4 and uses PinLock.REQUEST_CODE as its
            // request code.
            assertEquals(4, verify.intent.getIntExtra("type", 0));
            assertEquals(PinLock.REQUEST_CODE, verify.requestCode);
        }
    }

    @Test
    public void aResultSkipsThePinForTheOneResumeAfterIt() {
        PinLock.keyStore(Eko.get()).set("pin-key");
        // A result for request code 9 with RESULT_OK skips the prompt on the resume that follows
        // it only; a later pause, stop, restart, start and resume asks again.
        ActivityController<ThreadActivity> ignored = resumeAfterResult(9, Activity.RESULT_OK);
        assertNull(shadowOf(ignored.get()).getNextStartedActivity());
        ignored.pause().stop().restart().start().resume();
        assertAsksForThePin(ignored);

        // Request code 99 with RESULT_OK still asks, REQUEST_CODE with RESULT_OK skips, and
        // REQUEST_CODE with RESULT_CANCELED asks again.
        assertAsksForThePin(resumeAfterResult(99, Activity.RESULT_OK));
        assertNull(shadowOf(resumeAfterResult(PinLock.REQUEST_CODE, Activity.RESULT_OK).get()).getNextStartedActivity());
        assertAsksForThePin(resumeAfterResult(PinLock.REQUEST_CODE, Activity.RESULT_CANCELED));
    }

    private static void assertAsksForThePin(ActivityController<ThreadActivity> controller) {
        assertEquals(PinLockActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    private ActivityController<ThreadActivity> resumeAfterResult(int requestCode, int resultCode) {
        ActivityController<ThreadActivity> controller = Robolectric.buildActivity(ThreadActivity.class).create().start();
        shadowOf(controller.get()).callOnActivityResult(requestCode, resultCode, new Intent());
        return controller.resume();
    }
}
