/*
 * Takes a withdrawal request: the user picks a payout method from a spinner, types an account and
 * an amount, and the request is checked against the dollar balance kept locally in "RealCash"
 * preferences. A valid request is pushed to Firebase under "payment" and the user's uid, then the
 * amount is deducted from the local balance. The next button runs the input checks in a fixed
 * order before calling submitWithdrawal, which re-reads the balance itself. onResume refreshes the
 * balance label each time the screen returns.
 */
package com.selsalor.easyearn;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.toast.ToastHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.startapp.sdk.ads.banner.Banner;

import java.text.DecimalFormat;
import java.util.HashMap;

public class Redeem extends AppCompatActivity {

    public ImageView backButton;
    public Button nextButton;
    public EditText accountInput,amountInput;
    public Spinner paymentMethodSpinner;
    public TextView balanceText;
    /**
     * paymentMethod and paymentMethodIndex are set only by the spinner listener. accountNumber and
     * amount are captured on each tap of the next button.
     */
    public String paymentMethod,accountNumber,amount;
    public float dollarBalance;
    public int paymentMethodIndex;
    public Banner startAppBanner;
    public int click=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        paymentMethodSpinner = findViewById(R.id.spinner);
        accountInput = findViewById(R.id.paymentnumber);
        amountInput = findViewById(R.id.howmuchpayment);
        nextButton = findViewById(R.id.nextbtn);
        backButton = findViewById(R.id.backbtn);
        balanceText = findViewById(R.id.tvdollar);
        TextView withdrawnotice = findViewById(R.id.withdraw_notice);

