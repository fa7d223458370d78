/*
 * Drives a paged, full-screen list of random audiobook clips: each item shows cover art, a blurred
 * backdrop, a lyric view, a progress bar and shelf and rank controls. The adapter caches screen
 * size and a lyric height in static fields and resolves one site id, which every holder shares.
 * Each holder is rebound through initData, which resets its per-book state and starts the rank
 * request. The hosting screen then drives playback visuals through rotateAnimation,
 * playStateChange, initLrc and updatePlayTime. Seeks and play/pause taps go back to the host
 * through ClickProxy with integer action codes.
 */
package com.obrador.xinyulib.pages.randomPlayer.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.SPHelper;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.databinding.ItemRandomPlayerBinding;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.pages.randomPlayer.RandomPlayer;
import com.obrador.xinyulib.pages.rank.RankingActivity;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.LrcEntry;
import com.obrador.xinyulib.repository.mode.RandomBookModel;
import com.obrador.xinyulib.repository.mode.RankSortMode;
import com.obrador.xinyulib.utils.GlideApp;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.JsonAnalysis;
import com.obrador.xinyulib.utils.UrlUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import tv.danmaku.ijk.media.ijk.IjkVideoView;

public class RandomPlayerListAdapter extends RecyclerView.Adapter<RandomPlayerListAdapter.ViewHolder> {


    /**
     * Bound positions index straight into this list, so it must be changed together with the
     * adapter's change notifications.
     */
    private final List<RandomBookModel> bookList;
    public final Context context;
    public final RandomPlayerListAdapter.ClickProxy clickProxy;
    /**
     * Static, so every holder reads the size from the most recently constructed adapter.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static ConstraintLayout.LayoutParams lrcParams;
    public static int lrcHeight;
    public static ConstraintLayout.LayoutParams pauseParams;

    private String siteId;

    /**
     * Reads the saved lyric height, or 0 if none is stored, and resolves the site id once here
     * instead of in every holder.
     */
    public RandomPlayerListAdapter(Context context, List<RandomBookModel> bookList, RandomPlayerListAdapter.ClickProxy clickProxy) {
        this.bookList = bookList;
        this.context = context;
        this.clickProxy = clickProxy;

        lrcHeight =   SPHelper.getInt("randomPlayerLrcHeight",0);
        screenWidth = Utils.getWindowWidth(context);
        screenHeight = Utils.getWindowHeight(context);

        siteId = BCUserManager.getSiteId(new UserInfoDao(context).getUserInfo(), context);
    }

