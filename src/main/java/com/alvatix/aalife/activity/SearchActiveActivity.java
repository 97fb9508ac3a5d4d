/*
 * Search screen for activities: a text field, a search button and a list backed by
 * ActiveListAdapter. Each listener object is given this activity, so search, item click, load-more
 * and back all work on the fields kept here. The keyboard opens on the search field once it is
 * ready.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.ActiveListAdapter;

public class SearchActiveActivity extends BaseActivity {
    RecyclerView recyclerView;
    EditText searchEdit;
    TextView searchButton;
    ActiveListAdapter activeAdapter;

    /**
     * Text-input callback for search responses, built with this activity like the other listeners.
     */
    TextInputCallback listener = new SearchResponseCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_active);
        recyclerView = findView(R.id.rv);
        searchEdit = findView(R.id.ed_active);
        searchButton = findView(R.id.tv_search);
        findView(R.id.iv_back).setOnClickListener(new SearchBackClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        activeAdapter = new ActiveListAdapter(this);
        activeAdapter.setItemClickListener(new SearchItemClickListener(this));
        activeAdapter.setLoadMoreListener(new SearchLoadMoreListener(this));
        recyclerView.setAdapter(activeAdapter);

        showKeyboardWhenReady(searchEdit);
    }
}
