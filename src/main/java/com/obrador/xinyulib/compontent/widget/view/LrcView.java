/*
 * Shows lyric lines in a vertical list that follows playback: updateTime maps a playback position
 * to the line whose start time it has reached, highlights that row and posts a message that
 * smooth-scrolls toward it. init must run before any other call, because it copies the lines,
 * derives each line's start from the previous line's end, builds the adapter and layout manager
 * and creates the main-thread handler. Touching the list pauses auto-scroll until two seconds
 * after the finger lifts. Tapping a row seeks the player to that line, and selecting text opens a
 * popup whose play button seeks to the selected segment.
 */
package com.obrador.xinyulib.compontent.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.Cations;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.utils.texthelper.SelectableTextHelper;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends RecyclerView {


    /**
     * The view's own list, filled by init, so later additions or removals in the caller's list do
     * not reach the adapter.
     */
    private ArrayList<LrcEntry> lrcList = new ArrayList<>();
    private Handler handler;
    /**
     * Set by a touch down or move on the list and cleared by the delayed touch message; while set,
     * updateTime neither rebinds rows nor posts a scroll.
     */
    private boolean userTouch;
    RecyclerView.Adapter<ViewHolder> adapter;
    public String currCid="";
    private Context context;
    /**
     * Row the next smooth scroll starts from; the scroll listener keeps it at the first fully
     * visible row.
     */
    private int lastPosition = 0;
    private SelectableTextHelper selectableTextHelper;
    private CenterLayoutManager centerLayoutManager;
    private int mCurrLine = 0;
    private long touchTime = 0;
    private int mTouchY, mTouchX;
    private int HANDLE_MSG_TOUCH = 10001;
    private int HANDLE_MSG_SCROLL = 10002;
    /**
     * False while a text selection is open so that refreshes and auto-scroll leave it alone; the
     * popup buttons set it again, and so does updateTime once the popup is no longer shown.
     */
    private boolean canScroll = true;
    private long choseTime = 0;
    private PlayerService playerService;
    private View select_play, select_cancel;
    public boolean initFinish;
    /**
     * Adapter position of the row last bound as highlighted; updateTime compares it with mCurrLine
     * to skip rebinding when the line has not changed.
     */
    public int currShowLine;//当前显示的行

    public void init(Context context, PlayerService playerService1, List<LrcEntry> lrcList) {
        this.lrcList.clear();
        this.lrcList.addAll(lrcList);
        this.context = context;
        this.playerService = playerService1;
        sortTime();

        View view = LayoutInflater.from(context).inflate(R.layout.view_select_text_operate, null);
        select_play = view.findViewById(R.id.it_play);
        select_cancel = view.findViewById(R.id.it_cancel);
        selectableTextHelper = new SelectableTextHelper(view, R.drawable.select_text_view_arrow);
        // updateTime runs while the popup is still shown, so it only moves mCurrLine and posts a
        // scroll; canScroll is reset below before that main-thread message is handled, so the list
        // does scroll to the chosen line.
        select_play.setOnClickListener(v -> {
            if (selectableTextHelper != null) {
                updateTime(choseTime);
                playerService1.seekTo((int) choseTime);
                playerService1.start();
                selectableTextHelper.dismiss();
            }

            canScroll = true;
        });
        select_cancel.setOnClickListener(v -> {
            if (selectableTextHelper != null) {
                selectableTextHelper.dismiss();
            }

            canScroll = true;
        });
        initAdapter();
        // Messages run on the main thread, so the touch and scroll flags are read and written on
        // one thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == HANDLE_MSG_TOUCH) {
                    userTouch = false;
                }
                if (msg.what == HANDLE_MSG_SCROLL) {
                    if (!userTouch && canScroll) {
                        // Scrolls from the row last seen at the top toward the highlighted line,
                        // then records the target as the new start point.
                        centerLayoutManager.smoothScrollToPosition(LrcView.this, new RecyclerView.State(), lastPosition, mCurrLine);
                        if (lastPosition != mCurrLine) {
                            lastPosition = mCurrLine;
                        }
                    }
                }
            }
        };

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    touchTime = System.currentTimeMillis();
                    userTouch = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Only one pending clear is kept, so repeated lifts do not stack messages; the
                    // two seconds count from the lift that scheduled it.
                    if (!handler.hasMessages(HANDLE_MSG_TOUCH)) {
                        handler.sendEmptyMessageDelayed(HANDLE_MSG_TOUCH, 2000);
                    }
                }
                // Returning false lets the list handle the event and scroll as usual.
                return false;
            }

        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int curr = centerLayoutManager.findFirstCompletelyVisibleItemPosition();
                // -1 means no row is fully visible, so the previous start point is kept.
                if (curr == -1) {
                    return;
                }
                lastPosition = curr;
            }
        });
        initFinish=true;
    }
    public ArrayList<LrcEntry> getLrcEntry(){
        return lrcList;
    }

    public void setCurrCid(String cid){
        currCid =cid;
    }
    public String getCurrCid(){
        // Substitutes an empty string when Utils.isNull flags the id.
        if (Utils.isNull(currCid)){
            return "";
        }
        return currCid;
    }

    public LrcView(Context context) {
        super(context);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overwrites start times so each line starts where the previous one ends and the first at 0;
     * with end times 3000 and 7000, lines two and three start at 3000 and 7000. findShowLine's
     * binary search relies on these starts ascending.
     */
    private void sortTime() {
        for (int i = 0; i < lrcList.size(); i++) {
            if (i == 0) {
                lrcList.get(0).setsTime(0L);
            } else {
                lrcList.get(i).setsTime(lrcList.get(i - 1).getETime());
            }
        }
    }

    /**
     * Requires init first, since the handler it posts to is created there.
     */
    public void updateTime(long duration) {
        if (selectableTextHelper != null) {
            if (!selectableTextHelper.isShow()) {
                canScroll = true;
            }
        }
        // With no lines there is nothing to highlight or scroll to.
        if (lrcList.size() < 1) {
            return;
        }
        int currLine = findShowLine(duration);
        if (currLine != mCurrLine) {
            mCurrLine = currLine;
        }

        if (adapter != null && !userTouch && canScroll) {
            if (currShowLine != mCurrLine) {
                adapter.notifyDataSetChanged();
            }
        }
        if (!userTouch && !handler.hasMessages(HANDLE_MSG_SCROLL)) {
            handler.obtainMessage(HANDLE_MSG_SCROLL).sendToTarget();
        }
    }

    /**
     * Returns the last line whose start is at or before time; with starts 0, 3000 and 7000 and
     * time 5000, middle is 1, left becomes 2, and 5000 < 7000 returns 1.
     */
    private int findShowLine(long time) {
        int left = 0;
        int right = lrcList.size();
        // right starts at size, yet middle stays below size because left is always below size
        // while the loop runs.
        while (left <= right) {
            int middle = (left + right) / 2;
            if (time < lrcList.get(middle).getsTime()) {
                right = middle - 1;
            } else {
                left = middle + 1;
                if (left >= lrcList.size() || time < lrcList.get(left).getsTime()) {
                    return middle;
                }
            }
        }
        // With ascending starts this is reached only when time is before the first start.
        return 0;
    }


    private void initAdapter() {
        adapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lrc_text, parent, false);
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final ViewHolder holder, int position) {

                LrcEntry lrc = lrcList.get(position);
                if (mCurrLine == position) {
                    // Recorded so updateTime can tell whether the highlighted row is already
                    // drawn.
                    currShowLine = holder.getBindingAdapterPosition();//获取当前显示的行
                    holder.textView.setTextColor(Color.WHITE);
                } else {
                    holder.textView.setTextColor(context.getResources().getColor(R.color.tram_50w));
                }
                holder.textView.setText(lrc.getShowText());
                holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
                holder.textView.setTextIsSelectable(true);
                // A selection holds back scrolling and keeps its start for the popup's play.
                selectableTextHelper.attach(holder.textView, selected -> {
                    choseTime = getChoseTime(selected, lrc.getCations(), lrc.getsTime());
                    canScroll = false;
                });
                holder.textView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mTouchY = (int) event.getY();
                        mTouchX = (int) event.getX();
                        if (event.getAction() == MotionEvent.ACTION_DOWN){
                            touchTime = System.currentTimeMillis();
                        }
                        // A lift more than 50 ms after the down counts as a tap: the row is
                        // highlighted and playback jumps to its start.
                        if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - touchTime > 50) {
                            showLineByPosition(holder.getBindingAdapterPosition());
                            playerService.seekTo((int) lrc.getsTime());
                            playerService.start();
                        }
                        // Consuming the event while the selection popup is shown keeps the text
                        // view's own handling from acting on it during a selection.
                        return selectableTextHelper.isShow();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return lrcList.size();
            }
        };

        // The center layout manager both lays out rows and performs the handler's smooth scroll
        // between two positions.
        centerLayoutManager = new CenterLayoutManager(context, VERTICAL, false);
        setLayoutManager(centerLayoutManager);
        setAdapter(adapter);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
    }

    /**
     * 获取startIx起始位置
     */
    private int getStartIndex(List<Cations> list, int startI) {
        // Sums the lengths of the segments before startI, giving the character offset where
        // segment startI begins; segments "ab" and "cde" with startI 2 give 5.
        int startIndex = 0;
        for (int i = 0; i < startI; i++) {
            startIndex += list.get(i).getContent().length();
        }
        return startIndex;
    }

    private void runOnUi(Runnable runnable) {
        // Runs at once on the main thread, otherwise posts to this view's message queue.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Returns the start of the first segment whose text equals the selection exactly, else the
     * line start; with segments "hello" and "world", selecting "world" gives its time, while "lo
     * wor" falls back to defaultTime.
     */
    private long getChoseTime(String text, List<Cations> list, long defaultTime) {
        for (int i = 0; i < list.size(); i++) {
            Cations cations = list.get(i);
            if (!Utils.isNull(text) && text.equals(cations.getContent())) {
                return cations.getsTime();
            }
        }
        return defaultTime;
    }


    /**
     * 点击调用
     * @param position
     */
    public void showLineByPosition(int position){
        // Rebinds every row so the old highlight is cleared and the tapped row turns white.
        mCurrLine = position;
        adapter.notifyDataSetChanged();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.lrcText);
        }
    }
}
