/*
 * Shows the user's referral code and shares it: the refer button reads the code from the on-screen
 * text and sends a plain-text ACTION_SEND intent with a promotional message ending in that code.
 * Back, from the button or the system, opens ChoiceSelection and finishes this screen. A StartApp
 * banner is loaded and the Firebase database root is read once.
 */
package com.selsalor.easyearn;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class Invite extends AppCompatActivity {

    public ImageView backButton;
    public TextView referButton,referCodeView;
    public Banner banner;
    public String referCode;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), ChoiceSelection.class));
        // finish() removes this screen, so back from ChoiceSelection does not return here.
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);


        backButton = findViewById(R.id.backbtn);
        referCodeView = findViewById(R.id.tv_refercode);
        referButton = findViewById(R.id.btn_refernow);

        // The layout's banner starts loading, and the field is then replaced by a new Banner whose
        // listener shows a toast for each ad event.
        banner = findViewById(R.id.startAppCoverInvite);
        banner.loadAd();
        banner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(getApplicationContext(), "Banner Recieved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(Invite.this, "Banner Recieved failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(Invite.this, "Banner Recieved clicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(Invite.this, "Banner Recieved impretion counted", Toast.LENGTH_SHORT).show();

            }
        });



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A single-value listener on the root reference fetches the whole tree once and then
        // detaches.
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Concatenating with "" turns a missing child into the text "null" rather than a
                // null reference.
                String how_to_work_link = "" + dataSnapshot.child("how_to_work_link").getValue();
            }



            @Override
            public void onCancelled(DatabaseError error) {
            }
        });


        referButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read at click time, so whatever the view shows then is what gets
                // shared.
                referCode  = referCodeView.getText().toString();
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);

                // The store link is built from getPackageName, so it follows the app's own id, and
                // the referral code is appended last.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\uD83D\uDD25\uD83D\uDD25The best mobile app for online income. \n\uD83D\uDD25\uD83D\uDD25Earn $100-$200 per month by play spin.\n\n\uD83D\uDC49Every day payment every day.\n\uD83D\uDC49Earn money by play spin.\n\uD83D\uDC49Earn money by watching video" +
                        "\n\uD83D\uDC49Refer and earn daily 10$\n\uD83D\uDC49Daily payment \n\uD83D\uDC49Payment Method Paypal,Paytm,GooglePay,PhonePay\n\n\uD83C\uDFAFDownload Now: https://play.google.com/store/apps/details?id=" +getPackageName() +
                        "\n\n\uD83D\uDEA8Important Notice: Don\u2019t Break any rules. Give 5 star rating otherwise you will not get payment" +
                        "\n\n\nUsed My Refer Code:" +referCode);

                // text/plain lets the system offer apps that accept shared text; the intent is
                // started directly, without a chooser.
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
    }
}
