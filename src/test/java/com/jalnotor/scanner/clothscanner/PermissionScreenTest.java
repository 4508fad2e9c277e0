/*
 * Checks that Next on the permission screen opens the camera screen with the flags it received,
 * and that back opens ScanPower.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {
    @Test
    public void nextPassesTheFlagsOnUnchangedAndBackOpensScanPower() {
        Activity_Permission permission = Flow.open(Flow.scanPower(false, 2), R.id.lowpower,
                Activity_Permission.class);
        permission.findViewById(R.id.permission_next).performClick();
        Intent intent = Flow.started(permission, butelkaActivity.class);
        // Female, body type 2, low power: ScanPower sent flag4 0 and final_flag 2, and these
        // arrive unchanged.
        assertEquals(0, intent.getIntExtra("flag4", -1));
        assertEquals(2, intent.getIntExtra("final_flag", -1));
        permission.onBackPressed();
        Flow.started(permission, ScanPower.class);
    }
}
