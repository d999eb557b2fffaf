/*
 * Drives the login screen through Robolectric. The package's launcher intent must open
 * LoginActivity, which finishes at once for MainActivity when a user is already logged in. Valid
 * credentials store a user id and a token from the backend's account state. Bad input only raises
 * toasts, and confirming logout from the main screen clears both and brings the form back. Each
 * test reads the stored id and token through MyApplication's preference provider.
 */
package com.ixvera.haidaob.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvera.haidaob.AppTestCase;
import com.ixvera.haidaob.MainActivity;
import com.ixvera.haidaob.MyApplication;
import com.ixvera.haidaob.R;
import com.ixvera.haidaob.server.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTestCase {

    /**
     * Resolves the launcher intent and asserts that it targets LoginActivity before starting it,
     * so a change of launcher activity fails here first.
     */
    private static LoginActivity launch() {
        Context c = RuntimeEnvironment.getApplication();
        Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        return start(LoginActivity.class, i);
    }

    /**
     * Both fields are set on each call, so a later call replaces the earlier input rather than
     * adding to it.
     */
    private static void submit(LoginActivity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.edt_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.edt_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
    }

    private static String uId() {
        return MyApplication.mPreferenceProvider.getUId();
    }

    @Test
    public void launcherShowsFormOrTabsWhenLoggedIn() {
        LoginActivity a = launch();
        assertTrue(a.findViewById(R.id.edt_mobile).isShown() && a.findViewById(R.id.btn_login).isShown());
        assertFalse(a.isFinishing());
        login();
        // After login() the same launch must finish at once and hand off to MainActivity, so the
        // form is skipped.
        a = launch();
        assertTrue(a.isFinishing());
        next(a, MainActivity.class);
    }

    @Test
    public void loginStoresUserAndTokenAndShowsTabs() {
        LoginActivity a = launch();
        submit(a, BackendServer.MOBILE, BackendServer.PASSWORD);
        // The wait covers the asynchronous login reply. The stored id must then equal the id of
        // the first account in server state.
        waitFor(a::isFinishing);
        assertEquals(server.state("account").get(0).get("id"), uId());
        assertFalse(MyApplication.mPreferenceProvider.getToken().isEmpty());
        MainActivity m = next(a, MainActivity.class);
        // The tv_all count must equal the number of shops in server state.
        waitFor(() -> text(m.getWindow().getDecorView(), R.id.tv_all).equals(String.valueOf(server.state("shops").size())));
    }

    @Test
    public void badInputToastsAndStoresNothing() {
        LoginActivity a = launch();
        submit(a, "", BackendServer.PASSWORD);
        assertEquals("请输入手机号", toast());
        // Ten digits: a non-empty but malformed mobile gets its own toast, separate from the
        // empty-mobile one.
        submit(a, "1380013800", BackendServer.PASSWORD);
        assertEquals("请输入正确的手机号", toast());
        submit(a, BackendServer.MOBILE, "");
        assertEquals("请输入密码", toast());
        submit(a, BackendServer.MOBILE, "654321");
        // The wrong-password toast is awaited, while the three local checks above are asserted at
        // once. The refusal must leave both the id and the token empty.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("", uId());
        assertEquals("", MyApplication.mPreferenceProvider.getToken());
    }

    @Test
    public void logoutClearsLoginAndShowsForm() {
        login();
        MainActivity m = start(MainActivity.class);
        m.findViewById(R.id.iv_coin).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("是否确定退出登录？", ((TextView) d.findViewById(R.id.tv_dialog_title)).getText().toString());
        d.findViewById(R.id.tv_cancel).performClick();
        // Cancel must close the dialog and keep both the main screen and the stored id.
        assertFalse(d.isShowing() || m.isFinishing() || uId().isEmpty());
        m.findViewById(R.id.iv_coin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certain).performClick();
        assertTrue(m.isFinishing());
        assertEquals("", uId());
        assertEquals("", MyApplication.mPreferenceProvider.getToken());
        LoginActivity a = next(m, LoginActivity.class);
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.edt_mobile).isShown());
    }
}
