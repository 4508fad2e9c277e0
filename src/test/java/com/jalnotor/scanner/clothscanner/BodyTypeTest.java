/*
 * Tests both body-type pickers reached from the gender screen: each of the four body-type views
 * must open ScanPower with flag2 naming the gender and flag11 naming the view's place, and back
 * must reopen SelectGender, with RevMob logging a fullscreen ad on back only for the female
 * picker.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BodyTypeTest {
    /** Opens the picker from the gender screen and checks what each of its views sends, in order. */
    private static Activity assertSendsTypesInViewOrder(int genderView, Class<? extends Activity> screen, int flag2) {
        // Launch, then Start to SelectGender, then the gender view to the picker; each open also
        // checks that the click started that screen.
        Activity picker = Flow.open(Flow.open(Flow.launch(), R.id.start_main, SelectGender.class), genderView, screen);
        for (int i = 0; i < Flow.BODY_TYPES.length; i++) {
            picker.findViewById(Flow.BODY_TYPES[i]).performClick();
            Intent intent = Flow.started(picker, ScanPower.class);
            assertEquals(flag2, intent.getIntExtra("flag2", -1));
            // flag11 counts from 1 in Flow.BODY_TYPES order, so sixpack sends 1 and body4 sends 4.
            assertEquals(i + 1, intent.getIntExtra("flag11", -1));
        }
        picker.onBackPressed();
        return picker;
    }

    @Test
    public void maleTypesSendFlag2OneAndBackReturnsToGender() {
        Activity picker = assertSendsTypesInViewOrder(R.id.male, SelectBodytype.class, 1);
        Flow.started(picker, SelectGender.class);
        assertFalse(Flow.logged("RevMob", "would show a fullscreen ad over SelectBodytype"));
    }

    @Test
    public void femaleTypesSendFlag2ZeroAndBackShowsTheInterstitial() {
        Activity picker = assertSendsTypesInViewOrder(R.id.female, SelectBodytype_Girl.class, 0);
        assertTrue(Flow.logged("RevMob", "would show a fullscreen ad over SelectBodytype_Girl"));
        Flow.started(picker, SelectGender.class);
    }
}
