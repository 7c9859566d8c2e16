/*
 * Search entry screen. It lists stored search history from SearchHistoryDao and sends a trimmed
 * keyword to SearchResultActivity with type "search". The search button has two jobs: when its
 * label reads "搜索" it records the keyword and opens results, otherwise it closes the screen. The
 * in-memory history list changes only after the DAO reports success, and each change is followed
 * by notifyDataSetChanged. The text watcher, editor action listener and history-item listener are
 * separate classes that take this activity and can call openSearchResult and recordSearch.
 */
package com.calsabex.hotnews247.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calsabex.hotnews247.AppGl;
import com.calsabex.hotnews247.BaseActivity;
import com.calsabex.hotnews247.R;
import com.calsabex.hotnews247.adapter.FavoriteListAdapter;
import com.calsabex.hotnews247.storage.SearchHistoryDao;
import com.calsabex.hotnews247.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 按关键词进行查找
 * */
public class CommonSearchActivity extends BaseActivity implements OnClickListener
{
	// 搜索关键字输入框
	EditText searchInput;
	// 返回按钮
	private ImageView backButton;
	// 清除按钮
	ImageView clearButton;
	// 搜索按钮
	TextView searchButton;
	// 搜索历史列表
	private ListView historyList;
	// 历史搜索adapter
	private FavoriteListAdapter historyAdapter;
	// 搜索历史
	private List<String> history = new ArrayList<String>();
	// 清除搜索历史按钮
	private Button clearHistoryButton;
	// 搜索历史存储
	private SearchHistoryDao historyStore;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_common_search);
		
		AppGl.getInstance().addActivity(this);
		
		AnalyticsTracker.sendScreenView();
		
		// Must be assigned before loadHistory reads from it; it is closed in onDestroy.
		historyStore = SearchHistoryDao.getInstance(this);
		
		initViews();
		
		loadHistory();
		
		bindListeners();
	}
	
	/**
	 * 初始化布局视图
	 * */
	private void initViews()
	{
		searchInput = (EditText) findViewById(R.id.search_edit_text);
		backButton = (ImageView) findViewById(R.id.back_button);
		clearButton = (ImageView) findViewById(R.id.clear_search_word_button);
		searchButton = (TextView) findViewById(R.id.search_button);
		historyList = (ListView) findViewById(R.id.history_list);
		clearHistoryButton = (Button) findViewById(R.id.clear_history_button);
	}
	
	private void loadHistory()
	{
		// Replaces the empty initial list with the stored history before the adapter is built over
		// it.
		history = historyStore.getSearchHistory();
		historyAdapter = new FavoriteListAdapter(CommonSearchActivity.this, history);
		historyList.setAdapter(historyAdapter);
	}
	
	private void bindListeners()
	{
		searchButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		
		searchInput.setOnEditorActionListener(new SearchEditorListener(this));
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
	}
	
	final void openSearchResult(String keyword)
	{
		Intent intent = new Intent(CommonSearchActivity.this, SearchResultActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if a SearchResultActivity is already in the task, the
		// activities above it are closed instead of stacking another results screen on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("type", "search");
		intent.putExtra("key", keyword);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.search_button:
			if(!isSearchMode()){
				finish();
			}else{
				AnalyticsTracker.sendEvent("搜索新闻点击");
				recordSearch();
				openSearchResult(searchInput.getText().toString().trim());
			}
			break;
		case R.id.back_button:
			finish();
			break;
		case R.id.clear_search_word_button:
			searchInput.setText("");
			break;
		case R.id.clear_history_button:
			// 清空历史
			if(1 == historyStore.clearSearchHistory()){
				history.clear();
				historyAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
	
	final void recordSearch()
	{
		String keyword = searchInput.getText().toString().trim();
		// Only when addKeyword returns 1 is the keyword put at index 0, so the newest search
		// appears first; any other result leaves the list unchanged.
		if(1 == historyStore.addKeyword(keyword))
		{
			history.add(0, keyword);
			historyAdapter.notifyDataSetChanged();
		}
	}
	
	private boolean isSearchMode()
	{
		// Compares the button's visible text with the literal "搜索", so any change to that label
		// has to be matched here.
		return "搜索".equals(searchButton.getText().toString().trim());
	}
	
	@Override
	protected void onDestroy()
	{
		historyStore.close();

		super.onDestroy();
	}
}
