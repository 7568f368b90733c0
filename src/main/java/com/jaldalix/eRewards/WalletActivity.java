/*
 * Handles withdrawals. It reads the stored id, name and email, requests the user's points through
 * a UserPointsRequest, and offers payout methods in a spinner. Picking a method sets its minimum
 * payout. The Next button then checks method, account, amount, balance and minimum in that order
 * before posting a WithdrawRequest. The spinner callback and the click handler share state through
 * the activity's fields.
 */
package com.jaldalix.eRewards;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.app.support.UserPointsErrorListener;
import com.app.support.UserPointsListener;
import com.app.support.UserPointsRequest;
import com.app.support.WithdrawErrorListener;
import com.app.support.WithdrawListener;
import com.app.support.WithdrawRequest;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    public SharedPreferences prefs;
    public String userId;
    public String userName;
    public String userEmail;
    public TextView convertedText;
    public EditText pointInput;
    public EditText accountInput;
    public Button nextButton;
    /**
     * Minimum payout for the chosen method. It is null until a method at position 1 to 6 is
     * picked.
     */
    public Double dollarMinPayout;
    public String paymentMethod;
    /**
     * While null, every withdrawal attempt ends in the "Invalid Amount" toast.
     */
    public  Double balance;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(WalletActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);


        TextView message = findViewById(R.id.message);
        TextView amountText = findViewById(R.id.amount_txt);
        convertedText = findViewById(R.id.convert_amount_txt);

        nextButton = findViewById(R.id.nxt_btn);
        pointInput = findViewById(R.id.editbox_point);
        accountInput = findViewById(R.id.editbox_account);



        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        //activate back arrow in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                finish();
            }
        });
   //start app
        StartAppSDK.init(this, getString(R.string.starrpp_appid),false);

        StartAppAd.disableSplash();
        StartAppAd startAppAd = new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
        startAppAd.showAd();

        prefs = getSharedPreferences("savedata",MODE_PRIVATE);
        userId = prefs.getString("USERID","0");
        // Name and email fall back to "0" and are passed unchanged into the withdrawal request.
        userName = prefs.getString("NAME","0");
        userEmail = prefs.getString("EMAIL","0");

        //spinner code start
        Spinner spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        List<String> categories = new ArrayList<String>();
        // Position 0 is a prompt rather than a method. The click handler rejects it and
        // onItemSelected sets nothing for it.
        categories.add("Select Payment Method");
        categories.add("Bkash");
        categories.add("Nagad");
        categories.add("Paypal");
        categories.add("Paytm");
        categories.add("Free Fire Diamond");
        categories.add("Pubg Uc");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        //spinner code end

        //get points and convert
        UserPointsRequest stringRequest = new UserPointsRequest(
                WalletActivity.this,
                Request.Method.POST,
                "https://server.example/eRewards/android/user_get_url.php",
                new UserPointsListener(WalletActivity.this),
                new UserPointsErrorListener(WalletActivity.this));
        Volley.newRequestQueue(WalletActivity.this).add(stringRequest);

        //next button

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure, so only one message shows per tap. The minimum
                // comparison is reached only with positions 1 to 6 selected, and each of those
                // sets dollarMinPayout, so it is not null there.
                if (spinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(getApplicationContext(), "Select Payment Method", Toast.LENGTH_SHORT).show();
                } else {
                    if (accountInput.getText().toString().isEmpty()) {
                        accountInput.setError("Enter Account Address");
                    } else {
                        if (pointInput.getText().toString().isEmpty()) {
                            pointInput.setError("Enter Amount here");
                        } else {
                            // For example, with balance 10.0 and position 3 (minimum 8.00),
                            // entering 9 sends the request. Entering 7 shows "Minimum payment
                            // request is 8.0 USD", and entering 12 fails the balance check and
                            // shows "Invalid Amount".
                            Double enterAmount = Double.parseDouble(pointInput.getText().toString());
                            if (balance != null && balance >= enterAmount) {
                                if (enterAmount >= dollarMinPayout) {
                                    String name = userName;
                                    String email = userEmail;
                                    String account = accountInput.getText().toString();
                                    WithdrawRequest stringRequest = new WithdrawRequest(
                                            WalletActivity.this,
                                            Request.Method.POST,
                                            "https://server.example/eRewards/android/withdraw_insert.php",
                                            new WithdrawListener(WalletActivity.this),
                                            new WithdrawErrorListener(WalletActivity.this),
                                            name, account, email);
                                    Volley.newRequestQueue(WalletActivity.this).add(stringRequest);
                                    // Disabled after sending so another tap cannot submit a
                                    // duplicate withdrawal. Nothing in this class re-enables it.
                                    nextButton.setEnabled(false);

                                } else {
                                    String minPayoutMessage = " Minimum payment request is " + dollarMinPayout + " USD";
                                    Toast.makeText(getApplicationContext(), minPayoutMessage, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid Amount", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // On selecting a spinner item
        if(pos == 1){
           dollarMinPayout = 6.00;
            paymentMethod = parent.getItemAtPosition(pos).toString();
        }else if (pos == 2){
            dollarMinPayout = 6.00;
            paymentMethod = parent.getItemAtPosition(pos).toString();
        }else if (pos == 3){
            dollarMinPayout = 8.00;
            paymentMethod = parent.getItemAtPosition(pos).toString();
        }else if (pos == 4){
            dollarMinPayout = 8.00;
            paymentMethod = parent.getItemAtPosition(pos).toString();
        }else if (pos == 5){
            dollarMinPayout = 11.00;
            paymentMethod = parent.getItemAtPosition(pos).toString();
        }else if (pos == 6){
            dollarMinPayout = 11.00;
            paymentMethod = parent.getItemAtPosition(pos).toString();
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
