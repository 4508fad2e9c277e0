/*
 * Checks the gender screen: its ad block holds one child, a banner exists and RevMob logs one,
 * male and female each open their body-type picker, and back opens Activity_Select.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenderTest {
    @Test
    public void bannerIsSetUpAndEachGenderOpensItsBodyTypes() {
        SelectGender gender = Flow.open(Flow.launch(), R.id.start_main, SelectGender.class);
        ViewGroup adBlock = gender.findViewById(R.id.admobAD);
        assertEquals(1, adBlock.getChildCount());
        // The same object, not only an equal one: the layout held by adManager is the one placed
        // in the block.
        assertSame(gender.adManager.bannerLayout, adBlock.getChildAt(0));
        assertNotNull(gender.adManager.revMobBanner);
        assertTrue(Flow.logged("RevMob", "would show a banner in SelectGender"));

        gender.findViewById(R.id.male).performClick();
        Flow.started(gender, SelectBodytype.class);
        gender.findViewById(R.id.female).performClick();
        Flow.started(gender, SelectBodytype_Girl.class);
        gender.onBackPressed();
        Flow.started(gender, Activity_Select.class);
    }
}
