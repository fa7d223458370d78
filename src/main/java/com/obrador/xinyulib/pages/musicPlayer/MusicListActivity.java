/*
 * Shows the tracks of the class named by the launching intent, filling the list first from a local
 * cache and then from a network reply that also refreshes the cache. The screen follows the shared
 * MusicPlayManager through its LiveData. Play-state changes swap the play/pause icon, and index
 * changes fill a bottom player bar with the queued track's title and cover. Tapping a row hands
 * the whole list and the tapped position to MusicPlayerActivity, the bar opens that same activity,
 * and the bar's button toggles playback in the manager.
 */
package com.obrador.xinyulib.pages.musicPlayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.databinding.ActivityMusicListBinding;
import com.obrador.xinyulib.databinding.ItemMusicListStyle01Binding;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.manager.HttpManager;
import com.obrador.xinyulib.repository.ListCallBack;
import com.obrador.xinyulib.repository.ListResult;
import com.obrador.xinyulib.repository.mode.MusicMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class MusicListActivity extends AppCompatActivity {
    ActivityMusicListBinding bind;
    /**
     * The adapter keeps this same ArrayList reference, and initDate clears and refills it in place
     * before a new adapter is set on the list view.
     */
    public final ArrayList<MusicMode> list = new ArrayList<>();
    private String classId;
    private String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
        bind = ActivityMusicListBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());
        // classId is concatenated into the request query, so a missing extra sends the text "null"
        // as the id.
        classId = getIntent().getStringExtra("classId");
        className = getIntent().getStringExtra("className");
        // Runs before any listener is attached; pull-to-refresh calls it again, with no paging
        // parameter in the request.
        initDate();
        bind.aName.setText(className);
        bind.refreshLayout.setNoMoreData(true);
        bind.backImage.setOnClickListener(view -> finish());
        bind.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initDate();
            }
        });
        // isPlay is 1 while playing and 0 after pause or completion; progress ticks and messages
        // carry -1 and leave the icon unchanged.
        MusicPlayManager.getInstance().getCurrentPlayState().observe(this, new Observer<MusicPlayManager.PlayState>() {
            @Override
            public void onChanged(MusicPlayManager.PlayState playState) {
                if (playState.isPlay == 1) {
                    GlideUTils.loadImage(MusicListActivity.this, R.mipmap.buttion_stopplay_gray, bind.btPlay);
                }
                if (playState.isPlay == 0) {
                    GlideUTils.loadImage(MusicListActivity.this, R.mipmap.button_play_gray, bind.btPlay);
                }
            }
        });
        MusicPlayManager.getInstance().getPlayIndex().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                // While this screen has no items the bar stays hidden, even if something is
                // playing; onResume covers that case from currentMusic.
                if (list.isEmpty()) {
                    return;
                }
                // The player's own queue is read: it may be another class's list, and currentMusic
                // is only set after playIndex.
                ArrayList<MusicMode> queue = MusicPlayManager.getInstance().getMusicList().getValue();
                // Guards stale or mismatched indexes, e.g. index 5 against a three-track queue
                // returns without touching the bar.
                if (index == null || queue == null || index < 0 || index >= queue.size()) {
                    return;
                }
                MusicMode mode = queue.get(index);
                bind.lyPlayerBar.setVisibility(View.VISIBLE);
                bind.tTitle.setText(mode.getBookName() + "-" + mode.getAuthorName());
                GlideUTils.loadImageRadius(MusicListActivity.this, mode.getImg(), bind.cover, 20);
            }
        });
        bind.btPlay.setOnClickListener(view -> {
            MusicPlayManager.getInstance().playOfPause();
        });
        bind.lyPlayerBar.setOnClickListener(view -> startActivity(new Intent(this, MusicPlayerActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the bar and icon on every return to this screen by reading currentMusic and the
        // player directly, independent of whether this list is filled.
        MusicMode mode = MusicPlayManager.getInstance().getCurrentMusic().getValue();
        if (mode != null && !Utils.isNull(mode.getBookId())) {
            bind.lyPlayerBar.setVisibility(View.VISIBLE);
            bind.tTitle.setText(mode.getBookName() + "-" + mode.getAuthorName());
            GlideUTils.loadImageRadius(MusicListActivity.this, mode.getImg(), bind.cover, 20);
            // The icon comes from the player's live state here, not from the last posted
            // PlayState.
            if (MusicPlayManager.getInstance().player.isPlaying()) {
                GlideUTils.loadImage(MusicListActivity.this, R.mipmap.buttion_stopplay_gray, bind.btPlay);
            } else {
                GlideUTils.loadImage(MusicListActivity.this, R.mipmap.button_play_gray, bind.btPlay);
            }
        }
    }

    /**
     * 加载音乐列表（先读缓存，再请求网络）
     */
    void initDate() {
        // The cache read takes no class id, so it shows whichever list was saved last until the
        // network reply replaces it.
        ArrayList<MusicMode> chatchList = DataChatchManager.getMusicList(this);
        if (!chatchList.isEmpty()) {
            list.clear();
            list.addAll(chatchList);
            intiView();
        }
        // The callback always ends the refresh animation, but only a code of 1 replaces the list
        // and the cache; any other code keeps what is shown.
        HttpManager.getList("http://api.musiclib.example:36500/api/tempAPI?action=classDetail&classId=" + classId).execute(new ListCallBack<MusicMode>(MusicMode.class) {
            @Override
            public void onResult(ListResult<MusicMode> res) {
                bind.refreshLayout.finishRefresh();
                if (res.getCode() == 1) {
                    list.clear();
                    list.addAll(res.getData());
                    intiView();
                    DataChatchManager.saveMusicList(MusicListActivity.this, res.getData());
                }
            }
        });
    }

    void intiView() {
        // A fresh adapter is built on each load instead of notifying the old one; both share the
        // activity's list.
        bind.listView.setAdapter(new MusicClassListAdapter(list));
    }

    /**
     * 音乐列表适配器
     */
    public static class MusicClassListAdapter extends BaseAdapter {
        private final ArrayList<MusicMode> list;

        public MusicClassListAdapter(ArrayList<MusicMode> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            if (view == null) {
                // Rows are inflated once per new view and then recycled through convertView.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_music_list_style01, null);
                // The binding is stored in the view's tag so recycled rows skip the view lookup.
                Holder tag = new Holder(ItemMusicListStyle01Binding.bind(view));
                view.setTag(tag);
            }
            Holder holder = (Holder) view.getTag();
            // Binding reruns for every position, including recycled views, so all row fields and
            // the click target are rewritten each time.
            holder.update(viewGroup.getContext(), list, i);
            return view;
        }

        private static class Holder {
            ItemMusicListStyle01Binding bind;

            public Holder(ItemMusicListStyle01Binding bind) {
                this.bind = bind;
            }

            public void update(Context context, ArrayList<MusicMode> list, int position) {
                MusicMode mode = list.get(position);
                bind.tTitle.setText(mode.getBookName());
                bind.tOutline.setText(mode.getAuthorName());
                // Play count is shown in units of ten thousand with one decimal, e.g. 12345
                // becomes 1.2345 and is shown as "1.2万".
                double playCount = (double) mode.getPlayCount() / 10000;
                bind.txtTimes.setText(String.format(Locale.CHINA, "%.1f", playCount) + "万");
                GlideUTils.loadImageRadius(context, mode.getImg(), bind.imaCover, 20);
                // The listener is reattached on each bind so the captured position matches the row
                // now shown.
                bind.getRoot().setOnClickListener(view -> {
                    Intent i = new Intent(context, MusicPlayerActivity.class);
                    // The whole list goes along as parcelables with the tapped position, so the
                    // player screen receives the full queue.
                    i.putParcelableArrayListExtra("musicList", list);
                    i.putExtra("index", position);
                    context.startActivity(i);
                });
            }
        }
    }
}
