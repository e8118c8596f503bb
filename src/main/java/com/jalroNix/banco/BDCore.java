/*
 * Creates and versions the acessoapp database through SQLiteOpenHelper, with a single table of an
 * autoincrement _id and a non-null tempo.
 */
package com.jalroNix.banco;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BDCore extends SQLiteOpenHelper {

	/**
	 * Any change to this number makes existing installs run onUpgrade, which discards every stored
	 * row.
	 */
	private static final int VERSAO_BD = 10;
	private static final String NOME_BD = "acessoapp";
	
	public BDCore(Context context) {
		super(context, NOME_BD, null, VERSAO_BD);
	}

	@Override
	public void onCreate(SQLiteDatabase bd) {
		String sql = "create table acessoapp(_id integer primary key autoincrement, tempo long not null);";
		
		bd.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase bd, int oldVersion, int newVersion) {
		
		// A failed drop, such as a missing table, is only logged, and the table is still recreated
		// below.
		try {
			bd.execSQL("drop table acessoapp;");
		}catch(SQLException e) {
			e.printStackTrace();
		}
		
		onCreate(bd);
	}
}