    @Override
    public RandomPlayerListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_random_player, parent, false);
        // Every holder gets the same proxy and site id.
        return new RandomPlayerListAdapter.ViewHolder(view , clickProxy ,siteId);
    }

    @Override
    public void onBindViewHolder(RandomPlayerListAdapter.ViewHolder holder, int position) {
        RandomBookModel model = bookList.get(position);
        // Passes the adapter's context rather than the parent's; the close button casts it to
        // RandomPlayer, so the adapter must be created with that activity.
        holder.initData(context,model,position);


    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    /**
     * Holders are recycled, so every field here holds state from the last bound book until
     * initData overwrites it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on every bind, so the host can match a holder to a list position.
         */
        public int mPosition; //  当前一图，列表中的位置下标
        public boolean rankEnable = false;

        ItemRandomPlayerBinding bind;


        ClickProxy clickProxy;

        String siteId;

        public ViewHolder(@NonNull View itemView, ClickProxy clickProxy , String siteId) {
            super(itemView);
            if (bind == null) bind = ItemRandomPlayerBinding.bind(itemView);

            this.clickProxy = clickProxy;
            // Lets code that holds only the item view get this holder back through getTag.
            itemView.setTag(this);

            this.siteId = siteId;
        }

        /**
         * Runs on every bind and replaces every listener, so no callback from an earlier book
         * stays attached.
         */
        public void  initData(Context context , RandomBookModel model , int position){
            // Hides the rank button first and then fetches rank data in the background; the button
            // comes back only if the reply matches this book.
            getBookRankInfo(model.getBookid());
            initBlur(context,model.getImageurl());
            // 还原旋转
            rotateAnimation(false);

            mPosition = position;
            String name = "《"+ model.getBookname()+"》";

            // Clip start in seconds; the progress bar runs from 0 to endTime - startTime, so every
            // progress value is an offset from this.
            startTime = model.getStartTime();

            GlideUTils.loadImage(context,model.getImageurl(),bind.imgBook);
            bind.tBookName.setText(name);
            bind.tPlayCount.setText(getPlayCount(model.getPlayCount()));


            if(!Utils.isNull(model.getSummary())){
                bind.tOutline.setText(model.getSummary());
                bind.tOutline.setVisibility(View.VISIBLE);
            }else {
                bind.tOutline.setVisibility(View.GONE);
            }

            // Shows the clip length, e.g. start 60 and end 185 give 125 seconds, shown as "02:05".
            bind.tEndTime.setText(getPlayTime(model.getEndTime()-model.getStartTime()));



            bind.close.setOnClickListener(v -> {
                ((RandomPlayer) context).finish();
            });


            bind.progress.setMax(model.getEndTime() - model.getStartTime());


            // True when the shelf query finds the book, so the remove button is shown in place of
            // the add button.
            if(canAddShelf(context,model.getBookid())){
                bind.btAddBookShelf.setVisibility(View.GONE);
                bind.btRemoveBookShelf.setVisibility(View.VISIBLE);
            }else {
                bind.btAddBookShelf.setVisibility(View.VISIBLE);
                bind.btRemoveBookShelf.setVisibility(View.GONE);
            }

            // 调整 歌词高度
            ConstraintLayout.LayoutParams itemLrcParams = (ConstraintLayout.LayoutParams) bind.lrc.getLayoutParams();

            // A computed value of 0 is never distinguishable from unset, so it would be
            // recomputed on the next bind.
            if(lrcHeight == 0){

                // Example: a 2340 px tall, 1080 px wide screen at density 3 gives 2340 - 1080 -
                // 690 = 570 px.
                lrcHeight = screenHeight - screenWidth - Utils.dpToPx(context,230);

                // Saved so later adapters skip this calculation.
                SPHelper.setInt("randomPlayerLrcHeight",lrcHeight);
            }
            itemLrcParams.height = lrcHeight;

            bind.lrc.setLayoutParams(itemLrcParams);

            ConstraintLayout.LayoutParams itemPauseParams = (ConstraintLayout.LayoutParams) bind.vPuase.getLayoutParams();
            // On a 1080 px wide, 2340 px tall screen this gives width 115, right margin 70 and top
            // margin 117 px.
            itemPauseParams.width = (int)(screenWidth * 0.107);
            itemPauseParams.rightMargin = (int)(screenWidth * 0.065);
            itemPauseParams.topMargin = (int)(screenHeight * 0.05);

            bind.vPuase.setLayoutParams(itemPauseParams);
            // Pivot is centred horizontally and two-thirds of the width down, so a 115 px view
            // turns about (57.5, 76.7).
            bind.vPuase.setPivotX(itemPauseParams.width / 2f);
            bind.vPuase.setPivotY((float) (itemPauseParams.width / 1.5));



            // 加入书架
            bind.btAddBookShelf.setOnClickListener(v -> {
                addBookShelf(context,model.getBookid());
            });

            // 点击去播放
            bind.btGoToListen.setOnClickListener(v -> {
                goToPlayAty(context,model);
            });

            bind.progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Reports an absolute position in seconds: progress 30 with startTime 60 sends
                    // 90.
                    clickProxy.onAdapterItemOnClickWithData(ClickProxy.seekBar ,seekBar.getProgress() + startTime);

                }
            });

            bind.lyPlayer.setOnClickListener(v -> {
                // Sends only the action code; the host decides whether to play or pause.
                clickProxy.onAdapterItemOnClick(ClickProxy.playOfPause);
            });

            bind.btRemoveBookShelf.setOnClickListener(v -> {
            });


        }


        /**
         * Called only from the rank callback after it has checked that the reply belongs to the
         * bound book.
         */
        public void updateRankTitle(RankSortMode rankSortMode){
            bind.btToRank.setVisibility(View.VISIBLE);
            // A rank sort of 3 becomes "NO.3".
            String rankSort = "NO."+rankSortMode.getRankSort();
            bind.tRankName.setText(rankSortMode.getRankName());
            bind.tRankSort.setText(rankSort);
            rankEnable = true;

            // 前往排行榜
            bind.btToRank.setOnClickListener(v -> {
                Intent intent = new Intent(bind.getRoot().getContext(), RankingActivity.class);

                // The rank screen gets the site rank id, not the book id.
                intent.putExtra("rankId" , rankSortMode.getSiteRankId() );

                bind.getRoot().getContext().startActivity(intent);
            });

        }





        /**
         *  加载模糊背景
         */
        void initBlur(Context context , String url){

            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                            // 拉伸图片
                            Matrix matrix = new Matrix();
                            // Doubles both sides, so a 300x400 cover becomes 600x800 before
                            // blurring.
                            matrix.postScale(2f, 2f); //长和宽放大缩小的比例
                            Bitmap bitmap = Bitmap.createBitmap(resource,0,0,resource.getWidth(),resource.getHeight(),matrix, false);


                            // Blurs the enlarged bitmap and fades it in over 500 ms.
                            Blurry.with(context)
                                    .radius(5)
                                    .sampling(50)
                                    .animate(500)
                                    .from(bitmap)
                                    .into(bind.blur);
                        }
                    });
        }


        /**
         * Checks local book data first and goes to the network only when it has none; both routes
         * end in addBookShelfEvent.
         */
        void addBookShelf(Context context , String bookid){
            BookDetailMode book = BookResourceManager.getBook(bookid,false, context);

            if (book == null) { // 没有 查到这本书,就请求网络
                netWorkDetails(context,bookid);
            } else {

                addBookShelfEvent(context,book);
            }
        }

        /**
         * Saves the book with user id and book type "0", then swaps the buttons so the remove
         * button shows.
         */
        void addBookShelfEvent(Context context , BookDetailMode book){
            book.setUserid("0");
            book.setBooktype("0");
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            bookLibDao.save(book);
            bookLibDao.close();
            bind.btRemoveBookShelf.setVisibility(View.VISIBLE);
            bind.btAddBookShelf.setVisibility(View.GONE);
        }



        /**
         * Opens the shelf database and closes it again for each query.
         */
        private boolean canAddShelf(Context context , String bookid) {
            BookLibDao bookLibDao = new BookLibDao(context);
            bookLibDao.open();
            boolean b = bookLibDao.queryBook(bookid);
            bookLibDao.close();
            return b;
        }


        /**
         *  开始时间 , 用户来控制进度条的显示加载
         */
        private int startTime;


        // 图片背景旋转
        public void  rotateAnimation(boolean play){

            // The animator is built once per holder and reused across binds, so every book's cover
            // shares it.
            ObjectAnimator animator;

            if (valueAnimator == null){
                // One turn every 15 seconds, repeated forever at constant speed, after a 1 second
                // delay.
                animator = ObjectAnimator.ofFloat(bind.imgBook, "rotation", 0f, 360f).setDuration(15000);

                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setInterpolator(new LinearInterpolator());
                animator.setStartDelay(1000);

                valueAnimator = animator;
            }


            if(play){
                // Also runs when paused; start() begins a new cycle from 0 degrees after the delay
                // rather than resuming where it stopped.
                if(!valueAnimator.isRunning() || valueAnimator.isPaused()){
                    valueAnimator.start();
                }

            }else {

                // Puts the cover back upright before pausing, so a rebound item starts level.
                bind.imgBook.setRotation(0);
                valueAnimator.pause();

            }
        }

        ValueAnimator valueAnimator;



        /**
         * Each animation starts from the current angle, so toggling mid-swing turns on from there
         * without a jump.
         */
        public void  playStateChange(boolean play){
            if(play){
                ObjectAnimator animator = ObjectAnimator.ofFloat(bind.vPuase , "rotation",
                        bind.vPuase.getRotation(), 20);
                animator.setDuration(500);
                animator.start();

                bind.progress.setPressed(false);

            }else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(bind.vPuase , "rotation",
                        bind.vPuase.getRotation() , 0);
                animator.setDuration(500);
                animator.start();

                // The bar shows pressed while paused and unpressed while playing.
                bind.progress.setPressed(true);
            }



        }



        /**
         *  初始化 歌词 ， view 是音乐控制器
         */
        public void initLrc(Context context , IjkVideoView view , List<LrcEntry> lrc , String cid){

            // The cid must be set before init, so the lyric view knows the chapter first.
            bind.lrc.setCurrCid(cid);
            bind.lrc.init(context, view,  lrc);

        }

        public void resetLrc(){
            bind.lrc.clearLrc();
        }

        /**
         *  更新歌词
         */
        public void updatePlayTime(int time) {
            // Clamps earlier times to the clip start: with startTime 60, a time of 45 shows
            // "00:00" and progress 0.
            time = time < startTime ? startTime : time;

            if(bind != null){
                String timeStr = getPlayTime(time - startTime);
                bind.tStartTime.setText(timeStr);

                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= 24) {

                    bind.progress.setProgress((time - startTime) , true);
                }else {
                    bind.progress.setProgress((time - startTime) );
                }

                // The lyric view gets absolute milliseconds, e.g. 185 seconds gives 185000.
                bind.lrc.updateTime(time * 1000L);
            }
        }



        /**
         *  数字转换成时间格式
         * num : sec
         */
        private String getPlayTime(int num) {
            int all = num;
            int min = all / 60;
            int s = all % 60;

            return String.format(Locale.CHINA, "%02d", min) + ":" + String.format(Locale.CHINA, "%02d", s);
        }


        private String getPlayCount(int count) {
            // Counts of 10000 and up are shown in units of ten thousand, so 12345 becomes
            // "1.23万次播放"; 9999 stays "9999".
            if (count >= 10000) {
                double temp = (double) count * 1d / 10000d;
                return String.format(Locale.getDefault(), "%.2f", temp) + "万次播放";
            } else {
                return count + "";
            }
        }


        private void netWorkDetails(Context context ,String bookid) {
            String url = URLManager.getBookItemURL(bookid, "0", false, context);
            // The request is tagged with this holder, so OkGo can find or cancel it by that tag.
            GetRequest<String> stringGetRequest = OkGo.<String>get(url)
                    .tag(this);

            stringGetRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    BookDetailMode detai = JsonAnalysis.getBookDetai(response.body(), bookid);

                    // If parsing returns no book, the buttons stay as they are and nothing is
                    // saved.
                    if (detai != null)
                    addBookShelfEvent(context , detai);
                }
            });

        }


        /**
         * Holds the most recent book id asked for, so late replies for an earlier book can be
         * spotted.
         */
        private String rankBookId;

        private void  getBookRankInfo(String bookid){

            rankBookId = bookid;
            rankEnable = false;
            bind.btToRank.setVisibility(View.GONE);

            String url = URLManager.getBookRankInfo(UrlUtil.getAid(),UrlUtil.getUid(), siteId, bookid);

            OkGo.<String>get(url).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A recycled holder may have been rebound since this request started; a reply
                    // for any other book is dropped.
                    if (!bookid.equals(rankBookId)) {
                        return;
                    }
                    RankSortMode rankSortMode = JsonAnalysis.getRankSortMode(response.body());
                    // A reply without a rank name leaves the rank button hidden.
                    if (rankSortMode.getRankName() != null){
                        updateRankTitle(rankSortMode);
                    }

                }
            });
        }

        public void goToPlayAty(Context context , RandomBookModel bookModel){
            Intent i = new Intent(context, PlayerAty.class);
            i.putExtra("bookid", bookModel.getBookid());

            i.putExtra("cid", bookModel.getCid());
            i.putExtra("his", "his");
            i.putExtra("from", "randomPlayer");
            // The player gets the current position in milliseconds: progress 30 with startTime 60
            // sends 90000.
            i.putExtra("time" , (bind.progress.getProgress() + startTime) * 1000);

            context.startActivity(i);
        }

    }



    /**
     * The int passed to onAdapterItemOnClick is one of these action codes, not a list position.
     */
    public interface ClickProxy{
        int seekBar = 1;
        int playOfPause = 2;

        void onAdapterItemOnClick(int position);

        /**
         * The default does nothing, so a host that does not override it ignores seek-bar drags.
         */
        default void onAdapterItemOnClickWithData(int itemPosition, int data) {

        }
    }

}
