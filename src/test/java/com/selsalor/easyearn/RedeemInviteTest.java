package com.selsalor.easyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.Map;

public class RedeemInviteTest extends AppHarness {

    static void ask(Redeem redeem, int method, String account, String amount) {
        ((Spinner) redeem.findViewById(R.id.spinner)).setSelection(method);
        idle(0);
        type(redeem, R.id.paymentnumber, account);
        type(redeem, R.id.howmuchpayment, amount);
        click(redeem, R.id.nextbtn);
    }

    @Test
    public void redeemWritesThePaymentAndLowersTheDollars() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        cash().edit().putFloat("dollarcount", 5f).apply();
        Redeem redeem = start(Redeem.class);
        ask(redeem, 2, "ann@example.com", "3");
        Map<?, ?> payment = (Map<?, ?>) read(FirebaseDatabase.getInstance().getReference().child("payment").child(uid));
        assertEquals("ann@example.com", payment.get("account"));
        assertEquals("3", payment.get("amount"));
        assertEquals("Paypal", payment.get("method"));
        assertEquals(2f, cash().getFloat("dollarcount", 0), 0.001);
        assertEquals("Your Request is on the way please wait up to 24 to 48 hours.. ", toast());
        assertEquals(ChoiceSelection.class, next(redeem));
    }

    @Test
    public void redeemRefusesEachMissingFieldASmallAmountAndTheWholeBalance() {
        cash().edit().putFloat("dollarcount", 3f).apply();
        Redeem redeem = start(Redeem.class);
        ask(redeem, 0, "", "");
        assertEquals("Please Enter your Minimum Withdraw amount, account Number and Payment Method", toast());
        ask(redeem, 0, "123", "");
        assertEquals("Please Select a Payment Method..", toast());
        ask(redeem, 1, "", "3");
        assertEquals("Please Enter your account Number Where you want to receve money..", toast());
        ask(redeem, 1, "123", "");
        assertEquals("Please Enter your Amount", toast());
        ask(redeem, 1, "123", "2");
        assertEquals("Minimum Amount is 3", toast());
        ask(redeem, 1, "123", "3");
        assertEquals("  Not enough Dollar found", toast());
        assertEquals(3f, cash().getFloat("dollarcount", 0), 0.001);
    }

    @Test
    public void inviteSharesTheReferCode() {
        Invite invite = start(Invite.class);
        click(invite, R.id.btn_refernow);
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Used My Refer Code:12345"));
    }
}
