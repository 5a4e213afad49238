/*
 * Shows a vertical list of app entries for the section named in CommonArray.D2BottomMenu. onCreate
 * picks the database query that matches that label, shuffles the results and puts the label in the
 * toolbar. findControls then binds the list to a D2DetailAdapter, so the list must be filled
 * before it runs.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D2DetailAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SecondDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_detail);

        allHotAppDataBens=new ArrayList<>();
        databaseAdapter=new OurAppDatabaseAdapter(this);
        // The label is matched exactly and case-sensitively, so any other text, such as a
        // misspelled label, falls through to the final else branch.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        // Shuffles the list in place, so the order changes each time the screen is created,
        // whatever order the query returned.
        java.util.Collections.shuffle(allHotAppDataBens);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title so that txtTitle is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Runs after the list is filled because the adapter is built from that list.
        findControls();

        // Makes the toolbar's up arrow act like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView)findViewById(R.id.recyclerView_cat);
        // The list is vertical and starts at the top, since the layout is not reversed.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView_cat.setLayoutManager(layoutManager);
        D2DetailAdapter  adpter = new D2DetailAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(adpter);
    }
}
