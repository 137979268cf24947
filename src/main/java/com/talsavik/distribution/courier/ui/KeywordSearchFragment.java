/*
 * Lets the courier pick a search keyword, either from AMap input tips for the current city or from
 * keywords saved earlier. Each text change requests tips for the trimmed text. When the text or
 * the city name is empty, the saved history list is shown instead. Choosing a tip or pressing
 * search broadcasts the keyword under the "search_keyword" action, stores it in the KeywordEntity
 * table if it is new, and goes back. History is read and written through the shared DbUtils from
 * DbManager.
 */
package com.talsavik.distribution.courier.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.talsavik.distribution.R;
import com.talsavik.distribution.app.AttachTitleActivity;
import com.talsavik.distribution.app.BaseFragment;
import com.talsavik.distribution.app.SoftApplication;
import com.talsavik.distribution.db.DbManager;
import com.talsavik.distribution.domain.KeywordEntity;
import com.talsavik.distribution.util.Logger;
import com.talsavik.distribution.util.StringUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 关键字查询
 *
 */
public class KeywordSearchFragment extends BaseFragment implements TextWatcher, AdapterView.OnItemClickListener {
    @ViewInject(R.id.actv_keyword)
    EditText keywordInput;
    @ViewInject(R.id.iv_back)
    private ImageView backButton;
    @ViewInject(R.id.tv_search)
    private TextView searchButton;
    @ViewInject(R.id.lv_result)
    ListView resultList;
    @ViewInject(R.id.lv_history)
    private ListView historyList;
    @ViewInject(R.id.ll_navigator)
    LinearLayout navigatorLayout;
    @ViewInject(R.id.tv_clear_history)
    private TextView clearHistoryButton;
    AttachTitleActivity activity;
    /**
     * Indexed by result row position in onItemClick, so its order must match the rows shown in
     * resultList.
     */
    List<Tip> tips;
    /**
     * Set in loadHistory, which initData calls, so it is ready before any click or save uses it.
     */
    private DbUtils db;
    List<KeywordEntity> histories;
    /**
     * The search button only proceeds while this holds at least one entry.
     */
    List<Map<String, Object>> resultItems = new ArrayList<Map<String, Object>>();

    @Override
    public View initView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.courier_search_keyword, null);
        ViewUtils.inject(this, root);
        return root;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        activity = (AttachTitleActivity) getActivity();
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearHistoryButton.setOnClickListener(this);
        keywordInput.addTextChangedListener(this);
        resultList.setOnItemClickListener(this);
        // History rows use a separate listener, while onItemClick handles only the tip result
        // list.
        historyList.setOnItemClickListener(new KeywordItemClickListener(this));

        keywordInput.setFocusable(true);
        keywordInput.setFocusableInTouchMode(true);
        keywordInput.requestFocus();

        Timer timer = new Timer();
        // Runs ShowInputTask once, 980 ms after setup, on the Timer's own thread.
        timer.schedule(new ShowInputTask(this), 980);
        loadHistory();
    }

    private void loadHistory() {
        db = DbManager.getInstance().getDbUtils();
        try {
            // If the query throws, histories keeps its earlier value, which is null on the first
            // load.
            histories = db.findAll(KeywordEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        List<Map<String, Object>> itemList = new ArrayList<Map<String, Object>>();
        if (histories != null && histories.size() != 0) {
            for (KeywordEntity entity : histories) {
                Map<String, Object> historyItem = new HashMap<String, Object>();
                historyItem.put("tv_history", entity.getKeyword());
                itemList.add(historyItem);
            }
            // With saved keywords, the tip list is hidden and the history panel is shown. Each
            // keyword goes into the row's R.id.tv_history view under the "tv_history" key.
            resultList.setVisibility(View.INVISIBLE);
            navigatorLayout.setVisibility(View.VISIBLE);
            SimpleAdapter adapter = new SimpleAdapter(getActivity(), itemList, R.layout.item_search_history, new String[] { "tv_history" },
                    new int[] { R.id.tv_history });
            historyList.setAdapter(adapter);
        } else {
            // With no history, only the history panel is hidden. resultList is left as it was.
            navigatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onViewClick(View view) {
        switch (view.getId()) {
        case R.id.iv_back:
            activity.onBackPressed();
            break;
        case R.id.tv_search:
            String keyword = keywordInput.getText().toString();
            // The checks run in order: first empty text, then no results. Only when both pass is
            // the keyword saved, broadcast, and the screen closed.
            if (StringUtil.isEmpty(keyword)) {
                showToast("请输入内容");
            } else if (resultItems.size() == 0) {
                showToast("暂无搜索结果");
            } else {
                Intent intent = new Intent();
                intent.putExtra("keyword", keyword);
                intent.setAction("search_keyword");
                saveKeyword(keyword);
                activity.sendBroadcast(intent);
                activity.onBackPressed();
            }
            break;
        case R.id.tv_clear_history:
            try {
                // loadHistory runs only when the delete succeeds. It then finds no rows and hides
                // the history panel.
                db.deleteAll(KeywordEntity.class);
                loadHistory();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newKeyword = s.toString().trim();
        // A new Inputtips is created for every text change, and its replies go to
        // InputtipsResultListener.
        Inputtips inputTips = new Inputtips(getActivity(), new InputtipsResultListener(this));
        try {
            // The tip request needs both a city and a keyword. Missing either one falls back to
            // the history view.
            if (StringUtil.isEmpty(SoftApplication.getInstance().cityName) || StringUtil.isEmpty(newKeyword)) {
                loadHistory();
            } else {
                Logger.log("KeywordSearchFragment", "newKeyword   " + newKeyword);
                inputTips.requestInputtips(newKeyword, SoftApplication.getInstance().cityName);
            }
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes tips directly, with no header offset, unlike the favorites list.
        String key = tips.get(position).getName();
        Intent intent = new Intent();
        intent.putExtra("keyword", key);
        intent.setAction("search_keyword");
        activity.sendBroadcast(intent);
        saveKeyword(key);
        activity.onBackPressed();
    }

    private void saveKeyword(String key) {
        try {
            // The table is created first so that findFirst works against a fresh database.
            db.createTableIfNotExist(KeywordEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            // Keeps keywords unique. Searching the same word twice leaves one row, because save is
            // reached only when no row matches.
            KeywordEntity keywordEntity = db.findFirst(Selector.from(KeywordEntity.class).where("keyword", "=", key));
            if (keywordEntity == null) {
                try {
                    KeywordEntity keyword = new KeywordEntity();
                    keyword.setKeyword(key);
                    db.save(keyword);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