        //banner start
        startAppBanner = findViewById(R.id.startAppCoverReedem);
        // Create the Banner object
        startAppBanner.loadAd();
        // The new Banner replaces the reference to the layout banner that was just asked to load.
        // Its listener only shows toasts.
        startAppBanner = new Banner(this, new com.startapp.sdk.ads.banner.BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved failed",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onImpression(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved impretion counted",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onClick(View view) {
                Toast.makeText(Redeem.this,"Banner Recieved clicked",Toast.LENGTH_SHORT).show();
            }
        });
        //startapp banner end

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // empty listener on the database reference
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onCancelled(DatabaseError error) {

            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {

            }
        });


        //get the dollar balance to show as text
        SharedPreferences sp = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
        // The balance is a float stored under "dollarcount" and defaults to 0 when absent.
        dollarBalance = sp.getFloat("dollarcount", 0);
        // "##.##" keeps at most two decimals, so 3.456 shows as 3.46 and 12.5 as 12.5. onResume,
        // which runs right after this, overwrites this text with a " $" suffix.
        balanceText.setText(" "+new DecimalFormat("##.##").format(dollarBalance));

        //payment method selection
        paymentMethodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // Positions 1 to 4 each set an index, a method name, a hint and an input type.
                // Position 0 changes nothing, so paymentMethodIndex stays 0 until a real method is
                // chosen, or keeps the previous choice.
                if (position==1){
                    paymentMethodIndex=1;
                    paymentMethod="GooglePay";
                    accountInput.setHint("Entre your googlepay number");
                    accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                if (position==2){
                    paymentMethodIndex=2;
                    paymentMethod="Paypal";
                    accountInput.setHint("Enter your paypal email..");
                    // The text input type with the email variation gives an email keyboard. The
                    // other methods use a numeric keyboard.
                    accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                if (position==3){
                    paymentMethodIndex=3;
                    paymentMethod="Paytm";
                    accountInput.setHint("Entre your account");
                    accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                if (position==4){
                    paymentMethodIndex=4;
                    paymentMethod="PhonePay";
                    accountInput.setHint("Enter your phone pay number");
                    accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click++;

                accountNumber = accountInput.getText().toString();
                amount = amountInput.getText().toString();
                // The checks run in order and the first failing one shows its message, so each tap
                // gives at most one message. For example, everything blank reports all three
                // missing together.
                if (TextUtils.isEmpty(accountNumber) && TextUtils.isEmpty(amount) && paymentMethodIndex==0){

                    ToastHelper.makeText(getApplicationContext(),"Please Enter your Minimum Withdraw amount, account Number and Payment Method",Toast.LENGTH_SHORT).show();

                }

                else if (paymentMethodIndex==0){

                    ToastHelper.makeText(getApplicationContext(),"Please Select a Payment Method..",Toast.LENGTH_SHORT).show();

                }
                else if (TextUtils.isEmpty(accountNumber)){

                    ToastHelper.makeText(getApplicationContext(),"Please Enter your account Number Where you want to receve money..",Toast.LENGTH_SHORT).show();

                }

                else if (TextUtils.isEmpty(amount)){

                    ToastHelper.makeText(getApplicationContext(),"Please Enter your Amount",Toast.LENGTH_SHORT).show();

                }
                else if (Integer.parseInt(amountInput.getText().toString())<3){
                    ToastHelper.makeText(getApplicationContext(),"Minimum Amount is 3",Toast.LENGTH_SHORT).show();
                }
                else {
                    // Anything thrown inside submitWithdrawal is caught and shown in a toast with
                    // the exception text, so the screen stays open.
                    try {
                        submitWithdrawal();
                    }
                    catch (Exception e){
                        ToastHelper.makeText(getApplicationContext(),"This is very sad "+e,Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });

    }


    public void submitWithdrawal() {

            SharedPreferences main = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
            // The balance is re-read from preferences instead of using dollarBalance, so the check
            // uses the stored value.
            float realCash = main.getFloat("dollarcount", 0);
            //real cash is get of total dollar count
            float selectedAmount= Float.parseFloat(amountInput.getText().toString());
            //selected amount is your request withdraw value
            if (realCash>=selectedAmount){
                Log.i("123321",realCash+"selected amount   "+selectedAmount);
                // submit the request under the "payment" node, each request under a key of its own
               String  userId =FirebaseAuth.getInstance().getCurrentUser().getUid();
                // push() creates a new unique child key, so each request lands in its own node
                // under payment/<uid> and earlier requests are not overwritten.
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("payment").child(userId).push();
                HashMap<String, Object> map = new HashMap<>();
                map.put("account",accountNumber);
                // The amount is stored as the typed text, while the local deduction uses the value
                // parsed to a float.
                map.put("amount",amount);
                map.put("method", paymentMethod);
                // setValue runs asynchronously and its result is not awaited, so the deduction
                // below happens right away.
                ref.setValue(map);
                // And again your dollar after withdraw amount is save again, once the request is made
                SharedPreferences mmd = getSharedPreferences("RealCash", Activity.MODE_PRIVATE);
                SharedPreferences.Editor spe1 = mmd.edit();
                // The deduction happens in the same call as the push, so an approved request
                // lowers the local balance before the screen closes.
                spe1.putFloat("dollarcount", realCash - selectedAmount);
                spe1.apply();
                ToastHelper.makeText(this, "Your Request is on the way please wait up to 24 to 48 hours.. ",Toast.LENGTH_LONG).show();
                // After a request the user returns to ChoiceSelection, and finish removes this
                // screen from the back stack.
                Intent intent=new Intent(getApplicationContext(),ChoiceSelection.class);
                startActivity(intent);
                finish();

            }
            else {
                ToastHelper.makeText(getApplicationContext(),"  Not enough Dollar found",Toast.LENGTH_SHORT).show();


            }




    }


    @Override
    public void onBackPressed() {
        // Back always goes to ChoiceSelection and finishes this activity, with no condition.
        Intent intent=new Intent(getApplicationContext(),ChoiceSelection.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void onResume() {
        // Re-reading the balance on every resume keeps the label current when the user returns to
        // this screen.
        dollarBalance = getSharedPreferences("RealCash", Activity.MODE_PRIVATE).getFloat("dollarcount", 0);
        balanceText.setText(new DecimalFormat("##.##").format(dollarBalance)+" $");

        String user = getSharedPreferences("RealCash", Activity.MODE_PRIVATE).getString("name","");

        super.onResume();
    }
}
