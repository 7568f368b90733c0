/*
 * Home screen whose three buttons open the math, spin and wallet screens.
 */
package com.jaldalix.eRewards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.math, MathActivity.class);
        open(R.id.spin, SpinActivity.class);
        open(R.id.wallet, WalletActivity.class);
    }

    /**
     * Each click also finishes home, so going back from the opened screen does not return here.
     * The target class is captured separately for each button.
     */
    public final void open(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
                finish();
            }
        });
    }
}
