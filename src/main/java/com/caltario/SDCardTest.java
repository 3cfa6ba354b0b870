/*
 * Test screen for FileUtil. One button writes the edtWrite text through writeTextToSD to
 * FILE_NAME, and another writes the same text to dtbl.cfg with writeTextFile. The two remaining
 * buttons read aconfig.bin and dtbl.cfg into their own text boxes. All four actions run on the UI
 * thread inside click listeners that share the views looked up in onCreate.
 */
package com.caltario;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fendario.ssmn.R;
import com.caltario.file.FileUtil;
import com.caltario.file.WRITE_MODE;

public class SDCardTest extends Activity 
{
	//定义一个文件路径
	final String FILE_NAME = "/crazyit.bin";
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        //加载界面布局
        setContentView(R.layout.active_detail);
        //获取程序中的按钮
        final Button btnAconfig = (Button)findViewById(R.id.btnAconfig);
        final Button btnCfg	 = (Button)findViewById(R.id.btnCfg);
        final Button btnWrite	 = (Button)findViewById(R.id.Button01);
        final Button btnWriteCfg	 = (Button)findViewById(R.id.Button01_1);
        //获取程序中的文本框
        final EditText edtWrite	 = (EditText)findViewById(R.id.EditText01);
        final EditText edtAconfig	 = (EditText)findViewById(R.id.aconfig);
        final EditText edtCfg	 = (EditText)findViewById(R.id.edtCfg);
        
        // Writes in WRITE_MODE.COVER, then clears the box so the next entry starts empty.
        btnWrite.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				//将edtWrite中的字符串输出
				FileUtil.writeTextToSD(FILE_NAME, edtWrite.getText().toString(),WRITE_MODE.COVER);
				//清空edtWrite
				edtWrite.setText("");
			}
        });
        btnWriteCfg.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				// Saves the edtWrite text, not another box, under dtbl.cfg in MODE_PRIVATE; btnCfg
				// reads the same name back.
				FileUtil.writeTextFile(SDCardTest.this, edtWrite.getText().toString(),"dtbl.cfg", Context.MODE_PRIVATE);
				//清空edtWrite
				edtWrite.setText("");
			}
        });
        btnAconfig.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				//读取内容
				String string = FileUtil.readFromSD("/aconfig.bin");
				//显示从文件中读取的数据
				string = FileUtil.readFromSD("aconfig.bin");
				// Both reads run, one with a leading slash and one without, but only the second
				// result is shown.
				edtAconfig.setText(string);
			}
        });
        btnCfg.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v) 
			{
				//读取内容
				try {
					// readTextFile may throw, so errors are caught and printed, and edtCfg then
					// keeps its previous text.
					String text = FileUtil.readTextFile(SDCardTest.this,"dtbl.cfg");
					//显示从文件中读取的数据
					edtCfg.setText(text);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
        });
    }
}
