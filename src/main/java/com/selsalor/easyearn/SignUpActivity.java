package com.selsalor.easyearn;

import a.b.c.j;
import a.l.a.k;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import c.d.a.b.d.m.l.m0;
import c.d.a.b.g.e.fi;
import c.d.a.b.g.e.tf;
import c.d.a.b.g.e.wf;
import c.d.a.b.j.f;
import c.d.a.b.j.l;
import c.d.a.b.j.u;
import c.d.b.d_2;
import c.d.b.o.e0.v;
import c.d.b.o.r0;
import c.d.b.o.v0;
import c.d.b.q.h;
import c.d.b.q.o;
import c.f.a.e_2;

import com.google.firebase.auth.FirebaseAuth;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class SignUpActivity extends j  {

    public String referCode;


    public EditText usernameField,emailField,passwordField,confirmPasswordField,referCodeField;

    public Button registeredBtn;
    public FirebaseAuth auth;
    public Banner startAppBanner;
    public FirebaseAuth.a_2 authStateListener;
    public CheckBox termsCheckBox;


    @Override
    public void onBackPressed() {
        e.a();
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
        startAppBanner.loadAd();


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

        authStateListener=new FirebaseAuth.a_2() {
            @Override
            public void a(FirebaseAuth firebaseAuth) {
                if(FirebaseAuth.getInstance().f!=null){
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
        progressDialog.b = (float) 0.5;


        h.a().b().a(new o() {
            @Override
            public void b(c.d.b.q.a_2 dataSnapshot) {
                String howToWorkLink=""+dataSnapshot.a("how_to_work_link").b();
                String needHelp=""+dataSnapshot.a("need_help").b();



            }

            @Override
            public void a(c.d.b.q.b_2 databaseError) {
            }
        });

        registeredBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final String username = usernameField.getText().toString();
                final String email = emailField.getText().toString();
                final String password = passwordField.getText().toString();
                final String confirmPassword = confirmPasswordField.getText().toString();
                referCode = referCodeField.getText().toString();



                FirebaseAuth firebaseAuth = auth;

                c.d.a.b.c.a_2.f(email);
                c.d.a.b.c.a_2.f(password);

                tf authApi = firebaseAuth.e;
                d_2 firebaseApp = firebaseAuth.a;
                String signUpEmail = email;
                String signUpPassword = password;
                String authParam = firebaseAuth.i;
                v0 authCallback = new v0(firebaseAuth);
                fi signUpRequest = new wf(signUpEmail, signUpPassword, authParam);
                signUpRequest.b(firebaseApp);
                signUpRequest.f(authCallback);
                f signUpTask = authApi.b(signUpRequest);

                final  SignUpActivity  activity =SignUpActivity.this;
                a.l.a.e_2 hostActivity = SignUpActivity.this;



                c.d.a.b.j.b_2<Object> completeListener = new c.d.a.b.j.b_2<Object>() {


                    @Override
                    public void a(f<Object> task) {
                        if (!task.j()) {
                            String errorMessage = String.valueOf(task.f());
                            Toast.makeText(SignUpActivity.this, new StringBuilder("Sign in Error").append(errorMessage).toString(), Toast.LENGTH_LONG).show();
                            Log.e("SignUpError", "" + errorMessage);

                        } else {
                            Toast.makeText(activity, "SignUp Suc", Toast.LENGTH_SHORT).show();

                            String userId = auth.f.H();


                            c.d.b.q.e_2 databaseRef = c.d.b.q.h.a().b().b("users").b(userId);
                            HashMap<String, Object> userMap = new HashMap<>();

                            userMap.put("email", email);
                            userMap.put("pass", password);



                            databaseRef.d(userMap);

                            Boolean checked = termsCheckBox.isChecked();

                            if (TextUtils.isEmpty(username) && TextUtils.isEmpty(email) && TextUtils.isEmpty(password) && TextUtils.isEmpty(confirmPassword) && TextUtils.isEmpty(referCode)) {
                                Toast.makeText(getApplicationContext(), "Please input all the fields", Toast.LENGTH_SHORT).show();
                            }
                            else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || !password.equals(confirmPassword) || !(password.length() >= 6)) {
                                Toast.makeText(getApplicationContext(), "Please Enter A Valid Email And Password", Toast.LENGTH_LONG).show();

                            }  else {
                                if(checked.equals(true)) {



                                    if(referCode.equals("12345")){


                                        SharedPreferences readshared = getSharedPreferences("RealCash", MODE_PRIVATE);

                                        SharedPreferences.Editor editor = readshared.edit();
                                        float coin =0.3f;
                                        editor.putFloat("dollarcount",coin);

                                        editor.apply();


                                    }

                                    SharedPreferences readshared = getSharedPreferences("RealCash", MODE_PRIVATE);

                                    SharedPreferences.Editor editor = readshared.edit();

                                    editor.putString("name", username);
                                    editor.putString("email", email);
                                    editor.putString("password", password);

                                    editor.putBoolean("islogin", false);
                                    editor.putBoolean("isregistered", true);

                                    editor.apply();
                                    emailField.getText().toString();
                                    passwordField.getText().toString();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();

                                }else {
                                    Toast.makeText(getApplicationContext(),"Plese check the box",Toast.LENGTH_SHORT).show();

                                }
                            }

                        }
                    }

                };

                // Attach the listener on the main thread and bind it to the activity's lifecycle
                u signUpTaskImpl = (u) signUpTask;
                l listenerEntry = new l<>(c.d.a.b.j.h.a, completeListener);
                signUpTaskImpl.b.b(listenerEntry);
                c.d.a.b.c.a_2.j(hostActivity, "Activity must not be null");
                WeakReference<m0> reference = m0.Z.get(hostActivity);
                m0 lifecycleFragment;
                if (reference == null || (lifecycleFragment = reference.get()) == null) {
                    try {
                        lifecycleFragment = (m0) hostActivity.l().a("SupportLifecycleFragmentImpl");
                    } catch (ClassCastException castException) {
                        throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                                castException);
                    }
                    if (lifecycleFragment == null || lifecycleFragment.k) {
                        lifecycleFragment = new m0();
                        k fragmentManager = (k) hostActivity.l();
                        a.l.a.a_2 transaction = new a.l.a.a_2(fragmentManager);
                        transaction.b(lifecycleFragment, "SupportLifecycleFragmentImpl");
                        transaction.e(true);
                    }
                    m0.Z.put(hostActivity, new WeakReference<>(lifecycleFragment));
                }
                u.a_2 stopCallback = lifecycleFragment.e("TaskOnStopCallback", u.a_2.class);
                if (stopCallback == null) {
                    stopCallback = new u.a_2(lifecycleFragment);
                }
                synchronized (stopCallback.b) {
                    stopCallback.b.add(new WeakReference(listenerEntry));
                }
                signUpTaskImpl.m();
            }


        });


    }

    @Override
    public void onStart() {
        super.onStart();
        // Register the listener and notify it once on the main thread
        auth.d.add(authStateListener);
        v mainHandler = auth.m;
        r0 notifyListener = new r0(auth, authStateListener);
        mainHandler.a.post(notifyListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        auth.d.remove(authStateListener);

    }

}
