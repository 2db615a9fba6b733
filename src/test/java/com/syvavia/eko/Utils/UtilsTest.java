/*
 * Checks three groups of helpers under Robolectric. The first is snooze handling: building the
 * settings request for a snooze, and the seconds of a snooze still left, counted from a
 * last-update time that the test can move. The second converts drawable ids to android.resource
 * URIs and names and back. The third checks that the two suspension last-update holders fall back
 * to the current time and keep values set on them.
 */
package com.syvavia.eko.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvavia.eko.R;
import com.syvavia.suspension.PinLockSuspendedUser;
import com.syvavia.suspension.SuspendedUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void snoozeCountsDownFromTheLastUpdate() {
        assertEquals(Collections.singletonMap("notificationSettings", Collections.singletonMap("all", 3600)),
                NotificationsUtils.getSnoozeObj(3600));
        // The full 600 seconds remain before the last update is moved back, within a delta of 1
        // that allows for clock drift.
        assertEquals(600, NotificationsUtils.getRemainingTimeSnooze(600), 1);

        NotificationsUtils.lastUpdate().set(System.currentTimeMillis() - 100_000L);
        // With the last update 100 000 ms back, 600 − 100 = 500 seconds remain, so durations are
        // seconds while lastUpdate holds milliseconds.
        assertEquals(500, NotificationsUtils.getRemainingTimeSnooze(600), 1);
        // 60 − 100 would be −40; the result is floored at 0, and a negative duration also gives 0.
        assertEquals(0, NotificationsUtils.getRemainingTimeSnooze(60));
        assertEquals(0, NotificationsUtils.getRemainingTimeSnooze(-1));
    }

    @Test
    public void resourceIdsAndUrisConvert() {
        String uri = Res.idToUri(R.drawable.ic_arrow_up);
        // The URI is the package path plus the decimal id, and uriToId parses it back.
        assertEquals("android.resource://com.ekocustom.cpall/" + R.drawable.ic_arrow_up, uri);
        assertEquals(R.drawable.ic_arrow_up, Res.uriToId(uri));
        // A name in place of the number gives 0.
        assertEquals(0, Res.uriToId("android.resource://com.ekocustom.cpall/ic_arrow_up"));
        assertEquals("com.ekocustom.cpall:drawable/ic_arrow_up", Res.idToName(R.drawable.ic_arrow_up));
        assertTrue(Res.isResourceExist(R.drawable.ic_arrow_up));
        // An id in the app's range with no resource, and null, both count as absent.
        assertFalse(Res.isResourceExist(0x7f7fffff));
        assertFalse(Res.isResourceExist(null));
    }

    @Test
    public void suspensionTimesAreStoredAndDefaultToNow() {
        // Any value no earlier than this time shows that an unset holder reports the clock.
        long before = System.currentTimeMillis();
        assertTrue(SuspendedUser.lastUpdate().get() >= before);
        assertTrue(PinLockSuspendedUser.lastUpdate().get() >= before);

        SuspendedUser.lastUpdate().set(1000L);
        PinLockSuspendedUser.lastUpdate().set(2000L);
        assertEquals(1000L, (long) SuspendedUser.lastUpdate().get());
        assertEquals(2000L, (long) PinLockSuspendedUser.lastUpdate().get());
    }
}
