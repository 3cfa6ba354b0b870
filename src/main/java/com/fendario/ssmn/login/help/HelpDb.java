/*
 * Stores help question-and-answer entries in the helpdate table through DbBase and stamps each
 * insert with the current time. create skips a message whose id already appears among the stored
 * rows, which it finds by reading the whole table through query. query maps each row onto a
 * HelpMessage, ordered by the created column. It returns null rather than an empty list when no
 * rows come back or the read fails.
 */
package com.fendario.ssmn.login.help;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.fendario.ssmn.setting.model.HelpMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class HelpDb extends DbBase
{
	
	private final String primaryKeyColumn = "_id";
	private final String createdColumn = "created";

	private String idColumn = "id";
	private String questionColumn = "question";
	private String answerColumn = "answer";
	
	private final String tag = "HelpDb";
	
	public HelpDb(Context context) 
	{
        super(context);
	}
		
	/**
	 * 给帮助表添加一行数据
	 * @param msg
	 */
	public final void create(HelpMessage msg)
	{
		Log.i(tag, "向数据库增加一条");
		ContentValues values = new ContentValues();
		values.put(idColumn, msg.getId());
		values.put(questionColumn, msg.getQuestion());
		values.put(answerColumn, msg.getAnswer());
		values.put(createdColumn, createdTime());
		// The duplicate check loads every stored row, so each insert reads the full table first.
		List<HelpMessage> list = query();
		boolean flag = false;
		if(list!=null&&list.size()>0)
		{
			for(int i=0;i<list.size();i++)
			{
				// Each stored id must be non-null here, since equals is called on it. Matching is
				// plain equals on the ids, with no trimming.
				if(list.get(i).getId().equals(msg.getId()))
				{
					flag = true;
					break;
				}
			}
			if(flag)
			{
				return;
			}
		}
		else if(list!=null&&list.size()!=0)
		{
			return;
		}
		super.create("helpdate", values);
	}

	/**
	 * 从帮助表删除一行数据
	 * @param id
	 */
	public final void delete(int id)
	{
		Log.i(tag, "向数据库删除一条");
		super.delete("helpdate", primaryKeyColumn, id);
	}
	
	/**
	 * 删除表中所有数据
	 */
	public final void clear()
	{
		Log.i(tag, "向数据库删除所有数据");
		super.delete("helpdate", null,0);
	}
	
	/**
	 * 查询所有帮助(按时间排序)
	 * @return
	 */
	public final List<HelpMessage> query(){
		List<HelpMessage> list = null;
		// Sorting the created text gives chronological order because the zero-padded yyyy-MM-dd
		// HH:mm:ss format puts larger time units first.
		ArrayList<String[]> tmpList = super.query("helpdate", createdColumn);
		if(tmpList == null||tmpList.size()==0)
		{
			return null;
		}
		list = new ArrayList<HelpMessage>();
		for(int i=0;i<tmpList.size();i++)
		{
			HelpMessage helpMsg = new HelpMessage();
			String[] column = (tmpList.get(i));
			// This relies on the first four columns being, in order, the key, id, question and
			// answer; the created value is not read back.
			helpMsg.setKey(column[0]);
			helpMsg.setId(column[1]);
			helpMsg.setQuestion(column[2]);
			helpMsg.setAnswer(column[3]);
			list.add(helpMsg);
		}
        return list;
	}
	
	/**
	 * 获取当前时间
	 * @return
	 */
	public final String createdTime(){
		 // Formats in the device's default time zone, so stored times are local wall-clock times
		 // with second precision.
		 SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		 return sdf.format(new Date(System.currentTimeMillis()));
	}
}
