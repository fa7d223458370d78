/*
 * Drives the home list's ListView by turning each HomeMode into one of three layouts according to
 * its type: a special card, a four-book class row, or a keyword row with its own inner book list.
 * getView inflates a new view on every call and builds a one-off holder that fills it and attaches
 * click listeners. Those listeners open the special, class, search or book detail screens and
 * report each tap through UmentUtil. The constructor works out cover and background sizes from the
 * window width, and all rows share them. The context must be a StartActivity, because every click
 * handler casts it.
 */
package com.obrador.xinyulib.pages.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.compontent.adapter.BookGLListAdp;
import com.obrador.xinyulib.pages.account.login.LoginAty;
import com.obrador.xinyulib.pages.bookclass.ClassDetaliAty;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.search.SearchAty;
import com.obrador.xinyulib.pages.specialdetail.SpecialDetailAty;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.repository.mode.ClassDetail;
import com.obrador.xinyulib.repository.mode.HomeMode;
import com.obrador.xinyulib.repository.mode.SpecialMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeModeAdp extends BaseAdapter {
    private final Context context;
    private final RelativeLayout.LayoutParams params;
    /**
     * Width in pixels of one of the four covers in a class row: the window width minus 67 dp of
     * margins, split four ways.
     */
    private final int width;
    /**
     * Held by reference, so addData appends into whichever list was passed in last, and the
     * caller's list grows too.
     */
    private ArrayList<HomeMode> homeModes;
    private final FrameLayout.LayoutParams bgLp;
    /**
     * Read when a book is tapped, not when a row is built, so a user set through updateUser also
     * applies to listeners that are already attached.
     */
    private UserInfo userInfo;

    public HomeModeAdp(Context context, ArrayList<HomeMode> homeModes, UserInfo userInfo) {
        this.homeModes = homeModes;
        this.context = context;
        this.userInfo = userInfo;
        int windowWidth = Utils.getWindowWidth(context);
        // If the window is 1080 px and dpToPx(67) returns 201, width is (1080 - 201) / 4 = 219 by
        // integer division.
        width = (windowWidth - Utils.dpToPx(context, 67)) / 4;
        // Covers keep a 5:7 ratio; a width of 219 gives a height of 219 * 7 / 5 = 306. This single
        // params object is later given to all four images of every class row, so they all share
        // it.
        params = new RelativeLayout.LayoutParams(width, width * 7 / 5);
        int windowWidth1 = windowWidth - Utils.dpToPx(context, 26);
        // A special card's background spans the window minus 26 dp at a 2.3:1 ratio; for 1002 px
        // that gives (int)(1002 / 2.3) = 435 px high.
        bgLp = new FrameLayout.LayoutParams(windowWidth1, (int) (windowWidth1 / 2.3));
        bgLp.bottomMargin = Utils.dpToPx(context, 5);
    }

    @Override
    public int getCount() {
        return homeModes.size();
    }

    @Override
    public Object getItem(int position) {
        return homeModes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Every call inflates a new layout and a new holder, so
        // nothing from a previous row carries over and the holders need no reset.
        HomeMode homeMode = homeModes.get(position);
        switch (homeMode.getType()) {
            // Type 1 is a special card; tapping anywhere on the row opens the special.
            case 1:
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item_2, null);
                SpecialHolder specialHolder = new SpecialHolder(convertView);
                specialHolder.update(homeMode.getSpecials());
                convertView.setOnClickListener(new SpecialClick(homeMode.getSpecials(), position));

                break;
            // Type 2 is a class row; its click listeners are attached per cover and on the more
            // area inside HomeHolder.update.
            case 2:
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item, null);
                new HomeHolder(convertView).update(homeMode.getClassBooks(), position);
                break;
            // Type 3 is a keyword row; tapping the row runs a search for the keyword with the
            // row's search type.
            case 3:
                convertView = LayoutInflater.from(context).inflate(R.layout.home_item_3, null);
                new KeywordHolder(convertView).update(homeMode);
                convertView.setOnClickListener(new SearchClick(homeMode.getKeyWord(),homeMode.getStype(),position));
                break;
        }
        // For a type outside 1 to 3, the incoming convertView is returned unchanged.
        return convertView;
    }

    /**
     * Opens the search screen for a keyword row and reports the tap as a keywordMore click.
     */
    private class SearchClick implements View.OnClickListener {
        String keyWord;
        int stype;
        int index;

        public SearchClick(String keyWord, int stype,int index) {
            this.keyWord = keyWord;
            this.stype = stype;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, SearchAty.class);
            intent.putExtra("keyword", keyWord);
            // stype is sent as a string and only when positive, so a zero or negative type leaves
            // the extra out.
            if (stype > 0) {
                intent.putExtra("stype", "" + stype);
            }
            intent.putExtra("back", "home");
            context.startActivity(intent);
            ((StartActivity) context).overridePendingTransition(
                    R.anim.slide_in_from_right_fast,
                    R.anim.nochange);
            // The logged fields are a fixed "0" id, the keyword, the row index, the search type
            // and the label "sType".
            UmentUtil.pushClick(((StartActivity) context).pushInitMap,"keywordMore","0","" + keyWord,""+index,""+stype,"sType");
        }
    }


    /**
     * Fills a class row with the class name, four covers with titles, optional badge images, and
     * the more area.
     */
    private class HomeHolder {

        TextView className;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;
        ImageView hotImg1;
        ImageView hotImg2;
        ImageView hotImg3;
        ImageView hotImg4;
        final View moreRL;

        HomeHolder(View view) {
            className = (TextView) view.findViewById(R.id.className);
            image1 = (ImageView) view.findViewById(R.id.image1);
            image2 = (ImageView) view.findViewById(R.id.image2);
            image3 = (ImageView) view.findViewById(R.id.image3);
            image4 = (ImageView) view.findViewById(R.id.image4);
            text1 = (TextView) view.findViewById(R.id.text1);
            text2 = (TextView) view.findViewById(R.id.text2);
            text3 = (TextView) view.findViewById(R.id.text3);
            text4 = (TextView) view.findViewById(R.id.text4);
            hotImg1 = (ImageView) view.findViewById(R.id.hotImage1);
            hotImg2 = (ImageView) view.findViewById(R.id.hotImage2);
            hotImg3 = (ImageView) view.findViewById(R.id.hotImage3);
            hotImg4 = (ImageView) view.findViewById(R.id.hotImage4);
            // All four covers get the shared params object from the constructor. Each title's
            // width is set to the cover width so the titles line up under the covers.
            image1.setLayoutParams(params);
            image2.setLayoutParams(params);
            image3.setLayoutParams(params);
            image4.setLayoutParams(params);
            text1.getLayoutParams().width = width;
            text2.getLayoutParams().width = width;
            text3.getLayoutParams().width = width;
            text4.getLayoutParams().width = width;
            moreRL = view.findViewById(R.id.moreRL);
        }

        void update(ClassDetail book, int index) {
            className.setText(book.getClassName());
            ArrayList<BookGL> classDetail = book.getClassDetail();
            // Covers, titles, badges and cover clicks are set only when the class has at least
            // four books. With fewer, the newly inflated layout is left as it is with no cover
            // listeners, but the more area below still gets its listener. Books after the fourth
            // are not shown.
            if (classDetail.size() >= 4) {
                GlideUTils.loadImage(context, classDetail.get(0).getImageUrl(), image1);
                text1.setText(classDetail.get(0).getBookname());
                GlideUTils.loadImage(context, classDetail.get(1).getImageUrl(), image2);
                text2.setText(classDetail.get(1).getBookname());
                GlideUTils.loadImage(context, classDetail.get(2).getImageUrl(), image3);
                text3.setText(classDetail.get(2).getBookname());
                GlideUTils.loadImage(context, classDetail.get(3).getImageUrl(), image4);
                text4.setText(classDetail.get(3).getBookname());

                // The last argument is the cover's slot in the row as a string, "0" to "3", and it
                // is sent as the index when the tap is logged.
                image1.setOnClickListener(new Mclick1(classDetail.get(0),book.getClassId(),book.getClassName(),"0"));
                image2.setOnClickListener(new Mclick1(classDetail.get(1),book.getClassId(),book.getClassName(),"1"));
                image3.setOnClickListener(new Mclick1(classDetail.get(2),book.getClassId(),book.getClassName(),"2"));
                image4.setOnClickListener(new Mclick1(classDetail.get(3),book.getClassId(),book.getClassName(),"3"));

                // A non-empty isfine value is loaded as an image into the badge over the cover;
                // otherwise the badge is hidden.
                if (!Utils.isNull(classDetail.get(0).getIsfine())) {
                    hotImg1.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, classDetail.get(0).getIsfine(), hotImg1);
                } else {
                    hotImg1.setVisibility(View.GONE);
                }
                if (!Utils.isNull(classDetail.get(1).getIsfine())) {
                    hotImg2.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, classDetail.get(1).getIsfine(), hotImg2);
                } else {
                    hotImg2.setVisibility(View.GONE);
                }
                if (!Utils.isNull(classDetail.get(2).getIsfine())) {
                    hotImg3.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, classDetail.get(2).getIsfine(), hotImg3);
                } else {
                    hotImg3.setVisibility(View.GONE);
                }
                if (!Utils.isNull(classDetail.get(3).getIsfine())) {
                    hotImg4.setVisibility(View.VISIBLE);
                    GlideUTils.loadImage(context, classDetail.get(3).getIsfine(), hotImg4);
                } else {
                    hotImg4.setVisibility(View.GONE);
                }
            }

            // index is the adapter position of the row, not a cover slot.
            moreRL.setOnClickListener(new Mclick(book,index));
        }
    }

    /**
     * Opens the class detail screen with the row's class id and name, and logs a bookClassMore
     * click with the row position.
     */
    private class Mclick implements View.OnClickListener {
        ClassDetail book;
        int index;
        public Mclick(ClassDetail book,int index) {
            this.book = book;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(context, ClassDetaliAty.class);
            intent.putExtra("classId",book.getClassId());
            intent.putExtra("className",book.getClassName());
            context.startActivity(intent);
            ((StartActivity)context).overridePendingTransition(
                    R.anim.slide_in_from_right_fast,
                    R.anim.nochange);
            UmentUtil.pushClick(((StartActivity)context).pushInitMap,"bookClassMore",""+book.getClassId(),""+book.getClassName(),""+index,"0","");
        }
    }

    /**
     * Opens book detail for one cover in a class row and logs it with the cover's slot and the
     * class it came from.
     */
    private class Mclick1 implements View.OnClickListener {
        BookGL book;
        String classId;
        String className;
        String index;

        public Mclick1(BookGL book, String classId, String className,String index) {
            this.book = book;
            this.classId = classId;
            this.className = className;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, BookDetailAty.class);
            // Reads the adapter's current userInfo at tap time, so a user set through updateUser
            // is used even on rows built earlier.
            intent.putExtra("utilid", userInfo.getAid());
            intent.putExtra("userid", userInfo.getUid());
            intent.putExtra("bookid", book.getBookid());
            intent.putExtra("host", "api.reader.example");
            // Looks the book up in the local library database to fill canSave. The DAO is opened
            // and closed around this single query on each tap, before the activity starts.
            BookLibDao bookLibDao=new BookLibDao(context);
            bookLibDao.open();
            intent.putExtra("canSave",bookLibDao.queryBook(book.getBookid()));
            bookLibDao.close();
            context.startActivity(intent);
            ((StartActivity) context).overridePendingTransition(
                    R.anim.slide_in_from_right_fast,
                    R.anim.nochange);
            // Logs the book id and name, the slot index, and the class id and name.
            UmentUtil.pushClick(((StartActivity) context).pushInitMap,"bookClass",""+book.getBookid(),""+book.getBookname(),""+index,""+classId,""+className);
        }
    }

    /**
     * Fills a special card like HomeAdpSpecialHolder but never clears empty slots or restores
     * defaults. No reset is needed here because getView inflates each card new.
     */
    private class SpecialHolder {

        SpecialHolder(View view) {
            img1 = (ImageView) view.findViewById(R.id.img1);
            img2 = (ImageView) view.findViewById(R.id.img2);
            img3 = (ImageView) view.findViewById(R.id.img3);
            bgimg = (ImageView) view.findViewById(R.id.bgimg);
            img3.setAlpha(0.4f);
            img2.setAlpha(0.8f);
            specialName = (TextView) view.findViewById(R.id.specialName);
            secondName=(TextView) view.findViewById(R.id.secondName);
            specialDesc = (TextView) view.findViewById(R.id.specialDesc);
            nosecondName=view.findViewById(R.id.nosecondName);
            // Every card's background shares the one bgLp object built in the constructor.
            bgimg.setLayoutParams(bgLp);
        }

        final ImageView img1;
        final ImageView img2;
        final ImageView img3;
        final ImageView bgimg;
        final TextView specialName;
        final TextView secondName;
        final TextView specialDesc;
        final View nosecondName;

        void update(SpecialMode specialMode) {
            specialName.setText(specialMode.getSpecialName());
            specialDesc.setText(specialMode.getValueDec());
            ArrayList<BookGL> books = specialMode.getBooks();
            if (books.size() > 0) {
                GlideUTils.loadImage(context, books.get(0).getImageUrl(), img1);
            }
            if (books.size() > 1) {
                GlideUTils.loadImage(context, books.get(1).getImageUrl(), img2);
            }
            if (books.size() > 2) {
                GlideUTils.loadImage(context, books.get(2).getImageUrl(), img3);
            }
            if (!Utils.isNull(specialMode.getClassico())) {//说明后台设置过栏目图片
                GlideUTils.loadImage(context, specialMode.getClassico(), bgimg);
            }
            if(Utils.isNull(specialMode.getChildTittle())){
                secondName.setVisibility(View.GONE);
                nosecondName.setVisibility(View.VISIBLE);
            }else {
                secondName.setVisibility(View.VISIBLE);
                secondName.setText(specialMode.getChildTittle());
                secondName.setLetterSpacing(0.3f);
                nosecondName.setVisibility(View.GONE);
                if (!Utils.isNull(specialMode.getChildTittleColor())) {
                    // The color is stored without "#", e.g. "333333"; parseColor throws
                    // IllegalArgumentException on text it cannot read.
                    secondName.setTextColor(Color.parseColor("#"+specialMode.getChildTittleColor()));
                }
            }
        }
    }

    /**
     * Opens the special's detail screen and logs a special click with the row position.
     */
    private class SpecialClick implements View.OnClickListener {
        SpecialMode specialMode;
        int index;

        SpecialClick(SpecialMode specialMode,int index) {
            this.specialMode = specialMode;
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, SpecialDetailAty.class);
            intent.putExtra("specialId", specialMode.getSpecialId());
            context.startActivity(intent);
            ((StartActivity)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
            UmentUtil.pushClick(((StartActivity)context).pushInitMap,"special",""+specialMode.getSpecialId(),""+specialMode.getSpecialName(),""+index,"0","");
        }
    }

    /**
     * Fills a keyword row with the keyword title and an inner ListView of its books, and handles
     * like, comment and item taps on that list.
     */
    private class KeywordHolder {
        private final TextView keywordName;
        private final ListView listView;
        /**
         * Time of the last accepted like or comment tap. Both callbacks share it, so either kind
         * of tap blocks the other for a second. Each new holder made by getView starts it at 0.
         */
        private long currentTime;
        /**
         * Row data; the network callback and the inner clicks read books from it by position.
         */
        private HomeMode mode;

        public KeywordHolder(View convertView) {
            keywordName = (TextView) convertView.findViewById(R.id.keywordName);
            listView = (ListView) convertView.findViewById(R.id.listView);
        }

        void update(HomeMode mode) {
            this.mode = mode;
            keywordName.setText(mode.getKeyWord());

            // A new inner adapter is made for the row's book list and kept in bookGLListAdp so
            // that a like response can refresh it.
            bookGLListAdp = new BookGLListAdp(context, mode.getBooks(), 3);
            bookGLListAdp.setZanCallBack(new BookGLListAdp.ZanCallBack() {
                @Override
                public void zan(int position, int isUp, int bookid) {
                    if (Utils.strtoint(userInfo.getUid()) <= 0) {//无效的uid，要登录的
                        context.startActivity(new Intent(context, LoginAty.class));
                        return;
                    } else {
                        // A tap within 1000 ms of the last accepted one is dropped. With the last
                        // at 1000 ms, a tap at 1500 ms is ignored and one at 2000 ms goes through.
                        if (System.currentTimeMillis() - currentTime < 1000) {//点击频率较高
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        // The uid is read again from the adapter at call time and converted with
                        // strtoint before it is sent.
                        netWorkZan(Utils.strtoint(outerAdapter().userInfo.getUid()), bookid, isUp, position);
                    }
                }

                @Override
                public void commentClick(int position) {
                    if (System.currentTimeMillis() - currentTime < 1000) {//点击频率较高
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    // position indexes the row's book list, the same list given to the inner
                    // adapter.
                    BookGL book = mode.getBooks().get(position);
                    Intent intent = new Intent(context, BookDetailAty.class);
                    intent.putExtra("utilid", userInfo.getAid());
                    intent.putExtra("userid", userInfo.getUid());
                    intent.putExtra("bookid", book.getBookid());
                    intent.putExtra("host", "api.reader.example");
                    BookLibDao bookLibDao=new BookLibDao(context);
                    bookLibDao.open();
                    intent.putExtra("canSave",bookLibDao.queryBook(book.getBookid()));
                    bookLibDao.close();
                    // The fixed extras index 1 and position 2 are sent only on this comment path,
                    // not on a plain item tap.
                    intent.putExtra("index", 1);
                    intent.putExtra("position", 2);

                    context.startActivity(intent);
                    ((StartActivity) context).overridePendingTransition(
                            R.anim.slide_in_from_right_fast,
                            R.anim.nochange);
                }
            });
            listView.setAdapter(bookGLListAdp);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The book is taken from the inner adapter at position i, and i is logged as
                    // the index together with the keyword.
                    BookGL book = ((BookGL) adapterView.getAdapter().getItem(i));
                    Intent intent = new Intent(context, BookDetailAty.class);
                    intent.putExtra("utilid", userInfo.getAid());
                    intent.putExtra("userid", userInfo.getUid());
                    intent.putExtra("bookid", book.getBookid());
                    intent.putExtra("host", "api.reader.example");
                    BookLibDao bookLibDao=new BookLibDao(context);
                    bookLibDao.open();
                    intent.putExtra("canSave",bookLibDao.queryBook(book.getBookid()));
                    bookLibDao.close();
                    context.startActivity(intent);
                    ((StartActivity) context).overridePendingTransition(
                            R.anim.slide_in_from_right_fast,
                            R.anim.nochange);
                    UmentUtil.pushClick(((StartActivity) context).pushInitMap, "keywordBook","" + book.getBookid(), "" + book.getBookname(),""+i,"0","" + mode.getKeyWord());
                }
            });
        }

        private BookGLListAdp bookGLListAdp;

        void netWorkZan(int userID, final int bookid, final int isUp, final int position) {
            // URLManager builds the request URL from the user, book and like direction; the call
            // is tagged with this holder.
            OkGo.<String>get(URLManager.zanBook(userID, bookid, isUp))
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Parsing the body acts as a check: if it is not a JSON object,
                                // the JSONException skips the whole local update.
                                JSONObject object = new JSONObject(response.body());
                                // After a successful reply the book's liked flag is set and its
                                // count moves by one. A count of 10 becomes 11 for isUp 1 and 9
                                // for any other isUp.
                                mode.getBooks().get(position).setHasUp(isUp);
                                int bookUpCount = mode.getBooks().get(position).getBookUpCount();
                                mode.getBooks().get(position).setBookUpCount(
                                        bookUpCount + (isUp == 1 ? 1 : -1)
                                );//成功才能加
                                // Asks the inner adapter to redraw with the changed counts.
                                bookGLListAdp.updateData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A failed request leaves the local like state as it was.
                        @Override
                        public void onError(Response<String> response) {
                        }
                    });
        }

        /**
         * Returns the enclosing adapter, so its userInfo can be read from inside the anonymous
         * callback.
         */
        private HomeModeAdp outerAdapter() {
            return HomeModeAdp.this;
        }
    }

    /**
     * Appends to the current list in place and redraws; getView rebuilds every row from scratch.
     */
    public void addData(ArrayList<HomeMode> modes) {
        homeModes.addAll(modes);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list reference; later addData calls append to this one.
     */
    public void updatenewData(ArrayList<HomeMode> homeModes) {
        this.homeModes = homeModes;
        notifyDataSetChanged();//会刷新adapter的
    }

    /**
     * Stores the new user and redraws. Listeners that are already attached also read this field
     * when tapped.
     */
    public void updateUser(UserInfo userInfo) {
        this.userInfo = userInfo;
        notifyDataSetChanged();
    }
}
