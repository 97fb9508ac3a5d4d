/*
 * Shows a list screen for picking a haunt. A caller opens it for a result and passes the current
 * choice, which onCreate reads back. onCreate then builds a vertical list with dividers, shows a
 * progress indicator and asks the server for the haunts through HauntsListCallback.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elsato.yb.activity.BaseActivity;
import com.alvatix.aalife.net.DensityUtils;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.ProfessionAdapter;
import com.alvatix.aalife.net.DividerItemDecoration;

import java.util.List;

/**
 * 出没地
 */
public class HauntsActivity extends BaseActivity {
    /**
     * Results come back to the launcher's onActivityResult under request code 17, and currentHaunt
     * travels under the extra key HAUNTS.
     */
    static public void start(Activity launcher, String currentHaunt){
        Intent intent = new Intent(launcher, HauntsActivity.class);
        intent.putExtra("HAUNTS", currentHaunt);
        launcher.startActivityForResult(intent, 17);
    }

    String currentHaunt;
    RecyclerView hauntsList;
    ProfessionAdapter hauntsAdapter;
    List<String> hauntNames;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentHaunt = getIntent().getStringExtra("HAUNTS");
        setContentView(R.layout.ac_haunts);

        hauntsList = findView(R.id.rv);
        hauntsList.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are 0.5 dp converted to pixels for this screen's density and drawn in the
        // divlir colour between the vertical rows.
        hauntsList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dipToPx(this, 0.5f), getResources().getColor(R.color.divlir)));
        hauntsAdapter = new ProfessionAdapter(this);
        // The click listener is given this activity so that it can act on the screen when a row is
        // picked.
        hauntsAdapter.setItemClickListener(new HauntsItemClickListener(this));

        showProgress();
        ServerApi.getHaunts(this, new HauntsListCallback(this));
    }
}
