/*
 * Tests the withdrawal form and the invite share. ask picks a payment method by spinner position,
 * fills in the account and amount, and submits. The tests then check the input type set for the
 * method, the toast, the next screen, the payment records under the user's database node and the
 * dollar balance left. The last test checks that the shared text carries the refer code.
 */
package com.selsalor.easyearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class RedeemInviteTest extends AppHarness {

    static void ask(Redeem redeem, int method, String account, String amount) {
        ((Spinner) redeem.findViewById(R.id.spinner)).setSelection(method);
        // idle(0) lets the spinner's selection take effect before the fields are typed, because
        // the method chosen sets the account input's type.
        idle(0);
        type(redeem, R.id.paymentnumber, account);
        type(redeem, R.id.howmuchpayment, amount);
        click(redeem, R.id.nextbtn);
    }

    @Test
    public void redeemWritesThePaymentAndLowersTheDollars() throws Exception {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        cash().edit().putFloat("dollarcount", 7f).apply();
        Redeem redeem = start(Redeem.class);
        // Position 2 is stored as "Paypal" and gets an email input type. Position 4 is stored as
        // "PhonePay" and gets a numeric input type.
        ask(redeem, 2, "ann@example.com", "3");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, redeem.accountInput.getInputType());
        assertEquals("Your Request is on the way please wait up to 24 to 48 hours.. ", toast());
        assertEquals(ChoiceSelection.class, next(redeem));
        redeem = start(Redeem.class);
        ask(redeem, 4, "0123", "4");
        assertEquals(InputType.TYPE_CLASS_NUMBER, redeem.accountInput.getInputType());
        Map<?, ?> payments = (Map<?, ?>) read(FirebaseDatabase.getInstance().getReference().child("payment").child(uid));
        // A TreeMap sorts the records by key, so the two requests are read in a fixed order.
        Iterator<?> each = new TreeMap<>(payments).values().iterator();
        Map<?, ?> payment = (Map<?, ?>) each.next();
        assertEquals("ann@example.com", payment.get("account"));
        assertEquals("3", payment.get("amount"));
        assertEquals("Paypal", payment.get("method"));
        assertEquals("both requests kept", "PhonePay", ((Map<?, ?>) each.next()).get("method"));
        // A balance of 7 dollars less 3 and then 4 leaves 0.
        assertEquals(0f, cash().getFloat("dollarcount", 0), 0.001);
    }

    @Test
    public void redeemRefusesEachMissingFieldASmallAmountAndMoreThanTheBalance() {
        cash().edit().putFloat("dollarcount", 3f).apply();
        Redeem redeem = start(Redeem.class);
        // Each call leaves a different check to fail. Position 0 means no method is chosen, 3 is
        // the minimum amount, and the balance of 3 caps the amount.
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
        ask(redeem, 1, "123", "4");
        assertEquals("  Not enough Dollar found", toast());
        // A valid request with nobody signed in is refused, and the balance stays at 3.
        ask(redeem, 1, "123", "3");
        assertTrue("nobody signed in to ask for it", toast().startsWith("This is very sad"));
        assertEquals(3f, cash().getFloat("dollarcount", 0), 0.001);
    }

    @Test
    public void inviteSharesTheReferCode() {
        Invite invite = start(Invite.class);
        click(invite, R.id.btn_refernow);
        Intent share = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share is an ACTION_SEND intent whose text ends with the refer code.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Used My Refer Code:12345"));
    }
}
