/*
 * Registers a new account. The Sign Up button checks the typed fields and asks Firebase Auth to
 * create an email/password user. On success it writes the email and a salted PBKDF2 hash under
 * users/<uid> in the Realtime Database, stores profile data in the "RealCash" preferences and
 * opens LoginActivity. An auth-state listener, added in onStart and removed in onStop, also sends
 * the screen to LoginActivity whenever a user is signed in, and the back key returns there too.
 * The static hashPassword turns a password and salt into the stored Base64 string.
 */
package com.selsalor.easyearn;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.f.a.e_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class SignUpActivity extends AppCompatActivity  {

    /**
     * Assigned on every Sign Up tap and read later inside the completion callback, so the callback
     * sees whatever was entered on the latest tap.
     */
    public String referCode;


    public EditText usernameField,emailField,passwordField,confirmPasswordField,referCodeField;

    public Button registeredBtn;
    public FirebaseAuth auth;
    public Banner startAppBanner;
    /**
     * Built in onCreate, added in onStart and removed in onStop, so it only reacts while the
     * screen is visible.
     */
    public FirebaseAuth.AuthStateListener authStateListener;
    public CheckBox termsCheckBox;


    @Override
    public void onBackPressed() {
        // The default back handling closes this screen first; LoginActivity is then started in its
        // place.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        usernameField = findViewById(R.id.et_username);
        emailField = findViewById(R.id.et_email);
        passwordField = findViewById(R.id.et_password);
        confirmPasswordField = findViewById(R.id.et_cnfpassword);
        referCodeField = findViewById(R.id.et_refercode);
        registeredBtn=findViewById(R.id.btn_signup);
        termsCheckBox=findViewById(R.id.checkbox);
        auth=FirebaseAuth.getInstance();

        startAppBanner = findViewById(R.id.startAppCoverSignUp);
        // The banner declared in the layout starts loading here, before the field is reassigned
        // below.
        startAppBanner.loadAd();


        // Each event from this banner shows a short toast naming the event.
        startAppBanner = new Banner(SignUpActivity.this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(SignUpActivity.this, "Banner Recieved", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(SignUpActivity.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(SignUpActivity.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onClick(View view) {

                Toast.makeText(SignUpActivity.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();
            }

        });

        authStateListener=new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                // Reads the default instance rather than the argument; both are the same
                // FirebaseAuth, since the listener is added to auth. Any current user, including
                // one already signed in when the screen starts, leads to LoginActivity.
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity in the task forward and
                // closes activities above it, and finish removes this screen.
                if(FirebaseAuth.getInstance().getCurrentUser()!=null){
                    Intent intent=new Intent(SignUpActivity.this,LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                }
            }
        };

        final e_2 progressDialog = new e_2(SignUpActivity.this);
        progressDialog.c(e_2.b_2.SPIN_INDETERMINATE);
        progressDialog.b("Please wait");
        progressDialog.a.setCancelable(true);
        progressDialog.a.setOnCancelListener(null);
        progressDialog.f = 2;
        progressDialog.b = 0.5F;


        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String howToWorkLink=""+dataSnapshot.child("how_to_work_link").getValue();
                String needHelp=""+dataSnapshot.child("need_help").getValue();



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        registeredBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Text is taken as typed, without trimming, so a field holding only spaces counts
                // as filled for the emptiness check below.
                final String username = usernameField.getText().toString();
                final String email = emailField.getText().toString();
                final String password = passwordField.getText().toString();
                final String confirmPassword = confirmPasswordField.getText().toString();
                referCode = referCodeField.getText().toString();







                // Built before validation but attached only when every check below passes.
                OnCompleteListener<AuthResult> completeListener = new OnCompleteListener<AuthResult>() {


                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            // String.valueOf gives the exception's toString, or "null" when there
                            // is none; it is appended straight after the prefix with no separator.
                            String errorMessage = String.valueOf(task.getException());
                            Toast.makeText(SignUpActivity.this, new StringBuilder("Sign in Error").append(errorMessage).toString(), Toast.LENGTH_LONG).show();
                            Log.e("SignUpError", "" + errorMessage);

                        } else {
                            Toast.makeText(SignUpActivity.this, "SignUp Suc", Toast.LENGTH_SHORT).show();

                            // After a successful create, Firebase Auth signs the new user in, so
                            // the current user here is the account just created.
                            String userId = auth.getCurrentUser().getUid();
                            // A fresh random UUID per account is the salt; it is saved next to the
                            // hash in preferences, so the same hash can be recomputed from the
                            // password later.
                            String salt = UUID.randomUUID().toString();
                            String passwordHash = hashPassword(password, salt);


                            // setValue replaces the whole users/<uid> node with just these two
                            // children. The write is not awaited, so the screen moves on whatever
                            // its outcome.
                            DatabaseReference databaseRef = FirebaseDatabase.getInstance().getReference().child("users").child(userId);
                            HashMap<String, Object> userMap = new HashMap<>();

                            userMap.put("email", email);
                            userMap.put("pass", passwordHash);



                            databaseRef.setValue(userMap);

                            // A referral code equal to this fixed value sets dollarcount to 0.3,
                            // replacing any stored amount rather than adding to it. Any other
                            // code, including an empty field, leaves dollarcount untouched.
                            if(referCode.equals("12345")){


                                SharedPreferences readshared = getSharedPreferences("RealCash", MODE_PRIVATE);

                                SharedPreferences.Editor editor = readshared.edit();
                                float coin =0.3f;
                                editor.putFloat("dollarcount",coin);

                                editor.apply();


                            }

                            // Same "RealCash" file as above. apply updates the in-memory values at
                            // once and writes to disk in the background, so both edits are already
                            // readable through getSharedPreferences when LoginActivity starts.
                            SharedPreferences readshared = getSharedPreferences("RealCash", MODE_PRIVATE);

                            SharedPreferences.Editor editor = readshared.edit();

                            editor.putString("name", username);
                            editor.putString("email", email);
                            // The hash and its salt are kept, not the typed password.
                            editor.putString("password", passwordHash);
                            editor.putString("salt", salt);

                            editor.putBoolean("islogin", false);
                            editor.putBoolean("isregistered", true);

                            editor.apply();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();

                        }
                    }

                };

                Boolean checked = termsCheckBox.isChecked();

                // Checks run in order and stop at the first failure: any empty field, then email
                // format, password match and a length of at least six, then the terms box. For
                // example, "abc12" typed in both password fields fails the second check, since its
                // length of 5 is below 6.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(email) || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                    Toast.makeText(getApplicationContext(), "Please input all the fields", Toast.LENGTH_SHORT).show();
                }
                else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || !password.equals(confirmPassword) || !(password.length() >= 6)) {
                    Toast.makeText(getApplicationContext(), "Please Enter A Valid Email And Password", Toast.LENGTH_LONG).show();

                }  else {
                    if(checked.equals(true)) {
                        // Passing the activity scopes the listener to it, so the Tasks API drops
                        // the callback if the activity stops before the create finishes.
                        auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(SignUpActivity.this, completeListener);
                    }else {
                        Toast.makeText(getApplicationContext(),"Plese check the box",Toast.LENGTH_SHORT).show();

                    }
                }
            }


        });


    }

    /** The password as kept on the device and in the database: PBKDF2 of it with the account's own random salt. */
    public static String hashPassword(String password, String salt) {
        // PBKDF2 with HMAC-SHA1, 10000 iterations and a 256-bit output gives 32 bytes.
        // salt.getBytes uses the platform charset, which for a UUID's ASCII text yields one byte
        // per character.
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt.getBytes(), 10000, 256)).getEncoded();
            // NO_WRAP keeps the result on one line: 32 bytes become 44 Base64 characters ending in
            // one '='. The same password and salt always give the same string.
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Any algorithm or key-spec failure becomes an unchecked exception, so callers such as
            // the sign-up callback are not forced to catch it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register the listener and notify it once on the main thread
        auth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the add in onStart, so a sign-in while the screen is hidden does not navigate
        // away from it.
        auth.removeAuthStateListener(authStateListener);

    }

}
