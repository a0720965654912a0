/*
 * Inflates activity_second and gives each of its two buttons a listener that starts a quiz
 * activity with an explicit intent.
 */
package com.daltano.worldgeographyquizoftheworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The quiz chooser that Play opens: one button starts the world quiz, the other the Africa quiz.
 */
public class second extends AppCompatActivity {
    Button btnworld;
    Button btnafrica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);

        // The lookups must follow setContentView, since before it there is no layout to search and
        // both would be null.
        btnworld = findViewById(R.id.btnworld);
        btnafrica = findViewById(R.id.btnafrica);
        btnworld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // second.this is needed because a plain this here is the listener, not a Context.
                startActivity(new Intent(second.this, world.class));
            }
        });
        btnafrica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(second.this, afrique.class));
            }
        });
    }
}
