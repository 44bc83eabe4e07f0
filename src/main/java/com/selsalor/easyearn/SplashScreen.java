package com.selsalor.easyearn;

import androidx.appcompat.app.AppCompatActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.adsbase.StartAppAd;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashScreen extends AppCompatActivity {


    public Animation topAnimation,bottomAnimation;
    public ImageView imageView;
    public TextView textView;
    public boolean loggedIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        StartAppAd.disableSplash();

        imageView=findViewById(R.id.imageviewid);
        textView=findViewById(R.id.textviewid);

        topAnimation= AnimationUtils.loadAnimation(this,R.anim.top_animation);
        bottomAnimation=AnimationUtils.loadAnimation(this,R.anim.buttom_animation);

        imageView.setAnimation(topAnimation);
        textView.setAnimation(bottomAnimation);


        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference reference = database.getReference();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                getTelegram(""+snapshot.child("telegram_link").getValue());

            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        loggedIn = getSharedPreferences("RealCash",MODE_PRIVATE).getBoolean("islogin",false);

        //For Network Connection
        ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            //we are connected to a network
            connected = true;
        }
        else if ( networkState(cm, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                networkState(cm, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED  ) {
            //we are not connected to a network
            connected = false;
        }

        if (!connected) {
            // Create a new dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View builderId = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialoguefornointernet,
                    (ViewGroup) findViewById(android.R.id.content), false);

            // Set the view to the XML layout
            builder.setView(builderId);



            // Create and show the dialog
            AlertDialog alertDialog = builder.create();

            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();

            // Set the click listener for the OK button
            Button button = builderId.findViewById(R.id.buttonOk);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close the dialog
                    alertDialog.dismiss();
                }
            });


        }
        else{

            List<String> nets = new ArrayList<>();
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface networkInterface : interfaces) {
                    if (networkInterface.isUp()) nets.add(networkInterface.getName());
                }
            } catch (Exception ignored) { }
            // Require an active VPN (tun0) interface

            if (!nets.contains("tun0") ) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("VPN Service Not Found...");
                builder.setMessage("If you want to use this app,you have to use VPN service.Connect with US,UK or Canada as a VPN server");
                builder.setCancelable(false);
                builder.setPositiveButton("More Info", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=dFuHvIeYYD0&feature=youtu.be")));
                    }
                });

                builder.create().show();
            } else {
                if (loggedIn){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent ChoiceSelectionIntent = new Intent(getApplicationContext(),ChoiceSelection.class);
                            startActivity(ChoiceSelectionIntent);
                            finish();
                        }
                    },4000);
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent loginPageIntent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(loginPageIntent);
                            finish();
                        }
                    },4000);
                }
            }

        }




    }

    private void getTelegram(String link) {
    }

    // A device without that kind of network (a wifi-only tablet has no mobile one) counts as disconnected from it
    private NetworkInfo.State networkState(ConnectivityManager cm, int type) {
        NetworkInfo info = cm.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

}
