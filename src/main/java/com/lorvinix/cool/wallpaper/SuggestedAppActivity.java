/*
 * Lists suggested apps from the shared MainActivity.appList, each row showing an image loaded with
 * Glide, a title and a description. Tapping a row reads the App stored as the row's tag and opens
 * its link, showing a toast if starting that activity throws. The skip button checks two
 * preference flags and opens the rating screen only when rating is turned on and has not been
 * handled yet; it closes this screen either way. Each resume sets
 * MainActivity.suggestedApplicationsShown to true.
 */
package com.lorvinix.cool.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvinix.cool.wallpaper.common.Const;
import com.lorvinix.cool.wallpaper.json.App;

import java.util.List;

public class SuggestedAppActivity extends Activity {

    private ListView listView;
    private Button skipButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_app);

        listView = (ListView) findViewById(R.id.list_of_apps);
        listView.setAdapter(new AppsAdapter(this, MainActivity.appList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // The tag is set in AppsAdapter.getView, so every row the list produces carries
                // its App.
                App app = (App)view.getTag();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
                } catch (Exception e) {
                    Toast.makeText(SuggestedAppActivity.this,"Error occured",Toast.LENGTH_SHORT).show();
                }
            }
        });

        skipButton = (Button) findViewById(R.id.btn_ok);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences(Const.PREFERENCES, MODE_PRIVATE);
                Boolean ratingTurnedOn = preferences.getBoolean(Const.PREFERENCES_RATING, false);
                Boolean ratingAlreadyShown = preferences.getBoolean(Const.PREFERENCES_RATING_ALREADY, false);
                // Both flags default to false when absent, so the rating screen appears only after
                // PREFERENCES_RATING has been stored as true and before RatingActivity records
                // that rating was handled.
                if(ratingTurnedOn && !ratingAlreadyShown) {
                    Intent i = new Intent(SuggestedAppActivity.this, RatingActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    finish();
                }
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainActivity.suggestedApplicationsShown = true;
    }

    public static class AppsAdapter extends ArrayAdapter<App> {

        LayoutInflater mInflater;

        public AppsAdapter(Context context, List<App> objects){
            // The -1 resource id is never inflated because getView below inflates its own row
            // layout instead of ArrayAdapter's default one.
            super(context, -1, objects);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call; convertView is not reused.
            View v = mInflater.inflate(R.layout.item_app, parent, false);

            App app = getItem(position);

            ImageView thumbnail = (ImageView)v.findViewById(R.id.thumbnail);
            // Glide loads the image asynchronously into the thumbnail.
            Glide.with(getContext()).load(app.getImageLink()).into(thumbnail);

            TextView title = (TextView)v.findViewById(R.id.text);
            title.setText(app.getTitle());

            TextView description = (TextView) v.findViewById(R.id.description);
            description.setText(app.getDescription());

            // This is needed for ListView's onItemClick click listener
            v.setTag(app);

            return v;
        }
    }
}
