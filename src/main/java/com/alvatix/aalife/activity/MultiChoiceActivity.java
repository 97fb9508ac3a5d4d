/*
 * Picker for choosing up to a limit of values from a list fetched from a URL the caller gives.
 * start packs the title, URL, preselected values and limit into the intent and starts the screen
 * for a result under the caller's requestCode. onCreate reads them, builds the views, shows
 * progress and loads the choices through StringListCallback. Confirmation is handled by
 * MultiChoiceConfirmListener on the title bar's right button.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elsato.yb.activity.BaseActivity;
import com.elsato.yb.callback.ApiRequest;
import com.alvatix.aalife.net.DensityUtils;
import com.alvatix.aalife.R;
import com.alvatix.aalife.adapter.MultiChoiceAdapter;
import com.alvatix.aalife.net.DividerItemDecoration;
import com.alvatix.aalife.view.TitleBar;

public class MultiChoiceActivity extends BaseActivity {
    public static void start(Activity activity, String title, String requestUrl, String[] selectedValues, int maxSelectable, int requestCode){
        Intent intent = new Intent(activity, MultiChoiceActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("REQUEST_URL", requestUrl);
        intent.putExtra("SELECTED_DATA", selectedValues);
        intent.putExtra("MAX_SELECTABLE", maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }

    private TitleBar titleBar;
    private TextView tipView;
    RecyclerView recyclerView;

    MultiChoiceAdapter choiceAdapter;
    /**
     * Preselected values from the intent. It is null when the caller passed none.
     */
    String[] selectedData;
    private String title;
    private String requestUrl;
    /**
     * The selection limit, which is 5 unless the intent sets MAX_SELECTABLE.
     */
    int maxSelectable = 5;

    private void readArguments(){
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        requestUrl = intent.getStringExtra("REQUEST_URL");
        selectedData = intent.getStringArrayExtra("SELECTED_DATA");
        maxSelectable = intent.getIntExtra("MAX_SELECTABLE", 5);
    }

    private void bindViews(){
        titleBar = findView(R.id.titleBar);
        tipView = findView(R.id.tv_tip);
        recyclerView = findView(R.id.rv);
    }

    private void setupViews(){
        titleBar.setTitle(title);
        // A limit of 3, for example, shows 最多选3项.
        tipView.setText(String.format("最多选%d项",maxSelectable));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL, DensityUtils.dipToPx(this,0.5f), getResources().getColor(R.color.divlir)));
        titleBar.setRightClickListener(new MultiChoiceConfirmListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The order matters: arguments are read before setupViews uses title and maxSelectable,
        // and views are bound only after setContentView inflates them.
        readArguments();
        setContentView(R.layout.ac_multichoice);
        bindViews();
        setupViews();

        showProgress();
        // requestUrl is the path the caller gave, and the request carries no form values.
        new ApiRequest<>(new StringListCallback(this)).path(requestUrl).execute();
    }
}
