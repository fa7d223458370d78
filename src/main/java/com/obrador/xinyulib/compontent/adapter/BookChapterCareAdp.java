/*
 * Binds chapter rows for a playback list, showing title, size, duration, a download-state icon or
 * progress circle, and a lock when the chapter may not be played. The constructor reads the
 * terminal type and VIP end date from UserInfoDao and the care mode from Common once. The login,
 * VIP and card states and the open count passed in decide per row whether the play area or a lock
 * image is shown. getView reuses each row's ChapterHolder, and update rebinds it; the setters
 * store a new value and refresh all rows. Taps on the play area go to InterfaceStartDown.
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
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class BookChapterCareAdp extends BaseAdapter {

    private ArrayList<ChapterItem> list;

    private Context context;

    /**
     * Position of the row whose title is drawn in the accent color; -1 matches no row, so no title
     * is highlighted.
     */
    private int currentposition = -1;

    private InterfaceStartDown interfaceStartDown;

    /**
     * Pixel width of the load icon, used as both sides of the progress circle so the circle takes
     * the same space as the icon it replaces.
     */
    private final int width;

    private int loginstate;

    /**
     * Rows before this index are always playable; -1 makes every row playable, overriding the lock
     * rules.
     */
    private int openCount;

    private final int terminal;

    private final String vipEndTime;

    private int vipstate;

    private int cardState;

    private boolean isCare;

    public BookChapterCareAdp(ArrayList<ChapterItem> list, Context context, InterfaceStartDown interfaceStartDown, int loginstate, int openCount, int vipstate, int cardState) {
        this.list = list;
        this.context = context;
        this.interfaceStartDown = interfaceStartDown;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.load);
        width = b.getWidth();
        this.loginstate = loginstate;
        this.openCount = openCount;
        // Terminal and VIP end date are read once here, so later changes to the stored user info
        // show only in an adapter built afterwards.
        terminal = Utils.strtoint(new UserInfoDao(context).getUserInfo().getTerminal());
        vipEndTime = Utils.noNULL(new UserInfoDao(context).getUserInfo().getVipEndTime());
        this.vipstate = vipstate;
        this.cardState = cardState;
        // Care mode is fixed for the adapter's lifetime and is applied when each holder is
        // created, not on every bind.
        isCare = Common.getIsCare(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_chapter, null);
            ChapterHolder chapterHolder = new ChapterHolder(view);
            view.setTag(chapterHolder);
        }
        ChapterHolder chapterHolder = (ChapterHolder) view.getTag();
        chapterHolder.update(list.get(i), i);
        return view;
    }

    private class ChapterHolder {

        private TextView name;
        private TextView time;
        private TextView size;
        private ImageView stateImage;
        private CricleProgressView processView;
        private final View fl;
        private final View stop;
        private final ImageView lockView;


        ChapterHolder(View view) {

            name = (TextView) view.findViewById(R.id.name);
            time = (TextView) view.findViewById(R.id.time);
            size = (TextView) view.findViewById(R.id.size);
            stateImage = (ImageView) view.findViewById(R.id.stateImage);
            processView = (CricleProgressView) view.findViewById(R.id.processView);
            fl = view.findViewById(R.id.fl);
            stop = view.findViewById(R.id.stop);
            // Sizing happens once per inflated row, before the care-mode check that may enlarge
            // the circle by 5 pixels.
            processView.getLayoutParams().width = width;
            processView.getLayoutParams().height = width;
            lockView = (ImageView) view.findViewById(R.id.lockView);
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


        private void update(final ChapterItem item, final int position) {
            // Shown first so each bind starts from a playable row; the lock rules below may hide
            // it again.
            fl.setVisibility(View.VISIBLE);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    interfaceStartDown.startDown(item, position);
                }
            });


            StringBuffer sb = new StringBuffer();
            // getSize is bytes, shown in tenths of a megabyte: "5242880" gives 52428800 / 1048576
            // = 50, shown as "5.0M". The 10L keeps the product in long; a non-numeric size makes
            // parseInt throw.
            int sizei = (int) (Integer.parseInt(item.getSize()) * 10L / 1024 / 1024);
            int timei = Integer.parseInt(item.getTimes());
            sb.append((sizei) / 10 + "." + (sizei) % 10);
            sb.append("M");
            size.setText(sb.toString());

            // getTimes is seconds, shown as zero-padded minutes:seconds, so 65 gives "01:05";
            // minutes past 59 are not turned into hours.
            time.setText(new StringBuilder().append(timei / 60 < 10 ? "0" + timei / 60 : timei / 60).append(":").append(timei % 60 < 10 ? "0" + timei % 60 : timei % 60).toString());
            // Clears progress carried over from the chapter this recycled row showed before.
            processView.setProgress(0);
            if ("2".equals(item.getHasDowmLoad())) {
                stop.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                processView.setVisibility(View.GONE);
                stateImage.setImageResource(R.mipmap.c_loadok);
            } else if ("3".equals(item.getHasDowmLoad())||"0".equals(item.getHasDowmLoad())||Utils.isNull( item.getHasDowmLoad())) {
                stop.setVisibility(View.GONE);
                stateImage.setVisibility(View.VISIBLE);
                processView.setVisibility(View.GONE);
                stateImage.setImageResource(R.mipmap.load);
            } else if ("1".equals(item.getHasDowmLoad())) {
                stop.setVisibility(View.GONE);
                stateImage.setVisibility(View.GONE);
                processView.setVisibility(View.VISIBLE);
                // The tag is set only in the downloading branch; the listener compares it with its
                // own chapter id so that callbacks for a chapter whose row was recycled are
                // ignored.
                stateImage.setTag(item.getCid() + "UI");
                DownloadTask task = OkDownload.getInstance().getTask(item.getCid());
                if (task != null) {
                    processView.setProgress(item.getProcess());
                    task.register(new DownloadListener(item.getCid() + "UI") {
                        @Override
                        public void onStart(Progress progress) {
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            if (stateImage != null && stateImage.getTag().toString().equals(item.getCid() + "UI")) {
                                // Progress only moves forward: a fraction of 0.62 gives 62,
                                // applied only when the stored process is 62 or less, and then
                                // written to both the item and the circle.
                                if (progress.fraction*100 >= item.getProcess()){
                                    int proce = (int) (progress.fraction * 100);
                                    item.setProcess(proce);
                                    processView.setProgress(proce);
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

            //查看是否是收费
            if(terminal==2){
                // On terminal 2 only the VIP check counts: a row is locked with the VIP image when
                // vipstate is 2 and Utils.comparedate of today against the VIP end date returns
                // false.
                if (vipstate==2&&!Utils.comparedate(Utils.getDay(), vipEndTime)){
                    fl.setVisibility(View.GONE);
                    lockView.setVisibility(View.VISIBLE);
                    lockView.setImageResource(R.mipmap.chapter_vip);
                }else {
                    fl.setVisibility(View.VISIBLE);
                    lockView.setVisibility(View.GONE);
                }
            }else if ((loginstate == Common.UNITLOGIN && cardState == 1) || vipstate == 1) {
                fl.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            } else {
                fl.setVisibility(View.GONE);
                lockView.setVisibility(View.VISIBLE);
                lockView.setImageResource(R.mipmap.locked);
            }

            // Applied after the lock rules so the free rows win. Example: openCount 3 unlocks
            // positions 0 to 2 whatever the login or VIP state.
            if (openCount == -1) {
                //显示播放
                fl.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            } else if (position < openCount) {
                //显示播放
                fl.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }
            if (currentposition == position) {
                name.setTextColor(context.getResources().getColor(R.color.colorAccent));
            } else {
                name.setTextColor(context.getResources().getColor(R.color.color1));
            }
            name.setText(item.getTitle());
        }

    }

    public interface InterfaceStartDown {
        void startDown(ChapterItem mode, int position);
    }

    /**
     * Each setter stores its value and calls notifyDataSetChanged, so every visible row is rebound
     * with the new highlight, login state or open count.
     */
    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
        this.notifyDataSetChanged();
    }

    public void setLoginstate(int loginstate) {
        this.loginstate = loginstate;
        this.notifyDataSetChanged();
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
        this.notifyDataSetChanged();

    }

}
