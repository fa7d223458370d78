/*
 * Shows the bookshelf's e-books as a grid of rows with three slots each, where the slot right
 * after the last book holds an add button that opens StartActivity. getCount turns the book count
 * into a row count, getView reuses one BookLibHolder per row view, and the holder's updata fills
 * the three slots from list starting at row * 3. A book slot shows its cover and name, a download
 * area whose content depends on the book's load state, and a selection mark while isEdit is set.
 * MClick handles taps on covers: it either toggles selection and reports it through
 * changeDeleteSelect, or queues, cancels or opens a download, and then redraws the grid. setIsEdit
 * also redraws, so newly bound listeners see the current mode.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.aty.PDFViewAty;
import com.obrador.xinyulib.compontent.widget.view.CricleProgressView;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.ChapterItem;
import com.obrador.xinyulib.repository.mode.LoadedMode;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**书架中的电子书，每行3本，末尾为添加按钮*/
public class EBookLibAdp extends BaseAdapter {
    /**
     * Books in display order; the adapter changes their select flag, load state and progress but
     * never adds or removes entries.
     */
    private ArrayList<BookDetailMode> list;
    private Context context;
    /**是否处于编辑模式中 */
    private boolean isEdit;
    /**
     * One LayoutParams instance is shared by every cover and download-area view in all rows, so
     * they all get the same size and the same 15dp left margin.
     */
    private  RelativeLayout.LayoutParams params;
    /**
     * Also applied to each name label, so names are no wider than the cover above them.
     */
    private int imageW;//图片宽度
    /**
     * Receives each selection change made in edit mode; MClick calls it without a null check, so
     * it must be set whenever edit mode can be entered.
     */
    private changeDeleteSelect changeSelect;

