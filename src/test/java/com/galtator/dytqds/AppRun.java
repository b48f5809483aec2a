package com.galtator.dytqds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import com.galtator.dytqds.ui.activity.LoginActivity;
import com.galtator.dytqds.ui.activity.RegisterActivity;
import com.galtator.dytqds.utils.AccountUtils;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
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
     * PictureSelector ignores an opening within 600 ms of the last one; its guard keeps the time in a static field,
     * which outlives the clock of an earlier test.
     */
    static void pickerReady() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers phone through RegisterActivity with the SMS code (unless it is registered) and logs in through LoginActivity. */
    static void registerAndLogIn(String phone, String password) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        ShadowToast.reset();
        register.findViewById(R.id.tv_code).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        if ("验证码已发送".equals(ShadowToast.getTextOfLatestToast())) {
            type(register, R.id.et_verification, StandInServer.lastSmsCode(phone));
            type(register, R.id.et_password, password);
            type(register, R.id.et_password2, password);
            ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
            register.findViewById(R.id.btn_login).performClick();
            until(register::isFinishing);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        until(() -> AccountUtils.INSTANCE.isLogin() && login.isFinishing());
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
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
