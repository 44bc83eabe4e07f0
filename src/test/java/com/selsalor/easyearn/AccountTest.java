/*
 * Drives the sign-up, log-in and privacy screens through their widgets. Each test checks what the
 * screen writes to the "RealCash" preferences, the database and the auth service, and which screen
 * it opens next. signUp and logIn fill a form and press its button, and the tests then read
 * toasts, stored values and started intents. AppHarness resets the services before each test, so
 * no account exists until a test creates one.
 */
package com.selsalor.easyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.Map;

public class AccountTest extends AppHarness {

    /**
     * Fills the five text fields and the terms box of a new sign-up screen, then presses sign-up.
     * click idles the main looper, so work the press posts has run before the caller asserts.
     */
    static SignUpActivity signUp(String name, String email, String password, String confirm, String refer, boolean ticked) {
        SignUpActivity activity = start(SignUpActivity.class);
        type(activity, R.id.et_username, name);
        type(activity, R.id.et_email, email);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_cnfpassword, confirm);
        type(activity, R.id.et_refercode, refer);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(ticked);
        click(activity, R.id.btn_signup);
        return activity;
    }

    @Test
    public void signUpCreatesTheAccount() throws Exception {
        // With refer code "12345", sign-up leaves 0.3 in "dollarcount". The next test shows that
        // "54321" leaves 0.
        SignUpActivity activity = signUp("Ann", "ann@example.com", "secret1", "secret1", "12345", true);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> user = (Map<?, ?>) read(FirebaseDatabase.getInstance().getReference().child("users").child(uid));
        assertEquals("ann@example.com", user.get("email"));
        assertEquals("Ann", cash().getString("name", ""));
        // Neither the database record nor the stored preference may hold the password as typed.
        assertNotEquals("no password kept as typed", "secret1", user.get("pass"));
        assertNotEquals("secret1", cash().getString("password", ""));
        assertTrue(cash().getBoolean("isregistered", false));
        assertEquals(0.3f, cash().getFloat("dollarcount", 0), 0.001);
        // next takes the intent the screen started, so sign-up must hand over to log-in, not to
        // the menu.
        assertEquals(LoginActivity.class, next(activity));
        logIn("ann@example.com", "secret1", true);
        assertTrue(cash().getBoolean("islogin", false));
    }

    @Test
    public void signUpChecksItsFieldsAndReferCode() {
        // Each refused form is judged by its latest toast alone. A new screen is started for every
        // attempt, so only the preferences carry over between attempts.
        signUp("", "", "", "", "", true);
        assertEquals("Please input all the fields", toast());
        signUp("Ann", "not-an-email", "secret1", "secret1", "", true);
        assertEquals("Please Enter A Valid Email And Password", toast());
        signUp("Ann", "ann@example.com", "secret1", "secret2", "", true);
        assertEquals("Please Enter A Valid Email And Password", toast());
        signUp("Ann", "ann@example.com", "short", "short", "", true);
        assertEquals("Please Enter A Valid Email And Password", toast());
        signUp("Ann", "ann@example.com", "secret1", "secret1", "", false);
        assertEquals("Plese check the box", toast());
        // After the five refusals nothing is registered and no user is signed in, which shows that
        // validation runs before any account is created.
        assertFalse(cash().getBoolean("isregistered", false));
        assertNull("no account for a refused form", FirebaseAuth.getInstance().getCurrentUser());
        // A well-formed form with a different refer code still registers but grants no dollars.
        signUp("Ann", "ann@example.com", "secret1", "secret1", "54321", true);
        assertTrue(cash().getBoolean("isregistered", false));
        assertEquals(0f, cash().getFloat("dollarcount", 0), 0.001);
    }

    /**
     * Works like signUp for the log-in form: email, password and the accept box, then the log-in
     * button.
     */
    static LoginActivity logIn(String email, String password, boolean ticked) {
        LoginActivity activity = start(LoginActivity.class);
        type(activity, R.id.email, email);
        type(activity, R.id.password, password);
        ((CheckBox) activity.findViewById(R.id.checkbox_for_accept)).setChecked(ticked);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void logInOpensTheMenu() throws Exception {
        // Log-in compares the input against the email and password kept in preferences, so the
        // test seeds those values instead of signing up first.
        cash().edit().putString("email", "ann@example.com").putString("password", "secret1").putBoolean("isregistered", true).apply();
        LoginActivity activity = logIn("ann@example.com", "secret1", true);
        assertTrue(cash().getBoolean("islogin", false));
        // After a successful log-in, the kept password no longer matches the typed text.
        assertNotEquals("an account kept as typed is hashed", "secret1", cash().getString("password", ""));
        assertEquals(ChoiceSelection.class, next(activity));
        // A new log-in screen checks that the create-account link opens sign-up and the privacy
        // link opens the web page.
        activity = start(LoginActivity.class);
        click(activity, R.id.create_account);
        assertEquals(SignUpActivity.class, next(activity));
        click(activity, R.id.privacy);
        assertEquals(WebActivity.class, next(activity));
    }

    @Test
    public void logInRefusesEachWrongEntry() {
        // Each call fills in one more field than the one before, so each toast names the first
        // check still failing. The run ends with a complete form for an account that was never
        // registered.
        logIn("", "", true);
        assertEquals("Please Enter your Login Email and Password", toast());
        logIn("", "secret1", true);
        assertEquals("Please Enter your Login Email", toast());
        logIn("ann@example.com", "", true);
        assertEquals("Please Enter your Login Password", toast());
        logIn("ann@example.com", "secret1", false);
        assertEquals("Please Check The Box", toast());
        logIn("ann@example.com", "secret1", true);
        assertEquals("Please SignUp First", toast());
        // Seeding a registered account lets the wrong password reach the comparison step, which
        // must not set "islogin".
        cash().edit().putString("email", "ann@example.com").putString("password", "secret1").putBoolean("isregistered", true).apply();
        logIn("ann@example.com", "wrong", true);
        assertEquals("Phone and Password Not Matched", toast());
        assertFalse(cash().getBoolean("islogin", false));
    }

    @Test
    public void privacyPageShowsTheDatabaseLink() {
        // The value written before the screen starts is the one WebActivity's single read returns
        // and loads.
        FirebaseDatabase.getInstance().getReference().child("privacy_link").setValue("https://example.com/privacy");
        WebActivity activity = start(WebActivity.class);
        assertEquals("https://example.com/privacy", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
