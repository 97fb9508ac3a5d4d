/*
 * First step of publishing an activity: choosing a venue. It replaces the shared
 * ActiveBaseFragment.activityForm with a new PublishActiveObj, copying the "type" extra into it
 * when that extra is non-empty. It then lists venues in a RecyclerView. Item clicks, load-more and
 * the search button are handled by separate listener classes that each receive this activity, and
 * list results arrive through loadListener.
 */
package com.alvatix.aalife.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elsato.yb.callback.TextInputCallback;
import com.alvatix.aalife.ActiveBaseFragment;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.ActiveAddressAdapter;
import com.alvatix.aalife.model.PublishActiveObj;

public class ActiveAddressListActivity extends BaseActivity {
    EditText addressEdit;
    View searchView;
    ActiveAddressAdapter listAdapter;
    /**
     * Created when the field is initialized, so it already exists when onCreate makes the first
     * request.
     */
    TextInputCallback loadListener = new AddressListLoadCallback(this);
    String searchKeyword;
    private String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        // Opening this screen always starts a new draft, discarding whatever form the static field
        // held before.
        ActiveBaseFragment.activityForm = new PublishActiveObj();
        if (!TextUtils.isEmpty(type))
            ActiveBaseFragment.activityForm.type = type;
        /** 设置布局文件 */
        setupToolbar(R.layout.ac_active_address_list, "选择场地", 0);
        /** 设置 recyclerView */
        RecyclerView recyclerView = findView(R.id.rv_address);
        addressEdit = findView(R.id.ed_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows are filled in later from the load callback.
        listAdapter = new ActiveAddressAdapter(this, null);
        listAdapter.setItemClickListener(new AddressItemClickListener(this));
        listAdapter.setLoadMoreListener(new AddressLoadMoreListener(this));
        recyclerView.setAdapter(listAdapter);
        searchView = findView(R.id.tv_search);
        searchView.setOnClickListener(new AddressSearchClickListener(this));
        // The first load asks for page 1 with an empty keyword. Results come back through
        // loadListener, and the search button reloads through its own listener.
        ServerApi.listSpaces(loadListener, 1, "");
        showProgress();
    }
}
