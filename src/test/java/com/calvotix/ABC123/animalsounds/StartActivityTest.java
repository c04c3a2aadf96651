/*
 * Starts the app as the manifest declares it: it asks the package manager for the launch intent
 * instead of naming StartActivity. It then clicks each mode button, checks the intent that was
 * started and builds a MainActivity from that intent to check its first item.
 */
package com.calvotix.ABC123.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would: the manifest's launcher screen, then each mode's button. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherStartsEachMode() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // asSubclass throws if the launcher component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();
        int[] buttons = {R.id.btnLetters, R.id.btnNumbers, R.id.btnAnimals};
        // The animals mode shows an empty item text on its first screen.
        String[] firstItems = {"Apple", "Zero", ""};
        MainActivity main = null;
        for (int i = 0; i < 3; i++) {
            start.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each pass sees only its
            // own button's intent.
            Intent next = shadowOf(start).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getStringExtra("senddata"));
            main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(firstItems[i], ((TextView) main.findViewById(R.id.txtItem)).getText().toString());
        }
        // After the loop, main is the animals-mode activity, whose first background is the
        // anteater picture.
        assertEquals(R.drawable.anteater, shadowOf(main.linearLayout.getBackground()).getCreatedFromResId());
    }
}
