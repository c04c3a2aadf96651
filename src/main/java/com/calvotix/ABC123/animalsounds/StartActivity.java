/*
 * Inflates the launcher layout and wires its three buttons so that each one opens MainActivity
 * with its own fixed mode string.
 */
package com.calvotix.ABC123.animalsounds;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The launcher screen: each button starts MainActivity in one mode, passed as the "senddata"
 * extra ("1" letters, "2" numbers, "3" animals).
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        startOnClick(findViewById(R.id.btnLetters),"1");
        startOnClick(findViewById(R.id.btnNumbers),"2");
        startOnClick(findViewById(R.id.btnAnimals),"3");
    }

    /**
     * The mode is final so that the anonymous listener can capture it. Every click builds a fresh
     * Intent carrying the same extra.
     */
    private void startOnClick(Button button, final String mode) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, MainActivity.class).putExtra("senddata", mode));
            }
        });
    }
}
