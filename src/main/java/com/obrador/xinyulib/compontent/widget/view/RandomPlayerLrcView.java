/*
 * Shows a list of timed text lines that follows an IjkVideoView's playback position, highlighting
 * the current line and scrolling toward it. init must run first: it copies the entries, chains
 * their start times, builds the adapter and layout manager, and creates the main-thread handler
 * that does the scrolling. After that, callers feed playback times to updateTime, which finds the
 * line by binary search, redraws when the highlight changes and queues one scroll message at a
 * time. When TEXT_TYPE is 1, lines take touches. A short tap seeks the player to the tapped line's
 * start. A text selection pauses auto-scroll until its popup plays or cancels.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.Cations;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.texthelper.SelectableTextHelper;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

public class RandomPlayerLrcView extends RecyclerView {

    private Context context;
    private TopLayoutManager topLayoutManager;
    RecyclerView.Adapter<RandomPlayerLrcView.ViewHolder> adapter;
    private IjkVideoView playerService;
    /**
     * Owned copy of the entries; init and clearLrc replace or empty it in place, so getLrcEntry
     * hands out this same live list.
     */
    private ArrayList<LrcEntry> lrcList = new ArrayList<>();
    public String currCid = "";

    /**
     * Row the last scroll started from; onScrolled keeps it at the first completely visible row.
     */
    private int lastPosition = 0;
    /**
     * Index of the highlighted line, set by updateTime or by a tap through showLineByPosition.
     */
    private int mCurrLine = 0;
    private long currTime;
    private Handler handler;
    private long touchTime = 0;
    /**
     * While true, updateTime neither redraws nor queues a scroll; only a HANDLE_MSG_TOUCH message
     * clears it.
     */
    private boolean userTouch;
    private int mTouchX, mTouchY;
    private int HANDLE_MSG_TOUCH = 10001;
    private int HANDLE_MSG_SCROLL = 10002; // 滚动
    /**
     * Cleared while a text selection is open, so the highlighted line cannot scroll the selection
     * away.
     */
    private boolean canScroll = true; // 滚动
    private SelectableTextHelper selectableTextHelper;
    private View select_play;
    private View select_cancel;
    /**
     * 1 turns on centred, tappable, scrollable lines and a one-second look-ahead in updateTime.
     */
    public int TEXT_TYPE = 0;
    /**
     * Time the popup's play button seeks to, filled in by getChoseTime when a selection is made.
     */
    private long choseTime = 0;
    /**
     * Adapter position last bound as highlighted, letting updateTime skip a full redraw when the
     * line has not moved.
     */
    public int currShowLine = 0;
    public boolean initFinish = false;

    public RandomPlayerLrcView(Context context) {
        super(context);
    }

    public void setTEXT_TYPE(int status) {
        this.TEXT_TYPE = status;
    }

    public RandomPlayerLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomPlayerLrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(Context context, IjkVideoView playerService, List<LrcEntry> lrcEntries) {
        lrcList.clear();
        lrcList.addAll(lrcEntries);
        this.context = context;
        this.playerService = playerService;
        // Start times must be chained before any lookup, because findShowLine searches on them.
        sortTime();
        View selectView = LayoutInflater.from(context).inflate(R.layout.view_select_text_operate, null);
        select_play = selectView.findViewById(R.id.it_play);
        select_cancel = selectView.findViewById(R.id.it_cancel);
        selectableTextHelper = new SelectableTextHelper(selectView, R.drawable.select_text_view_arrow);
        // Play moves the highlight to the chosen time before seeking so the list and player agree,
        // then closes the popup and lets scrolling resume.
        select_play.setOnClickListener(v -> {
            if (selectableTextHelper != null) {
                updateTime(choseTime);
                this.playerService.seekTo((int) choseTime);
                this.playerService.start();
                selectableTextHelper.dismiss();
            }
            canScroll = true;
        });
        select_cancel.setOnClickListener(v -> {
            if (selectableTextHelper != null) selectableTextHelper.dismiss();
            canScroll = true;
        });
        initAdapter();
        // Created after initAdapter because its scroll step uses topLayoutManager; updateTime
        // needs this handler, so it fails if called before init.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANDLE_MSG_TOUCH) {
                    userTouch = false;
                }
                // Scrolling is skipped while the user is touching or a selection is open; the last
                // position is then advanced so the next scroll starts from the current line.
                if (msg.what == HANDLE_MSG_SCROLL && !userTouch && canScroll) {
                    topLayoutManager.smoothScrollToPosition(RandomPlayerLrcView.this, new RecyclerView.State(), lastPosition, mCurrLine);
                    if (lastPosition != mCurrLine) {
                        lastPosition = mCurrLine;
                    }
                }
            }
        };

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = topLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (firstVisibleItemPosition == -1) return;
                lastPosition = firstVisibleItemPosition;
            }
        });
        initFinish = true;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (TEXT_TYPE == 1) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }


    public ArrayList<LrcEntry> getLrcEntry() {
        return lrcList;
    }

    public void clearLrc() {
        lrcList.clear();
        mCurrLine = 0;
        lastPosition = 0;
        currShowLine = 0;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void setCurrCid(String currCid) {
        this.currCid = currCid;
    }

    public String getCurrCid() {
        if (Utils.isNull(currCid)) return "";
        return currCid;
    }

    /**
     * Each entry starts where the previous one ends, and the first at 0. End times 2000 and 5000
     * give start times 0, 2000 and 5000.
     */
    private void sortTime() {
        for (int i = 0; i < lrcList.size(); i++) {
            if (i == 0) {
                lrcList.get(0).setsTime(0L);
            } else {
                long lastEnd = lrcList.get(i - 1).getETime();
                lrcList.get(i).setsTime(lastEnd);
            }
        }
    }

    /**
     * Reached on every progress update; re-enables scrolling once a selection popup has been
     * closed by any route.
     */
    public void updateTime(long time) {
        if (selectableTextHelper != null) {
            if (!selectableTextHelper.isShow()) {
                canScroll = true;
            }
        }
        if (lrcList.isEmpty()) return;
        int line = 0;
        if (TEXT_TYPE == 1) {
            line = findShowLine(time + 1000);
        } else {
            line = findShowLine(time);
        }
        if (line != mCurrLine) {
            mCurrLine = line;
        }
        // A redraw is needed only when the highlight moved off the row last bound as current.
        if (adapter != null && !userTouch && canScroll) {
            if (currShowLine != mCurrLine) adapter.notifyDataSetChanged();
        }
        // Queues at most one scroll message at a time, so frequent updates do not pile up scrolls.
        if (!userTouch && !handler.hasMessages(HANDLE_MSG_SCROLL)) {
            handler.obtainMessage(HANDLE_MSG_SCROLL).sendToTarget();
        }
    }

    private int findShowLine(long time) {
        currTime = time;
        int left = 0;
        int right = lrcList.size();
        while (left <= right) {
            int middle = (left + right) / 2;
            if (time < lrcList.get(middle).getsTime()) {
                right = middle - 1;
            } else {
                // A match needs the next line to start later, or no next line; time past the last
                // start picks the last line.
                if (middle + 1 >= lrcList.size() || time < lrcList.get(middle + 1).getsTime()) {
                    return middle;
                }
                left = middle + 1;
            }
        }
        // Reached only for a time before the first start, which sortTime sets to 0.
        return 0;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public ViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.lrcText);
        }
    }

    private void initAdapter() {
        adapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lrc_text, viewGroup, false);
                return new ViewHolder(v);
            }

            @Override
            public void onBindViewHolder(final ViewHolder viewHolder, int position) {
                LrcEntry localLrcEntry = lrcList.get(position);
                if (TEXT_TYPE == 1) {
                    viewHolder.textView.setGravity(Gravity.CENTER);

                    // Set only in tappable mode; the listener reads localLrcEntry captured at bind
                    // time.
                    viewHolder.textView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mTouchY = (int) event.getY(); // 处理触屏位置 x,y坐标
                            mTouchX = (int) event.getX();
                            if (event.getAction() == MotionEvent.ACTION_DOWN) { // 触屏行为获取
                                touchTime = System.currentTimeMillis();
                            }
                            // A release more than 50 ms after the press counts as a tap: it
                            // highlights that row and seeks to the line's start.
                            if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchTime > 50) {// 离屏幕
                                // 获取当前对象行
                                showLineByPosition(viewHolder.getBindingAdapterPosition());
                                playerService.seekTo((int) localLrcEntry.getsTime());
                                playerService.start();
                            }
                            // Consumes the touch only while the selection popup is showing.
                            return selectableTextHelper.isShow();
                        }
                    });
                }
                // The current line is drawn larger, bold and in color1; every other row is reset,
                // since recycled holders keep the previous style.
                if (mCurrLine == position) {
                    currShowLine = viewHolder.getBindingAdapterPosition(); // 保存当前行
                    viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color1));
                    viewHolder.textView.setTextSize(17);
                    TextPaint p = viewHolder.textView.getPaint();
                    p.setFakeBoldText(true);
                } else {
                    viewHolder.textView.setTextColor(context.getResources().getColor(R.color.trans_40));
                    viewHolder.textView.setTextSize(15);
                    TextPaint p = viewHolder.textView.getPaint();
                    p.setFakeBoldText(false);
                }
                viewHolder.textView.setText(localLrcEntry.getShowText());
                viewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                viewHolder.textView.setTextIsSelectable(true);
                // A selection holds back scrolling and keeps its start for the popup's play.
                selectableTextHelper.attach(viewHolder.textView, selected -> {
                    // Uses currTime, the last time searched, which includes the look-ahead in mode
                    // 1 when no part matches.
                    choseTime = getChoseTime(selected, localLrcEntry.getCations(), currTime);
                    canScroll = false;
                });
            }

            @Override
            public int getItemCount() {
                return lrcList.size();
            }
        };

        topLayoutManager = new TopLayoutManager(context);
        setLayoutManager(topLayoutManager);
        setAdapter(adapter);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }

    /**
     * Sums the content lengths of the parts before index i: parts "ab", "cde" and "f" with i 2
     * give 5.
     */
    private int getStartIndex(List<Cations> cations, int i) {
        int index = 0;
        for (int j = 0; j < i; j++) {
            index = index + cations.get(j).getContent().length();
        }
        return index;
    }

    /**
     * Runs at once on the main thread, otherwise posts to this view's queue.
     */
    private void runOnUi(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Returns the start of the first part whose content equals the selection exactly; with no
     * match or an empty selection it falls back to currTime.
     */
    private long getChoseTime(String selectedText, List<Cations> cationList, long currTime) {
        for (int i = 0; i < cationList.size(); i++) {
            Cations c = cationList.get(i);
            if (Utils.isNull(selectedText)) continue;
            if (selectedText.equals(c.getContent())
            ) {
                return c.getsTime();
            }
        }
        return currTime;
    }

    public void showLineByPosition(int position) {
        mCurrLine = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * A second scroll is posted to run after the pending layout, with stack-from-end on just for
     * that pass, then turned back off.
     */
    public void scrollToSelectedPosition(int curentLine) {
        topLayoutManager.scrollToPositionWithOffset(curentLine, 0);
        // 修改位置属性
        post(() -> {
            topLayoutManager.setStackFromEnd(true); // 底部填充方式
            topLayoutManager.scrollToPositionWithOffset(curentLine, 0);
            topLayoutManager.setStackFromEnd(false); // 去除底部填充
        });
    }
}
