/*
 * Binds chapter rows in a download list: each row shows the book cover looked up by book id in the
 * supplied map, the chapter title, the size in megabytes, the duration as minutes:seconds and a
 * download state. getView reuses a row's ChapterHolder, whose update rebinds every field. For
 * state "1" items that have a live OkDownload task, update registers a listener that writes
 * progress back into the ChapterItem and the circular progress view. Taps on the delete image are
 * passed to the InterfaceStartDown callback.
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
import com.obrador.xinyulib.compontent.widget.view.CricleProgressViewNoText;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.utils.GlideUTils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class BookChapterAdpLoading extends BaseAdapter {

    private ArrayList<ChapterItem> list;

    private Context context;

    /**
     * Receives the chapter and its row position when that row's delete image is tapped; the
     * adapter itself removes nothing.
     */
    private InterfaceStartDown delete;

    private final int width;

    private boolean canDownLoad = false;

    /**
     * Keyed by book id; the value for a row's book is handed to GlideUTils as the cover source, so
     * a book id absent from the map passes null.
     */
    private HashMap<String, String> map;

    /**
     * The list and map are kept by reference, so callers must call change() after editing them.
     * The load bitmap is decoded only to read its pixel width.
     */
    public BookChapterAdpLoading(ArrayList<ChapterItem> list, Context context, InterfaceStartDown delete, HashMap<String, String> map) {
        this.list = list;
        this.context = context;
        this.delete = delete;
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.mipmap.load);
        width = b.getWidth();
        this.map = map;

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
        // Inflates only when the list gives no recycled row; a recycled row keeps its holder in
        // the tag and is fully rebound by update.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_loading, null);
            ChapterHolder chapterHolder = new ChapterHolder(view);
            view.setTag(chapterHolder);
        }
        ChapterHolder chapterHolder = (ChapterHolder) view.getTag();
        chapterHolder.update(list.get(i), i);
        return view;
    }

    private class ChapterHolder {

        private final ImageView bookImage;
        private final TextView name;
        private final ImageView loadstate;
        private final CricleProgressViewNoText processView;
        private final TextView loadstatetext;
        private final TextView size;
        private final TextView time;
        private final ImageView deleteImage;

        ChapterHolder(View view) {

            bookImage = (ImageView) view.findViewById(R.id.bookimage);
            processView = (CricleProgressViewNoText) view.findViewById(R.id.processView);
            loadstate = (ImageView) view.findViewById(R.id.loadstate);
            loadstatetext = (TextView) view.findViewById(R.id.loadstatetext);
            name = (TextView) view.findViewById(R.id.name);
            size = (TextView) view.findViewById(R.id.size);
            time = (TextView) view.findViewById(R.id.time);
            deleteImage = (ImageView) view.findViewById(R.id.deleteImage);
        }


        private void update(final ChapterItem item, final int position) {
            // The cover is reloaded on every bind, so a recycled row shows the image of its new
            // chapter.
            GlideUTils.loadAndCutCircle(context,map.get(item.getBookId()),bookImage);
            name.setText(item.getTitle());
            // A new listener is set on each bind so the click reports the item and position of the
            // chapter now in this row, not one it showed earlier.
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete.startDown(item, position);
                }
            });
            StringBuffer sb = new StringBuffer();
            // getSize is parsed as bytes and scaled to tenths of a megabyte; 10L makes the product
            // long before dividing. Example: "1572864" gives 15728640 / 1048576 = 15, shown as
            // "1.5M". A non-numeric or null size makes parseInt throw.
            int sizei = (int) (Integer.parseInt(item.getSize()) * 10L / 1024 / 1024);
            int timei = Integer.parseInt(item.getTimes());

            sb.append((sizei) / 10 + "." + (sizei) % 10);
            sb.append("M");

            size.setText(sb.toString());

            // getTimes is seconds, padded to two digits on each side: 125 gives "02:05". Minutes
            // are not wrapped into hours, so 3700 gives "61:40".
            time.setText(new StringBuilder().append(timei / 60 < 10 ? "0" + timei / 60 : timei / 60).append(":").append(timei % 60 < 10 ? "0" + timei % 60 : timei % 60).toString());

            // Clears progress left over from the chapter this recycled row showed before.
            processView.setProgress(0);
            // Marks the row with the current chapter's id plus "UI"; the progress listener
            // compares against this tag to tell whether the row still belongs to its chapter.
            loadstate.setTag(item.getCid() + "UI");
            if ("1".equals(item.getHasDowmLoad())) {
                // A stored process above 0 means bytes have arrived, so the row shows the loading
                // label and a stop icon; at 0 it shows a waiting label.
                if (item.getProcess() > 0) {
                    loadstatetext.setText(context.getString(R.string.loading));
                    loadstatetext.setTextColor(context.getResources().getColor(R.color.colora));
                    loadstate.setImageResource(R.mipmap.user_stop);
                } else {
                    loadstatetext.setText("等待中");
                    loadstatetext.setTextColor(context.getResources().getColor(R.color.color24));
                    loadstate.setImageResource(R.mipmap.user_loadw);
                }
                processView.setVisibility(View.VISIBLE);
                // Progress is only tracked when OkDownload still holds a task for this chapter id;
                // otherwise the bar stays at 0.
                DownloadTask task = OkDownload.getInstance().getTask(item.getCid());
                if (task != null) {
                    // Starts the bar from the last value saved on the item, before the next
                    // callback arrives.
                    processView.setProgress(item.getProcess());
                    task.register(new DownloadListener(item.getCid() + "UI") {
                        @Override
                        public void onStart(Progress progress) {
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // When this row has since been rebound to another chapter, the tag
                            // differs and the callback leaves the row alone.
                            if (loadstate.getTag().toString().equals(item.getCid() + "UI")) {
                                // Only forward movement is applied, so the bar and the stored
                                // process never go back. Example: fraction 0.457 gives 45.7, which
                                // is at least a stored 40, so 45 is stored and shown.
                                if (progress.fraction*100 >= item.getProcess()){
                                    item.setProcess((int) (progress.fraction * 100));
                                    processView.setProgress((int) (progress.fraction * 100));
                                    loadstatetext.setText(context.getString(R.string.loading));
                                    loadstatetext.setTextColor(context.getResources().getColor(R.color.colora));
                                    loadstate.setImageResource(R.mipmap.user_stop);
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
            }else if ("3".equals(item.getHasDowmLoad())) {
                loadstatetext.setText(context.getString(R.string.hasstop));
                loadstatetext.setTextColor(context.getResources().getColor(R.color.color24));
                loadstate.setImageResource(R.mipmap.user_load);
            }
        }

    }

    public interface InterfaceStartDown {
        void startDown(ChapterItem mode, int position);
    }

    /**
     * Re-runs getView for visible rows so they reflect changes made to the shared list.
     */
    public void change() {
        notifyDataSetChanged();
    }


}
