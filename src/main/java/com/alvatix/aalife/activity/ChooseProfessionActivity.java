/*
 * Lets the user pick a profession from a list that joins user-created careers with the entries in
 * presetCareers. User-created careers are read as JSON from the CAREER preference in onCreate and
 * written back in onDestroy, so they persist across visits. A new one is added when
 * CreateOrEditActivity returns with request code 6 and a non-empty CAREER extra. The profession
 * passed in becomes the adapter's keyword, and occupations are requested from the server while
 * progress shows.
 */
package com.alvatix.aalife.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elsato.yb.activity.BaseActivity;
import com.alvatix.aalife.net.DensityUtils;
import com.elsato.yb.util.PreferenceUtil;
import com.alvatix.aalife.R;
import com.alvatix.aalife.account.ServerApi;
import com.alvatix.aalife.adapter.ProfessionAdapter;
import com.alvatix.aalife.net.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseProfessionActivity extends BaseActivity {

    /**
     * Careers the user typed in; saved as a JSON array under the CAREER preference when the
     * activity is destroyed.
     */
    List<String> careers = new ArrayList<>();
    List<String> presetCareers = new ArrayList<>();
    private String profession;
    private TextView addButton;
    private RecyclerView recyclerView;
    ProfessionAdapter professionAdapter;

    /**
     * Uses request code 7 and passes the current profession under PROFESSION.
     */
    public static void startForResult(Activity activity, String profession) {
        Intent intent = new Intent(activity, ChooseProfessionActivity.class);
        intent.putExtra("PROFESSION", profession);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Code 6 is the request code CreateOrEditActivity is started with, so this branch
            // handles a newly typed career.
            if (requestCode == 6) {

                if (!TextUtils.isEmpty(data.getStringExtra("CAREER"))) {
                    careers.add(data.getStringExtra("CAREER"));
                }

                // Rebuilds the whole list with user careers first, so careers [A] and presets [B,
                // C] give [A, B, C].
                List<String> items = new ArrayList<>();
                items.addAll(careers);
                items.addAll(presetCareers);

                professionAdapter.setItems(items);
                professionAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        profession = getIntent().getStringExtra("PROFESSION");
        setContentView(R.layout.ac_profession);
        addButton = findView(R.id.tv_add);
        recyclerView = findView(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DensityUtils.dipToPx(this, 0.5f), getResources().getColor(R.color.divlir));
        recyclerView.addItemDecoration(itemDecoration);

        if (!TextUtils.isEmpty((String) PreferenceUtil.get(this, "CAREER", ""))) {
            // The empty default list is replaced only when a saved value exists, so a first visit
            // starts with no user careers.
            careers = JSON.parseObject((String) PreferenceUtil.get(this, "CAREER", ""), ArrayList.class);
        }

        professionAdapter = new ProfessionAdapter(this);

        if (!TextUtils.isEmpty(profession)) {
            professionAdapter.setKeyword(profession);
        }

        recyclerView.setAdapter(professionAdapter);

        professionAdapter.setItemClickListener(new ProfessionSelectListener(this));

        addButton.setOnClickListener(new CreateProfessionClickListener(this));

        showProgress();
        ServerApi.getOccupations(this, new ProfessionCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PreferenceUtil.put(this, "CAREER", JSON.toJSONString(careers));

    }

}
