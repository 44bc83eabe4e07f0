/*
 * Shows a full-screen web view. Once a single read of the database root returns, it loads the
 * address stored under the root's "privacy_link" child.
 */
package com.selsalor.easyearn;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);

        // The privacy page lives at the database's "privacy_link"
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Runs in the read callback, after onCreate has returned. The empty-string
                // concatenation turns the child's value into text, so a missing child gives the
                // text "null".
                webView.loadUrl("" + dataSnapshot.child("privacy_link").getValue());
            }

            // A cancelled read is ignored and the view stays blank.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
