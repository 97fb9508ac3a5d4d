/*
 * Shows a list of date types to choose from, with the one passed in the DATE_TYPE extra
 * preselected when present; DateTypeSelectListener handles a tap on an entry.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alvatix.aalife.net.DensityUtils;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.ServerListAdapter;
import com.alvatix.aalife.net.DividerItemDecoration;

public class ChooseServerActivity extends BaseActivity {

    private RecyclerView serverList;
    ServerListAdapter serverAdapter;
    private CharSequence dateType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read as a CharSequence; when it is null or empty, no entry is preselected.
        dateType = getIntent().getCharSequenceExtra("DATE_TYPE");
        setContentView(R.layout.ac_server_choose);
        serverList = findView(R.id.rv_server);
        serverList.setLayoutManager(new LinearLayoutManager(this));
        serverAdapter = new ServerListAdapter(this);
        serverList.setAdapter(serverAdapter);
        // Dividers half a density-independent pixel thick, converted to pixels for this screen.
        serverList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dipToPx(this, 0.5f), getResources().getColor(R.color.divlir)));

        if (!TextUtils.isEmpty(dateType)) {
            serverAdapter.setSelectedServer(dateType);
        }

        serverAdapter.setItemClickListener(new DateTypeSelectListener(this));

    }

}
