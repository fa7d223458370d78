/*
 * Adapts a list of BookGL records into rows built from the care-mode book layout, showing at most
 * a fixed number of entries. getView inflates a row once, keeps its views in a ListHolder stored
 * as the tag, and rebinds that holder for each position, so a recycled row only swaps its text and
 * cover.
 */
package com.obrador.xinyulib.compontent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrador.xinyulib.R;
import com.obrador.xinyulib.repository.mode.BookGL;
import com.obrador.xinyulib.utils.GlideUTils;
import com.obrador.xinyulib.utils.Utils;

import java.util.ArrayList;

public class BookGLListAdpCare extends BaseAdapter{

	private ArrayList<BookGL> list;
	private Context context;
	/**
	 * Upper limit on rows shown. A non-positive constructor argument falls back to the list size
	 * at construction time, so for a list of 10 with max 0 the limit stays 10 even if the list
	 * later grows to 12.
	 */
	int max = 0;
	
	public BookGLListAdpCare(Context context,ArrayList<BookGL> list,int max){
		this.context = context;
		this.list = list;
		if(max>0){
			this.max = max;
		}else{
			this.max = list.size();
		}
	}

	@Override
	public int getCount() {
		return Math.min(max, list.size());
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
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.home_item_booklist_care, null);
			convertView.setTag(new ListHolder(convertView));
		}
		((ListHolder) convertView.getTag()).update(list.get(position));
		return convertView;
	}
	
	public void updateData() {
		BookGLListAdpCare.this.notifyDataSetChanged();
	}
	
	private class ListHolder{
		private ImageView image;
		private TextView aothor;
		private TextView author;
		private TextView name;
		private TextView desc;
		
		ListHolder(View v){
			image = (ImageView)v.findViewById(R.id.image);
			aothor = (TextView)v.findViewById(R.id.aothor);
			author = (TextView)v.findViewById(R.id.author);
			desc = (TextView)v.findViewById(R.id.desc);
			name = (TextView)v.findViewById(R.id.name);
		}
		
		public void update(BookGL book){
			// Each author line is a localized prefix plus the value, or a single space when
			// Utils.isNull reports the value empty, so the prefix still shows.
			aothor.setText(context.getString(R.string.author)+(Utils.isNull(book.getAuthor())?" ":book.getAuthor()));
			author.setText(context.getString(R.string.aotuor)+(Utils.isNull(book.getAothor())?" ":book.getAothor()));
			name.setText(book.getBookname());
			GlideUTils.loadImage(context, book.getImageUrl(), image);
			desc.setText(book.getSummary());
		}
	}

}
