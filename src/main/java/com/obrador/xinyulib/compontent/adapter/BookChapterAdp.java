/*
 * Fills a chapter list for one book. Each row shows the title, the size in megabytes, the length
 * as mm:ss, and a download state: a done icon, a download icon, or a processView fed by the
 * chapter's OkDownload task. Each row also shows whether the chapter is open or locked, which
 * depends on the terminal and VIP end time read once in the constructor and on the login, VIP,
 * card and openCount values the caller passes in; openCount can only unlock. The row at
 * currentposition is highlighted with an icon chosen from PlayerService.playerState. Tapping the
 * fl area hands the chapter and position to InterfaceStartDown, and each setter rebinds the
 * visible rows.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressView;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.sevice.PlayerService;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class BookChapterAdp extends BaseAdapter {
    private Context context;
    private ArrayList<ChapterItem> list;
    private InterfaceStartDown interfaceStartDown;
    private final int width;
    /**
     * A value of -1 matches no position, so no row is highlighted until setCurrentposition is
     * called.
     */
    private int currentposition = -1;
    private int loginstate;
    private int openCount;
    private final int terminal;
    private final String vipEndTime;
    private int vipstate;
    private int cardState;
    private boolean isCare;

    public BookChapterAdp(ArrayList<ChapterItem> list, Context context, InterfaceStartDown interfaceStartDown, int loginstate, int openCount, int vipstate, int cardState) {
        this.list = list;
        this.context = context;
        this.interfaceStartDown = interfaceStartDown;
        // The load icon is decoded only to read its pixel width, which is then used to size
        // processView to the same square as that icon.
        Bitmap options = BitmapFactory.decodeResource(context.getResources(), R.mipmap.load);
        width = options.getWidth();
        this.loginstate = loginstate;
        this.openCount = openCount;
        // Terminal and VIP end time are read from stored user info only here, so later changes to
        // them do not reach an existing adapter.
        terminal = Utils.strtoint(new UserInfoDao(context).getUserInfo().getTerminal());
        vipEndTime = Utils.noNULL(new UserInfoDao(context).getUserInfo().getVipEndTime());
        this.vipstate = vipstate;
        this.cardState = cardState;
        // Care mode is likewise fixed for the adapter's lifetime.
        isCare = Common.getIsCare(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chapter, null);
            convertView.setTag(new ChapterHolder(convertView));
        }
        ((ChapterHolder) convertView.getTag()).update(list.get(position), position);
        return convertView;
    }

    private class ChapterHolder {
        private TextView name;
        private TextView time;
        private ImageView stateImage;
        private CricleProgressView processView;
        private TextView size;
        private final View stop;
        private final View fl;
        private final ImageView lockView;

        ChapterHolder(View view) {
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
            size = view.findViewById(R.id.size);
            stateImage = view.findViewById(R.id.stateImage);
            processView = view.findViewById(R.id.processView);
            fl = view.findViewById(R.id.fl);
            stop = view.findViewById(R.id.stop);
            // Layout params are in pixels, so processView matches the decoded icon width; care
            // mode adds 5 pixels below.
            processView.getLayoutParams().width = width;
            processView.getLayoutParams().height = width;
            lockView = view.findViewById(R.id.lockView);
            // Care mode enlarges the text (setTextSize with one argument uses sp) and shows the
            // top and bottom divider lines.
            if (isCare) {
                name.setTextSize(18);
                time.setTextSize(16);
                size.setTextSize(16);
                processView.getLayoutParams().width = width + 5;
                processView.getLayoutParams().height = width + 5;
                view.findViewById(R.id.lineTop).setVisibility(View.VISIBLE);
                view.findViewById(R.id.lineBottom).setVisibility(View.VISIBLE);
            }
        }

        private void update(ChapterItem item, int position) {
            // Made visible first because rows are recycled, but the lock checks below may hide it
            // again; since the click listener sits on fl, a hidden fl means the chapter cannot be
            // tapped.
            fl.setVisibility(View.VISIBLE);
            fl.setOnClickListener(view -> interfaceStartDown.startDown(item, position));
            StringBuffer stringBuffer = new StringBuffer();
            // Converts bytes to tenths of a MB. For example, 5242880 * 10 / 1024 / 1024 = 50,
            // shown as "5.0M". The * 10 step is done in long, so large sizes do not overflow. A
            // non-numeric string throws.
            int isize = (int) (Integer.parseInt(item.getSize()) * 10L / 1024 / 1024);
            // Times is treated as whole seconds and split into zero-padded minutes and seconds:
            // 125 gives 02:05, and 3725 gives 62:05 because hours are not split out. A non-numeric
            // value throws.
            int itime = Integer.parseInt(item.getTimes());
            stringBuffer.append(isize / 10 + "." + isize % 10).append("M");
            size.setText(stringBuffer.toString());
            StringBuilder stringBuilder1 = new StringBuilder();
            String timer = stringBuilder1.append(itime / 60 < 10 ? "0" + (itime / 60) : (itime / 60) + "").append(":").append(itime % 60 < 10 ? "0" + (itime % 60) : itime % 60).toString();
            time.setText(timer);
            // Reset first so that a recycled row does not keep the previous chapter's progress.
            processView.setProgress(0);
            // Download state arrives as a string: 2 means finished, 3, 0 or a missing value shows
            // the download icon, and 1 means in progress with a live processView.
            if ("2".equals(item.getHasDowmLoad())) {
                stop.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                processView.setVisibility(View.GONE);
                stateImage.setImageResource(R.mipmap.c_loadok);
            } else if ("3".equals(item.getHasDowmLoad()) || "0".equals(item.getHasDowmLoad()) || Utils.isNull(item.getHasDowmLoad())) {
                stop.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                processView.setVisibility(View.GONE);
                stateImage.setImageResource(R.mipmap.load);
            } else if ("1".equals(item.getHasDowmLoad())) {
                stop.setVisibility(View.GONE);
                stateImage.setVisibility(View.GONE);
                processView.setVisibility(View.VISIBLE);
                // Tags the row with the same string the listener is registered under; once the row
                // is rebound to another chapter, the tag changes and the old listener's check
                // fails.
                stateImage.setTag(item.getCid() + "UI");
                // The task is looked up by chapter id; if there is none, processView stays at zero
                // even though the state is 1.
                DownloadTask task = OkDownload.getInstance().getTask(item.getCid());
                if (task != null) {
                    processView.setProgress(item.getProcess());
                    task.register(new DownloadListener(item.getCid() + "UI") {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // only update while this row still shows the same chapter, and never move backwards
                            if (stateImage != null && stateImage.getTag().toString().equals(item.getCid() + "UI")) {
                                // fraction runs from 0 to 1, so 0.374 gives 37; with a stored
                                // value of 40, a report of 0.35 is ignored.
                                if (progress.fraction * 100 >= item.getProcess()) {
                                    item.setProcess((int) (progress.fraction * 100));
                                    processView.setProgress((int) (progress.fraction * 100));
                                }
                            }
                        }

                        @Override
                        public void onError(Progress progress) {
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {

                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    });
                } else {
                    processView.setProgress(0);
                }
            }
            // On terminal 2 the row locks, with the chapter_vip badge, only when vipstate is 2 and
            // Utils.comparedate(today, vipEndTime) returns false; any other vipstate leaves it
            // open. Other terminals open the row for a unit login with cardState 1 or for vipstate
            // 1, and show the lock icon otherwise.
            if (terminal == 2) {
                if (vipstate == 2) {
                    if (Utils.comparedate(Utils.getDay(), vipEndTime)) {
                        fl.setVisibility(View.VISIBLE);
                        lockView.setVisibility(View.GONE);
                    } else {
                        fl.setVisibility(View.GONE);
                        lockView.setVisibility(View.VISIBLE);
                        lockView.setImageResource(R.mipmap.chapter_vip);
                    }
                } else {
                    fl.setVisibility(View.VISIBLE);
                    lockView.setVisibility(View.GONE);
                }
            } else {
                if ((loginstate == Common.UNITLOGIN && cardState == 1) || vipstate == 1) {
                    fl.setVisibility(View.VISIBLE);
                    lockView.setVisibility(View.GONE);
                } else {
                    fl.setVisibility(View.GONE);
                    lockView.setVisibility(View.VISIBLE);
                    lockView.setImageResource(R.mipmap.locked);
                }
            }

            // Runs after the lock checks and can only unlock: -1 opens every chapter, and an
            // openCount of 3 opens positions 0, 1 and 2, whatever the checks above decided.
            if (openCount == -1) {
                fl.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            } else if (position < openCount) {
                fl.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }
            // The current row shows zant_dhs when PlayerService.playerState is true and
            // biofa_hs_red otherwise; every other row gets biofa_hs.
            if (currentposition == position) {
                name.setTextColor(context.getResources().getColor(R.color.colorAccent));
                if (PlayerService.playerState) {
                    stateImage.setImageDrawable(context.getDrawable(R.mipmap.zant_dhs));
                } else {
                    stateImage.setImageDrawable(context.getDrawable(R.mipmap.biofa_hs_red));
                }
            } else {
                name.setTextColor(context.getResources().getColor(R.color.color1));
                stateImage.setImageDrawable(context.getDrawable(R.mipmap.biofa_hs));
            }
            name.setText(item.getTitle());
        }
    }

    /**
     * Called with the tapped chapter and its position when the row's fl area is clicked.
     */
    public interface InterfaceStartDown {
        void startDown(ChapterItem chaoterItem, int position);
    }

    /**
     * Passing -1 clears the highlight; each setter calls notifyDataSetChanged so that visible rows
     * rebind with the new value.
     */
    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
        notifyDataSetChanged();
    }

    public void setLoginstate(int loginstate) {
        this.loginstate = loginstate;
        notifyDataSetChanged();
    }

    /**
     * A value of -1 opens every chapter; smaller counts open only the leading positions.
     */
    public void setOpenCount(int openCount) {
        this.openCount = openCount;
        notifyDataSetChanged();
    }

}
