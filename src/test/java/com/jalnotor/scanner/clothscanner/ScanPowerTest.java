/*
 * Checks ScanPower for each gender: its two buttons show the gender's images, both send flag4 2
 * for male and 0 for female, and final_flag is the body type on low power but a fixed 11 or 22 on
 * high power.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanPowerTest {
    private static void assertSends(ScanPower power, int id, int flag4, int finalFlag) {
        power.findViewById(id).performClick();
        Intent intent = Flow.started(power, Activity_Permission.class);
        assertEquals(flag4, intent.getIntExtra("flag4", -1));
        assertEquals(finalFlag, intent.getIntExtra("final_flag", -1));
    }

    /** Backgrounds, then what Low power and High power send for that gender and body type. */
    private static ScanPower assertPowers(boolean male, int bodyType, int low, int high, int flag4, int highFlag) {
        ScanPower power = Flow.scanPower(male, bodyType);
        assertEquals(low, shadowOf(power.findViewById(R.id.lowpower).getBackground()).getCreatedFromResId());
        assertEquals(high, shadowOf(power.findViewById(R.id.highpower).getBackground()).getCreatedFromResId());
        // E.g. male body type 3 sends final_flag 3 on low power and 11 on high; female type 4
        // sends 4 and 22.
        assertSends(power, R.id.lowpower, flag4, bodyType);
        assertSends(power, R.id.highpower, flag4, highFlag);
        return power;
    }

    @Test
    public void maleSendsFlag4TwoWithTheBodyTypeOrElevenAndBackOpensGender() {
        ScanPower power = assertPowers(true, 3, R.mipmap.lowpower_male, R.mipmap.highpower_male, 2, 11);
        // Back returns to SelectGender, not to the body-type picker.
        power.onBackPressed();
        Flow.started(power, SelectGender.class);
    }

    @Test
    public void femaleSendsFlag4ZeroWithTheBodyTypeOrTwentyTwo() {
        assertPowers(false, 4, R.mipmap.lowpower_female, R.mipmap.highpower_female, 0, 22);
    }
}
