/*
 * Robolectric tests that drive MainActivity through each mode, chosen by the "senddata" extra.
 * They click its buttons and then read its views, the shadowed text-to-speech engine and the
 * shadowed media player's state. start() sets the shared controller and activity fields, so each
 * test must call it before any other helper. Two shadow classes replace the ads SDK calls and
 * record them in static fields, and the banner test checks those fields.
 */
package com.calvotix.ABC123.animalsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both fields are set by start() and read by every helper, so they are null until it runs.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start(String mode) {
        // setup() takes the activity through create, start and resume, so views and click
        // listeners exist before any helper is called.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("senddata", mode)).setup();
        activity = controller.get();
    }

    private void click(int id, int times) {
        // performClick runs the listener synchronously, so repeated clicks step the screen at once
        // and can push past either end of a list.
        for (int i = 0; i < times; i++) activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int picture() {
        // The drawable remembers which resource it came from, so the test can identify the layout
        // background without comparing bitmaps.
        return shadowOf(activity.findViewById(R.id.linear).getBackground()).getCreatedFromResId();
    }

    private String spoken() {
        // Reads the most recently created text-to-speech instance and the last text passed to it.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    private void assertShows(int picture, String letter, String item, String speaking) {
        assertEquals(picture, picture());
        assertEquals(letter, text(R.id.txtLetter));
        assertEquals(item, text(R.id.txtItem));
        assertEquals(speaking, text(R.id.txtViewSpeaking));
    }

    @Test
    public void lettersStepFromAToZAndSpeakTheEntry() {
        start("1");
        assertEquals("For", text(R.id.text));
        assertShows(R.drawable.apple, "A", "Apple", "A For Apple");
        click(R.id.btnSpeak, 1);
        assertEquals("A For Apple", spoken());
        // Prev on the first letter leaves A on screen, so the index does not drop below zero.
        click(R.id.btnPrev, 1);
        assertShows(R.drawable.apple, "A", "Apple", "A For Apple");
        click(R.id.btnforw, 1);
        assertShows(R.drawable.ball, "B", "Ball", "B For Ball");
        // From B (index 1), 30 clicks would reach index 31, but the screen stays on Z, so forward
        // stops at the last letter.
        click(R.id.btnforw, 30);
        assertShows(R.drawable.zebra, "Z", "Zebra", "Z For Zebra");
        click(R.id.btnPrev, 1);
        assertShows(R.drawable.yellowcolor, "Y", "Yellow", "Y For Yellow");
    }

    @Test
    public void numbersRunFromZeroToOneHundred() {
        start("2");
        // Numbers start at 0, and prev there keeps 0, as it does for letters.
        click(R.id.btnPrev, 1);
        assertEquals("0", text(R.id.txtLetter));
        click(R.id.btnSpeak, 1);
        assertEquals("Zero", spoken());
        // 105 clicks from 0 overshoot by 5, which shows that the upper bound holds at 100.
        click(R.id.btnforw, 105);
        assertEquals("100", text(R.id.txtLetter));
        assertEquals("One Hundred", text(R.id.txtItem));
        click(R.id.btnSpeak, 1);
        assertEquals("One Hundred", spoken());
        click(R.id.btnPrev, 1);
        assertEquals("99", text(R.id.txtLetter));
    }

    @Test
    public void animalsPlayTheirOwnSoundAndStopItOnTheNextAnimal() {
        // Robolectric plays a source only once it is told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // With a 300 ms length and no preparation delay, playback can start as soon as the speak
        // button is pressed.
        start("3");
        assertEquals(R.drawable.anteater, picture());
        click(R.id.btnSpeak, 1);
        // Reads the activity's player field directly so its shadow state can be inspected.
        MediaPlayer player = activity.mp;
        assertEquals(R.raw.anteater, shadowOf(player).getSourceResId());
        assertEquals(State.STARTED, shadowOf(player).getState());
        // Speak toggles: a second press pauses the sound, and a third resumes the same player
        // instead of creating a new one.
        click(R.id.btnSpeak, 1);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        click(R.id.btnSpeak, 1);
        assertSame(player, activity.mp);
        assertEquals(State.STARTED, shadowOf(player).getState());
        // Advancing the main looper by the full 300 ms lets the shadow finish playback; the next
        // speak press starts it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(player).getState());
        click(R.id.btnSpeak, 1);
        assertEquals(State.STARTED, shadowOf(player).getState());
        // Moving to the next animal releases the current player, which puts it in the END state.
        click(R.id.btnforw, 1);
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals(R.drawable.bear, picture());
        // Two presses start and then pause the bear's sound. That paused player is kept so the
        // test can check that it is also released.
        click(R.id.btnSpeak, 2);
        player = activity.mp;
        // 100 forward clicks stop on the last animal, whose picture is zebra1 while its sound
        // resource is zebra.
        click(R.id.btnforw, 100);
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals(R.drawable.zebra1, picture());
        click(R.id.btnSpeak, 1);
        assertEquals(R.raw.zebra, shadowOf(activity.mp).getSourceResId());
    }

    @Test
    public void unknownModeToastsAndStaysPut() {
        // Mode "4" matches no list: the counter stays at 0, speak neither speaks nor creates a
        // player, and a toast is shown.
        start("4");
        assertEquals("Not working!!", ShadowToast.getTextOfLatestToast());
        click(R.id.btnforw, 1);
        assertEquals(0, activity.counter);
        click(R.id.btnPrev, 1);
        assertEquals(0, activity.counter);
        click(R.id.btnSpeak, 1);
        assertNull(spoken());
        assertNull(activity.mp);
    }

    /**
     * Replaces MobileAds.initialize so the test records the app id instead of starting the real
     * SDK.
     */
    @Implements(MobileAds.class)
    public static class RecordingMobileAds {
        static String appId;

        @Implementation
        protected static void initialize(Context context, String id) {
            appId = id;
        }
    }

    // AdView hands loadAd, pause and resume on to BaseAdView, where they are recorded.
    @Implements(className = "com.google.android.gms.ads.BaseAdView")
    public static class RecordingAdView extends ShadowViewGroup {
        /**
         * Static, because the test cannot reach the shadow instance and reads the recorded calls
         * by class instead.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void loadAd(AdRequest request) {
            calls.add("load");
        }

        @Implementation
        protected void pause() {
            calls.add("pause");
        }

        @Implementation
        protected void resume() {
            calls.add("resume");
        }
    }

    @Test
    @Config(shadows = {RecordingMobileAds.class, RecordingAdView.class}, instrumentedPackages = "com.google.android.gms.ads")
    public void bannerIsInitialisedLoadedAndFollowsTheActivity() {
        start("1");
        assertEquals(activity.getString(R.string.app_id), RecordingMobileAds.appId);
        controller.pause().resume();
        // setup() loads the banner and resumes it; then pause() and resume() add their own calls
        // in the same order.
        assertEquals(Arrays.asList("load", "resume", "pause", "resume"), RecordingAdView.calls);
    }
}
