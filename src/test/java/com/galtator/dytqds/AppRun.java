package com.galtator.dytqds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.galtator.dytqds.base.BaseFragment;
import com.galtator.dytqds.ui.activity.LoginActivity;
import com.galtator.dytqds.ui.activity.MainActivity;
import com.galtator.dytqds.ui.activity.RegisterActivity;
import com.galtator.dytqds.utils.AccountUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import standin.server.StandInServer;

/** Test helper: runs the main looper while the app's requests go to the server stand-in and back. */
final class AppRun {
    private AppRun() {
    }

    /** Each test's own fixed phone number: the class's prefix and the test's place among its class's tests by name. */
    static final class Phone extends TestWatcher {
        private final String prefix;
        String number;

        Phone(String prefix) {
            this.prefix = prefix;
        }

        @Override
        protected void starting(Description d) {
            List<String> tests = new ArrayList<>();
            for (Method m : d.getTestClass().getMethods()) if (m.isAnnotationPresent(Test.class)) tests.add(m.getName());
            Collections.sort(tests);
            number = prefix + String.format("%02d", tests.indexOf(d.getMethodName()));
        }
    }

    /**
     * Opens the picture selector with open and answers it with new image files of these names. PictureSelector ignores an
     * opening within 600 ms of the last one; its guard keeps the time in a static field, which outlives an earlier test's clock.
     */
    static void pick(Runnable open, String... names) throws IOException {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        open.run();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            chosen.add(m);
        }
        until(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
    }

    /** Registers phone through RegisterActivity with the SMS code (unless it is registered) and logs in through LoginActivity. */
    static void registerAndLogIn(String phone, String password) {
        register(phone, password, "");
        logIn(phone, password);
    }

    /** Registers phone through RegisterActivity with the SMS code and the invite code typed in, unless it is registered. */
    static void register(String phone, String password, String inviteCode) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        ShadowToast.reset();
        register.findViewById(R.id.tv_code).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        if ("验证码已发送".equals(ShadowToast.getTextOfLatestToast())) {
            type(register, R.id.et_verification, StandInServer.lastSmsCode(phone));
            type(register, R.id.et_password, password);
            type(register, R.id.et_password2, password);
            type(register, R.id.et_invite_code, inviteCode);
            ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
            register.findViewById(R.id.btn_login).performClick();
            until(register::isFinishing);
        }
    }

    /** Logs in through LoginActivity and waits until it has stored the session and opened the main screen. */
    static void logIn(String phone, String password) {
        LoginActivity login = logInScreen(phone, password);
        until(() -> AccountUtils.INSTANCE.isLogin() && login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A LoginActivity with the phone, the password and the agreement box filled in, after a tap on its login button. */
    static LoginActivity logInScreen(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Waits until the app has started an activity of the given class and returns its Intent (dropping the others started). */
    static Intent started(Class<?> target) {
        Intent[] found = {null};
        until(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && target.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Types value into the text field id. */
    static void type(Activity activity, int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    /** Taps the area field id, turns its picker to province and city as a finger does (the wheels below follow) and submits; returns the field's text. */
    static String pickArea(Activity activity, int id, int province, int city) {
        activity.findViewById(id).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        turn(picker.findViewWithTag("options1"), province);
        turn(picker.findViewWithTag("options2"), city);
        picker.findViewWithTag("submit").performClick();
        return text(activity, id);
    }

    /** Sets the wheel to value and tells its listener, as a finger's scroll does. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        ReflectionHelpers.<NumberPicker.OnValueChangeListener>getField(wheel, "mOnValueChangeListener").onValueChange(wheel, old, wheel.getValue());
    }

    /** The text that the TextView id shows. */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view of row i of a list after laying the list out, or null while the list has no such row. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
        return holder == null ? null : holder.itemView;
    }

    /** The main screen's tab fragment that is shown. */
    static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    /** The WebView inside view, or null. */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) view).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Installs an (empty) app of this package name, as a map or shopping app the app hands off to. */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Posts a form to the server at one of the app's hosts, as another device would, and returns the answer. */
    static String post(String path, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
