/*
 * Shows stored accounts in a list, one row per name and password pair from a flat string array,
 * each row with a delete icon. getView reuses rows through a CellHolder kept in the view tag and
 * rebinds the text and click listener on every call. A delete click passes the name to
 * ApplicationPrefUtils.delAccountInfo, drops the row from the in-memory list and refreshes it, and
 * when no rows remain it calls empty() on the Callback given to the constructor.
 */
package com.qualevel.gm99.crop.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualevel.gm99.crop.utils.ApplicationPrefUtils;
import com.qualevel.gm99.crop.utils.ResourceMan;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * ClassName：AccountListAdapter.java
 * </p>
 * 
 */
public class AccountListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Account> accountList;
	private Callback callback;
	
    /**
     * Reads users as name and password pairs, one Account per pair. A name without a password
     * after it is skipped, and an empty array gives an empty list.
     */
    public AccountListAdapter(Context context, String[] users, Callback cb){
    	mContext = context;
    	accountList = new ArrayList<Account>();
    	for(int i=0; i+1<users.length; i+=2){
        	accountList.add(new Account(users[i], users[i+1]));
    	}
    	callback = cb;
    }
	
	@Override
	public int getCount() {
		return accountList.size();
	}

	@Override
	public Object getItem(int position) {
		return accountList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CellHolder cell = null;
		// A null convertView means no recycled row is free, so one is inflated and its views are
		// looked up once; later binds read them from the tag.
		if(null==convertView){
			convertView = LayoutInflater.from(mContext).inflate(ResourceMan.getLayoutId(mContext, "ujoy_item_account_list"), null);
			cell = new CellHolder();
			cell.tvAccount = convertView.findViewById(ResourceMan.getResourceId(mContext, "tvAccount"));
			cell.ivDelete = convertView.findViewById(ResourceMan.getResourceId(mContext, "ivDelete"));
			convertView.setTag(cell);
		}else{
			cell = (CellHolder) convertView.getTag();
		}

		final String account = accountList.get(position).name;
		cell.tvAccount.setText(account);
		// The listener is set on every bind, because a recycled row would otherwise keep the
		// position and name of the row it showed before.
		cell.ivDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				ApplicationPrefUtils.delAccountInfo(mContext, account);
				accountList.remove(position);
				notifyDataSetChanged();
				if(accountList.isEmpty()){
					// callback is called with no null check, so cb must be non-null if rows can be
					// deleted down to none.
					callback.empty();
				}
			}
		});
		return convertView;
	}

	private class Account {
		String name;
		String pwd;
		public Account(String name, String pwd){
			this.name = name;
			this.pwd = pwd;
		}
	}
	
	private static class CellHolder {
		ImageView ivDelete;
		TextView tvAccount;
	}
	
	public interface Callback {
		public void empty();
	}
}
