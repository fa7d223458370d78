/*
 * Shows a bookshelf as a grid of rows holding three covers each, followed by one extra cell that
 * opens StartActivity to add books. A BookLibHolder binds each row and reads local databases to
 * show how many chapters are stored and how many have been played. The shared isEdit flag decides
 * what a tap does: in edit mode it toggles the book's selection and reports it through
 * changeDeleteSelect, otherwise it opens the book. setIsEdit refreshes the grid so new click
 * listeners pick up the flag. Long presses and the non-care tap path cast the context to
 * BookShelfAty, so the adapter must be created with that activity.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.common.Common;
import com.obrador.xinyulib.manager.BookResourceManager;
import com.obrador.xinyulib.pages.bookdetail.BookDetailAty;
import com.obrador.xinyulib.pages.index.StartActivity;
import com.obrador.xinyulib.pages.my.BookShelfAty;
import com.obrador.xinyulib.pages.player.PlayerAty;
import com.obrador.xinyulib.repository.dao.ChapterDao;
import com.obrador.xinyulib.repository.dao.LoadedDao;
import com.obrador.xinyulib.repository.mode.BookDetailMode;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.UmentUtil;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookLibAdp extends BaseAdapter{
	
	private Context context;
	private ArrayList<BookDetailMode> list;
	private RelativeLayout.LayoutParams params;
	/**
	 * Cover width in pixels: the window width minus 89dp, split three ways.
	 */
	private int imageW;
	private boolean isEdit;
	private changeDeleteSelect changeSelect;

	private final int sp10;
	
	public BookLibAdp(ArrayList<BookDetailMode> list, Context context, changeDeleteSelect changeSelect){
		this.list = list;
		this.context = context;
		this.changeSelect = changeSelect;
		imageW = (Utils.getWindowWidth(context)-Utils.dpToPx(context, 89))/3;
		
		// Cover height keeps a 72:100 ratio. For example, a 1080px window at 3x density gives
		// (1080-267)/3 = 271 wide and 271*100/72 = 376 tall. The same params instance is applied
		// to all three covers in every row.
		params = new RelativeLayout.LayoutParams(imageW, imageW*100/72);
		params.leftMargin = Utils.dpToPx(context, 15);
		// Side length in pixels for the small status icons, since setCompoundDrawables draws a
		// drawable only within the bounds already set on it.
		sp10 = Utils.spToPx(context, 10);
	}
	
	// three books per row, plus one extra cell for the "add" button
	@Override
	public int getCount() {
		// Rows are the ceiling of (books + 1) / 3: 5 books give 6 cells and 2 rows, 4 books give 5
		// cells and still 2 rows, and an empty shelf gives 1 row holding only the add cell.
		return (list.size()+1)/3+((list.size()+1)%3>0?1:0);
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index rather than a book, since one row covers up to three books.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_booklib, null);
			convertView.setTag(new BookLibHolder(convertView));
		}
		
		((BookLibHolder)convertView.getTag()).updata(position);
		
		return convertView;
	}

	/**
	 * Switching mode redraws every visible row, so selection marks appear or hide and each cell
	 * gets a listener carrying the new flag.
	 */
	public void setIsEdit(boolean carry) {
		isEdit = carry;
		notifyDataSetChanged();
	}
	
	public boolean getIsEdit() {
		return isEdit;
	}

	/**
	 * Holds the three cover cells of one row; their sizes are fixed once per inflated row from the
	 * adapter's computed width.
	 */
	private class BookLibHolder{
		
		private final ImageView image1;
		private final TextView name1;
		private final TextView desc1;
		private final ImageView selecetImage1;
		private final TextView desc11;
		
		private final ImageView image2;
		private final TextView name2;
		private final TextView desc2;
		private final ImageView selecetImage2;
		private final TextView desc22;
		
		private final ImageView image3;
		private final TextView name3;
		private final TextView desc3;
		private final ImageView selecetImage3;
		private final TextView desc33;
		
		private final View txtl1;
		private final View txtl2;
		private final View txtl3;
		
		private final View rl;
		private final View rl2;
		private final View rl3;
		
		BookLibHolder(View v){
			image1 = (ImageView)v.findViewById(R.id.image1);
			name1 = (TextView)v.findViewById(R.id.name1);
			desc1 = (TextView)v.findViewById(R.id.desc1);
			desc11 = (TextView)v.findViewById(R.id.desc11);
			selecetImage1 = (ImageView)v.findViewById(R.id.selectImage1);
			image1.setLayoutParams(params);
			name1.getLayoutParams().width = imageW;
			
			image2 = (ImageView)v.findViewById(R.id.image2);
			name2 = (TextView)v.findViewById(R.id.name2);
			desc2 = (TextView)v.findViewById(R.id.desc2);
			desc22 = (TextView)v.findViewById(R.id.desc22);
			selecetImage2 = (ImageView)v.findViewById(R.id.selectImage2);
			image2.setLayoutParams(params);
			name2.getLayoutParams().width = imageW;
			
			image3 = (ImageView)v.findViewById(R.id.image3);
			name3 = (TextView)v.findViewById(R.id.name3);
			desc3 = (TextView)v.findViewById(R.id.desc3);
			desc33 = (TextView)v.findViewById(R.id.desc33);
			selecetImage3 = (ImageView)v.findViewById(R.id.selectImage3);
			image3.setLayoutParams(params);
			name3.getLayoutParams().width = imageW;
			
			txtl1 = v.findViewById(R.id.txtl1);
			txtl2 = v.findViewById(R.id.txtl2);
			txtl3 = v.findViewById(R.id.txtl3);
			
			rl = v.findViewById(R.id.rl);
			rl2 = v.findViewById(R.id.rl2);
			rl3 = v.findViewById(R.id.rl3);
			
			rl.getLayoutParams().width = imageW;
			rl2.getLayoutParams().width = imageW;
			rl3.getLayoutParams().width = imageW;
			
			// Care mode enlarges the row text, in scaled pixels, once when the row is built.
			if(Common.getIsCare(context)){
				name1.setTextSize(18);
				desc1.setTextSize(16);
				desc11.setTextSize(16);
				
				name2.setTextSize(18);
				desc2.setTextSize(16);
				desc22.setTextSize(16);
				
				name3.setTextSize(18);
				desc3.setTextSize(16);
				desc33.setTextSize(16);
			}
			
		}
		
		/**
		 * Binds row p to books p*3 through p*3+2. Every cell is first hidden and then shown only
		 * if it has a book or the add button, so a recycled row never keeps a stale cover. The
		 * LoadedDao opened here serves all three cells and is closed at the end.
		 */
		private void updata(int p){
			LoadedDao df = new LoadedDao(context);
			df.open();
			
			// Index of the first book in this row; it is advanced by one before each later cell.
			int position =p*3;
			
			image1.setVisibility(View.INVISIBLE);
			image2.setVisibility(View.INVISIBLE);
			image3.setVisibility(View.INVISIBLE);
			selecetImage2.setVisibility(View.GONE);
			selecetImage3.setVisibility(View.GONE);
			image1.setOnLongClickListener(new MLongClick());
			image2.setOnLongClickListener(new MLongClick());
			image3.setOnLongClickListener(new MLongClick());
			
			txtl1.setVisibility(View.INVISIBLE);
			txtl2.setVisibility(View.INVISIBLE);
			txtl3.setVisibility(View.INVISIBLE);
			// When the book count is a multiple of three, this is true and the add button opens
			// the new last row.
			if(position == list.size()){
				image1.setVisibility(View.VISIBLE);
				selecetImage1.setVisibility(View.GONE);
				image1.setImageResource(R.mipmap.self_add);
				txtl1.setVisibility(View.INVISIBLE);
				image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						context.startActivity(new Intent(context,StartActivity.class));
					}
				});
			}else{
				image1.setVisibility(View.VISIBLE);
				txtl1.setVisibility(View.VISIBLE);
				BookDetailMode book = list.get(position);
				image1.setOnClickListener(new MClick(context,book,isEdit));
				GlideUTils.loadImage(context, book.getImageurl(), image1);
				name1.setText(book.getBookname());
				// A load state of 1 shows only the loading text. Otherwise the number of LoadedDao
				// rows for this book id is shown with a download icon, or the not-loaded text when
				// there are none.
				if(book.getLoadState()==1){
					desc11.setCompoundDrawables(null, null, null, null);
					desc11.setText(context.getString(R.string.loading));
				}else{
					int size = df.query("bookid", book.getBookid()).size();
					if(size>0){
						Drawable drawable = context.getResources().getDrawable(R.mipmap.self_load, null);
						drawable.setBounds(0, 0, sp10, sp10);
						desc11.setCompoundDrawables(drawable, null, null, null);
						desc11.setText(size + context.getString(R.string.zhang));
					}else{
						desc11.setCompoundDrawables(null, null, null, null);
						desc11.setText(context.getString(R.string.not_load));
					}
				}
				
				
				ChapterDao df2 = new ChapterDao(context);
				df2.open();
				// Number of played chapters for the book, read through a short-lived ChapterDao;
				// zero shows the not-listened text without an icon.
				int hasplayCount = df2.queryHasPlay(book.getBookid());
				df2.close();
				if(hasplayCount==0){
					desc1.setText(context.getResources().getString(R.string.not_lisen));
					desc1.setCompoundDrawables(null, null, null, null);
				}else{
					Drawable drawable = context.getResources().getDrawable(R.mipmap.self_his, null);
					drawable.setBounds(0, 0, sp10, sp10);
					desc1.setCompoundDrawables(drawable, null, null, null);
					desc1.setText(hasplayCount+ context.getResources().getString(R.string.zhang));
				}
				
				// The selection mark follows the book's own select flag, which MClick toggles.
				if(isEdit){
					selecetImage1.setVisibility(View.VISIBLE);
					if(book.isSelect())
						selecetImage1.setImageResource(R.mipmap.select_y);
					else selecetImage1.setImageResource(R.mipmap.select_n);
				}else{
					selecetImage1.setVisibility(View.GONE);
				}
			}
			
			position = position+1;
			// Cells two and three repeat the first cell's binding and stay hidden when the row
			// runs past the last book.
			if(position < list.size()){
				image2.setVisibility(View.VISIBLE);
				txtl2.setVisibility(View.VISIBLE);
				BookDetailMode book = list.get(position);
				image2.setOnClickListener(new MClick(context,book,isEdit));
				GlideUTils.loadImage(context, book.getImageurl(), image2);
				name2.setText(book.getBookname());
				if(book.getLoadState()==1){
					desc22.setCompoundDrawables(null, null, null, null);
					desc22.setText(context.getString(R.string.loading));
				}else{
					int size = df.query("bookid", book.getBookid()).size();
					if(size>0){
						Drawable drawable = context.getResources().getDrawable(R.mipmap.self_load, null);
						drawable.setBounds(0, 0, sp10, sp10);
						desc22.setCompoundDrawables(drawable, null, null, null);
						desc22.setText(size + context.getString(R.string.zhang));
					}else{
						desc22.setCompoundDrawables(null, null, null, null);
						desc22.setText(context.getString(R.string.not_load));
					}
				}
				
				ChapterDao df2 = new ChapterDao(context);
				df2.open();
				int hasplayCount = df2.queryHasPlay(book.getBookid());
				df2.close();
				if(hasplayCount==0){
					desc2.setText(context.getResources().getString(R.string.not_lisen));
					desc2.setCompoundDrawables(null, null, null, null);
				}else{
					Drawable drawable = context.getResources().getDrawable(R.mipmap.self_his, null);
					drawable.setBounds(0, 0, sp10, sp10);
					desc2.setCompoundDrawables(drawable, null, null, null);
					desc2.setText(hasplayCount+ context.getResources().getString(R.string.zhang));
				}
				
				if(isEdit){
					selecetImage2.setVisibility(View.VISIBLE);
					if(book.isSelect())
					selecetImage2.setImageResource(R.mipmap.select_y);
					else selecetImage2.setImageResource(R.mipmap.select_n);
				}else{
					selecetImage2.setVisibility(View.GONE);
				}
			}
			
			// After this step position is p*3+2, which the add-button checks below rely on.
			position = position+1;
			if(position < list.size()){
				image3.setVisibility(View.VISIBLE);
				txtl3.setVisibility(View.VISIBLE);
				BookDetailMode book = list.get(position);
				image3.setOnClickListener(new MClick(context,book,isEdit));
				GlideUTils.loadImage(context, book.getImageurl(), image3);
				name3.setText(book.getBookname());
				if(book.getLoadState()==1){
					desc33.setCompoundDrawables(null, null, null, null);
					desc33.setText(context.getString(R.string.loading));
				}else{
					int size = df.query("bookid", book.getBookid()).size();
					if(size>0){
						Drawable drawable = context.getResources().getDrawable(R.mipmap.self_load, null);
						drawable.setBounds(0, 0, sp10, sp10);
						desc33.setCompoundDrawables(drawable, null, null, null);
						desc33.setText(size + context.getString(R.string.zhang));
					}else{
						desc33.setCompoundDrawables(null, null, null, null);
						desc33.setText(context.getString(R.string.not_load));
					}
				}
				
				ChapterDao df2 = new ChapterDao(context);
				df2.open();
				int hasplayCount = df2.queryHasPlay(book.getBookid());
				df2.close();
				if(hasplayCount==0){
					desc3.setText(context.getResources().getString(R.string.not_lisen));
					desc3.setCompoundDrawables(null, null, null, null);
				}else{
					Drawable drawable = context.getResources().getDrawable(R.mipmap.self_his, null);
					drawable.setBounds(0, 0, sp10, sp10);
					desc3.setCompoundDrawables(drawable, null, null, null);
					desc3.setText(hasplayCount+ context.getResources().getString(R.string.zhang));
				}
				
				if(isEdit){
					selecetImage3.setVisibility(View.VISIBLE);
					if(book.isSelect())
					selecetImage3.setImageResource(R.mipmap.select_y);
					else selecetImage3.setImageResource(R.mipmap.select_n);
				}else{
					selecetImage3.setVisibility(View.GONE);
				}
			}
			
			// the "add" button takes the cell right after the last book
			if(position-1 == list.size()){
				// Reached when the row holds one book: with 4 books, row 1 ends at position 5, and
				// 5-1 equals 4.
				image2.setVisibility(View.VISIBLE);
				selecetImage2.setVisibility(View.GONE);
				txtl2.setVisibility(View.INVISIBLE);
				image2.setImageResource(R.mipmap.self_add);
				image2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context,StartActivity.class));
					}
				});
			}else if(position == list.size()){
				// Reached when the row holds two books: with 5 books, position 5 equals the size.
				image3.setVisibility(View.VISIBLE);
				selecetImage3.setVisibility(View.GONE);
				txtl3.setVisibility(View.INVISIBLE);
				image3.setImageResource(R.mipmap.self_add);
				image3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.startActivity(new Intent(context,StartActivity.class));
					}
				});
			}
			
			// Closed only after all three cells have queried it.
			df.close();
		}
		
	}

	/**
	 * Callback for edit-mode taps: type 1 means the book was just selected, 0 that it was
	 * deselected.
	 */
	public interface changeDeleteSelect{
		public void change(BookDetailMode book,int type);
	}
	
	/**
	 * Click handler for one book cell. It captures the edit flag at bind time, which stays current
	 * because setIsEdit rebinds every row.
	 */
	private class MClick implements View.OnClickListener {

		Context context;
		BookDetailMode mode;
		boolean isEdit;
		
		MClick(Context context, BookDetailMode mode, boolean isEdit){
			this.mode = mode;
			this.context = context;
			this.isEdit = isEdit;
		}
		@Override
		public void onClick(View view) {
			if(isEdit){
				if(mode.isSelect()){
					mode.setSelect(false);
					changeSelect.change(mode, 0);
				}else{
					mode.setSelect(true);
					changeSelect.change(mode, 1);
				}
				// Redraws so the tapped cell's selection mark matches its new flag.
				BookLibAdp.this.notifyDataSetChanged();
			}else{
				// Care mode skips the detail page and starts PlayerAty directly, resuming from the
				// stored last chapter when there is one.
				if(Common.getIsCare(context)){
					BookDetailMode book = BookResourceManager.getBook(mode.getBookid(), false, context);
					Intent intent = new Intent(context, PlayerAty.class);
					intent.putExtra("doLog", true);
					intent.putExtra("from", "shelf");
					// A missing book record, or a record with no last chapter id, starts the book
					// as new.
					if (book == null) {
						intent.putExtra("bookid", mode.getBookid());
						intent.putExtra("his", "new");
					} else {
						// A stored last chapter id resumes playback. The extras carry that id and
						// the time converted by Utils.strtoint, and from is overwritten to detail
						// because putExtra replaces the earlier value.
						String cid = book.getLastCid();
						String time = book.getLastTime();

						if (!Utils.isNull(cid)) {
							intent.putExtra("bookid", mode.getBookid());
							intent.putExtra("cid", cid);
							intent.putExtra("his", "his");
							intent.putExtra("from", "detail");
							intent.putExtra("time", Utils.strtoint(time));
						}else{
							intent.putExtra("bookid", mode.getBookid());
							intent.putExtra("his", "new");
						}
					}
					context.startActivity(intent);
				}else{
					// Otherwise the detail page opens for a result with request code 1011 on the
					// shelf activity, with a slide transition and a click event sent through
					// UmentUtil.
					Intent intent = new Intent(context, BookDetailAty.class);
					intent.putExtra("utilid", mode.getUtilid());
					intent.putExtra("userid", mode.getUserid());
					intent.putExtra("bookid",mode.getBookid());
					intent.putExtra("host", mode.getHost());
					intent.putExtra("from", "bookshelf");
					intent.putExtra("canSave", true);
					((BookShelfAty) context).startActivityForResult(intent, 1011);
					((BookShelfAty) context).overridePendingTransition(R.anim.slide_in_from_right_fast,
							R.anim.slide_out_to_left_fast);
					UmentUtil.pushClick(((BookShelfAty) context).pushInitMap, "book", "" + mode.getBookid(),
							"" + mode.getBookname(), "0", "0", "");
				}
				
			}
			
		}
	}


	/**
	 * edit
	 */
	private class MLongClick implements View.OnLongClickListener{

		/**
		 * Returning true consumes the long press, so the cover's click listener does not also
		 * fire; the shelf activity receives changeEdit(false).
		 */
		@Override
		public boolean onLongClick(View v) {
			((BookShelfAty)context).changeEdit(false);
			return true;
		}
	}
}
