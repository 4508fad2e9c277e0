/*
 * Tests the Sharephoto result screen reached by Flow.result: it shows the scan, refuses to share
 * until the image is saved, saves once into an XrayScan folder, and on share writes a temporary
 * JPEG and offers it through a chooser. Leaving by Home or back goes straight to Activity_Select
 * once saved, and otherwise asks "Exit Without Save" first.
 */
package com.jalnotor.scanner.clothscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private static void click(Sharephoto result, int id) {
        result.findViewById(id).performClick();
    }

    /** Answers the "Exit Without Save" question with the given button. */
    private static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Without Save", shadowOf(dialog).getTitle().toString().trim());
        dialog.getButton(button).performClick();
        // Running the looper after the click lets whatever the button posted, such as starting a
        // screen, happen before the caller checks.
        Flow.idle(0);
        return dialog;
    }

    @Test
    public void showsTheScanAndSharesOnlyAfterItWasSaved() throws Exception {
        Sharephoto result = Flow.result();
        assertNotNull(((BitmapDrawable) ((ImageView) result.findViewById(R.id.image)).getDrawable()).getBitmap());

        click(result, R.id.textshare);
        assertEquals("Please Save Image First", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(result).getNextStartedActivity());

        click(result, R.id.textsave);
        assertEquals("Image Saved in XrayScan_Folder", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "XrayScan").listFiles();
        assertEquals(1, saved.length);
        // The name is "picture", eight digits, "T", six digits and ".jpg", and exactly one file is
        // in the folder.
        assertTrue(saved[0].getName().matches("picture\\d{8}T\\d{6}\\.jpg"));
        assertTrue(saved[0].length() > 0);
        // A second save is answered with the already-saved toast.
        click(result, R.id.textsave);
        assertEquals("Image is Already Saved", ShadowToast.getTextOfLatestToast());

        click(result, R.id.textshare);
        // Share writes the image to temporary_file.jpg at the top of external storage and starts a
        // chooser around an ACTION_SEND of that JPEG.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg").length() > 0);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("X Ray Cloth Simulator"));

        click(result, R.id.texthome);
        // Once saved, Home and back open the start screen without a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Flow.started(result, Activity_Select.class);
        result.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Flow.started(result, Activity_Select.class);
    }

    @Test
    public void aFailedSaveSaysSoAndLeavingUnsavedAsksFirst() throws Exception {
        Sharephoto result = Flow.result();
        // A plain file takes the folder's name, and the save must then report failure, after which
        // share still refuses.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "XrayScan").createNewFile());
        click(result, R.id.textsave);
        assertEquals("Some Thing Went Worng Please Restart The Application", ShadowToast.getTextOfLatestToast());
        click(result, R.id.textshare);
        assertEquals("Please Save Image First", ShadowToast.getTextOfLatestToast());

        click(result, R.id.texthome);
        // No dismisses the dialog and starts nothing; a second Home asks again and Yes opens the
        // start screen.
        assertFalse(answer(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(result).getNextStartedActivity());
        click(result, R.id.texthome);
        answer(AlertDialog.BUTTON_POSITIVE);
        Flow.started(result, Activity_Select.class);

        result.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        Flow.started(result, Activity_Select.class);
    }
}
