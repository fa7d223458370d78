/*
 * Lists chapters for a batch download picker, one row per ChapterItem with a selection or
 * downloaded icon, the title, the size in megabytes and a mm:ss duration. getView reuses rows
 * through the classHold holder. Its update method binds a chapter and, for chapters not yet
 * downloaded, installs a click listener that checks chapter permission through XYPowerManager,
 * using the user info loaded once in the constructor. Selection is written back onto the
 * ChapterItem itself and reported to the ChangeSelect callback, so the caller's list keeps the
 * state when rows are recycled.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.manager.XYPowerManager;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class LoadMoreAdp extends BaseAdapter {
    Context context;
    ArrayList<ChapterItem> list;
    ChangeSelect changeSelect;
    private final UserInfo userInfo;

    public LoadMoreAdp(Context context, ArrayList<ChapterItem> list, ChangeSelect changeSelect) {
        this.context = context;
        this.list = list;
        this.changeSelect = changeSelect;
        // The user record is read once here, and every later click uses this snapshot, including
        // its terminal value for the permission check.
        userInfo = new UserInfoDao(context).getUserInfo();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the ChapterItem, so callers that need the chapter must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_load_more, null);
            // The holder is built only for a newly inflated row; recycled rows reuse it and only
            // update runs again.
            convertView.setTag(new classHold(convertView));

        }
        ((classHold) convertView.getTag()).update(list.get(position), position);
        return convertView;
    }

    private class classHold {

        private final ImageView loadstate;
        private final TextView name;
        private final TextView size;
        private final TextView time;
        View rootLL;

        classHold(View v) {
            loadstate = v.findViewById(R.id.loadstate);
            name = v.findViewById(R.id.name);
            size = v.findViewById(R.id.size);
            time = v.findViewById(R.id.time);
            rootLL = v.findViewById(R.id.rootLL);
            // The larger text sizes, in sp, are applied once when the holder is created, so a
            // change to this setting only shows on newly inflated rows.
            if (Common.getIsCare(context)) {
                name.setTextSize(18);
                size.setTextSize(16);
                time.setTextSize(16);
            }
        }

        void update(final ChapterItem item, final int position) {
            loadstate.setVisibility(View.VISIBLE);
            // Only the exact string "0" makes a chapter selectable; any other value takes the
            // downloaded branch and the row stops being clickable.
            if (item.getHasDowmLoad().equals("0")) {//没缓存
                rootLL.setClickable(true);
                if (item.getSelect() == 1) {//已选择
                    loadstate.setImageResource(R.mipmap.select_y);
                } else {
                    loadstate.setImageResource(R.mipmap.select_n_w);
                }
                // The new listener replaces the one left from any chapter this recycled row showed
                // before, and it captures the item and position of this bind.
                rootLL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When permission is denied, the callback receives a null item, index -1
                        // and true, and the selection stays as it was, so ChangeSelect
                        // implementations must handle a null item.
                        if (XYPowerManager.getPowerManager(Utils.strtoint(userInfo.getTerminal()), context).hasChapterPower(item.getCid(), item.getBookId(), false)) {
                            if (item.getSelect() == 1) {

                                // Changing the item itself keeps the selection after the row
                                // scrolls away and is rebound from the list.
                                item.setSelect(0);
                                loadstate.setImageResource(R.mipmap.select_n_w);
                                changeSelect.change(item, position, false);
                            } else {

                                item.setSelect(1);
                                loadstate.setImageResource(R.mipmap.select_y);
                                changeSelect.change(item, position, true);
                            }
                        } else {
                            changeSelect.change(null, -1, true);
                        }
                    }
                });
            } else {
                loadstate.setImageResource(R.mipmap.c_loadok);
                rootLL.setClickable(false);
            }
            name.setText(item.getTitle());
            StringBuffer sb = new StringBuffer();
            // Bytes are scaled to tenths of a mebibyte and truncated, e.g. 2621440 * 10 / 1048576
            // = 25, shown as "2.5M". The long multiply keeps large sizes from overflowing int
            // before the divisions, and a non-numeric size makes parseInt throw.
            int asize = (int) (Integer.parseInt(item.getSize()) * 10L / 1024 / 1024);
            int time = Integer.parseInt(item.getTimes());
            sb.append(asize / 10 + "." + asize % 10).append("M");
            size.setText(sb.toString());
            // Seconds become zero-padded minutes and seconds, e.g. 125 gives "02:05"; minutes are
            // not capped, so 6000 gives "100:00".
            this.time.setText(new StringBuilder().append(time / 60 < 10 ? "0" + time / 60 : time / 60).append(":").append(time % 60 < 10 ? "0" + time % 60 : time % 60).toString());
        }
    }

    /**
     * 更改选择状态 item 更改那个item
     * state 更改后的状态
     * index item的下标
     */
    public interface ChangeSelect {
        /**
         * Called with state true for a newly selected item and false for a deselected one.
         */
        void change(ChapterItem item, int index, boolean state);
    }
}
