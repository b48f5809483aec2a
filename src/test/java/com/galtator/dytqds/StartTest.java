package com.galtator.dytqds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.galtator.dytqds.base.BaseFragment;
import com.galtator.dytqds.ui.activity.MainActivity;
import com.galtator.dytqds.ui.activity.SplashActivity;
import com.galtator.dytqds.ui.fragment.HomeFragment;
import com.galtator.dytqds.ui.fragment.MeFragment;
import com.galtator.dytqds.utils.PreferenceUtils;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.server.StandInServer;

/** The program's start: App and SplashActivity, the consent, the main screen and its Home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** First run: agreeing to the consent stores isFirst=false and opens the main screen, whose Home tab shows the week's weather. */
    @Test
    public void firstRunConsentOpensMainScreenWithWeather() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.tv_ok).performClick();
        assertFalse(PreferenceUtils.INSTANCE.getBoolean("isFirst", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) visible(main);
        AppRun.until(() -> home.getViewList() != null);
        TextView day = home.getViewList().get(0).findViewById(R.id.tv_week);
        assertFalse(day.getText().toString().isEmpty());
        StringBuilder screen = new StringBuilder("Main screen tabs:");
        for (int id : new int[] {R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
            screen.append(' ').append(((TextView) main.findViewById(id)).getText());
        }
        screen.append("\nHome tab:");
        appendTexts(home.requireView(), screen);
        System.out.println(screen);
    }

    /** Refusing the consent closes the app without opening anything. */
    @Test
    public void refusingConsentFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    /** The tabs switch the fragment shown in the container; a new intent with type "1" shows the Me tab. */
    @Test
    public void tabsAndTypeOneIntentShowTheirFragments() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.tv_4).performClick();
        AppRun.until(() -> visible(main) instanceof MeFragment);
        main.findViewById(R.id.tv_1).performClick();
        AppRun.until(() -> visible(main) instanceof HomeFragment);
        controller.newIntent(new Intent().putExtra("type", "1"));
        AppRun.until(() -> visible(main) instanceof MeFragment);
    }

    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void appendTexts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                appendTexts(group.getChildAt(i), out);
            }
        }
    }
}
