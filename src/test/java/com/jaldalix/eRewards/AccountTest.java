/*
 * Robolectric tests of signup, login and the home buttons, run against the local backend set up by
 * AppTestSupport. Server replies arrive asynchronously, so results are awaited with waitFor or
 * nextStarted rather than checked right after a click.
 */
package com.jaldalix.eRewards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTestSupport {
    /**
     * Builds a fully set-up SignupActivity and fills every field with valid values, so each test
     * changes only what it checks.
     */
    private SignupActivity signupForm(String email) {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        activity.usernameField.setText("Bob");
        activity.emailField.setText(email);
        activity.passwordField.setText("123456");
        activity.confirmPasswordField.setText("123456");
        activity.referCodeField.setText("777");
        activity.termsCheckBox.setChecked(true);
        return activity;
    }

    @Test
    public void signupChecksCreatesAndRefusesATakenEmail() throws Exception {
        SignupActivity activity = signupForm("bob@mail.com");
        // helpUrl is filled by the reply to a request sent while the screen starts, so the test
        // waits before clicking the help button.
        waitFor(() -> activity.helpUrl != null);
        activity.findViewById(R.id.how).performClick();
        assertEquals(backend.helpUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        // An empty refer code must be refused locally: the field shows an error and no loading
        // dialog is created, which shows that no request was sent.
        activity.referCodeField.setText("");
        activity.findViewById(R.id.signup_btn).performClick();
        assertEquals("Please Enter Refer Code", activity.referCodeField.getError().toString());
        assertNull(activity.loadingDialog);
        activity.referCodeField.setText("777");
        activity.findViewById(R.id.signup_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The saved USERID must name a backend user with the submitted email, which ties the
        // stored preferences to the server's state.
        assertEquals("bob@mail.com", backend.users.get(prefs().getString("USERID", "")).email);
        assertEquals("Bob", prefs().getString("NAME", ""));
        // A second signup with the same email must come back with the server's refusal, seen only
        // as the latest toast.
        signupForm("bob@mail.com").findViewById(R.id.signup_btn).performClick();
        waitFor(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginRefusesAWrongPasswordThenOpensHome() throws Exception {
        // Registers the user directly on the backend, then clears preferences so the login screen
        // starts with no saved user.
        signedIn("ann@mail.com");
        prefs().edit().clear().commit();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.emailField.setText("ann@mail.com");
        activity.passwordField.setText("654321");
        activity.findViewById(R.id.login_btn).performClick();
        waitFor(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        activity.passwordField.setText("123456");
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("ann@mail.com", prefs().getString("EMAIL", ""));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        int[] buttons = {R.id.math, R.id.spin, R.id.wallet};
        Class<?>[] screens = {MathActivity.class, SpinActivity.class, WalletActivity.class};
        // Uses a fresh home screen for each button, because each click finishes the home activity.
        for (int i = 0; i < buttons.length; i++) {
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
