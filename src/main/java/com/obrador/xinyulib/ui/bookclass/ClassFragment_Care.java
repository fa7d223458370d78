/*
 * Shows the books of one class in a grid with pull-to-refresh and paging, and opens the player for
 * a tapped book. Page one comes from a local cache when one exists and is then fetched from the
 * server; a refresh re-fetches page one and replaces the list, while loading more fetches the next
 * page and appends it. Network callbacks only post message codes, and the handler swaps adapters,
 * appends pages and closes the header or footer. The fields books, more, currentPage and
 * canLoadMore are shared between the listeners, the callbacks and the handler.
 */
package com.obrador.xinyulib.ui.bookclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.obrador.xinyulib.R;
import com.obrador.xinyulib.adapter.BookLisDetailtAdpCare;
import com.obrador.xinyulib.common.URLManager;
import com.obrador.xinyulib.manager.BCUserManager;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.manager.DataChatchManager;
import com.obrador.xinyulib.mode.BookDetailMode;
import com.obrador.xinyulib.mode.UserInfo;
import com.obrador.xinyulib.sql.UserInfoDao;
import com.obrador.xinyulib.ui.PlayerAty;
import com.obrador.xinyulib.utils.JsonUnitListAnalysis;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class ClassFragment_Care extends Fragment implements AdapterView.OnItemClickListener {

	BookLisDetailtAdpCare adpter ;
	GridView listView;
	RefreshLayout refreshLayout ;
	private View toastroot  ;
	/**
	 * Backs the grid and is indexed by tap position in onItemClick; it is replaced whole by each
	 * non-empty first-page result.
	 */
	ArrayList<BookDetailMode> books;
	/**
	 * Holds the last page fetched by loadMore until the handler hands it to the adapter under code
	 * 1021.
	 */
	ArrayList<BookDetailMode> more;
	private String classId;
	/**
	 * Stays false until a first-page response reports further pages; while false, pulling up only
	 * closes the footer.
	 */
	boolean canLoadMore ;
	/**
	 * One-based page number sent as the page query parameter. It is raised before each load-more
	 * request and lowered again when that request fails or comes back empty.
	 */
	int currentPage = 1 ;
	long currentTime = 0L;
	private Context context;
	private UserInfo userInfo;

	/**
	 * The class id travels in the arguments bundle so it survives re-creation; onCreateView reads
	 * it back from there.
	 */
	public static ClassFragment_Care newInstance(String classId) {
		ClassFragment_Care fragment = new ClassFragment_Care();
		Bundle args = new Bundle();
		args.putString("classId", classId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getActivity());
		// User info is reloaded on every resume so the site id used in request URLs follows any
		// change made while the fragment was away.
		UserInfoDao userInfoDao = new UserInfoDao(context);
		userInfoDao.open();
		userInfo = userInfoDao.getUserInfo();
		userInfoDao.close();
		userInfo.setSiteid(BCUserManager.getSiteId(userInfo, context));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context captured here is used by the DAO, the cache and the adapter; user info is
		// loaded before any view exists so the first request in onViewCreated can build its URL.
		context = getContext();
		UserInfoDao userInfoDao = new UserInfoDao(context);
		userInfoDao.open();
		userInfo = userInfoDao.getUserInfo();
		userInfoDao.close();
		String siteId = BCUserManager.getSiteId(userInfo, context);
		userInfo.setSiteid(siteId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			                         Bundle savedInstanceState) {
		// Assumes the fragment was built through newInstance; without arguments this call has
		// nothing to read.
		classId = getArguments().getString("classId");
		View rootView = inflater.inflate(R.layout.fragment_class_detali_frg_care,container, false);
		findViews(rootView);
		setlisenter();
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// With cached books the grid is filled at once through code 1001 and page one is fetched
		// quietly in the background; without them autoRefresh shows the header and fires
		// onRefresh, which runs search.
		if(initCatchData(classId)){
			handler.obtainMessage(1001).sendToTarget();
			search(classId,false);
		}else{
			refreshLayout.autoRefresh();
		}
	}

	/**
	 * Loads the cached list straight into books and reports true only for a non-null, non-empty
	 * list, so an empty cache takes the network path.
	 */
	boolean initCatchData(String classid){
		books =  DataChatchManager.getClassBooks(context,classid) ;

		if(books!=null&&books.size()>0){
           return true ;
		}else{
			return false ;
		}
	}

	/**
	 * Each network result arrives here as a code: 1001 shows books, 1002 and 1003 end a refresh
	 * that produced nothing or failed, 1021 appends a page, and 1022 and 1033 end a load-more that
	 * produced nothing or failed.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1001:
					// A new adapter is built from books each time, so a refresh also drops every
					// page appended before it.
					adpter = new BookLisDetailtAdpCare( books, context);
					listView.setAdapter(adpter);
					refreshLayout.finishRefresh();
					break;
				case 1002:
				case 1003:
					refreshLayout.finishRefresh();
					break;
				case 1021:
					// This needs an adapter, which exists because load-more is only allowed after
					// a first-page success has posted 1001.
					adpter.update(more);
					refreshLayout.finishLoadMore();
					break;
				case 1022:
				case 1033:
					// Undoes the increment made in onLoadMore so the next pull asks for the same
					// page again; for example, a failed request for page 3 resets currentPage to
					// 2, and the next pull requests page 3 again.
					currentPage--;
					refreshLayout.finishLoadMore();
					break;
				default:
					break;
			}

		};
	};

	private void findViews(View root) {
		listView = (GridView) root.findViewById(R.id.listView);
		refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
		ClassicsHeader header = (ClassicsHeader) root.findViewById(R.id.classicsHeader);

		header.setTextSizeTime(14);
		header.setAccentColor(getResources().getColor(R.color.color6));
		header.setProgressResource(R.mipmap.load_new_red);
		ClassicsFooter footer = (ClassicsFooter) root.findViewById(R.id.classicsFooter);
		// These fields are static, so the texts apply to every ClassicsFooter, not only the one in
		// this layout.
		ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
		ClassicsFooter.REFRESH_FOOTER_PULLING = "向上轻拉获取更多";
		ClassicsFooter.REFRESH_FOOTER_LOADING = "正在努力加载中加载中...";
		ClassicsFooter.REFRESH_FOOTER_NOTHING = "已全加载完毕~";
		footer.setProgressResource(R.mipmap.load_new);
		footer.setTextSizeTitle(14);
		footer.setAccentColor(getResources().getColor(R.color.color6));
		toastroot = root.findViewById(R.id.toastroot);
	}

	private void setlisenter() {
		listView.setOnItemClickListener(this);
		refreshLayout.setEnableRefresh(true);
		refreshLayout.setEnableLoadMore(true);
		// Content is blocked during a refresh so taps cannot reach positions in a list that is
		// about to be replaced.
		refreshLayout.setDisableContentWhenRefresh(true);

		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				if(canLoadMore){
					currentPage ++ ;
					loadMore(classId);
				}else{
					refreshlayout.finishLoadMore();
				}

			}
		});
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				search(classId, true);
			}
		});
	}

	/**
	 * Always restarts at page 1. A non-empty answer replaces books, displays them, caches them and
	 * sets the footer's no-more state; an empty or failed answer only closes the header and leaves
	 * the old list in place.
	 */
	void search(final String classid, final boolean isRefresh){

		currentPage = 1;
		String url = URLManager.getClassDetailUrl(classid,userInfo)+"&page="+currentPage;
		OkGo.<String>get(url).tag(this).execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String json = response.body();
				ArrayList<BookDetailMode> b = JsonUnitListAnalysis.getBooks(json);

				if(b!=null&&b.size()>0){
					books = b;
					handler.obtainMessage(1001).sendToTarget();

					// The cache is written only for non-empty results, so an empty answer never
					// overwrites cached books.
					DataChatchManager.saveClassBooks(b,context,classid);//存入缓存

					// The parser returns -1 when no further page exists; any other value enables
					// load-more.
					canLoadMore = (JsonUnitListAnalysis.canLoadMore(json)!=-1);
					if(!canLoadMore)
						refreshLayout.setNoMoreData(true);
					else refreshLayout.setNoMoreData(false);
				}else{
					handler.obtainMessage(1002).sendToTarget();
				}

			}

			@Override
			public void onError(Response<String> response) {
				handler.obtainMessage(1003).sendToTarget();
			}
		});
	}

	boolean querybooks(ArrayList<BookDetailMode> books){
		boolean change = true ;
		if(this.books!=null){
			for(int i = 0; i < this.books.size(); i ++){
				if(this.books.get(i).getBookid().equals(books.get(i).getBookid())
						&&this.books.get(i).getBookUpCount()==this.books.get(i).getBookUpCount()
						&&this.books.get(i).getCommentCount()==this.books.get(i).getCommentCount()){
					continue ;
				}else{
					change = true ;//有一本书发生了变化则，全部更新
					return change;
				}
			}
			change = false ;
		}

		return change ;
	}

	/**
	 * Uses currentPage as already raised by the load-more listener, so this method must not be
	 * called without that increment.
	 */
	void loadMore(final String classid){
		String url = URLManager.getClassDetailUrl(classid,userInfo)+"&page="+currentPage;

		OkGo.<String>get(url).tag(this).execute(new StringCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				String json = response.body();
				more = JsonUnitListAnalysis.getBooks(json);

				if(more!=null&&more.size()>0){
					handler.obtainMessage(1021).sendToTarget();
					// The no-more footer is set here in the callback, while the append itself
					// happens later when the handler runs code 1021.
					canLoadMore = (JsonUnitListAnalysis.canLoadMore(json)!=-1);
					if(!canLoadMore)
						refreshLayout.finishLoadMoreWithNoMoreData();
				}else{
					handler.obtainMessage(1022).sendToTarget();
				}

			}

			@Override
			public void onError(Response<String> response) {
				handler.obtainMessage(1033).sendToTarget();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped book is looked up in books by its grid position.
		BookDetailMode bookDetailMode = books.get(position);
		String bookid = bookDetailMode.getBookid() ;
		BookDetailMode b =  BookResourceManager.getBook(bookid,false,context);
		Intent intent = new Intent(context,PlayerAty.class);
		intent.putExtra("doLog",true);
		if(b==null){//如果记录中没有有关这本书信息,就从头播放
			intent.putExtra("bookid", bookid);
			intent.putExtra("his", "new");
		}else{
			// A stored last chapter id resumes playback at that chapter and the saved time; an
			// empty id falls back to playing from the start.
			String cid = b.getLastCid() ;
			String time = b.getLastTime();
			if(Utils.isNull(cid)){
				intent.putExtra("bookid", bookid);
				intent.putExtra("his", "new");
			}else{
				intent.putExtra("bookid", bookid);
				intent.putExtra("cid", cid);
				intent.putExtra("his", "his");
				intent.putExtra("from", "detail");
				// The stored time string becomes the integer extra the player reads, for example
				// "125" becomes 125.
				int playTime = Utils.strtoint(time);
				intent.putExtra("time", playTime);
			}
		}
		startActivity(intent);
		((ClassDetaliAty)context).overridePendingTransition(R.anim.slide_in_from_right_fast, R.anim.nochange);
		UmentUtil.pushUmengEvent(context,"xy_class_book", "uid",userInfo.getUid(),"aid",userInfo.getAid(),"book_id",bookDetailMode.getBookid(),"book_name",bookDetailMode.getBookname());
	}
	
}
