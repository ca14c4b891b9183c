/*
 * Shows the state names in a plain list and returns the tapped one to the caller. The list is
 * built in code from STATES with no layout file, and a tap both sets the result and closes the
 * screen; leaving with back sets no result, so the caller sees RESULT_CANCELED and no extra.
 */
package my.gov.norlenix.paybills.unionay.carstatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks a Malaysian state or federal territory for an address; the choice goes back to the caller
 * as the "stateFlag" extra.
 */
public class StateSelectActivity extends AppCompatActivity {
    /**
     * List order follows this array, and a tapped row's position indexes it directly, so
     * reordering it reorders the list.
     */
    public static final String[] STATES = {"Johor", "Kedah", "Kelantan", "Melaka", "Negeri Sembilan", "Pahang",
            "Perak", "Perlis", "Pulau Pinang", "Sabah", "Sarawak", "Selangor", "Terengganu",
            "W.P. Kuala Lumpur", "W.P. Labuan", "W.P. Putrajaya"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, STATES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows the same array, so position maps straight to a name, e.g. row
                // 13 gives "W.P. Kuala Lumpur".
                setResult(RESULT_OK, new Intent().putExtra("stateFlag", STATES[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}
