/*
 * Drives the home screen under Robolectric. It checks entry clicks, routing by the Position extra,
 * routing of push intents by their source, the password step before a push is opened, the
 * back-then-confirm exit, and the call overlay. To see where the screen went, each test reads the
 * next started activity off the shadow. Preference files and the login singleton reached through
 * the application carry values from one step of a test to the next.
 */
package com.mm.android.direct.gdmssphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.company.NetSDK.INetSDK;
import com.mm.android.direct.door.DoorActivity;
import com.mm.android.direct.more.MoreActivity;
import com.mm.android.direct.utility.SharedPreferUtility;
import com.mm.buss.login.LoginModule;
import com.mm.db.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.security.Permission;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private final Context app = RuntimeEnvironment.getApplication();

    private static Intent push(int source)
    {
        // Builds a push intent whose message "k1::text" carries the key k1 before the separator;
        // source picks the target screen in the tests below.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", true).putExtra("msg", "k1::text").putExtra("source", source);
    }

    private static String nextScreen(Activity activity)
    {
        // Taking the next start off the shadow queue consumes it, so each call sees only starts
        // made since the previous call; null means nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreens()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the clock one second keeps each click outside UIUtility's 500 ms double-click
        // window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.cctv_module_area).performClick();
        assertEquals(CCTVMainActivity.class.getName(), nextScreen(main));
        // A second click at the same clock time falls inside the window, so the test expects no
        // new screen.
        main.findViewById(R.id.cctv_module_area).performClick();
        assertNull(nextScreen(main));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.door_module_area).performClick();
        assertEquals(DoorActivity.class.getName(), nextScreen(main));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.findViewById(R.id.main_more).performClick();
        assertEquals(MoreActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void savedPositionRouting()
    {
        // A Position of DOOR is expected to open the door screen at once. MAIN keeps the home
        // screen open and is written back as the last position.
        Intent intent = new Intent(app, MainActivity.class).putExtra("Position", "DOOR");
        assertEquals(DoorActivity.class.getName(), nextScreen(Robolectric.buildActivity(MainActivity.class, intent).setup().get()));
        intent.putExtra("Position", "MAIN");
        assertNull(nextScreen(Robolectric.buildActivity(MainActivity.class, intent).setup().get()));
        assertEquals("MAIN", app.getSharedPreferences("in_memory_position", Context.MODE_PRIVATE).getString("Position", null));
        // Resuming the CCTV screen overwrites the saved position through its onResume.
        Robolectric.buildActivity(CCTVMainActivity.class).setup();
        assertEquals("CCTV", app.getSharedPreferences("in_memory_position", Context.MODE_PRIVATE).getString("Position", null));
    }

    @Test
    public void notificationRouting()
    {
        // Source 7 is expected to mark k1 read in the door message file and open the CCTV screen,
        // passing on the push's msg and source. Source 8 opens the door screen and source 3 opens
        // nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push(7)).setup().get();
        assertTrue(app.getSharedPreferences("door_message", Context.MODE_PRIVATE).getBoolean("k1", false));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CCTVMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("k1::text", next.getStringExtra("msg"));
        assertEquals(7, next.getIntExtra("source", 0));
        assertEquals(DoorActivity.class.getName(), nextScreen(Robolectric.buildActivity(MainActivity.class, push(8)).setup().get()));
        assertNull(nextScreen(Robolectric.buildActivity(MainActivity.class, push(3)).setup().get()));

        // A push that reaches a running home screen through a new intent is expected to route as
        // it does on creation, so source 9 goes to the door screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(push(9));
        assertEquals(DoorActivity.class.getName(), nextScreen(controller.get()));
    }

    @Test
    public void notificationAsksPasswordWhenProtected()
    {
        // isOpen 1 and a saved password turn protection on. The push is then expected to wait in
        // the dialog's pushMsg extra until the password is passed.
        app.getSharedPreferences("dss_password", Context.MODE_PRIVATE).edit().putInt("isOpen", 1).putString("password", "1234").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push(7)).setup().get();
        ShadowActivity.IntentForResult dialog = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DialogActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals("k1::text", dialog.intent.getStringExtra("pushMsg"));
        // Clearing the queue drops the dialog start, so nextScreen after the result sees only the
        // screen the push opens.
        shadowOf(main).clearNextStartedActivities();
        // RESULT_OK is expected to record the check as passed and then open the screen the push
        // asked for.
        shadowOf(main).receiveResult(dialog.intent, Activity.RESULT_OK, null);
        assertTrue(SharedPreferUtility.getPwdProtectIsChecked(app));
        assertEquals(CCTVMainActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void backAndConfirmExits()
    {
        // Logs a device in first so that the exit has a live session to close; a nonzero handle
        // means the login succeeded.
        Device device = new Device(Device.TYPE_DOOR, "door", "127.0.0.2", "37777", "admin", "admin123", 1, "", 0, 0);
        long handle = LoginModule.instance().getLoginHandle(device).handle;
        assertNotEquals(0, handle);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One back press is expected to ask for confirmation instead of finishing.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.common_msg_exit_app), shadowOf(dialog).getMessage());
        // The security manager turns System.exit into a SecurityException that carries the status,
        // so the test outlives the exit and can check it. The empty checkPermission lets every
        // other check pass, including the removal in finally.
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkExit(int status)
            {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm)
            {
            }
        });
        try
        {
            // Confirming is expected to end the process with status 0; reaching fail means exit
            // was never called.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            fail("the process did not end");
        } catch (SecurityException e)
        {
            assertEquals("exit 0", e.getMessage());
        } finally
        {
            // Removing the manager in finally keeps it from affecting later code even when an
            // assertion fails.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        // After exit the SDK is expected to hold no sessions. A different handle on the next login
        // shows that no cached session was kept, so the module logged in afresh.
        assertTrue(INetSDK.sessions.isEmpty());
        INetSDK.Init();
        assertNotEquals(handle, LoginModule.instance().getLoginHandle(device).handle);
    }

    @Test
    public void showCallViewAddsOverlay()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow window manager lists the views added to the window. showCallView is expected
        // to add one view of type TYPE_SYSTEM_OVERLAY.
        ShadowWindowManagerImpl manager = Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE));
        int before = manager.getViews().size();
        main.showCallView();
        assertEquals(before + 1, manager.getViews().size());
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                ((WindowManager.LayoutParams) manager.getViews().get(before).getLayoutParams()).type);
    }
}
