/*
 * Drives the splash screen. After its delay it should open the home screen with the saved
 * position, ask for the password first when protection is on, and, with no network, show a dialog
 * whose buttons lead to the home screen or to the wireless settings. The last test checks the
 * password dialog on its own. Each splash test waits out the delay on the wall clock and then runs
 * pending main-thread work.
 */
package com.mm.android.direct.gdmssphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.EditText;

import com.mm.android.direct.utility.SharedPreferUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    /**
     * Sleeps 2.1 s and then idles the main looper, so any work the splash posted with a shorter
     * delay has run by the time this returns.
     */
    private SplashActivity splashAfterWait() throws Exception
    {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2100);
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    private static void assertOpensMain(SplashActivity splash)
    {
        // Expects the home screen as the next start, with the splash finishing itself after the
        // hand-off.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static void protect()
    {
        // isOpen 1 and the saved password 1234 turn protection on, in the same file that holds the
        // check flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("dss_password", Context.MODE_PRIVATE).edit()
                .putInt("isOpen", 1).putString("password", "1234").commit();
    }

    @Test
    public void opensHomeAtSavedPosition() throws Exception
    {
        SharedPreferUtility.setInMemoryPosition(RuntimeEnvironment.getApplication(), "DOOR");
        SplashActivity splash = splashAfterWait();
        // Peeking leaves the intent in the queue, so assertOpensMain can still take it.
        Intent main = shadowOf(splash).peekNextStartedActivity();
        assertOpensMain(splash);
        assertEquals("DOOR", main.getStringExtra("Position"));
    }

    @Test
    public void passwordAskedWhenProtected() throws Exception
    {
        protect();
        SplashActivity splash = splashAfterWait();
        ShadowActivity.IntentForResult dialog = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(DialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
        // The dialog is expected to receive type 1 and the saved password and to compare them
        // itself.
        assertEquals(1, dialog.intent.getIntExtra("type", 0));
        assertEquals("1234", dialog.intent.getStringExtra("password"));
        // RESULT_OK from the dialog lets the splash go on to the home screen.
        shadowOf(splash).receiveResult(dialog.intent, Activity.RESULT_OK, null);
        assertOpensMain(splash);

        splash = splashAfterWait();
        dialog = shadowOf(splash).getNextStartedActivityForResult();
        // Clearing the queue makes a null next start below show that the cancel opened nothing.
        shadowOf(splash).clearNextStartedActivities();
        // Cancel is expected to finish the splash without opening the home screen.
        shadowOf(splash).receiveResult(dialog.intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void noNetworkDialog() throws Exception
    {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With both types null the network check reports no connection, so the splash shows its
        // dialog.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SplashActivity splash = splashAfterWait();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.common_msg_title), shadowOf(dialog).getTitle());
        // The negative button is expected to skip the settings and go on to the home screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertOpensMain(splash);

        splash = splashAfterWait();
        // The positive button is expected to open the wireless settings for a result with request
        // code 2. Coming back, even cancelled, leads on to the home screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(2, settings.requestCode);
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertOpensMain(splash);
    }

    @Test
    public void dialogChecksPassword()
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra("type", 1).putExtra("password", "1234");
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        EditText password = dialog.findViewById(R.id.dialog_password);
        // A wrong password keeps the dialog open and shows a toast, so the user can try again.
        password.setText("12");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(dialog.isFinishing());
        assertEquals(dialog.getString(R.string.dialog_password_wrong), ShadowToast.getTextOfLatestToast());
        password.setText("1234");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // A new dialog is built because the first one has finished; cancel gives RESULT_CANCELED.
        dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }
}