    @Override
    public int getCount() {
        // Row count is the ceiling of (books + 1) / 3, the extra slot being the add button: 4
        // books give 5 slots, 5 / 3 = 1 plus 1 for the remainder, so 2 rows; 2 books give 3 slots
        // and exactly 1 row; an empty list still gives 1 row holding only the add button.
        return (list.size() + 1) / 3 + (((list.size() +1) % 3 > 0) ? 1 : 0);
    }
    public EBookLibAdp(ArrayList<BookDetailMode> list, Context context, changeDeleteSelect changeSelect) {
        this.list = list;
        this.context = context;
        this.changeSelect = changeSelect;
        // Three covers share the screen width left after subtracting 89dp; if that is 267px on a
        // 1080px screen, each cover is (1080 - 267) / 3 = 271px wide, and the height below is 271
        // * 100 / 72 = 376px after integer division.
        imageW = (Utils.getWindowWidth(context) - Utils.dpToPx(context, 89)) / 3;
        /**图片宽高*/
        params = new RelativeLayout.LayoutParams(imageW, imageW * 100 / 72);
        params.leftMargin = Utils.dpToPx(context, 15);
    }
    @Override
    public Object getItem(int position) {
        // Returns the row index itself rather than a book, so getItem cannot be used to reach list
        // entries.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once per inflated row and the holder is kept in the tag; a recycled
        // row view reuses it and updata rewrites every slot.
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the layout root's own
            // layout parameters.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_ebooklib, null);
            BookLibHolder holder = new BookLibHolder(convertView);
            convertView.setTag(holder);
        }
        BookLibHolder holder = (BookLibHolder) convertView.getTag();
        holder.updata(position);
        return convertView;
    }
    /**
     * Holds the views of one row; fields ending in 1, 2 and 3 belong to the books at offsets 0, 1
     * and 2 from row * 3.
     */
    private class BookLibHolder {
        private ImageView image1;//海报
        private TextView name1;
        private ImageView selecetImage1;//是否选择
        private TextView dowmloadstate1;//下载状态
        private CricleProgressView processView1;
        private ImageView stateIamge1;
        private View loadFL1;//下载区域

        private ImageView image2;//海报
        private TextView name2;
        private ImageView selecetImage2;//是否选择
        private TextView dowmloadstate2;//下载状态
        private CricleProgressView processView2;
        private ImageView stateIamge2;
        private View loadFL2;//下载区域

        private ImageView image3;//海报
        private TextView name3;
        private ImageView selecetImage3;//是否选择
        private TextView dowmloadstate3;//下载状态
        private CricleProgressView processView3;
        private ImageView stateIamge3;
        private View loadFL3;//下载区域

        BookLibHolder(View view) {

            image1 = (ImageView) view.findViewById(R.id.image1);//海报
            name1 = (TextView) view.findViewById(R.id.name1);
            selecetImage1 = (ImageView) view.findViewById(R.id.selectImage1);//是否选择
            dowmloadstate1 = (TextView) view.findViewById(R.id.dowmloadstate1);//下载状态
            processView1 = (CricleProgressView) view.findViewById(R.id.processView1);
            stateIamge1 = (ImageView) view.findViewById(R.id.stateImage1);
            loadFL1 = view.findViewById(R.id.loadFL1);//下载区域

            image2 = (ImageView) view.findViewById(R.id.image2);//海报
            name2 = (TextView) view.findViewById(R.id.name2);
            selecetImage2 = (ImageView) view.findViewById(R.id.selectImage2);//是否选择
            dowmloadstate2 = (TextView) view.findViewById(R.id.dowmloadstate2);//下载状态
            processView2 = (CricleProgressView) view.findViewById(R.id.processView2);
            stateIamge2 = (ImageView) view.findViewById(R.id.stateImage2);
            loadFL2 = view.findViewById(R.id.loadFL2);//下载区域

            image3 = (ImageView) view.findViewById(R.id.image3);//海报
            name3 = (TextView) view.findViewById(R.id.name3);
            selecetImage3 = (ImageView) view.findViewById(R.id.selectImage3);//是否选择
            dowmloadstate3 = (TextView) view.findViewById(R.id.dowmloadstate3);//下载状态
            processView3 = (CricleProgressView) view.findViewById(R.id.processView3);
            stateIamge3 = (ImageView) view.findViewById(R.id.stateImage3);
            loadFL3 = view.findViewById(R.id.loadFL3);//下载区域

            // Covers and download areas take the shared size, while name labels keep their layout
            // height and only take the cover width.
            image1.setLayoutParams(params);
            image2.setLayoutParams(params);
            image3.setLayoutParams(params);
            loadFL1.setLayoutParams(params);
            loadFL2.setLayoutParams(params);
            loadFL3.setLayoutParams(params);
            name1.getLayoutParams().width = imageW;
            name2.getLayoutParams().width = imageW;
            name3.getLayoutParams().width = imageW;
        }
        /**
         * Fills row from books row * 3 to row * 3 + 2 and puts the add button in the first slot
         * after the last book: with 4 books, row 0 shows books 0 to 2 and row 1 shows book 3 with
         * the add button in slot 2; with 3 books, row 1 starts at position 3, equal to the size,
         * and shows only the add button in slot 1.
         */
        private void updata(int row) {
            int position = row * 3;// 每行3每个图片
            // Every slot starts hidden because the row view may be recycled from a row showing
            // other books; INVISIBLE keeps the empty slots' space, so the remaining covers stay in
            // place.
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            name1.setVisibility(View.INVISIBLE);
            name2.setVisibility(View.INVISIBLE);
            name3.setVisibility(View.INVISIBLE);
            loadFL1.setVisibility(View.INVISIBLE);
            loadFL2.setVisibility(View.INVISIBLE);
            loadFL3.setVisibility(View.INVISIBLE);
            // Only marks 2 and 3 are reset here; mark 1 is set explicitly by both branches below.
            selecetImage2.setVisibility(View.GONE);
            selecetImage3.setVisibility(View.GONE);
            //长按切换编辑模式
            image1.setOnLongClickListener(new MLongClick());
            // Set on all three covers each time the row is bound, including covers that end up
            // hidden.
            image2.setOnLongClickListener(new MLongClick());
            image3.setOnLongClickListener(new MLongClick());

            //+号
            if (position == list.size()) {
                // True only when the book count is a multiple of 3 (including 0), so the add
                // button sits alone at the start of a new row.
                image1.setVisibility(View.VISIBLE);
                selecetImage1.setVisibility(View.GONE);
                // The add button reuses the cover view and replaces whatever image a recycled row
                // left there; its download area stays hidden from the reset above.
                image1.setImageResource(R.mipmap.self_add);
                name1.setVisibility(View.INVISIBLE);
                image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, StartActivity.class));
                    }
                });
            }
            else {
                /**
                 * 第一个数据
                 */
                //图片
                image1.setVisibility(View.VISIBLE);
                name1.setVisibility(View.VISIBLE);//书名

                loadFL1.setVisibility(View.VISIBLE);//下载
                // Slot 1 always has a book in this branch, because getCount keeps position at or
                // below the list size and equality was handled above.
                final BookDetailMode mode1 = list.get(position);
                GlideUTils.loadImage(context,mode1.getImageurl(), image1);
                name1.setText(mode1.getBookname());
                final int loadState = mode1.getLoadState();
                // The listener keeps the value of isEdit from bind time; setIsEdit redraws the
                // grid, so covers get fresh listeners whenever the mode changes.
                image1.setOnClickListener(new MClick(context, mode1, isEdit));

                // Load state 1 shows the loading label and the progress circle, 0 shows the
                // not-loaded label and a stop icon, and any other value hides the download area.
                if (loadState == 1) {
                    //等待下载的和下载中的
                    dowmloadstate1.setText(context.getString(R.string.loading));
                    processView1.setVisibility(View.VISIBLE);
                    stateIamge1.setVisibility(View.GONE);
                    // The stored percentage is shown first, so the circle has a value even when no
                    // OkDownload task exists.
                    processView1.setProgress(mode1.getProcess());
                    // A progress listener is attached only while OkDownload still has a task for
                    // this book; otherwise the stored progress is shown unchanged.
                    // The view is tagged with the book it now shows, so a listener left over
                    // from an earlier binding cannot update a view that has since been
                    // recycled for another book.
                    processView1.setTag(mode1.getBookid());
                    if (OkDownload.getInstance().getTask(mode1.getBookid()) != null) {
                        OkDownload.getInstance().getTask(mode1.getBookid()).register(new DownloadListener(mode1.getBookid() + "UI") {
                            @Override
                            public void onStart(Progress progress) {

                            }

                            @Override
                            public void onProgress(Progress progress) {
                                // Progress is written only when it does not go below the stored
                                // value, so the circle never moves back: with 40 stored, a
                                // fraction of 0.35 gives 35 and is ignored, while 0.42 stores and
                                // shows 42.
                                if (progress.fraction * 100 >= mode1.getProcess()) {
                                    if (processView1.getTag().toString().equals(mode1.getBookid())) {
                                        // Keeping the percentage in the book lets a later rebind
                                        // draw the circle from getProcess at the same point.
                                        mode1.setProcess((int) (progress.fraction * 100));
                                        processView1.setProgress((int) (progress.fraction * 100));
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
                    }
                } else if (loadState == 0) {
                    dowmloadstate1.setText(context.getString(R.string.not_load));
                    processView1.setVisibility(View.GONE);
                    stateIamge1.setVisibility(View.VISIBLE);
                    stateIamge1.setImageResource(R.mipmap.user_stop);
                } else {
                    loadFL1.setVisibility(View.GONE);
                }

                //设置选择提示图标
                if (isEdit) {
                    // In edit mode the mark reflects the book's own select flag, so selections
                    // survive scrolling and redraws.
                    selecetImage1.setVisibility(View.VISIBLE);
                    if (mode1.isSelect()) {
                        selecetImage1.setImageResource(R.mipmap.select_y);
                    } else {
                        selecetImage1.setImageResource(R.mipmap.select_n);
                    }
                }else
                {
                    selecetImage1.setVisibility(View.GONE);
                }

                /**
                 * 第二个数据
                 */
                if (position + 1 < list.size() ) {
                    // The second slot is filled only when a book exists at offset 1; otherwise it
                    // stays hidden unless the add button is placed there below.
                    name2.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    loadFL2.setVisibility(View.VISIBLE);
                    final BookDetailMode mode2 = list.get(position + 1);
                    GlideUTils.loadImage(context,mode2.getImageurl(), image2);
                    name2.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.VISIBLE);
                    loadFL2.setVisibility(View.VISIBLE);
                    name2.setText(mode2.getBookname());

                    final int loadState2 = mode2.getLoadState();
                    image2.setOnClickListener( new MClick(context, mode2, isEdit));
                    if (loadState2 == 1) {
                        //等待下载的和下载中的
                        dowmloadstate2.setText(context.getString(R.string.loading));
                        processView2.setVisibility(View.VISIBLE);
                        stateIamge2.setVisibility(View.GONE);
                        processView2.setProgress(mode2.getProcess());
                        processView2.setTag(mode2.getBookid());
                        // Same listener setup as the first slot, bound to this slot's view tag and
                        // book.
                        if (OkDownload.getInstance().getTask(mode2.getBookid()) != null) {
                            OkDownload.getInstance().getTask(mode2.getBookid()).register(new DownloadListener(mode2.getBookid() + "UI") {
                                @Override
                                public void onStart(Progress progress) {

                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    if (progress.fraction * 100 >= mode2.getProcess()) {
                                        if (processView2.getTag().toString().equals(mode2.getBookid())) {
                                            mode2.setProcess((int) (progress.fraction * 100));
                                            processView2.setProgress((int) (progress.fraction * 100));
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

                        }
                    } else if (loadState2 == 0) {
                        dowmloadstate2.setText(context.getString(R.string.not_load));
                        processView2.setVisibility(View.GONE);
                        stateIamge2.setVisibility(View.VISIBLE);
                        stateIamge2.setImageResource(R.mipmap.user_stop);
                    } else {
                        loadFL2.setVisibility(View.GONE);
                    }

                    //设置选择提示图标
                    if (isEdit) {
                        selecetImage2.setVisibility(View.VISIBLE);
                        if (mode2.isSelect()) {
                            selecetImage2.setImageResource(R.mipmap.select_y);
                        } else {
                            selecetImage2.setImageResource(R.mipmap.select_n);
                        }
                    }else
                    {
                        selecetImage2.setVisibility(View.GONE);
                    }
                }

                /**
                 * 第三个数据
                 */
                if (position + 2 < list.size() ) {
                    // The third slot follows the same rules as the second, for the book at offset
                    // 2.
                    name3.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.VISIBLE);
                    loadFL3.setVisibility(View.VISIBLE);
                    final BookDetailMode mode3 = list.get(position + 2);
                    GlideUTils.loadImage(context,mode3.getImageurl(), image3);
                    name3.setText(mode3.getBookname());

                    final int loadState3 = mode3.getLoadState();
                    image3.setOnClickListener(new MClick(context, mode3, isEdit));
                    if (loadState3 == 1) {
                        //等待下载的和下载中的
                        dowmloadstate3.setText(context.getString(R.string.loading));
                        processView3.setVisibility(View.VISIBLE);
                        stateIamge3.setVisibility(View.GONE);
                        processView3.setProgress(mode3.getProcess());
                        processView3.setTag(mode3.getBookid());
                        if (OkDownload.getInstance().getTask(mode3.getBookid()) != null) {
                            OkDownload.getInstance().getTask(mode3.getBookid()).register(new DownloadListener(mode3.getBookid() + "UI") {
                                @Override
                                public void onStart(Progress progress) {

                                }

                                @Override
                                public void onProgress(Progress progress) {
                                    if (progress.fraction * 100 >= mode3.getProcess()) {
                                        if (processView3.getTag().toString().equals(mode3.getBookid())) {
                                            mode3.setProcess((int) (progress.fraction * 100));
                                            processView3.setProgress((int) (progress.fraction * 100));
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
                        }
                    } else if (loadState3 == 0) {
                        dowmloadstate3.setText(context.getString(R.string.not_load));
                        processView3.setVisibility(View.GONE);
                        stateIamge3.setVisibility(View.VISIBLE);
                        stateIamge3.setImageResource(R.mipmap.user_stop);
                    } else {
                        loadFL3.setVisibility(View.GONE);
                    }

                    //设置选择提示图标
                    if (isEdit) {
                        selecetImage3.setVisibility(View.VISIBLE);
                        if (mode3.isSelect()) {
                            selecetImage3.setImageResource(R.mipmap.select_y);
                        } else {
                            selecetImage3.setImageResource(R.mipmap.select_n);
                        }
                    }else
                    {
                        selecetImage3.setVisibility(View.GONE);
                    }
                }

                //+号
                if (position + 1 == list.size()) {
                    // Places the add button after this row's last book: position + 1 equal to the
                    // size means one book in the row, so slot 2 gets it; position + 2 means two
                    // books, so slot 3 does; with three books it falls to slot 1 of the next row.
                    selecetImage2.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                    // Only the cover shows; name and download area stay hidden from the reset and
                    // the mark was hidden just above.
                    image2.setImageResource(R.mipmap.self_add);
                    image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, StartActivity.class));
                        }
                    });
                } else  if (position + 2 == list.size()) {
                    selecetImage3.setVisibility(View.GONE);
                    image3.setVisibility(View.VISIBLE);
                    image3.setImageResource(R.mipmap.self_add);
                    image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(new Intent(context, StartActivity.class));
                        }
                    });
                }
            }
        }
    }
    //长按切换编辑模式
    private class MLongClick implements View.OnLongClickListener{

        /**
         * Any long press on a cover calls BookShelfAty.changeEdit(false), so context must be a
         * BookShelfAty or the cast throws ClassCastException.
         */
        @Override
        public boolean onLongClick(View view) {

            ((BookShelfAty)context).changeEdit(false);
            // Returning true consumes the long press, so the cover's click listener does not also
            // fire.
            return true;
        }
    }
    /**点击图书：编辑模式下切换选择，否则下载、取消下载或打开*/
    class MClick implements View.OnClickListener {
        /**
         * Book and edit flag are captured when the cover is bound.
         */
        Context context;
        BookDetailMode mode  ;
        boolean isEidt;//是否是编辑模式
        MClick(Context context,BookDetailMode mode,boolean isEidt) {
            this.mode = mode;
            this.context = context;
            this.isEidt = isEidt;
        }
        @Override
        public void onClick(View view) {
            // In edit mode a tap only toggles the select flag, reports type 1 for selected or 0
            // for deselected, and redraws so the mark changes; no download action runs.
            if (isEidt){

                if (mode.isSelect()){
                    mode.setSelect(false);
                    //改变头部删除后头部信息变化
                    changeSelect.change(mode,0);
                }else
                {
                    mode.setSelect(true);
                    //改变头部删除后头部信息变化
                    changeSelect.change(mode,1);
                }

                notifyDataSetChanged();
                return;
            }
            // Outside edit mode the action depends on load state: 0 queues a download, 1 cancels
            // it, 2 opens the book, and any other value does nothing.
            int loadState = mode.getLoadState();
            if (loadState == 0) {
                // Appends a ChapterItem holding the book id and a fixed cid to
                // DownLoadService.loadingList, then marks the book as loading so the redraw shows
                // the progress circle.
                ChapterItem item = new ChapterItem();
                item.setCid("-101");
                item.setBookId(mode.getBookid());
                DownLoadService.loadingList.add(item);
                mode.setLoadState(1);
                EBookLibAdp.this.notifyDataSetChanged();
                //下载
            }else  if (loadState == 1)
            {
                String id = mode.getBookid();//在下载队列等待下载或正在下载
                // Removes only the first entry for this book from each of the two service lists;
                // the break also stops the loop before the removal shifts later indices.
                for (int i = 0; i < DownLoadService.loadingList.size(); i++) {

                    if (DownLoadService.loadingList.get(i).getBookId().equals(id)) {
                        DownLoadService.loadingList.remove(i);
                        break;
                    }
                }
                for (int i = 0; i < DownLoadService.Loading.size(); i++) {

                    if (DownLoadService.Loading.get(i).getBookId().equals(id)) {
                        DownLoadService.Loading.remove(i);
                        break;
                    }
                }

                // Removes the OkDownload task if one exists, then resets state and progress to 0
                // so the slot shows as not loaded again.
                DownloadTask task = OkDownload.getInstance().getTask(id);
                if (task != null) {
                    task.remove(true);
                }
                mode.setLoadState(0);
                mode.setProcess(0);
                EBookLibAdp.this.notifyDataSetChanged();
                //取消下载
            }else if (loadState == 2)
            {
                //已下载打开图书
                LoadedDao dao = new LoadedDao(context);
                // Opening needs a stored loaded record with a non-empty path; without one the tap
                // does nothing.
                dao.open();
                LoadedMode loadedMode = dao.getEbook(mode.getBookid());
                dao.close();
                if (loadedMode == null || Utils.isNull(loadedMode.getPath())) {
                    return;
                }
                // Before opening, the book's shelf record is read by id, deleted and saved again.
                BookLibDao libDao = new BookLibDao(context);
                libDao.open();
                BookDetailMode detailMode = libDao.getMode(loadedMode.getBookid());
                libDao.delete(detailMode.getBookid());
                libDao.save(detailMode);
                libDao.close();


                // Only booktype "2" opens, in PDFViewAty with the local path as both intent data
                // and the url extra; the transition call again needs context to be a BookShelfAty,
                // and other types stop after the record is saved again.
                if ("2".equals(mode.getBooktype())){
                    Intent intent = new Intent(context, PDFViewAty.class);
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    String path = loadedMode.getPath();
                    intent.setData(Uri.parse(path));
                    //取消自动隐藏顶部和底部菜单栏
                    intent.putExtra("idleenabled", false);
                    intent.putExtra("horizontalscrolling", false);
                    //传递地址
                    intent.putExtra("url", path);
                    context.startActivity(intent);
                    ((BookShelfAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.slide_out_to_left_fast);
                }
            }
        }
    }

    /**
     * Switching mode redraws all rows, so selection marks appear or hide and each cover gets an
     * MClick carrying the new flag.
     */
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getIsEdit(){
        return this.isEdit;
    }

    /**
     * Type is 1 when a book becomes selected and 0 when it is deselected.
     */
    public interface changeDeleteSelect{
        void change(BookDetailMode mode,int type);
    }
}
