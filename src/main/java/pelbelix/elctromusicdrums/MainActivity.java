/*
 * Back never closes this screen directly: it starts ExitActivtiy, which decides whether the app
 * closes. The kits field is package-visible, and PadsTest reads it to click rows.
 */
package pelbelix.elctromusicdrums;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the seven kits; a tap opens the pads of that kit, whose "name" extra is 1-based.
 */
public class MainActivity extends AppCompatActivity {
    ListView kits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        kits = findViewById(R.id.kits);
        kits.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.kits)));
        kits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, electroActivity.class);
                // ListView positions are 0-based, so the third row (position 2) sends 3, as
                // PadsTest checks.
                i.putExtra("name", position + 1);
                startActivity(i);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so the default finish does not happen and this screen stays
        // under the question.
        startActivity(new Intent(MainActivity.this, ExitActivtiy.class));
    }
}
