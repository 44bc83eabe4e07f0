/*
 * Checks a login against the one account kept in the "RealCash" preferences and, on success, sets
 * "islogin" and moves to ChoiceSelection. onResume loads the email, hashed password, salt and
 * "isregistered" flag before any click can use them, and the first time it finds a password
 * without a salt it replaces it with a salted hash. The login button checks for empty fields and
 * the consent box, shows a progress dialog, then compares the typed email directly and the typed
 * password after hashing it with SignUpActivity.hashPassword and the stored salt. Other links open
 * WebActivity or SignUpActivity, a StartApp banner loads, and the Firebase root is read once.
 */
package com.selsalor.easyearn;

import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import c.f.a.e_2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import java.util.UUID;

public class LoginActivity extends AppCompatActivity {
    public EditText emailField, passwordField;

    public Button loginButton;
    public TextView createAccountView;
    public TextView privacyView;
    public CheckBox acceptCheckBox;
    public Banner banner;
    /**
     * Loaded from "isregistered" in onResume; when false, the stored fields are not compared and
     * the user is told to sign up.
     */
    public boolean registered;

    /**
     * Filled in onResume; once it has run, password holds the stored salted hash, or "" when none
     * is saved.
     */
    public String email, password, salt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        loginButton = findViewById(R.id.btn_login);
        createAccountView = findViewById(R.id.create_account);
        acceptCheckBox = findViewById(R.id.checkbox_for_accept);
        TextView forgetPasswordView = findViewById(R.id.forgotpassword);
        privacyView = findViewById(R.id.privacy);


        banner = findViewById(R.id.startAppCoverSignIn);
        banner.loadAd();

        banner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(LoginActivity.this, "Banner Recieved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(LoginActivity.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(LoginActivity.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(LoginActivity.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();
            }
        });



        // Built once here and captured by the login click listener, which shows it and calls a()
        // on each outcome.
        e_2 progressDialog = new e_2(this);
        progressDialog.c(e_2.b_2.SPIN_INDETERMINATE);
        progressDialog.b("Please wait");
        progressDialog.a.setCancelable(true);
        progressDialog.a.setOnCancelListener(null);
        progressDialog.f = 2;
        progressDialog.b = 0.5F;

        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Concatenating with "" turns any missing child into the text "null".
                String how_to_work_link = "" + dataSnapshot.child("how_to_work_link").getValue();
                String need_help_link = "" + dataSnapshot.child("need_help").getValue();
                String privacy_link = "" + dataSnapshot.child("privacy_link").getValue();

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

        privacyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, WebActivity.class));
                Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();
            }
        });

        createAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SignUpActivity.class));
                // finish() means back from sign-up does not return to this login screen.
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String en = emailField.getText().toString();
                String pas = passwordField.getText().toString();
                // accept is a boxed Boolean; accept.equals(true) compares it with the autoboxed
                // true value.
                Boolean accept = acceptCheckBox.isChecked();
//            If Email and Password is Empty
                if (en.isEmpty() && pas.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Email and Password", Toast.LENGTH_SHORT).show();
                }
//            If Email Feild is Empty
                else if (en.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Email", Toast.LENGTH_SHORT).show();
                }
//            If Password Feild is Empty
                else if (pas.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Login Password", Toast.LENGTH_SHORT).show();
                    //            If Email and Password is Okej
                } else {
                    if (accept.equals(true)){
//                        Progress Dialog Start
                        Dialog dialog = progressDialog.a;
                        // The dialog is shown only if it is not already showing, so repeated
                        // clicks do not stack it.
                        if (!(dialog != null && dialog.isShowing())) {
                            progressDialog.g = false;
                            progressDialog.a.show();
                        }
//                        Progress Dialog Code End
//                        Check Username, password and login process
                        if (registered) {
                            // The email must match exactly, case included, and the typed password
                            // is hashed with the stored salt and compared with the stored hash, so
                            // plain text is never compared.
                            if (email.equals(en) && password.equals(SignUpActivity.hashPassword(pas, salt))) {
//                            Shared Preference Login True
                                SharedPreferences.Editor editor = getSharedPreferences("RealCash",
                                        MODE_PRIVATE).edit();
                                editor.putBoolean("islogin", true);
                                // apply writes to disk in the background, but the in-memory value
                                // is already set before ChoiceSelection starts.
                                editor.apply();
                                startActivity(new Intent(getApplicationContext(), ChoiceSelection.class));
                                finish();
//                            Progress Dialog Cencel
                                progressDialog.a();
//                            Progress Dialog Cencel End
                            } else {
//                            Progress Dialog Cencel
                                progressDialog.a();
//                            Progress Dialog Cencel End
                                Toast.makeText(getApplicationContext(), "Phone and Password Not Matched", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressDialog.a();
                            Toast.makeText(LoginActivity.this, "Please SignUp First", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(LoginActivity.this, "Please Check The Box", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    @Override
    public void onResume() {
        email = getSharedPreferences("RealCash",MODE_PRIVATE).getString("email","");
        password = getSharedPreferences("RealCash",MODE_PRIVATE).getString("password","");
        salt = getSharedPreferences("RealCash",MODE_PRIVATE).getString("salt","");
        // True when a password is stored but no salt: e.g. password "abc" with salt "" gets a
        // random UUID salt and is replaced by its hash, and a later resume finds the salt set and
        // skips this.
        if (salt.isEmpty() && !password.isEmpty()) {
            // an account kept before passwords were hashed: keep its hash from now on
            salt = UUID.randomUUID().toString();
            password = SignUpActivity.hashPassword(password, salt);
            // Hash and salt are written in one edit so they change together; saving one without
            // the other would leave a hash that the stored salt cannot reproduce.
            getSharedPreferences("RealCash",MODE_PRIVATE).edit().putString("password", password).putString("salt", salt).apply();
        }
        // Read on every resume, so a sign-up finished on another screen is seen when the user
        // returns.
        registered = getSharedPreferences("RealCash",MODE_PRIVATE).getBoolean("isregistered",false);
        super.onResume();
    }
}
