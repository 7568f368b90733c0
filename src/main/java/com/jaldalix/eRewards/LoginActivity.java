/*
 * Login screen: it checks that email and password are filled in, then posts them.
 * SignupResponseListener saves the user and opens home on success, or toasts the server's message
 * otherwise. The signup button switches to the signup screen and closes this one.
 */
package com.jaldalix.eRewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.common.support.SignupErrorListener;
import app.common.support.SignupResponseListener;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity {
    public EditText emailField, passwordField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailField = findViewById(R.id.email);
        passwordField = findViewById(R.id.password);
        findViewById(R.id.signup_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
                finish();
            }
        });
        findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the email is trimmed; the password is sent exactly as typed.
                final String email = emailField.getText().toString().trim();
                final String password = passwordField.getText().toString();
                // The checks stop at the first empty field, so only one error shows at a time and
                // nothing is sent.
                if (email.isEmpty()) {
                    emailField.setError("Please Enter Email");
                } else if (password.isEmpty()) {
                    passwordField.setError("Please Enter Password");
                } else {
                    // A plain StringRequest rather than ApiRequest, so no saved android_id goes
                    // out. getParams builds the form from the captured email and password each
                    // time Volley asks for it.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/eRewards/android/user_login.php",
                            new SignupResponseListener(LoginActivity.this),
                            new SignupErrorListener(LoginActivity.this)) {
                        public Map<String, String> getParams() throws AuthFailureError {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("android_api", "eRewards");
                            hashMap.put("android_email", email);
                            hashMap.put("android_password", password);
                            return hashMap;
                        }
                    };
                    Volley.newRequestQueue(LoginActivity.this).add(stringRequest);
                }
            }
        });
    }
}
