/*
 * Shows the current user's locally stored e-books in a list, with a load state on each entry, and
 * lets the hosting shelf screen turn edit mode on and off, delete selected books and push download
 * progress. Each onResume rebuilds everything through init. It reads the books from BookLibDao,
 * marks books that appear in DownLoadService's two queues, then marks books that LoadedDao reports
 * as stored, and binds a fresh EBookLibAdp whose callback keeps selectCount and selectMode. While
 * a preference flag is false, creating the view seeds a fixed set of book records on a background
 * thread and re-runs init afterwards. Deletion and seeding both run off the UI thread and post
 * back by casting the context to BookShelfAty.
 */
package com.obrador.xinyulib.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.compontent.adapter.EBookLibAdp;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.repository.mode.UserInfo;
import com.obrador.xinyulib.sevice.DownLoadService;
import com.obrador.xinyulib.repository.dao.BookLibDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.dao.UserInfoDao;
import com.obrador.xinyulib.utils.Utils;
import com.obrador.xinyulib.pages.my.BookShelfAty;

import java.util.ArrayList;

/**
 * 电子书架
 */
public class EbookFrg extends Fragment {
    /**
     * Despite its name this is a ListView; each init detaches its adapter and sets a new one.
     */
    private ListView gridView;
    private Context context;
    /**
     * Backing list for the current adapter; init replaces it with a fresh list from the DAO, so
     * the list and adapter are always swapped together.
     */
    private ArrayList<BookDetailMode> BookList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used by every DAO, preference and popup below; the background
        // threads also cast it to BookShelfAty, so the fragment relies on being hosted there.
        context = getContext();
    }

    private EBookLibAdp bookLibAdp;
    /**
     * selectCount and selectMode are changed together by the adapter callback and reset together
     * by init and after deletion.
     */
    private int selectCount = 0;
    private ArrayList<BookDetailMode> selectMode;

    /**
     * Holds the "ebookguhua" flag, which becomes true only after seeding has finished saving.
     */
    SharedPreferences ebookguhau;
    /**
     * Read once per view creation; seeding takes uid and aid from it.
     */
    private UserInfo userinfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BookList and selectMode must exist before onResume runs init, because init clears both.
        View view=inflater.inflate(R.layout.fragment_ebook_frg, container, false);
        BookList = new ArrayList<>();
        findViews(view);
        selectMode = new ArrayList<>();
        ebookguhau = context.getSharedPreferences("ebookguhau", Context.MODE_PRIVATE);
        UserInfoDao dao = new UserInfoDao(context);
        dao.open();
        userinfo = dao.getUserInfo();
        dao.close();
        // The flag is written at the end of the seeding thread, so seeding starts whenever a view
        // is created before that write has happened.
        if (!ebookguhau.getBoolean("ebookguhua", false)) {
            initGuHua();
        }
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void findViews(View view) {
        gridView = (ListView) view. findViewById(R.id.gridView);
        // Pull-down refresh is off, and load-more is on but immediately marked as having no more
        // data, so the footer only shows its end state.
        RefreshLayout refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setNoMoreData(true);
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Rebuilds the list from storage and derives each book's load state: 1 for queued or
     * downloading, 2 for stored, otherwise the value read from the DAO.
     */
    private void init() {
        if (BookList != null) {
            // The old list is cleared before being replaced, and the old adapter still points at
            // it until setAdapter below.
            BookList.clear();
        }
        BookLibDao dao = new BookLibDao(context);
        dao.open();
        BookList = dao.getall(true);
        dao.close();
        // For each entry in the Loading queue, only the first book with the same id gets state 1,
        // because of the break.
        for (int i = 0; i < DownLoadService.Loading.size(); i++) {
            for (int j = 0; j < BookList.size(); j++) {
                if (DownLoadService.Loading.get(i).getBookId().equals(BookList.get(j).getBookid())) {
                    BookList.get(j).setLoadState(1);
                    break;
                }
            }
        }
        // The same marking is repeated for the loadingList queue, so a book found in either queue
        // gets state 1.
        for (int i = 0; i < DownLoadService.loadingList.size(); i++) {
            for (int j = 0; j < BookList.size(); j++) {
                if (DownLoadService.loadingList.get(i).getBookId().equals(BookList.get(j).getBookid())) {
                    BookList.get(j).setLoadState(1);
                    break;
                }
            }
        }

        // This pass runs after the queue passes, so a book that is both queued and stored ends at
        // 2; for example, an id in Loading for which queryebook returns true goes 1 and then 2.
        LoadedDao dao1 = new LoadedDao(context);
        dao1.open();
        for (int i = 0; i < BookList.size(); i++) {
            if (dao1.queryebook(BookList.get(i).getBookid()))
                BookList.get(i).setLoadState(2);
        }
        dao1.close();
        gridView.setAdapter(null);
        // Earlier selections belonged to the replaced adapter, so the counters restart from zero.
        selectCount = 0;
        selectMode.clear();
        bookLibAdp = new EBookLibAdp(BookList, context, new EBookLibAdp.changeDeleteSelect() {
            @Override
            public void change(BookDetailMode mode, int action) {
                // An action of 0 deselects and any other value selects. The count is not clamped,
                // so it follows the callbacks exactly: select, select, deselect leaves 1.
                if (action == 0) {
                    selectCount--;
                    selectMode.remove(mode);
                } else {
                    selectCount++;
                    selectMode.add(mode);
                }
            }
        });
        gridView.setAdapter(bookLibAdp);
    }

    /**
     * The confirm popup opens only when at least one book is selected; with zero selected, nothing
     * happens.
     */
    public void showdelete() {
        if (selectCount > 0)
            showDeletePop();
    }

    PopupWindow deletePop;

    /**
     * Builds a full-window confirm dialog from the shared alert layout. deletePop is assigned
     * before the popup is shown, and the listeners can only fire after that, so they always see it
     * set.
     */
    public void showDeletePop() {

        View inflate = LayoutInflater.from(context).inflate(R.layout.alert, null);
        inflate.findViewById(R.id.alert).setVisibility(View.VISIBLE);
        View cancle = inflate.findViewById(R.id.cancle);
        View queding = inflate.findViewById(R.id.queding);
        TextView textView = (TextView) inflate.findViewById(R.id.message);
        textView.setText(getString(R.string.deletebook));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePop.dismiss();
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePop.dismiss();
                // Besides driving the background loop, this same snapshot is what removeAll takes
                // out of BookList on the UI thread.
                final ArrayList<BookDetailMode> toDelete = new ArrayList<>(selectMode);

                new Thread() {
                    @Override
                    public void run() {
                        BookLibDao dao = new BookLibDao(context);
                        dao.open();
                        LoadedDao dao3 = new LoadedDao(context);
                        dao3.open();
                        SharedPreferences sharedPreferences = context.getSharedPreferences("lastplayerhistory", Context
                                .MODE_PRIVATE);
                        // The last played book id is read once before the loop and compared
                        // against each deleted id.
                        String bookid = sharedPreferences.getString("bookid", null);
                        // Loops over a copy of selectMode taken on the UI thread when deletion
                        // was confirmed.
                        for (int i = 0; i < toDelete.size(); i++) {
                            BookDetailMode mode = toDelete.get(i);
                            dao.delete(mode.getBookid());
                            dao3.deleteEBook(mode.getBookid());
                            // When a deleted book is the one last played, its stored id is
                            // cleared; Utils.isNull guards the comparison when nothing was stored.
                            if (!Utils.isNull(bookid) && bookid.equals(mode.getBookid())) {
                                sharedPreferences.edit().putString("bookid", null).apply();
                            }
                        }
                        // Both DAOs are closed only after every selected book has been removed
                        // from both tables.
                        dao.close();
                        dao3.close();

                        ((BookShelfAty) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // init then reloads from the database and assigns a new BookList,
                                // so the displayed list comes from storage rather than from this
                                // removal.
                                BookList.removeAll(toDelete);
                                init();
                                // After the reset, the host's changeEdit(true) is called on the UI
                                // thread.
                                selectCount = 0;
                                selectMode.clear();
                                ((BookShelfAty) context).changeEdit(true);
                            }
                        });
                    }
                }.start();
            }
        });
        // The popup is sized to the full window, so it covers the screen behind the dialog.
        deletePop = new PopupWindow(inflate, Utils.getWindowWidth(context), Utils.getWindowHeight(context));
        // A background drawable is set so that the focusable popup can handle back-key dismissal.
        deletePop.setBackgroundDrawable(new ColorDrawable());
        deletePop.setOutsideTouchable(false);
        // Outside touches do not dismiss it, and focus lets the dialog's buttons receive clicks.
        deletePop.setFocusable(true);//设置弹窗内可点击
        deletePop.showAtLocation(gridView, Gravity.CENTER, 0, 0);//显示窗口

    }

    /**
     * Forwards the edit flag to the adapter; this does nothing before the first init has created
     * one.
     */
    public void noedit() {
        if (bookLibAdp != null)
            bookLibAdp.setIsEdit(false);
    }

    public void doedit() {

        if (bookLibAdp != null)
            bookLibAdp.setIsEdit(true);
    }

    /**
     * Maps a download action to a state on the book with that id: "startdownload_ebook" gives 1,
     * "startdownload_ebook_error" gives 0, and any other action gives 2. Only the first matching
     * book changes, and the adapter is refreshed for it; when no id matches, nothing happens.
     * action must be non-null because equals is called on it.
     */
    public void changeDowload(String action, String bookid) {
        if (BookList != null && bookLibAdp != null) {
            if (action.equals("startdownload_ebook")) {
                for (int i = 0; i < BookList.size(); i++) {
                    if (BookList.get(i).getBookid().equals(bookid)) {
                        BookList.get(i).setLoadState(1);
                        bookLibAdp.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (action.equals("startdownload_ebook_error")) {
                for (int i = 0; i < BookList.size(); i++) {
                    if (BookList.get(i).getBookid().equals(bookid)) {
                        BookList.get(i).setLoadState(0);
                        bookLibAdp.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                for (int i = 0; i < BookList.size(); i++) {
                    if (BookList.get(i).getBookid().equals(bookid)) {
                        BookList.get(i).setLoadState(2);
                        bookLibAdp.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }


    /**
     * Seeds book records on a background thread. Three long strings are split on the same
     * separator into parallel arrays that share one index, so ids[i], bookname[i] and imgs[i]
     * describe one book. The flag is set after all saves, and init is then posted to the UI
     * thread.
     */
    public void initGuHua() {
        new Thread() {
            @Override
            public void run() {
                String idaa = "70001302201802188120818027000131120180218812081802700012222018021881208180270001066201802188120818027000106420180218812081802700010542018021881208180270001069201802188120818027000108020180218812081802700012182018021881208180270001233201802188120818027000127720180218812081802700012812018021881208180270001310201802188120818027000107720180218812081802700013092018021881208180270001057201802188120818027000102820180218812081802700010352018021881208180270001075201802188120818027000127920180218812081802700012892018021881208180270001272201802188120818027000104020180218812081802700010332018021881208180270001052201802188120818027000127120180218812081802700010232018021881208180270001014201802188120818027000103420180218812081802700010312018021881208180270001216201802188120818027000106820180218812081802700010622018021881208180270001070201802188120818027000103920180218812081802700012802018021881208180270001297201802188120818027000128220180218812081802700010552018021881208180270001284201802188120818027000100220180218812081802700012532018021881208180270001252";
                // The loop reads bookname and imgs at each index of ids, so those arrays need at
                // least as many entries, in the same order; a shorter one throws
                // ArrayIndexOutOfBoundsException partway through the saves.
                String[] ids = idaa.split("20180218812081802");
                String bosname = "合同法百问20180218812081802房龙经典大全集20180218812081802著作权实用知识手册20180218812081802巴黎圣母院20180218812081802地心游记（双语版）20180218812081802傲慢与偏见（双语版20180218812081802徐志摩诗歌精品20180218812081802鲁迅散文精品20180218812081802每天学点实用经济学20180218812081802弘一法师全集（全4册）20180218812081802物种起源20180218812081802正能量：正向心态带来非凡的成功20180218812081802卡尔·威特的教育　蒙台梭利的教育　斯托夫人的教育大全集20180218812081802茶花女（双语版）20180218812081802三国志20180218812081802兵器百科：彩图版20180218812081802水浒传20180218812081802夏洛特·梅森家庭教育法全书20180218812081802羊皮卷大全集20180218812081802有闲阶级论20180218812081802麦肯锡的营销策略20180218812081802仓央嘉措诗传全集20180218812081802曾国藩家书（上）20180218812081802听南怀瑾讲《庄子》20180218812081802乔布斯20180218812081802人性的弱点全集20180218812081802胡雪岩那些事儿20180218812081802爱的教育20180218812081802西游记20180218812081802全球化的边界20180218812081802把信送给加西亚20180218812081802彼得·潘(双语版)20180218812081802圣经的故事20180218812081802德鲁克的管理秘诀20180218812081802FBI读心术全集20180218812081802梦的解析20180218812081802世界简史20180218812081802瓦尔登湖：世界上最修心的地方20180218812081802八十天环游地球（双语版）20180218812081802乌合之众：大众心理研究20180218812081802君主论20180218812081802硅谷禁书Ⅲ（下）20180218812081802硅谷禁书Ⅲ（上）";
                String[] bookname = bosname.split("20180218812081802");


                String imga = "http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/PRP3/IO/66552946657356CF19.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/2200AB327807ED6317.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/PRP3/IO/F11FD799C8E14D7812.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/PRP3/IO/D3C97E1B8760F86A08.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/74AE1775A32A98AE06.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/350011419DB2628E02.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/DCA496080F80AFE009.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/752FCA45329C14F713.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/E9339F93BB9527C718.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/C6EC3532774B5F5601.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/E1BE69CE9F4C09B206.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/E6770C609477B8AE09.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/25917D5DF683B67616.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/78AC993A6F60CC4912.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/PRP3/HA/271B2464710562F600.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/E7070ECE022F6C7104.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/0320A6889307CF7514.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/B82C7BE8C52C2F2318.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/5A6FBC814FDD86EB11.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/8389A175B3FA103907.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/C7AF4D81C1161F7D12.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/FD2CF0C4033DA39805.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/C59606C67CDF435100.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/PRP3/IO/4D1E511E181C2D6406.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/B7739D7E2FE8ED5D01.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/C1B99190CD5F7AF104.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/04F04D7B442270EC13.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/082B8E56E76A9FE912.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/49559BA489A0743217.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/DC389C94F645452915.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/32B7F92682DB657E17.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/0662497B4126763108.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/2591BB5AB01FC24405.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/404E34F5A274A9A010.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/I6/34B3DB28AE8BF64619.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/FDE83AF4015B298E08.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/ABD71EB7DA466F7713.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/A431D9ABA04B347B10.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/8P/D2E57490B8C2B52803.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/814D2DA408D1007611.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/QHQCOE/YZAF/QS/6C0DCC7BD26E8C6309.jpg@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/249F043C294047FE03.png@style@web20180218812081802http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/848C776229BED6A202.png@style@web";
                String[] imgs = imga.split("20180218812081802");


                BookLibDao dao = new BookLibDao(context);
                dao.open();
                BookDetailMode bookDetailMode = null;
                // Each record takes its utilid from the user's uid and its userid from aid, with
                // booktype "1" and load state 0.
                for (int i = 0; i < ids.length; i++) {
                    bookDetailMode = new BookDetailMode();
                    bookDetailMode.setBookid(ids[i]);
                    bookDetailMode.setBookname(bookname[i]);
                    bookDetailMode.setUtilid(userinfo.getUid());
                    bookDetailMode.setImageurl(imgs[i]);
                    bookDetailMode.setUserid(userinfo.getAid());
                    bookDetailMode.setBooktype("1");
                    bookDetailMode.setLoadState(0);
                    dao.savenoUpdate(bookDetailMode);
                    // Right after the record at index 37 is saved, one extra fixed record is saved
                    // with booktype "2" and fixed utilid and userid values instead of the user's.
                    if (i == 37) {
                        bookDetailMode = new BookDetailMode();
                        bookDetailMode.setBookid("70001227");
                        bookDetailMode.setBookname("幽默漫画封神榜");
                        bookDetailMode.setUtilid("54");
                        bookDetailMode.setImageurl("http://cdn.bookcover.example/cover/ESM0QU70/GS3ISM/GYVV/2E/4356DE056F48AAB900.png@style@web");
                        bookDetailMode.setUserid("206");
                        bookDetailMode.setBooktype("2");
                        bookDetailMode.setLoadState(0);
                        dao.savenoUpdate(bookDetailMode);
                    }
                }

                dao.close();
                // The flag is written only after the DAO has closed, so an exception earlier in
                // the thread leaves it false and seeding runs again the next time the view is
                // created.
                ebookguhau.edit().putBoolean("ebookguhua", true).apply();
                ((BookShelfAty) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // init touches the ListView, so it has to run on the UI thread rather than
                        // on this worker thread.
                        init();
                    }
                });

            }
        }.start();
    }

}
