package com.brarafen.lddq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.adapter.SearchRankMusicAdapter;
import com.brarafen.lddq.bean.SetOperationBean;

import java.util.ArrayList;

import app.main.listener.OperationListener;
import app.wallpaper.DownloadActionHandler;

/** Search with history, suggestions and result tabs. */
public class SearchActivity extends AppCompatActivity implements OperationListener {
    public EditText editText;
    public ArrayList<String> historyList;
    public HistoryAdapter historyAdapter;
    public String[] suggestions;
    public SearchRankMusicAdapter discoverAdapter;
    public MusicListAdapter resultAdapter;
    public DownloadActionHandler downloadHandler;
    public int resultType;

    public static class HistoryAdapter extends BaseAdapter {
        public ArrayList<String> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

    public static void startSearch(SearchActivity activity) {
    }

    @Override
    public void setOperation(SetOperationBean bean) {
    }
}
