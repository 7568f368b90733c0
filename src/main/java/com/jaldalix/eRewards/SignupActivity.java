/*
 * Collects sign-up details, checks them on the device and posts them to the signup endpoint. On
 * create it also queues an AdminUrlRequest whose listeners receive this activity, and the two help
 * links open whatever helpUrl holds when tapped. Validation stops at the first failing field and
 * marks it with an error. Only when every check passes is a SignupRequest queued and a loading
 * dialog shown; its outcome goes to the signup listeners. Back and the login link both return to
 * LoginActivity and finish this screen.
 */
package com.jaldalix.eRewards;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import app.common.support.AdminUrlErrorListener;
import app.common.support.AdminUrlRequest;
import app.common.support.AdminUrlResponseListener;
import com.app.support.LoadingDialog;
import app.common.support.SignupErrorListener;
import app.common.support.SignupRequest;
import app.common.support.SignupResponseListener;

import java.util.Random;

public class SignupActivity extends AppCompatActivity {
    public EditText usernameField,emailField,passwordField,confirmPasswordField,referCodeField;
    public LoadingDialog loadingDialog;
    public CheckBox termsCheckBox;
    public Random random = new Random();
    /**
     * nextInt(999999) gives 0 to 999998, drawn once when the activity object is constructed.
     */
    public int randomCode = random.nextInt(999999);
    public String androidId;
    public String helpUrl;




    @Override
    public void onBackPressed() {
        startActivity(new Intent(SignupActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_signup);
        emailField = findViewById(R.id.email);
        usernameField = findViewById(R.id.username);
        passwordField = findViewById(R.id.password);
        confirmPasswordField = findViewById(R.id.c_password);
        referCodeField = findViewById(R.id.refer_code);
        termsCheckBox = findViewById(R.id.checkbox);
        findViewById(R.id.need).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Uri.parse receives helpUrl as it stands at click time.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl)));
            }
        });

        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(SignupActivity.this, LoginActivity.class));
                finish();
            }
        });
        findViewById(R.id.how).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(helpUrl)));
            }
        });
        AdminUrlRequest adminUrlRequest = new AdminUrlRequest(SignupActivity.this, Request.Method.POST,
                "https://api.example/eRewards/android/admin_get_url.php",
                new AdminUrlResponseListener(SignupActivity.this),
                new AdminUrlErrorListener(SignupActivity.this));
        Volley.newRequestQueue(SignupActivity.this).add(adminUrlRequest);
        findViewById(R.id.signup_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Read from the system secure settings on every sign-up tap, before validation, so
                // it is set even when a check fails.
                androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
                // Each check runs only if all earlier ones passed, so at most one error appears
                // per tap; username and email are trimmed for the empty test.
                if (usernameField.getText().toString().trim().isEmpty()) {
                    usernameField.setError("Please Enter Username");
                } else if (emailField.getText().toString().trim().isEmpty()) {
                    emailField.setError("Please Enter Email");
                } else if (!emailField.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                    emailField.setError("Invalid Email Address");
                }else if (passwordField.getText().toString().isEmpty()) {
                    passwordField.setError("Please Enter Password");
                } else if (passwordField.getText().toString().length() != 6) {
                    passwordField.setError("Password must be Maximum 6 digit");
                } else if (confirmPasswordField.getText().toString().isEmpty()) {
                    confirmPasswordField.setError("Please Confirm Password");
                } else if (!passwordField.getText().toString().trim().equals(confirmPasswordField.getText().toString().trim())) {
                    confirmPasswordField.setError("Password Doesn't match");
                } else if (referCodeField.getText().toString().isEmpty()) {
                    referCodeField.setError("Please Enter Refer Code");
                } else if (!termsCheckBox.isChecked()) {
                    Toast.makeText(getApplicationContext(), "Please Allow Terms and Conditions", Toast.LENGTH_SHORT).show();
                } else {
                    String name = usernameField.getText().toString().trim();
                    String email = emailField.getText().toString().trim();
                    String password = passwordField.getText().toString().trim();
                    String referCode = referCodeField.getText().toString().trim();

                    SignupRequest signupRequest = new SignupRequest(SignupActivity.this, Request.Method.POST, "https://api.example/eRewards/android/user_signup.php",
                            new SignupResponseListener(SignupActivity.this),
                            new SignupErrorListener(SignupActivity.this),
                            name,
                            email,
                            password,
                            referCode);
                    Volley.newRequestQueue(SignupActivity.this).add(signupRequest);
                    // Created after the request is queued and shown non-cancelable, so the user
                    // cannot dismiss it while the sign-up is pending.
                    loadingDialog = new LoadingDialog();
                    loadingDialog.setCancelable(false);
                    loadingDialog.show(getSupportFragmentManager(), "LOADING");
                }
            }
        });
    }
}
